/*
 * Builds one shared Gson parser with custom Boolean and Item-list adapters, and wraps other types'
 * adapters so that a failed read is logged and returns null instead of throwing.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ui.core.net.pojos.FeatureFlags
import ce.Item
import logging.Logger
import java.lang.reflect.Type

interface JsonParser {

    companion object {
        fun getParser(): GsonJsonParser = parser
        /**
         * Built once with the companion, so getParser always returns this same instance and its
         * logging handler.
         */
        private val parser: GsonJsonParser = GsonJsonParser(::errorHandler)

        private fun errorHandler(e: Exception) {
            Logger.log(e, "Json parsing error")
        }
    }

    class GsonJsonParser(errorHandler: (Exception) -> Unit): JsonParser {
        private class ItemListTypeToken: TypeToken<List<Item>>()
        /**
         * Adapters registered before the factory are matched first, so Boolean and List<Item>
         * reads skip the reporting wrapper.
         */
        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(
                Boolean::class.java,
                FeatureFlags.BooleanTypeAdapter()
            )
            .registerTypeAdapter(ItemListTypeToken().type, Item.ItemTypeAdapter())
            .registerTypeAdapterFactory(ReportingTypeAdapterFactory(errorHandler))
            .create()

        fun <T> fromJson(json: String, classOfT: Type): T? {
            return gson.fromJson<T>(json, classOfT)
        }
    }

}
