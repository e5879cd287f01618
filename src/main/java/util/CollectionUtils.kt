/*
 * Static wrappers over Kotlin list functions for Java callers; firstOrNull and getOrNull give null
 * for a null list, an empty list or an out-of-range index.
 */
package util

/**
 * Small list helpers shared by the models and widgets.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    @JvmStatic
    fun <T> asList(items: Array<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> plus(first: List<T>, second: List<T>): List<T> = first + second

    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
