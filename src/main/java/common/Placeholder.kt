package common

/** A value for streams whose items carry no data, only the fact that something happened. */
enum class Placeholder { USELESS }
