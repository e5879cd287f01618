/*
 * Implements HttpCache.Serializer by writing a value as Gson JSON in UTF-8 bytes, and reading
 * those bytes back as the given class.
 */
package serialization

import com.google.gson.Gson
import httpcache.HttpCache

/** Writes cached values as Gson JSON. */
class GsonSerializer(private val gson: Gson) : HttpCache.Serializer {
    override fun <T> toBytes(value: T): ByteArray = gson.toJson(value).toByteArray()
    override fun <T> fromBytes(bytes: ByteArray, type: Class<T>): T? = gson.fromJson(String(bytes), type)
}
