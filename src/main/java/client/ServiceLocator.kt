/*
 * Returns the implementation registered for a class, or null when the locator has none.
 */
package client

interface ServiceLocator {
    fun <I : Any> getService(clazz: Class<I>): I?
}
