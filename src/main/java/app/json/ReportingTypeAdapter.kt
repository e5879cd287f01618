package app.json

import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.ui.core.util.json.JsonDeserializationException
import logging.Logger

/**
 * Returns objects using a wrapped TypeAdapter. If reading the object fails, then report an error
 * and skip reading the following object (if present in the reader).
 */
class ReportingTypeAdapter<T>(
        private val delegateAdapter: TypeAdapter<T>,
        private val type: TypeToken<T>,
        private val reportError: (Exception) -> Unit
) : TypeAdapter<T>() {

    override fun write(out: JsonWriter, value: T) {
        delegateAdapter.write(out, value)
    }

    override fun read(`in`: JsonReader): T? {
        return try {
            delegateAdapter.read(`in`)
        } catch (e: Exception) {
            // The path is read before skipping, so the report points at where reading failed.
            val error = JsonDeserializationException(`in`.path, type.rawType.name, e)
            reportError(error)
            Logger.log(error, "JSON deserialization failed")
            // Moves past the next value, if any, so parsing can continue.
            JsonSkipper.skipValue(`in`)
            // A value that fails to read becomes null instead of aborting the whole parse.
            null
        }
    }
}
