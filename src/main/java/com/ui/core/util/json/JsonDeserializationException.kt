package com.ui.core.util.json

/** A JSON value at [path] that could not be read as [type]. */
class JsonDeserializationException(val path: String, val type: String, cause: Throwable) :
    Exception("Could not read $type at $path", cause)
