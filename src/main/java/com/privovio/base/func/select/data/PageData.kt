package com.privovio.base.func.select.data

/** One page of a paged list: its number, its items, and whether a next page exists. */
class PageData<T>(val page: Int, val data: T, private val more: Boolean) {
    fun hasMore(): Boolean = more

    companion object {
        /** A whole list as the only (first) page. */
        @JvmStatic
        fun <T> genOnePage(data: T): PageData<T> = PageData(1, data, false)
    }
}
