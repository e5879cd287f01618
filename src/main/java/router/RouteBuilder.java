/*
 * Collects a route's path, extras, flags, request code, result callback and source fragment
 * through chained setters that each return the same builder, then passes itself to
 * ActivityRouter.navigate. The fields stay package-private, so code in the router package can read
 * them directly. Every navigate overload ends in navigate(Context). The NavCallback overload first
 * adapts its callback, and the Fragment overload first records the fragment.
 */
package router;

import android.content.Context;
import android.os.Bundle;

import navigation.NavCallback;
import route.Request;
import route.RouteCallback;

/** A route being built: the path, the extras and flags for the page, and a result callback. */
public class RouteBuilder {
    final String path;
    final Bundle extras = new Bundle();
    int flags;
    RouteCallback callback;
    int requestCode = -1;
    androidx.fragment.app.Fragment fragment;

    RouteBuilder(String path) {
        this.path = path;
    }

    public RouteBuilder withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public RouteBuilder withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder withExtras(Bundle bundle) {
        // A null bundle is ignored; keys already set are overwritten by the bundle's values.
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    public RouteBuilder withBundle(Bundle bundle) {
        return withExtras(bundle);
    }

    public RouteBuilder withParcelable(String key, android.os.Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    /** Starts the page for a result with this request code. */
    public RouteBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouteBuilder withFlags(int flags) {
        // Replaces every flag set so far, while addFlags ORs into them: withFlags(0x10) then
        // addFlags(0x4) leaves 0x14.
        this.flags = flags;
        return this;
    }

    public RouteBuilder addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public RouteBuilder withCallback(RouteCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean navigate(Context context) {
        return ActivityRouter.navigate(this, context);
    }

    public boolean navigate(Context context, NavCallback navCallback) {
        // A null navCallback also clears any callback set earlier through withCallback, because
        // the null is passed on.
        return withCallback(navCallback == null ? null : new RouteCallback() {
            @Override
            public void onSuccess(Request request) {
                navCallback.onNavigated(request);
            }

            @Override
            public void onError(Request request, int code) {
                navCallback.onFailed(request, code);
            }
        }).navigate(context);
    }

    /** Navigates from a fragment, which gets the result when a request code is set. */
    public boolean navigate(androidx.fragment.app.Fragment fragment) {
        // Stored before navigating so the fragment is on the builder when ActivityRouter reads it;
        // requireContext throws if the fragment is not attached.
        this.fragment = fragment;
        return navigate(fragment.requireContext());
    }

    public boolean go(Context context) {
        return navigate(context);
    }
}
