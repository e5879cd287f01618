/*
 * Maps a device type string to the drawable resource for its icon. Matching is an exact,
 * case-sensitive comparison of the whole string, so a lower-case "uah" or a null type falls to the
 * default IoT device icon. UUM-AGENT and UDMPRO share one drawable.
 */
package app.device

import res.R

object DeviceIconMapper {
    /**
     * JvmStatic lets Java callers call this as a static method, without INSTANCE.
     */
    @JvmStatic
    fun getIconResId(type: String?): Int {
        return when (type) {
            "UA-Intercom" -> R.drawable.ic_ua_intercom_small
            "UAH" -> R.drawable.ic_da_hub_40dp
            "UA-G2-MINI" -> R.drawable.ic_da_mini_120dp
            "UAH-DOOR" -> R.drawable.ic_da_agent_uah_door_128dp
            "UA-G2-PRO" -> R.drawable.ic_da_pro2_120dp

            "UCKP" -> R.drawable.ic_da_agent_ckp
            "UCKG2" -> R.drawable.ic_da_agent_ck
            "UCKENT" -> R.drawable.ic_da_agent_uck

            "UUM-AGENT" -> R.drawable.ic_da_agent_udmpro
            "UDMPRO" -> R.drawable.ic_da_agent_udmpro
            "UDMPROSE" -> R.drawable.ic_da_agent_udmpro_se
            "UNASPRO" -> R.drawable.ic_da_unaspro
            "UNASSTU" -> R.drawable.ic_da_agent_unasstu
            "UDMENT" -> R.drawable.ic_da_agent_udm_ent
            "UDM" -> R.drawable.ic_da_agent_udm

            "UDW" -> R.drawable.ic_da_agent_udw

            "UDA" -> R.drawable.ic_da_pro_40dp
            "UDA-LITE" -> R.drawable.ic_da_lite_40dp

            else -> R.drawable.ic_default_iot_device_100dp
        }
    }
}
