package serialization.converter

import ir.n_2
import okhttp3.MediaType
import retrofit2.Converter

/**
 * Every request body built by this factory is labelled with contentType.
 */
fun n_2.asConverterFactory(contentType: MediaType): Converter.Factory {
    return SerializationConverterFactory(contentType, Serializer.FromFormat(this))
}
