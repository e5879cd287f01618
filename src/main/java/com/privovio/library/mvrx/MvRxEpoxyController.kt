/*
 * Builds content models by running the supplied lambda on this controller; the default adds none.
 */
package com.privovio.library.mvrx

import com.privovio.library.epoxy.MultiStatusController

open class MvRxEpoxyController(val buildModelsCallback: MultiStatusController.() -> Unit = {}) : MultiStatusController() {
    override fun buildContentModels() = buildModelsCallback()
}
