/*
 * Classifies device type strings and holds a per-type DeviceConfig map that setDeviceConfigs
 * replaces. The hub checks first match fixed type names, then fall back to the category list in
 * the config, so an unlisted type counts as a hub only once configs are loaded. Other checks are
 * exact string comparisons that give false for null.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import java.util.concurrent.ConcurrentHashMap

object DeviceTypes {
    val instance: DeviceTypes get() = this

    fun isHub(type: String?): Boolean {
        return when {
            type.isNullOrEmpty() -> false
            type == "UAH" -> true
            type == "UAH-DOOR" -> true
            type == "UAH-Ent" -> true
            type == "UA-ULTRA" -> true
            type == "UA-Hub-Door-Mini" -> true
            else -> {
                // Type is non-empty here. An unknown type or a null category gives false, and a
                // category of ["hub"] gives true.
                val category = configMap[type]?.category
                category?.contains("hub") == true
            }
        }
    }

    fun isUda(type: String?): Boolean {
        return type == "UDA"
    }

    /**
     * Same as isHub but without the UA-Hub-Door-Mini name, which can still match through a config
     * category containing hub.
     */
    fun isHubWithoutMini(type: String?): Boolean {
        return when {
            type.isNullOrEmpty() -> false
            type == "UAH" -> true
            type == "UAH-DOOR" -> true
            type == "UAH-Ent" -> true
            type == "UA-ULTRA" -> true
            else -> {
                val category = configMap[type]?.category
                category?.contains("hub") == true
            }
        }
    }

    fun isUgt(type: String?): Boolean {
        return type == "UGT"
    }

    fun isPortrait(context: Context?): Boolean {
        return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun isUel(type: String?) = type == "UEL"

    private var configMap: ConcurrentHashMap<String, DeviceConfig> = ConcurrentHashMap()
    @Synchronized
    fun setDeviceConfigs(uidDeviceConfigMap: Map<String, DeviceConfig>) {
        configMap.clear()
        configMap.putAll(uidDeviceConfigMap)
    }
}
