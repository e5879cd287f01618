package compress

/** A finished compression: [value] is the archive written. */
class CompressTask<T>(val value: T)
