// Stand-in for the vendor's JS-bridge WebView module (com.ui.uid.webview, not served by any registry):
// a WebView whose pages call native handlers by name and get a JSON answer back.
// Page side: WvBridge.send(name, jsonString, callbackId); the answer arrives as
// window.WvBridgeCallback(callbackId, json) when the page defines that function.
package com.ui.uid.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WvWebView extends WebView {

    /** A native handler: gets the page's JSON and a callback for the answer. */
    public interface MessageHandler<T, C> {
        void handle(T data, C callback);
    }

    public interface BridgeHandler<T, C> extends MessageHandler<T, C> {
    }

    public interface Handler<T, C> extends MessageHandler<T, C> {
    }

    public interface ResponseCallback {
        void onResult(JSONObject data);
    }

    public interface Callback extends ResponseCallback {
    }

    private final Map<String, MessageHandler<JSONObject, ResponseCallback>> handlers = new HashMap<>();
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    public WvWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "WvBridge");
    }

    public void registerHandler(String name, MessageHandler<JSONObject, ResponseCallback> handler) {
        handlers.put(name, handler);
    }

    final class Bridge {
        @JavascriptInterface
        public void send(String name, String data, String callbackId) {
            mainHandler.post(() -> dispatch(name, data, callbackId));
        }
    }

    private void dispatch(String name, String data, String callbackId) {
        MessageHandler<JSONObject, ResponseCallback> handler = handlers.get(name);
        if (handler == null) {
            return;
        }
        JSONObject json;
        try {
            json = data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
        } catch (Exception e) {
            json = new JSONObject();
        }
        handler.handle(json, (Callback) result -> {
            if (callbackId == null) {
                return;
            }
            String body = result == null ? "null" : result.toString();
            evaluateJavascript("window.WvBridgeCallback && window.WvBridgeCallback("
                    + JSONObject.quote(callbackId) + "," + body + ")", null);
        });
    }
}
