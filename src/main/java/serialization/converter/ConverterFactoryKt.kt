/*
 * Adapts a kotlinx StringFormat into a Retrofit converter factory for one content type.
 */
package serialization.converter

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return SerializationConverterFactory(contentType, Serializer.FromFormat(this))
}
