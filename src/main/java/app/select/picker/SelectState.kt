package app.select.picker

import android.os.Parcelable
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import kotlinx.parcelize.Parcelize

/**
 * What a picker shows and how it picks; the caller passes it as the "mavericks:arg" extra.
 * key names the picker's data source (one per key), sourceImpl the implementation registered for it.
 */
@Parcelize
data class SelectConfig(
    val title: String = "",
    val rightText: String = "",
    val tipText: String = "",
    val allowEmpty: Boolean = false,
    val showStaff: Boolean = true,
    val showUser: Boolean = false,
    val showGroup: Boolean = false,
    val showRole: Boolean = false,
    val showSite: Boolean = false,
    val single: Boolean = false,
    val key: String = "select",
    val sourceImpl: String = SelectConfig.DEFAULT_SOURCE,
    val noUserGroup: Boolean = false,
    val pageSize: Int = 20,
    val startPage: Int = 1,
) : Parcelable {
    fun getIdentityKey(): String = key
    fun groupParams(): SelectConfig = this
    fun hideUserGroup(): Boolean = noUserGroup
    fun pageOption(): SelectConfig = this
    fun limit(): Int = pageSize
    fun firstPage(): Int = startPage

    companion object {
        const val DEFAULT_SOURCE = "/select/manager"
    }
}

/** selectVersion changes with every check, so the lists and the chosen-items sheet redraw. */
data class SelectState(
    val config: SelectConfig = SelectConfig(),
    val isSearch: Boolean = false,
    val selectVersion: Int = 0,
    val resultTaskRequest: Async<ArrayList<Parcelable>> = Uninitialized,
) : MvRxState {
    constructor(args: SelectConfig) : this(config = args)
}
