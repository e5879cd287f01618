/*
 * Keeps a picker's check state and serves it candidate data. Node maps cache loaded users, groups,
 * sites and roles by id. workerPage and sites fill userMap and siteMap as pages arrive, and
 * selectResult later resolves the checked keys through these maps. An id whose node was never
 * loaded therefore stays in the key lists but is missing from the node lists. Check state lives in
 * two SelectData objects: notifyStatuses records onItemCheck calls, and ignoreStatuses only ever
 * adds "checked" answers. Unchecking a group walks groupMap parent links to redistribute an
 * ancestor's check onto its children.
 */
package app.select

import android.content.Context
import android.widget.ImageView
import app.select.picker.GroupSearchViewModel
import app.select.picker.GroupSelectState
import com.privovio.base.func.select.data.GroupNode
import com.privovio.base.func.select.data.LocationNode
import com.privovio.base.func.select.data.PageData
import com.privovio.base.func.select.data.RoleDataNode
import com.privovio.base.func.select.data.RoleGroupNode
import com.privovio.base.func.select.data.RoleNode
import com.privovio.base.func.select.data.SelectData
import com.privovio.base.func.select.data.SelectResult
import com.privovio.base.func.select.data.SelectType
import com.privovio.base.func.select.data.SiteNode
import com.privovio.base.func.select.data.UserNode
import contracts.ActivityInitializer
import contracts.DataSourceProvider
import contracts.GenericHolder
import contracts.GroupLoader
import contracts.GroupUserLoader
import contracts.ImageLoader
import contracts.PageUserLoader
import contracts.RoleLoader
import contracts.SiteLoader
import io.reactivex.Observable
import logging.Logger
import router.ActivityRouter
import app.injection.AppComponentProvider
import io.reactivex.schedulers.Schedulers
import network.ComponentHolder
import network.IdentificationModule
import java.util.Collections

/**
 * 组件管理
 */
class SelectManager(private val context: Context, override val identityKey: String) :
    GroupSelectState {

    /**
     * 初始化输入参数
     */
    var initParam: GroupSearchViewModel? = null

    /**
     * 用户id,用户与info
     */
    val userMap: MutableMap<String, UserNode> = Collections.synchronizedMap(mutableMapOf())

    /**
     * id与group的对应
     */
    val groupMap = mutableMapOf<String, GroupNode>()

    /**
     * id与site的对应
     */
    val siteMap = mutableMapOf<String, SiteNode>()

    /**
     * roleKey与RoleDataNode的对应
     */
    val roleDataMap = mutableMapOf<String, RoleDataNode>()

    /**
     * id与roleGroup的对应
     */
    val roleGroupMap = mutableMapOf<String, RoleGroupNode>()

    /**
     * id与role的对应
     */
    val roleMap = mutableMapOf<String, RoleNode>()

    /**
     * id与 location的对应
     */
    val locationMap = mutableMapOf<String, LocationNode>()

    /**
     * 选择状态的数据整理,用于通知给外界
     */
    private var notifyStatuses: SelectData = SelectData()

    /**
     * 被忽略的选项,查询选中状态时视为已选中
     */
    var ignoreStatuses: SelectData = SelectData()

    private val dataCallback = object {}

    init {
        Logger.log("try init")
    }

    /**
     * Climbs parentId links through groupMap and returns the nearest ancestor whose entry is
     * exactly true; it returns null once a parent id is not cached. Example: chain C→B→A with B
     * false and A true, starting from C, returns A.
     */
    private fun findFatherCheck(groupNode: GroupNode, checkMap: Map<String, Boolean>): GroupNode? {
        var father = groupMap[groupNode.parentId]
        while (father != null && checkMap[father.id] != true) {
            father = groupMap[father.parentId]
        }
        return father
    }

    /**
     * 初始化输入参数
     *
     * @param param            入参信息
     * @param pageLoader       page视图数据请求
     * @param userLoader       非page视图数据请求
     * @param groupLoader      组织结构数据请求
     * @param roleLoader       角色数据请求
     * @param siteLoader       门禁数据请求
     * @param avatarLoader     头像加载
     * @param activityInitFunc 初始化目标界面
     */
    fun initWithParam(
        param: GroupSearchViewModel,
        pageLoader: PageUserLoader?,
        userLoader: GroupUserLoader?,
        groupLoader: GroupLoader?,
        roleLoader: RoleLoader?,
        siteLoader: SiteLoader?,
        avatarLoader: ImageLoader? = null,
        resultDataHandler: GenericHolder<*>? = null,
        activityInitFunc: ActivityInitializer? = null
    ) {
        // initParam decides in onItemCheck whether group checks cascade; avatarLoader backs
        // loadAvatar and loadIconRes.
        this.initParam = param
        this.avatarLoader = avatarLoader
    }

    /**
     * Only entries whose value is true count, because false entries are kept as explicit unchecks.
     * Roles resolve through roleDataMap by roleKey. Each key list holds every checked id, while
     * each node list keeps only ids found in the caches, so the paired lists can differ in length.
     * ignoreStatuses is not included.
     */
    override val selectResult: SelectResult
        get() {
            val checkedUsers = notifyStatuses.getMapByType(SelectType.USER).filterValues { it }
            val users =
                checkedUsers
                    .mapNotNull { findUser(it.key) }
                    .toList()
            val checkedGroups = notifyStatuses.getMapByType(SelectType.GROUP).filterValues { it }
            val groups =
                checkedGroups
                    .mapNotNull { findGroup(it.key) }.toList()
            val checkedRoles = notifyStatuses.getMapByType(SelectType.ROLE).filterValues { it }
            val roles =
                checkedRoles
                    .mapNotNull { findRole(it.key) }.toList()
            val checkedSites = notifyStatuses.getMapByType(SelectType.SITE).filterValues { it }
            val sites =
                checkedSites
                    .mapNotNull { findSite(it.key) }.toList()
            return SelectResult(
                checkedUsers.keys.toList(),
                users,
                checkedGroups.keys.toList(),
                groups,
                checkedRoles.keys.toList(),
                roles,
                checkedSites.keys.toList(),
                sites
            )
        }

    /**
     * When this is null, loadAvatar and loadIconRes do nothing.
     */
    var avatarLoader: ImageLoader? = null

    // 以下加载器与处理器不会被保存,读取时始终为 null
    var groupLoader: GroupLoader?
        get() = null
        set(value) {}

    var groupUserLoader: GroupUserLoader?
        get() = null
        set(value) {}

    var pageUserLoader: PageUserLoader?
        get() = null
        set(value) {}

    var roleLoader: RoleLoader?
        get() = null
        set(value) {}

    var siteLoader: SiteLoader?
        get() = null
        set(value) {}

    var resultHandler: GenericHolder<*>?
        get() = null
        set(value) {}

    override var resultDataHandler: GenericHolder<*>?
        get() = null
        set(value) {}

    var activityInitHandler: ActivityInitializer?
        get() = null
        set(value) {}

    override var activityInitializer: ActivityInitializer?
        get() = null
        set(value) {}

    /**
     * A true status writes an entry, while false removes the entry instead of storing false, so a
     * removed child reads as unchecked without counting as an explicit uncheck. A non-selectable
     * child is skipped together with its whole subtree, even when all is true.
     */
    private fun setAllChildSelect(from: GroupNode, status: Boolean, all: Boolean) {
        from.getGroupChild()?.forEach { child ->
            if (child.selectable) {
                if (status) {
                    notifyStatuses.groupStatus[child.id] = status
                } else {
                    notifyStatuses.groupStatus.remove(child.id)
                }
                if (all) {
                    setAllChildSelect(child, status, true)
                }
            }
        }
    }

    /**
     * Replaces the nearest checked ancestor with checks on its direct selectable children (one
     * level only), then deletes the ancestor's own entry. Repeated calls therefore push the check
     * one level down each time.
     */
    private fun transFatherCheck(
        groupNode: GroupNode,
        checkMap: MutableMap<String, Boolean>
    ): GroupNode? {
        return findFatherCheck(groupNode, checkMap)?.apply {
            setAllChildSelect(this, true, false)
            checkMap.remove(this.id)
        }
    }

    /**
     * 清理缓存
     */
    override fun cleanCache() {
        // Only the node caches are cleared; check state remains, so selectResult keeps returning
        // keys with empty node lists until nodes are loaded again.
        listOf(
            userMap, groupMap, siteMap
        ).forEach { it.clear() }
        listOf(
            roleDataMap, roleGroupMap, roleMap, locationMap
        ).forEach { it.clear() }
    }

    /**
     * 通过id查找组织
     */
    override fun findGroup(id: String): GroupNode? {
        return groupMap[id]
    }

    /**
     * 通过roleKey查找角色
     */
    override fun findRole(roleKey: String): RoleDataNode? {
        return roleDataMap[roleKey]
    }

    /**
     * 通过id查找门禁
     */
    override fun findSite(id: String): SiteNode? {
        return siteMap[id]
    }

    /**
     * 通过id查找用户
     */
    override fun findUser(id: String): UserNode? {
        return userMap[id]
    }

    /**
     * Returns the live map, so callers writing to it change the selection directly.
     */
    override fun getCheckMapByType(type: SelectType): MutableMap<String, Boolean> {
        return notifyStatuses.getMapByType(type)
    }

    /**
     * A true in notifyStatuses wins. Otherwise the ignore entry decides, so an explicit false in
     * notifyStatuses does not hide an ignored item. A key absent from both reads false.
     */
    override fun getItemCheckState(key: String, selectType: SelectType): Boolean {
        val currentEntry = notifyStatuses.getMapByType(selectType)[key]
        val currentEntryState = currentEntry ?: false
        if (currentEntryState) {
            return true
        }
        val ignoreEntry = ignoreStatuses.getMapByType(selectType)[key]
        return ignoreEntry ?: false
    }

    override fun getResultDataTask(result: SelectResult): Observable<*>? {
        return null
    }

    override fun loadAvatar(
        id: String?,
        pic: String?,
        firstName: String?,
        lastName: String?,
        view: ImageView
    ) {
        this.avatarLoader?.loadImage(id, pic, firstName, lastName, view)
    }


    override fun loadGroupTotal(): Observable<List<GroupNode>> {
        return Observable.just(emptyList())
    }

    override fun loadIconRes(resId: Int, view: ImageView) {
        this.avatarLoader?.loadIconRes(resId, view)
    }

    override fun loadRoleTotal(): Observable<List<RoleGroupNode>> {
        return Observable.just(emptyList())
    }

    override fun loadSelectedUserWithIds() {
        notifyStatuses.userList.plus(ignoreStatuses.userList)
    }

    override fun loadSiteTotal(): Observable<List<SiteNode>> {
        // The empty key matches every name, so no site is filtered out.
        return sites("")
    }

    override fun loadUserWithGroup(disableCache: Boolean): Observable<List<GroupNode>> {
        return Observable.just(emptyList())
    }


    override fun loadUserWithPage(page: Int, pageSize: Int): Observable<PageData<List<UserNode>>> {
        return workerPage("", page, pageSize)
    }

    /**
     * In multi-select mode the status is written first, and for groups the cascade then adjusts
     * related entries. A null initParam counts as not being in search mode, so the cascade runs.
     */
    override fun onItemCheck(key: String, status: Boolean, selectType: SelectType, single: Boolean) {
        val currentMap = notifyStatuses.getMapByType(selectType)
        if (single) {
            checkSingle(status, currentMap, key)
        } else {
            currentMap[key] = status
            if (selectType == SelectType.GROUP) {
                if (initParam?.isSearchMode() != true) {
                    handleGroupClickResult(key, status, currentMap)
                }
            }
        }
    }

    /**
     * Returns early when the group is not cached. Checking clears every descendant's entry because
     * the group's own true now covers them. Unchecking runs transFatherCheck until no checked
     * ancestor remains. Example: A true above B above C; unchecking C first moves A's check onto B
     * and its siblings, then B's check onto C and its siblings, then finds nothing.
     */
    private fun handleGroupClickResult(
        key: String,
        status: Boolean,
        currentMap: MutableMap<String, Boolean>
    ) {
        val group = groupMap[key] ?: return
        if (status) {
            setAllChildSelect(group, false, true)
        } else {
            var parentGroup: GroupNode? = group
            do {
                parentGroup = transFatherCheck(group, currentMap)
            } while (parentGroup != null)
            // The last loop pass marked key true as a child of its parent, so it is set back to
            // false here.
            currentMap[key] = false
        }
    }

    /**
     * Checking leaves key as the only entry. An uncheck of a key that is not currently true is
     * handled as a check (clear, then set true). Only an uncheck of an already-true key stores
     * false.
     */
    private fun checkSingle(
        status: Boolean,
        currentMap: MutableMap<String, Boolean>,
        key: String
    ) {
        if (status) {
            //在单选状态下,只允许一个选项被选上
            currentMap.clear()
            currentMap[key] = status
            return
        }
        val entry = currentMap[key]
        if (entry != true) {
            currentMap.clear()
            currentMap[key] = true
        } else {
            currentMap[key] = false
        }
    }


    override fun queryGroup(param: String): Observable<List<GroupNode>> {
        return Observable.just(emptyList())
    }

    override fun queryRole(param: String): Observable<List<RoleGroupNode>> {
        return Observable.just(emptyList())
    }

    override fun querySite(param: String): Observable<List<SiteNode>> {
        return sites(param)
    }

    /**
     * Fetches just page 1 of 100 matches and drops the has-more flag.
     */
    override fun queryUser(param: String): Observable<List<UserNode>> {
        return workerPage(param, 1, 100).map { it.data }
    }

    override fun queryUserWithPage(
        param: String,
        page: Int,
        pageSize: Int
    ): Observable<PageData<List<UserNode>>> {
        return workerPage(param, page, pageSize)
    }

    /**
     * Resolved on first use. The cast throws ClassCastException if the component is not an
     * IdentificationModule.
     */
    private val accessRepository by lazy { (ComponentHolder.getComponent(context) as IdentificationModule).accessRepository }

    /** One page of the company's workers (those matching key when one is given); each is cached for selectResult. */
    private fun workerPage(key: String, page: Int, pageSize: Int): Observable<PageData<List<UserNode>>> =
        accessRepository.getWorkers(page, pageSize, true, key).subscribeOn(Schedulers.io()).map { result ->
            val users = result.data.orEmpty().map { w ->
                UserNode(w.workerId, true, false, w.workerEmail ?: "", w.firstName, w.lastName, w.workerDisplayName.ifEmpty { w.fullName }, w.workerAvatar)
            }
            // This map step runs on the io scheduler thread; userMap is the synchronized map,
            // while the other caches are plain maps.
            users.forEach { userMap[it.id] = it }
            // The has-more flag treats page as 1-based. Example: pageSize 20 and total 45 give
            // true for page 2 (40 < 45) and false for page 3 (60 < 45).
            PageData(page, users, page * pageSize < result.total)
        }

    /** The sites (buildings) whose name contains key; each is cached for selectResult. */
    private fun sites(key: String): Observable<List<SiteNode>> =
        AppComponentProvider.get(context).taskComponent.getBuildings(false).map { response ->
            response.data.orEmpty().map { SiteNode(it.buildingId, true, false, 0, it.buildingName ?: it.buildingId) }
                .onEach { siteMap[it.id] = it }
                .filter { it.name.contains(key, ignoreCase = true) }
        }

    /**
     * Passes closePage false, so the provider only removes this instance from its holder map and
     * does not call release() back on it.
     */
    override fun release() {
        Logger.log("release enter")
        ActivityRouter.getService(DataSourceProvider::class.java, "/singleton", context).release(this, false)
    }

    /**
     * A null argument resets to an empty SelectData. Maps previously returned by getCheckMapByType
     * no longer belong to the current state.
     */
    override fun setSelectData(selectData: SelectData?, ignoreData: SelectData?) {
        this.notifyStatuses = selectData ?: SelectData()
        this.ignoreStatuses = ignoreData ?: SelectData()
    }

}
