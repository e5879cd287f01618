/*
 * Delegated property for MultiStatusController fields. Its default is computed lazily on first
 * read, and any change of value forces the controller back to the content status and rebuilds it.
 * A private marker tells "never set" apart from a stored null, and the default provider is dropped
 * once a value is stored.
 */
package com.privovio.library.epoxy

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 控制数据变化时自动刷新页面实现
 */
class DefaultValueProperty<T>(
    defaultProvider: () -> T
) : ReadWriteProperty<MultiStatusController, T> {
    private var defaultProvider: (() -> T)? = defaultProvider
    private var value: Any? = UnsetMarker

    @Suppress("UNCHECKED_CAST")
    private fun resolveValue(): T {
        if (value == UnsetMarker) {
            setBackingValue(defaultProvider?.invoke())
        }
        return value as T
    }

    private fun storeValue(value: T) {
        setBackingValue(value)
    }

    private fun setBackingValue(value: Any?) {
        this.value = value
        if (value !== UnsetMarker) {
            defaultProvider = null
        }
    }

    override fun getValue(
        thisRef: MultiStatusController,
        property: KProperty<*>
    ): T = resolveValue()

    /**
     * Reading the old value first materializes the default. With provider { 0 }, assigning 0
     * stores and refreshes nothing, while assigning 5 stores it and calls showContent(true).
     */
    override fun setValue(thisRef: MultiStatusController, property: KProperty<*>, value: T) {
        val oldValue = resolveValue()
        if (oldValue != value) {
            storeValue(value)
            //刷新当前页面
            thisRef.showContent(true)
        }
    }

    private object UnsetMarker
}
