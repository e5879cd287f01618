package logging

/** The name some modules use for the facade's logger. */
typealias AppLogger = Logger
