/*
 * Contract for obtaining a GroupSelectState by identity and implementation keys and releasing it
 * later.
 */
package contracts

import app.select.picker.GroupSelectState

interface DataSourceProvider{
    fun getOrGenDataSource(identityKey: String, implKey: String): GroupSelectState
    fun release(dataSource: GroupSelectState, force: Boolean)
}
