package com.privovio.base.func.webview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.login.databinding.LoginActivityMfaBinding
import com.ui.uid.webview.WebListener
import com.ui.uid.webview.WvWebView
import org.json.JSONObject
import webbridge.InitCallback
import webbridge.WebBridgeHandler

/**
 * The MFA web page as a dialog. The page asks for the pending request's policy through
 * `getMfaPolicy` and reports the verified state token through `mfaVerifyResult`; closing the dialog
 * without a token fails the step. An instance restored after the process ended has no step to
 * report to.
 */
class MfaPopFragment(
    private val url: String = "",
    private val policyJson: String = "{}",
    private val listener: Listener? = null,
    private val initCallback: InitCallback? = null,
) : DialogFragment() {

    init {
        // Kept across a screen rotation, so the page still reports to the waiting step.
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    interface Listener {
        fun onToken(stateToken: String)
        fun onError()
    }

    private var binding: LoginActivityMfaBinding? = null
    private var finished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginActivityMfaBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.titleBar.setLeftIconListener { dismiss() }
        binding.webView.uniFiWebChromeClient.setWebListener(object : WebListener {
            override fun onProgressChanged(progress: Int) {
                binding.progressBar.progress = progress
                binding.progressBar.isVisible = true
            }

            override fun onReceivedTitleMessage(receivedTitleMessage: Int) {}

            override fun onProgressFinished() {
                binding.progressBar.isVisible = false
            }

            override fun onReceivedTitle(title: String?) {}
        })
        PolicyHandler().attach(binding.webView)
        ResultHandler().attach(binding.webView)
        initCallback?.initialize(this, binding.webView, url)
        binding.webView.loadUrl(url)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A rotation tears the dialog down and shows it again; only a real close fails the step.
        if (activity?.isChangingConfigurations != true) finish(null)
    }

    override fun onDestroyView() {
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    private fun finish(stateToken: String?) {
        if (finished) return
        finished = true
        if (stateToken.isNullOrEmpty()) listener?.onError() else listener?.onToken(stateToken)
    }

    private inner class PolicyHandler : WebBridgeHandler() {
        override fun name() = "getMfaPolicy"

        override fun handler(): WvWebView.MessageHandler<*, *> =
            WvWebView.MessageHandler<JSONObject, WvWebView.ResponseCallback> { _, callback ->
                callback.onResult(JSONObject(policyJson))
            }
    }

    private inner class ResultHandler : WebBridgeHandler() {
        override fun name() = "mfaVerifyResult"

        override fun handler(): WvWebView.MessageHandler<*, *> =
            WvWebView.MessageHandler<JSONObject, WvWebView.ResponseCallback> { data, _ ->
                finish(data.optString("stateToken"))
                dismissAllowingStateLoss()
            }
    }
}
