package app.devices

import androidx.annotation.DrawableRes

/** The large picture of a device model. */
data class DeviceImage(@DrawableRes val resId: Int)
