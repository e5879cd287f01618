/*
 * Retrofit request converter that hands each value, its serialization strategy and the configured
 * content type to Serializer, which builds the RequestBody.
 */
package serialization.converter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T : Any>(private val contentType: MediaType, private val saver: SerializationStrategy<T>, private val serializer: Serializer) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }
}
