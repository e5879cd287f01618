/*
 * Creates and keeps one GroupSelectState per identityKey. The first request builds it through the
 * router, with a creator that calls a (Context, String) constructor reflectively. Later requests
 * with the same key return the stored instance, whatever implKey they pass. release removes the
 * entry by identityKey and calls the source's release only when closePage is true.
 */
package app.select

import android.content.Context
import app.select.picker.GroupSelectState
import contracts.DataSourceProvider
import router.ServiceCreator
import router.ActivityRouter

/**
 * 数据源的创建与保存
 */
class SelectSourceFactory(val context: Context) : DataSourceProvider {

    private val holderMap = mutableMapOf<String, GroupSelectState>()

    /**
     * implKey is used only when no holder exists yet. The !! throws if the router returns null.
     */
    override fun getOrGenDataSource(identityKey: String,implKey:String): GroupSelectState {
        val currHolder = holderMap[identityKey]
        if (currHolder == null) {
            val serviceImpl = ActivityRouter.createService(
                GroupSelectState::class.java,
                implKey,
                object : ServiceCreator {
                    override fun <T : Any> create(clazz: Class<T>): T {
                        // The implementation must declare a public (Context, String) constructor,
                        // or getConstructor throws NoSuchMethodException.
                        val newInstance = clazz.getConstructor(
                            Context::class.java,
                            String::class.java
                        ).newInstance(context, identityKey)
                        return newInstance as T
                    }
                }
            )!!
            holderMap[identityKey] = serviceImpl
            return serviceImpl
        } else {
            return currHolder
        }
    }

    /**
     * With closePage true the removed instance is released. SelectManager.release then calls back
     * here with false, and that second removal finds no entry.
     */
    override fun release(source: GroupSelectState, closePage: Boolean) {
        val removeEntry = holderMap.remove(source.identityKey)
        if (removeEntry != null) {
            if (closePage) {
                removeEntry.release()
            }
        }
    }
}
