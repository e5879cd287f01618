/*
 * A web bridge handler named getDeviceInfo that ignores its argument and answers with a JSON
 * object holding the platform, device model, OS release and the first locale as a language tag.
 */
package vh

import android.content.Context
import android.os.Build
import com.ui.uid.webview.WvWebView
import org.json.JSONObject

/**
 * `getDeviceInfo`: answers the device's model, OS version and locale.
 */
class DeviceJsHandler(private val context: Context) : WebBridgeHandler() {

    override fun bridgeName(): String = "getDeviceInfo"

    override fun createHandler(): WvWebView.Handler<*, *> {
        // The locale is the first of the configuration's preferred locales, for example en-US.
        return WvWebView.Handler<JSONObject?, WvWebView.Callback> { _, callback ->
            callback.onResult(
                JSONObject()
                    .put("platform", "android")
                    .put("model", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("locale", context.resources.configuration.locales[0].toLanguageTag())
            )
        }
    }
}
