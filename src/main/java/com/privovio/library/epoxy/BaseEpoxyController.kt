package com.privovio.library.epoxy

import com.airbnb.epoxy.EpoxyController

/**
 * Base of the app's list controllers; onClear is the hook for releasing what a controller holds.
 */
abstract class BaseEpoxyController : EpoxyController() {
    open fun onClear() {}
}
