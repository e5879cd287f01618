package vh

import androidx.lifecycle.LifecycleOwner
import com.ui.uid.webview.WvWebView
import org.json.JSONObject

/**
 * `getLifecycleState`: answers the state of the screen that shows the page.
 */
class LifecycleJsHandler(private val owner: LifecycleOwner) : WebBridgeHandler() {

    override fun bridgeName(): String = "getLifecycleState"

    override fun createHandler(): WvWebView.Handler<*, *> {
        return WvWebView.Handler<JSONObject?, WvWebView.Callback> { _, callback ->
            callback.onResult(JSONObject().put("state", owner.lifecycle.currentState.name))
        }
    }
}
