package com.privovio.basebusiness.ui.browser

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.fragment.app.m_2
import ii.WebviewDialogBinding

class WebViewDialogFragment(private val url: String?, private val resultMessage: Message?) : m_2() {

    private var _binding: WebviewDialogBinding? = null
    private val binding get() = _binding!!

    override fun W0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = WebviewDialogBinding.inflate(inflater, container, false)

        initWebView()

        return binding.root
    }

    fun initWebView() {
        if (!url.isNullOrEmpty()) binding.webView.loadUrl(url)
        resultMessage?.let {
            (it.obj as WebView.WebViewTransport).webView = binding.webView
            it.sendToTarget()
        }
        binding.closeButton.setOnClickListener {
            q2()
        }
    }

    override fun X0() {
        super.X0()
        binding.webView.destroy()
        _binding = null
    }

    override fun i1() {
        super.i1()
        binding.webView.onPause()
    }

    override fun n1() {
        super.n1()
        binding.webView.onResume()
        val params = t2()?.window?.attributes ?: return
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        t2()?.window?.setAttributes(params)
    }

    companion object {

        fun show(msg: Message, manager: androidx.fragment.app.t) {
            val fragment = WebViewDialogFragment(null, msg)
            fragment.C2(manager, "WebViewDialog")
        }

    }
}
