/*
 * Epoxy models for status pages, each building its status view in code and binding an optional
 * retry listener to it. Each subclass passes itself as M, so the shared fluent setters return the
 * concrete model and calls chain. The status code becomes the Epoxy id under the "status" key, and
 * the layout given to the constructor is reported as the default layout. Equality and hash see
 * only whether a listener is set, never which one.
 */
package statusmodel

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.privovio.library.epoxy.status.EmptyStatusView
import com.privovio.library.epoxy.status.ErrorStatusView
import com.privovio.library.epoxy.status.LoadingStatusView
import com.privovio.library.epoxy.status.NetErrorStatusView
import res.R

/**
 * Epoxy models of the status pages of MultiStatusController. The status code is the model id; the
 * status layout is the view type.
 */
abstract class StatusModel<T : View, M : StatusModel<T, M>>(private val layout: Int) : EpoxyModel<T>() {
    protected var retryListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = layout

    /**
     * The cast holds only while each subclass names itself as M, as all four here do; apply
     * returns this same model.
     */
    @Suppress("UNCHECKED_CAST")
    fun statusCode(statusCode: Int): M = apply { id("status", statusCode.toLong()) } as M

    @Suppress("UNCHECKED_CAST")
    fun retryListener(listener: View.OnClickListener?): M = apply { retryListener = listener } as M

    /**
     * A listener created anew on each build is not a change, so the view is not rebound for it;
     * only adding or removing one counts.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && (retryListener == null) == ((other as StatusModel<*, *>).retryListener == null)

    /**
     * Mirrors equals: a base hash of 10 gives 310 without a listener and 311 with one.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + if (retryListener == null) 0 else 1
}

class EmptyStatusViewModel_ : StatusModel<EmptyStatusView, EmptyStatusViewModel_>(R.layout.uum_status_empty) {
    private var titleRes = 0
    private var iconRes = 0

    fun status(statusCode: Int): EmptyStatusViewModel_ = statusCode(statusCode)

    fun emptyText(titleRes: Int): EmptyStatusViewModel_ = apply { this.titleRes = titleRes }

    fun emptyImage(iconRes: Int): EmptyStatusViewModel_ = apply { this.iconRes = iconRes }

    override fun buildView(parent: ViewGroup): View = EmptyStatusView(parent.context)

    override fun bind(view: EmptyStatusView) {
        view.setTitleRes(titleRes)
        view.setIconRes(iconRes)
        view.clickListener = retryListener
        view.applyClickListeners()
    }
}

class ErrorStatusViewModel_ : StatusModel<ErrorStatusView, ErrorStatusViewModel_>(R.layout.uum_status_error) {
    private var message: String? = null

    fun message(message: String?): ErrorStatusViewModel_ = apply { this.message = message }

    override fun buildView(parent: ViewGroup): View = ErrorStatusView(parent.context)

    override fun bind(view: ErrorStatusView) {
        view.setMessage(message)
        view.clickListener = retryListener
        view.applyRetryListener()
    }

    /**
     * The message joins equality, so new error text rebinds the view while a new listener alone
     * does not.
     */
    override fun equals(other: Any?): Boolean = super.equals(other) && message == (other as ErrorStatusViewModel_).message

    /**
     * Kotlin's hashCode on a null String gives 0, so a model without a message still hashes.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + message.hashCode()
}

class LoadingStatusViewModel_ : StatusModel<LoadingStatusView, LoadingStatusViewModel_>(R.layout.uum_status_loading) {
    /**
     * Keeps the base bind, so the loading view gets no listener even when one was set.
     */
    override fun buildView(parent: ViewGroup): View = LoadingStatusView(parent.context)
}

class NetErrorStatusViewModel_ : StatusModel<NetErrorStatusView, NetErrorStatusViewModel_>(R.layout.uum_status_network_error) {
    override fun buildView(parent: ViewGroup): View = NetErrorStatusView(parent.context)

    override fun bind(view: NetErrorStatusView) {
        view.clickListener = retryListener
        view.applyRetryListener()
    }
}
