// Stand-in for the console SDK's cloud model of one console (binary-only SDK): what the cloud's
// console list says about it, read by UidUnifiDevice.
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Device(
    val id: String,
    val name: String = "",
    val mac: String? = null,
    val ip: String? = null,
    val addresses: List<String> = emptyList(),
    val releaseChannel: String? = null,
    val controllers: List<Controller> = emptyList(),
) : Parcelable {

    /** One application installed on the console. */
    @Parcelize
    data class Controller(
        val controllerType: ControllerType,
        val version: String? = null,
        val releaseChannel: String? = null,
    ) : Parcelable
}
