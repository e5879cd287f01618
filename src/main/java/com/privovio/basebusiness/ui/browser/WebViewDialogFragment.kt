/*
 * Shows a web view in a full-screen dialog, either loading a given URL or serving as the new
 * window requested through a WebView Message. The binding lives from onCreateView to onDestroy,
 * and the web view's pause, resume and destroy follow the fragment's lifecycle.
 */
package com.privovio.basebusiness.ui.browser

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import ii.WebviewDialogBinding

class WebViewDialogFragment(private val url: String? = null, private val resultMessage: Message? = null) : DialogFragment() {

    private var _binding: WebviewDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = WebviewDialogBinding.inflate(inflater, container, false)

        initWebView()

        return binding.root
    }

    fun initWebView() {
        if (!url.isNullOrEmpty()) binding.webView.loadUrl(url)
        // The message's obj must be a WebView.WebViewTransport. The dialog's web view is handed to
        // it, and the message is sent back so the requesting page's new window opens here.
        resultMessage?.let {
            (it.obj as WebView.WebViewTransport).webView = binding.webView
            it.sendToTarget()
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // The window is widened here, after the dialog exists; without a dialog window the method
        // stops early.
        val params = dialog?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.setAttributes(params)
    }

    companion object {

        fun show(msg: Message, manager: androidx.fragment.app.FragmentManager) {
            val fragment = WebViewDialogFragment(null, msg)
            fragment.show(manager, "WebViewDialog")
        }

    }
}
