/*
 * Finds and caches the static bind(View) method of the ViewBinding class that a model is
 * parameterized with, keyed by model class. findBindMethod checks the cache first. Otherwise it
 * walks up the superclasses through getBinderSuperType to the first parameterized one and reflects
 * on its first type argument.
 */
package com.privovio.library.epoxy

import android.view.View
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

/**
 * 按model类缓存对应ViewBinding类的bind(View)方法
 */
private val bindMethodCache: ConcurrentHashMap<Class<*>, Method> = ConcurrentHashMap()

fun getBindMethod(modelClass: Class<*>): Method {
    return findBindMethod(modelClass)
}

@Synchronized
private fun findBindMethod(javaClass: Class<*>): Method {
    var method = bindMethodCache[javaClass]
    if (method != null) {
        return method
    }
    // A model extending ViewBindingEpoxyModel<FooBinding> has FooBinding as its first type
    // argument, so this resolves FooBinding.bind(View).
    method = (getBinderSuperType(javaClass).actualTypeArguments[0] as Class<*>)
        .getDeclaredMethod("bind", View::class.java)
        ?: throw IllegalStateException("The binder class ${javaClass.canonicalName} should have a method bind(View)")

    val candidate = bindMethodCache.putIfAbsent(javaClass, method)
    return candidate ?: method
}

private fun getBinderSuperType(clazz: Class<*>): ParameterizedType {
    val type = clazz.genericSuperclass
    if (type is ParameterizedType) {
        return type
    }
    return getBinderSuperType(type as Class<*>)
}
