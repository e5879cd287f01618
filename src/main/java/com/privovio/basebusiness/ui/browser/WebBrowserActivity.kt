/*
 * Hosts a WebView that opens the URL from the launching intent with a bearer token header, takes
 * its title first from the intent and then from the page, and shows load progress. onCreate wires
 * everything in order: window creation (a dialog fragment, or a reused popup WebView whose
 * navigations move into the main view), external opening of links whose host contains allowedHost,
 * the first load, the extras-driven initializer, and the title and DownloadVPN bridge handlers.
 * Both WebViews follow the activity lifecycle, and back walks WebView history first.
 */
package com.privovio.basebusiness.ui.browser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import account.AppUtils
import account.ContextUtils
import app.DrawableIds
import res.R.id as IdRes
import res.R.menu as MenuIds
import res.R.string as StringIds
import base.BindingActivity
import com.ui.uid.webview.OverrideUrlListener
import com.ui.uid.webview.WebListener
import com.ui.uid.webview.WvWebView
import com.privovio.base.func.webview.TitleHandler
import app.injection.AppComponentProvider
import databinding.ActivityWebBrowserBinding
import logging.LoggerFactory
import logging.AppLog
import org.json.JSONObject
import util.FileUtils
import java.io.File

class WebBrowserActivity : BindingActivity<ActivityWebBrowserBinding>() {

    val logger by lazy {
        LoggerFactory.getInstance().getLogger("ui", "WebBrowserActivity")
    }

    /**
     * A missing extra yields an empty URL rather than null, so loadUrl and the initializer always
     * receive a non-null string.
     */
    private val intentUrl by lazy {
        intent?.getStringExtra("EXTRA_URL") ?: ""
    }
    private val intentTitle by lazy {
        intent?.getStringExtra("EXTRA_TITLE")
    }

    /**
     * Defaults to an empty Bundle, so IntentBundleSource.getExtras never returns null.
     */
    private val intentBundle by lazy {
        intent?.getBundleExtra("EXTRA_AUTH_INFO_BUNDLE") ?: bundleOf()
    }

    // host 包含该值的链接交给外部应用打开
    private val allowedHost = "app.slack.com"

    companion object {

        /**
         * True only if child resolves strictly below dir: comparing canonical paths with a
         * trailing separator rejects both ".." escapes and siblings sharing a prefix. For dir
         * /d/Download, the name "../x" gives /d/x.ovpn and fails, as does /d/Download2/x; any
         * canonicalPath error yields false.
         */
        private fun isInsideDirectory(dir: File, child: File): Boolean {
            return runCatching {
                child.canonicalPath.startsWith(dir.canonicalPath + File.separator)
            }.getOrDefault(false)
        }

        private fun saveVpnConfig(
            activity: WebBrowserActivity,
            data: JSONObject,
            callback: WvWebView.ResponseCallback
        ) {
            activity.logger.info("DownloadVPN " + data.optString("name"))
            // The data field is passed to FileUtils.writeFile as the file content; an empty value
            // ends the handler with no toast at all.
            val base64 = data.optString("data")
            if (TextUtils.isEmpty(base64)) {
                return
            }
            // getExternalFilesDir returns null when shared storage is unavailable, which is
            // reported with the failure toast.
            val file = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (file == null || TextUtils.isEmpty(base64)) {
                Toast.makeText(
                    activity,
                    activity.getString(StringIds.uum_tip_save_vpn_configuration_fail),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return
            }
            // The file name comes from the page-supplied name field plus .ovpn, so it is checked
            // against the downloads directory before anything is written.
            val vpnConfigFile = File(file, data.optString("name") + ".ovpn")
            if (!isInsideDirectory(file, vpnConfigFile)) {
                Toast.makeText(
                    activity,
                    activity.getString(StringIds.uum_tip_save_vpn_configuration_fail),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (FileUtils.writeFile(vpnConfigFile.absolutePath, base64, false)) {
                Toast.makeText(
                    activity,
                    activity.getString(StringIds.uum_tip_save_vpn_configuration_success),
                    Toast.LENGTH_SHORT
                ).show()
                // After a successful write, the file is offered to other apps with ACTION_SEND and
                // a wildcard MIME type.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.type = "*/*"
                // 通过 FileProvider 生成可共享的 Uri
                val contentUri = FileProvider.getUriForFile(
                    activity,
                    ContextUtils.getFileProviderAuthority(),
                    vpnConfigFile
                )
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                activity.startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(StringIds.uum_tip_save_vpn_configuration_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Back first steps through WebView history; the activity's own back handling runs only when
     * there is none.
     */
    override fun navigateBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateBack()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater) = ActivityWebBrowserBinding.inflate(layoutInflater)

    /**
     * A single popup WebView is created on the first non-dialog window request and reused for
     * later ones; it is destroyed in onDestroy.
     */
    private var popupWebView: WebView? = null
    /**
     * Hands the popup WebView to the page that asked for a new window by placing it in the
     * WebViewTransport carried by resultMsg and sending the message back. A null message still
     * creates the popup but delivers nothing.
     */
    fun handleCreateWindow(resultMsg: Message?) {
        if (popupWebView == null) {
            // 用第二个 WebView 承接新窗口，其中的跳转交给主 WebView 加载
            popupWebView = WebView(this)
            popupWebView!!.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView, url: String
                ): Boolean {
                    // Returning true stops the popup from navigating itself, so window.open
                    // targets end up loading in the main WebView.
                    binding.webView.loadUrl(url)
                    return true
                }
            }
        }
        (resultMsg?.obj as? WebView.WebViewTransport)?.also {
            it.webView = popupWebView
        }
        // The message is sent only after the transport's webView is set, which is the order
        // WebChromeClient.onCreateWindow requires for the new window to be attached.
        resultMsg?.sendToTarget()
    }

    /**
     * 注册下载VPN
     */
    fun registerDownloadVpnHandler() {
        //注册下载VPN
        binding.webView.registerHandler("DownloadVPN") { data, callback ->
            saveVpnConfig(this, data, callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent title is applied first; onReceivedTitle and TitleHandler may later replace it
        // with any non-empty title from the page.
        if (!intentTitle.isNullOrEmpty()) {
            title = intentTitle
        }
        //WebChromeClient Interface
        binding.webView.uniFiWebChromeClient.setCreateWindowListener { view, isDialog, isUserGesture, resultMsg ->
            if (isDialog){
                // Without a message there is nothing to deliver the new window through, so the
                // dialog request is declined by returning false.
                if (resultMsg==null){
                    return@setCreateWindowListener false
                }

                val fm = supportFragmentManager
                WebViewDialogFragment.Companion.show(
                    resultMsg, fm
                )
            } else {
                handleCreateWindow(resultMsg)
            }
            true
        }
        binding.webView.uniFiWebChromeClient.setWebListener(object : WebListener {
            override fun onProgressChanged(progress: Int) {
                // Each progress update shows the bar again, so a new page load brings it back
                // after onProgressFinished has hidden it.
                binding.progressBar.progress = progress
                binding.progressBar.isVisible = true
            }

            override fun onReceivedTitleMessage(receivedTitleMessage: Int) {}
            override fun onProgressFinished() {
                binding.progressBar.isVisible = false
            }

            override fun onReceivedTitle(title: String?) {
                if (!title.isNullOrEmpty()) {
                    this@WebBrowserActivity.setTitle(title)
                }
            }
        })

        // WebViewClient Interface：host 匹配的链接交给外部应用打开
        binding.webView.uniFiWebViewClient.setOverrideUrlListener(object : OverrideUrlListener {
            private fun openUrlInBrowser(uri: Uri?): Boolean {
                val context = this@WebBrowserActivity
                // Returning false when no activity handles the Uri, or when starting fails in any
                // way, lets the WebView load the link itself.
                return try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    )
                    context.startActivity(intent)
                    true
                } catch (e: Throwable) {
                    // 保底处理
                    false
                }
            }

            override fun shouldOverrideUrl(
                webView: WebView?,
                url: String
            ): Boolean {
                val uri = Uri.parse(url)
                // The match is a case-sensitive substring test on the host, so app.slack.com and
                // any host containing that text, such as x.app.slack.com.example, open externally;
                // a null host never matches. Returning false lets the WebView load the URL.
                if (uri.host?.contains(allowedHost, false) == true) {
                    return openUrlInBrowser(uri)
                }
                return false
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                request: WebResourceRequest
            ): Boolean {
                if (request.url.host?.contains(allowedHost, false) == true) {
                    return openUrlInBrowser(request.url)
                }
                return false
            }
        })
        val headers: MutableMap<String, String> = HashMap()
        val settings = binding.webView.settings
        settings.userAgentString = AppUtils.userAgent(this@WebBrowserActivity)
        //支持window.open，不然window.open方式打开的链接没内容
        settings.setSupportMultipleWindows(true)
        // The access token is read from the local store once, at creation, so a token refreshed
        // later is not picked up by this activity.
        headers["authorization"] = "Bearer " + AppComponentProvider.get(this@WebBrowserActivity).localStore.accessToken
        // A fixed header value, sent unchanged with the initial load alongside the authorization
        // header.
        headers["x-device-fingerprint"] =
            "sr=2560%2C1440;p=MacIntel;bp=Chrome%20PDF%20Plugin%2CPortable%20Document%20Format%2Capplication%2Fx-google-chrome-pdf%2Cpdf%7CChrome%20PDF%20Viewer%2C%2Capplication%2Fpdf%2Cpdf%7CNative%20Client%2C%2Capplication%2Fx-nacl%2C%2Capplication%2Fx-pnacl%2C;ch=89765e7e5f0a09fc301d4f4b67bd0256;wh=181e1f9992f111d35d093cdcc069c805;wvar=Intel%20Inc.~Intel%20Iris%20OpenGL%20Engine"
        headers["uid-app-credential"] = ""

        // 设置了 headers，但不代表后续的跳转都会拥有相同的 headers，如果要保证后续跳转都生效，要额外处理
        binding.webView.loadUrl(intentUrl, headers)
        // Initialization runs after the first loadUrl and receives the intent's auth bundle
        // through IntentBundleSource.getExtras.
        intentBundleSource.initialize(this, binding.webView, intentUrl)
        //设置WebBridgeHandler
        TitleHandler(object : TitleHandler.TitleCallback {
            override fun onTitleChanged(title: String) {
                AppLog.debug("title-->$title")
                if (!title.isNullOrEmpty()) {
                    AppLog.debug("title--2>$title")
                    this@WebBrowserActivity.setTitle(title)
                }
            }
        }).attach(binding.webView)
        registerDownloadVpnHandler()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_web_browser, menu)

        // setOptionalIconsVisible exists only on MenuBuilder, so other Menu implementations keep
        // the overflow icons hidden.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }

        // 设置图标的颜色,这里修改图标颜色为白色，避免看不见
        val overflowIcon = ContextCompat.getDrawable(applicationContext, DrawableIds.ic_more)
        overflowIcon?.setTint(-1)
        toolbar.overflowIcon = overflowIcon
        return true
    }

    /**
     * Both WebViews are destroyed before super.onDestroy; the popup is still null if no window was
     * ever opened.
     */
    override fun onDestroy() {
        binding.webView.destroy()
        popupWebView?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == IdRes.action_refresh) {
            binding.webView.refreshPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The WebViews are paused before super here and resumed after super in onResume, mirroring the
     * activity's own lifecycle order.
     */
    override fun onPause() {
        binding.webView.onPause()
        popupWebView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        popupWebView?.onResume()
    }

    /**
     * Nested rather than inner, so it holds the activity explicitly and serves that activity's
     * private intentBundle as the initializer's extras.
     */
    class IntentBundleSource(
        private val activity: WebBrowserActivity
    ) : BrowserWebViewInitializer() {
        override fun getExtras(): Bundle {
            return activity.intentBundle
        }
    }

    private val intentBundleSource by lazy {
        IntentBundleSource(this)
    }

}
