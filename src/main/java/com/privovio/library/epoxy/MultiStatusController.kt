/*
 * Epoxy controller that renders one state at a time: page content, loading, empty, error or no
 * network. The show* methods record the requested status and request a model build, and
 * buildModels then dispatches to the matching build* method. Every status model spans
 * totalSpanSize, and the empty, error and no-network models all take retryClickListener. That
 * listener is read when the models are built, so it must be set before the state is shown.
 */
package com.privovio.library.epoxy

import android.view.View
import statusmodel.EmptyStatusViewModel_
import statusmodel.ErrorStatusViewModel_
import statusmodel.LoadingStatusViewModel_
import statusmodel.NetErrorStatusViewModel_

/**
 * 多状态管理Controller
 *  StatusController,切换显示不同状态下的UI,如loading/empty/error等
 */
abstract class MultiStatusController : BaseEpoxyController() {

    /**
     * Starts at -1, which matches no status, so buildModels adds nothing until a show* method is
     * called.
     */
    private var lastStatus = -1

    /**
     * The span that each status model reports through spanSizeOverride; with the default 1 a
     * status occupies a single column.
     */
    var totalSpanSize = 1

    /**
     * When set, replaces the default empty model and receives this controller so it can add its
     * own models.
     */
    var buildEmptyModelsCallback: ((MultiStatusController) -> Unit)? = null

    var retryClickListener: View.OnClickListener? = null

    protected var errorText: String? = null

    // 监听器不会被保存，读取时始终为null
    var statusChangeListener: StatusChangeListener?
        get() = null
        set(value) {}

    /**
     * 内容页
     */
    abstract fun buildContentModels()

    /**
     * 空数据
     */
    open fun buildEmptyView() {
        if (buildEmptyModelsCallback == null) {
            EmptyStatusViewModel_()
                .statusCode(STATUS_EMPTY)
                .retryListener(retryClickListener)
                .spanSizeOverride { _, _, _ -> totalSpanSize }
                .addTo(this)
        } else {
            buildEmptyModelsCallback?.invoke(this)
        }
    }

    /**
     * 服务错误
     */
    open fun buildErrorView() {
        ErrorStatusViewModel_()
            .statusCode(STATUS_ERROR)
            .message(errorText)
            .retryListener(retryClickListener)
            .spanSizeOverride { _, _, _ -> totalSpanSize }
            .addTo(this)
    }

    /**
     * 加载中
     */
    open fun buildLoadingView() {
        LoadingStatusViewModel_()
            .statusCode(STATUS_LOADING)
            .spanSizeOverride { _, _, _ -> totalSpanSize }
            .addTo(this)
    }

    /**
     * Final, so subclasses supply content only through buildContentModels and cannot bypass the
     * status dispatch.
     */
    final override fun buildModels() {
        when (lastStatus) {
            STATUS_CONTENT -> buildContentModels()
            STATUS_LOADING -> buildLoadingView()
            STATUS_EMPTY -> buildEmptyView()
            STATUS_ERROR -> buildErrorView()
            STATUS_NO_NETWORK -> buildNetErrorView()
            else -> {}
        }
    }

    /**
     * 无网络
     */
    open fun buildNetErrorView() {
        NetErrorStatusViewModel_()
            .statusCode(STATUS_NO_NETWORK)
            .retryListener(retryClickListener)
            .spanSizeOverride { _, _, _ -> totalSpanSize }
            .addTo(this)
    }

    override fun onClear() {
        super.onClear()
    }

    /**
     * 根据需求配置对应点击事件
     */
    fun setOnRetryClickListener(retryClickListener: View.OnClickListener) {
        this.retryClickListener = retryClickListener
    }

    /**
     * @param[force] 即使状态没有改变，默认会跳过p页面刷新，
     * 传@force参数时，强制刷新页面
     */
    @JvmOverloads
    fun showContent(force: Boolean = false) {
        performStatusChange(STATUS_CONTENT, force)
    }

    /**
     * @param[force] 即使状态没有改变，默认会跳过页面刷新，
     * 传@force参数时，强制刷新页面
     */
    @JvmOverloads
    fun showEmpty(force: Boolean = false) {
        performStatusChange(STATUS_EMPTY, force)
    }

    /**
     * 显示Error
     */
    fun showError() {
        performStatusChange(STATUS_ERROR)
    }

    /**
     * @param message
     * 显示Error
     */
    fun showError(message: String?) {
        // Stored before the status change so that buildErrorView, run during the requested build,
        // reads the new text.
        errorText = message
        performStatusChange(STATUS_ERROR)
    }

    fun showLoading() {
        performStatusChange(STATUS_LOADING)
    }

    /**
     * 显示无网络
     */
    fun showNetworkError() {
        performStatusChange(STATUS_NO_NETWORK)
    }

    private fun performStatusChange(newStatus: Int) {
        performStatusChange(newStatus, false)
    }

    /**
     * 刷新页面
     */
    private fun performStatusChange(newStatus: Int, force: Boolean) {
        // Skips the rebuild when the status is unchanged, so two showLoading calls produce one
        // build. force lets the content refresh after its data changes, as DefaultValueProperty
        // does.
        if (lastStatus == newStatus && !force) {
            return
        }
        lastStatus = newStatus
        requestModelBuild()
    }

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3
        const val STATUS_NO_NETWORK = 4
    }

    interface StatusChangeListener
}
