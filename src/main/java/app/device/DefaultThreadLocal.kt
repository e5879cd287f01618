/*
 * A ThreadLocal whose get calls default again whenever the stored value is null.
 */
package app.device

class DefaultThreadLocal<T>(private val default: () -> T): ThreadLocal<T>() {
    override fun get(): T = super.get() ?: initialValue()

    override fun initialValue(): T = default()
}
