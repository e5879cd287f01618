/*
 * Retrofit response converter that passes the raw body and the deserialization strategy to
 * Serializer, which returns the decoded value.
 */
package serialization.converter

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T : Any>(private val loader: DeserializationStrategy<T>, private val serializer: Serializer) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        return serializer.deserialize(loader, value)
    }
}
