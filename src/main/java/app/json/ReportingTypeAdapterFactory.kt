/*
 * Wraps the adapter Gson would otherwise pick for each requested type in a ReportingTypeAdapter;
 * getDelegateAdapter skips this factory, so a wrapper never wraps itself.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class ReportingTypeAdapterFactory(
        private val reportError: (Exception) -> Unit
) : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        return ReportingTypeAdapter(delegateAdapter, type, reportError)
    }
}
