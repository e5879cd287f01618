/*
 * Retrofit converter factory that looks up a kotlinx serializer for each declared body type. It
 * returns request or response converters that delegate the actual encoding and decoding to one
 * shared Serializer. Converters are erased to Any, so the looked-up serializer alone fixes the
 * concrete type.
 */
package serialization.converter

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class SerializationConverterFactory(private val contentType: MediaType, private val serializer: Serializer) : Converter.Factory() {
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
        // The same serializerFor lookup serves both directions; the content type is applied only
        // to outgoing bodies.
        val saver = serializer.serializerFor(type)
        return RequestBodyConverter<Any>(contentType, saver, serializer)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val loader = serializer.serializerFor(type)
        return ResponseBodyConverter<Any>(loader, serializer)
    }
}
