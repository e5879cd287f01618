package app.select.picker

import android.content.Context
import android.os.Parcelable
import android.widget.ImageView
import app.select.SelectManager
import app.ui.base.MvRxViewModel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.privovio.base.func.select.data.SelectResult
import com.privovio.base.func.select.data.SelectType
import contracts.DataSourceProvider
import contracts.ImageLoader
import contracts.SelectionState
import router.ActivityRouter

/**
 * The picker screen's view model, shared by its tabs: it holds the picker's data source (found by
 * the config's key), reports checks to it and builds the result.
 */
class SelectViewModel(state: SelectState, context: Context) : MvRxViewModel<SelectState>(state), GroupSearchViewModel {

    private val params = state.config

    @get:JvmName("dataSource")
    val api: GroupSelectState = ActivityRouter.getService(DataSourceProvider::class.java, ActivityRouter.SINGLETON, context)
        .getOrGenDataSource(params.key, params.sourceImpl)

    val repository: GroupSelectState get() = api

    init {
        (api as? SelectManager)?.initWithParam(this, null, null, null, null, null)
    }

    fun getApi(): GroupSelectState = api
    fun userRepository(): GroupSelectState = api
    fun selectParams(): SelectConfig = params
    fun getSelectParams(): SelectConfig = params
    fun selectConfig(): SelectConfig = params

    override fun isSearchMode(): Boolean = getCurrentState().isSearch

    fun getCurrentState(): SelectState = com.airbnb.mvrx.withState(this) { it }

    fun setSearchMode(search: Boolean) = setState { copy(isSearch = search) }

    private val selection = object : SelectionState {
        override fun isSelectable(id: String, type: SelectType): Boolean = api.getItemCheckState(id, type)

        override fun setSelected(id: String, selected: Boolean, type: SelectType) {
            api.onItemCheck(id, selected, type, params.single)
            updateSelectState()
        }
    }

    private val avatars = object : ImageLoader {
        override fun loadImage(url: String?, filePath: String?, fileName: String?, sha512: String?, imageView: ImageView) =
            api.loadAvatar(url, filePath, fileName, sha512, imageView)

        override fun loadIconRes(iconRes: Int, imageView: ImageView) = api.loadIconRes(iconRes, imageView)
    }

    fun selectCallback(): SelectionState = selection
    fun getSelectCallback(): SelectionState = selection
    fun userCallback(): SelectionState = selection
    fun avatarCallback(): ImageLoader = avatars
    fun getAvatarCallback(): ImageLoader = avatars

    /** Changes whenever a check changes; the list controllers rebuild their rows on a new value. */
    fun checkVersion(type: SelectType): Int = getCurrentState().selectVersion
    fun getCheckVersion(type: SelectType): Int = checkVersion(type)

    /** New nodes or checks: the chosen-items sheet and the lists redraw. */
    fun updateSelectState() = setState { copy(selectVersion = selectVersion + 1) }
    fun notifyDataChanged() = updateSelectState()
    fun onRolesLoaded() = updateSelectState()
    fun refreshSiteList() = updateSelectState()
    fun finishLoading() = updateSelectState()

    fun getSelectResult(): SelectResult = api.selectResult

    /** The chosen items' names, comma separated. */
    fun formatSelectText(result: SelectResult): String =
        (result.userList.map { it.showName } + result.groupList.map { it.name } +
                result.roleList.map { it.roleName } + result.siteList.map { it.name }).joinToString(", ")

    /**
     * The result to return now, or null: when nothing legal is picked, or when the data source has
     * a task to run on the result first (its output then arrives in resultTaskRequest).
     */
    fun getConfirmResult(): SelectResult? {
        val result = getSelectResult()
        if (!result.checkLegal(params.allowEmpty)) return null
        val task = api.getResultDataTask(result) ?: return result
        task.map { output -> ArrayList((output as? Collection<*>).orEmpty().filterIsInstance<Parcelable>()) }
            .execute { copy(resultTaskRequest = it) }
        return null
    }

    override fun onCleared() {
        super.onCleared()
        api.release()
    }

    companion object : MvRxViewModelFactory<SelectViewModel, SelectState> {
        override fun create(viewModelContext: ViewModelContext, state: SelectState): SelectViewModel =
            SelectViewModel(state, viewModelContext.activity.applicationContext)
    }
}
