/*
 * Wraps one kotlinx StringFormat for OkHttp bodies. Subclasses supply the format, and deserialize
 * and serialize turn response text into values and values into request bodies. serializerFor looks
 * a serializer up in the format's module by a Java reflection type and casts it unchecked to
 * KSerializer<Any>, so a wrong value type fails only when the serializer is used.
 */
package serialization.converter

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/** Encodes request bodies and decodes response bodies with one kotlinx format. */
sealed class Serializer {
    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T
    abstract fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    /** The serializer the format's module gives for a Java reflection type. */
    @Suppress("UNCHECKED_CAST")
    fun serializerFor(type: Type): KSerializer<Any> = format.serializersModule.serializer(type) as KSerializer<Any>

    protected abstract val format: StringFormat

    /**
     * Reads the whole response body as one string, which consumes and closes it, then decodes that
     * string with the format.
     */
    class FromFormat(override val format: StringFormat) : Serializer() {
        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())

        /**
         * Encodes the value to text and sends it as a body of the given content type.
         */
        override fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)
    }
}
