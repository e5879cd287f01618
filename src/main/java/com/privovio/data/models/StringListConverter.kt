/*
 * Round-trips a string list through Gson JSON, and null maps to null in both directions.
 */
package com.privovio.data.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    fun fromList(list: kotlin.collections.List<String>?): String? {
        return list?.let {
            Gson().toJson(it)
        }
    }

    fun toList(data: String?): kotlin.collections.List<String>? {
        return data?.let {
            // The anonymous TypeToken subclass captures List<String>, which erasure would
            // otherwise hide from Gson.
            val type = object : TypeToken<kotlin.collections.List<String>>() {}.type
            Gson().fromJson(it, type)
        }
    }
}
