/*
 * The contract between a picker screen and its data source. The source loads, searches and pages
 * users, groups, roles and sites as Observables, tracks which items are checked, and builds the
 * final SelectResult. The picker view model gets its instance by identityKey, reports checks
 * through onItemCheck and reads them back with getItemCheckState. It then calls getResultDataTask
 * before returning a result and release when the model is cleared. GroupSearchViewModel lets the
 * source ask the picker whether it is in search mode.
 */
package app.select.picker

import android.widget.ImageView
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.PageData
import com.privovio.base.func.select.data.RoleDataNode
import com.privovio.base.func.select.data.RoleGroupNode
import com.privovio.base.func.select.data.SelectData
import com.privovio.base.func.select.data.SelectResult
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.func.select.data.SiteNode
import com.privovio.base.func.select.data.UserNode
import contracts.ActivityInitializer
import contracts.GenericHolder
import io.reactivex.Observable

/** A picker's data source and check state, one per identityKey (see contracts.DataSourceProvider). */
interface GroupSelectState {
    val identityKey: String
    val selectResult: SelectResult
    var resultDataHandler: GenericHolder<*>?
    var activityInitializer: ActivityInitializer?

    fun cleanCache()
    fun findGroup(id: String): GroupNode?
    fun findRole(roleKey: String): RoleDataNode?
    fun findSite(id: String): SiteNode?
    fun findUser(id: String): UserNode?
    fun getCheckMapByType(type: SelectType): MutableMap<String, Boolean>
    /**
     * The picker's SelectionState answers isSelectable with this value.
     */
    fun getItemCheckState(key: String, selectType: SelectType): Boolean
    /**
     * Null means the result can be returned as it is. Otherwise the picker runs this Observable
     * and turns its output into a list of Parcelable.
     */
    fun getResultDataTask(result: SelectResult): Observable<*>?
    fun loadAvatar(id: String?, pic: String?, firstName: String?, lastName: String?, view: ImageView)
    fun loadIconRes(resId: Int, view: ImageView)
    fun loadGroupTotal(): Observable<List<GroupNode>>
    fun loadRoleTotal(): Observable<List<RoleGroupNode>>
    fun loadSelectedUserWithIds()
    fun loadSiteTotal(): Observable<List<SiteNode>>
    fun loadUserWithGroup(disableCache: Boolean): Observable<List<GroupNode>>
    fun loadUserWithPage(page: Int, pageSize: Int): Observable<PageData<List<UserNode>>>
    /**
     * single carries the picker config's single flag; after each call the picker bumps its
     * selection version so the lists redraw.
     */
    fun onItemCheck(key: String, status: Boolean, selectType: SelectType, single: Boolean)
    fun queryGroup(param: String): Observable<List<GroupNode>>
    fun queryRole(param: String): Observable<List<RoleGroupNode>>
    fun querySite(param: String): Observable<List<SiteNode>>
    fun queryUser(param: String): Observable<List<UserNode>>
    fun queryUserWithPage(param: String, page: Int, pageSize: Int): Observable<PageData<List<UserNode>>>
    /**
     * Called from the picker view model's onCleared.
     */
    fun release()
    fun setSelectData(selectData: SelectData?, ignoreData: SelectData?)
}

/** The picker's input as the data source sees it. */
interface GroupSearchViewModel {
    fun isSearchMode(): Boolean
}
