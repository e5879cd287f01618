/*
 * Reads the data URI of the activity's launching intent, maps it to a route path with string
 * extras, and starts it through ActivityRouter, reporting the outcome to the callback.
 */
package router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import route.Request;
import route.RouteCallback;

/**
 * Opens the page a deep link names: uum://host/path?key=value goes to the route /host/path with
 * the query parameters as string extras.
 */
public final class SchemeRouter {
    public static final String SCHEME = "uum";

    private SchemeRouter() {
    }

    public static void route(Activity activity, RouteCallback callback) {
        Uri uri = activity.getIntent().getData();
        // A missing URI, another scheme or no host fails with CODE_NOT_FOUND; a null URI gives the
        // request the path "null".
        if (uri == null || !SCHEME.equals(uri.getScheme()) || uri.getHost() == null) {
            callback.onError(new Request(activity, String.valueOf(uri), activity.getIntent()), ActivityRouter.CODE_NOT_FOUND);
            return;
        }
        String path = "/" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        Bundle extras = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            // For a repeated key only its first value is kept.
            extras.putString(key, uri.getQueryParameter(key));
        }
        ActivityRouter.build(path).withExtras(extras).withCallback(callback).navigate(activity);
    }
}
