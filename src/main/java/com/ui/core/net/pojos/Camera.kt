package com.ui.core.net.pojos

/** A camera as the console lists it; [ptz] is set for pan-tilt-zoom models. */
open class Camera(val id: String, private val ptz: Boolean = false) {
    fun isPtz() = ptz
}
