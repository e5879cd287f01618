/*
 * Builds swipe-list content models from the given lambda and gives every item id the same swipe
 * layout view id.
 */
package com.privovio.library.mvrx

import com.privovio.library.epoxy.MultiStatusSwipeController
import base.R

open class MvRxEpoxySwipeController(val buildModelsCallback: MultiStatusSwipeController.() -> Unit) : MultiStatusSwipeController() {
    override fun buildContentModels() {
        buildModelsCallback()
        mItemManger.b()
    }

    override fun getSwipeLayoutResourceId(id: Long): Int {
        return R.id.swipeLayout
    }
}
