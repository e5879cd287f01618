/*
 * Single-method callback through which SwipeItemManager asks its owner to refresh after openItem
 * or closeItem.
 */
package com.privovio.library.epoxy;

public interface ItemChangeListener {
    void notifyDataSetChanged();
}
