/*
 * Serves the page's "navigate" bridge call: a message with a non-empty url is opened by the system
 * as a view intent in a new task, while a null message or a missing or empty url finishes the
 * hosting screen when the context is an Activity.
 */
package vh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ui.uid.webview.WvWebView
import org.json.JSONObject

/**
 * `navigate`: {url} opens the link outside the app; no url closes the page's screen.
 */
class NavigationJsHandler(private val context: Context) : WebBridgeHandler() {

    override fun bridgeName(): String = "navigate"

    override fun createHandler(): WvWebView.Handler<*, *> {
        return WvWebView.Handler<JSONObject?, WvWebView.Callback> { data, _ ->
            val url = data?.optString("url")
            if (url.isNullOrEmpty()) {
                (context as? Activity)?.finish()
            } else {
                // Any failure to start, such as no app able to open the link, is dropped silently.
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }
    }
}
