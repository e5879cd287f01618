/*
 * Keeps static tables of page paths and service registrations, guarded by the class lock. build
 * creates a RouteBuilder. navigate strips the query, runs the interceptors, resolves the page in
 * this app's package and starts it, reporting the outcome to the builder's callback. getService
 * and createService look up an implementation class by interface and key and create it
 * reflectively; only the "/singleton" key caches the instance.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.Request;

/**
 * The app's router. Pages are found by path (the route table below names the activity of each),
 * services by interface and key: "/singleton" gives one instance per process. Interceptors may
 * send a request to another path (the login page for a user who is not signed in).
 */
public final class ActivityRouter {

    public static final int CODE_SUCCESS = 200;
    /**
     * Reported when no page is registered for the path, or when the package manager cannot resolve
     * that page.
     */
    public static final int CODE_NOT_FOUND = 404;
    /**
     * Reported when starting the activity threw.
     */
    public static final int CODE_ERROR = 500;

    /**
     * The only key whose services are cached and reused.
     */
    public static final String SINGLETON = "/singleton";

    /** May redirect a request: returns the path to open instead, or null to go on. */
    public interface Interceptor {
        /**
         * Runs on the path as left by the interceptors before it.
         */
        String intercept(String path, Context context);
    }

    /**
     * Path to activity class name.
     */
    private static final Map<String, String> PAGES = new HashMap<>();
    /**
     * Keyed "interface|key", for example "client.ClientConfig|/singleton", mapping to the
     * implementation class name.
     */
    private static final Map<String, String> SERVICES = new HashMap<>();
    /**
     * Uses the same ids as SERVICES, and holds only services made under the "/singleton" key.
     */
    private static final Map<String, Object> SINGLETONS = new HashMap<>();
    private static final List<Interceptor> INTERCEPTORS = new ArrayList<>();
    private static Object sdkClient;

    static {
        // Built-in routes; a later registerPage for the same path replaces the class name.
        registerPage("/main", "com.ui.android.ui.main.MainActivity");
        registerPage("/setting", "com.ui.android.ui.setting.SettingActivity");
        registerPage("/feedback", "com.ui.android.ui.feedback.FeedbackActivity");
        registerPage("/options", "com.ui.android.ui.options.AppOptionsActivity");
        registerPage("/login", "com.privovio.login.ui.LoginActivity");
        registerPage("/browser", "com.privovio.basebusiness.ui.browser.WebBrowserActivity");
        registerPage("/talk/read", "com.privovio.identification.ui.read.TalkReadCardActivity");
        registerPage("/talk/assign", "com.privovio.identification.ui.select.TalkSelectAssignActivity");
        registerPage("/select/common", "com.privovio.base.func.select.CommonSelectActivity");

        registerService("com.ui.rtc.ui.rtc.RtcService", SINGLETON, "com.ui.access.cmpts.rtc.RtcServiceImpl");
        registerService("app.stream.CameraService", SINGLETON, "rtc.protect.ProtectServiceImpl");
        registerService("access.AccessDoorService", SINGLETON, "app.rtc.bridge.RemoteAccessService");
        registerService("access.AccessConnectionProvider", SINGLETON, "bridge.UnifiConnectionProvider");
        registerService("contracts.DataSourceProvider", SINGLETON, "app.select.SelectSourceFactory");
        // Not the singleton key, so each getService call makes a new instance.
        registerService("app.select.picker.GroupSelectState", "/select/manager", "app.select.SelectManager");
        registerService("client.ClientConfig", SINGLETON, "app.AppClientInfo");
        registerService("calnolor.HostConnectionListener", SINGLETON, "app.rtc.bridge.UnifiConnectionService");
    }

    private ActivityRouter() {
    }

    public static synchronized void registerPage(String path, String activityClassName) {
        PAGES.put(path, activityClassName);
    }

    /**
     * A second registration of the same interface and key replaces the first.
     */
    public static synchronized void registerService(String interfaceName, String key, String implClassName) {
        SERVICES.put(interfaceName + '|' + key, implClassName);
        // A new implementation replaces the instance made from the old one.
        SINGLETONS.remove(interfaceName + '|' + key);
    }

    public static synchronized void addInterceptor(Interceptor interceptor) {
        // Interceptors run in the order they were added.
        INTERCEPTORS.add(interceptor);
    }

    /** Keeps the client the router was set up with (environment, error handler). */
    public static synchronized void init(Object client) {
        sdkClient = client;
    }

    /** Loads the page and service classes ahead of their first use. */
    public static void warmUp() {
        // Copies the names under the lock and loads them outside it, so class initialisers never
        // run while the router lock is held. A class that fails to load is logged and skipped.
        List<String> names;
        synchronized (ActivityRouter.class) {
            names = new ArrayList<>(PAGES.values());
            names.addAll(SERVICES.values());
        }
        for (String name : names) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException | LinkageError e) {
                Log.w("ActivityRouter", "warmUp: " + name + " not loaded", e);
            }
        }
    }

    public static RouteBuilder build(String path) {
        return new RouteBuilder(path);
    }

    static synchronized String pageOf(String path) {
        return PAGES.get(path);
    }

    /**
     * For example, "/main?tab=2" matches the path "/main" and gives the page the extra tab="2".
     */
    static boolean navigate(RouteBuilder builder, Context context) {
        String path = builder.path;
        // A path's query is matched without it; its parameters go to the page as string extras.
        Bundle query = new Bundle();
        int mark = path.indexOf('?');
        if (mark >= 0) {
            Uri uri = new Uri.Builder().encodedQuery(path.substring(mark + 1)).build();
            for (String key : uri.getQueryParameterNames()) {
                query.putString(key, uri.getQueryParameter(key));
            }
            path = path.substring(0, mark);
        }
        // Copies the list so interceptors run without the lock held.
        List<Interceptor> interceptors;
        synchronized (ActivityRouter.class) {
            interceptors = new ArrayList<>(INTERCEPTORS);
        }
        // Each interceptor sees the path as changed by the ones before it, so the last redirect
        // wins; the redirected path is not intercepted again.
        for (Interceptor interceptor : interceptors) {
            String redirect = interceptor.intercept(path, context);
            if (redirect != null) {
                path = redirect;
            }
        }
        Intent intent = new Intent();
        intent.putExtras(query);
        // Builder extras come after the query, so they win where a key appears in both.
        intent.putExtras(builder.extras);
        intent.addFlags(builder.flags);
        // Android requires a new task when an activity is started from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Request request = new Request(context, path, intent);
        // The page is looked up after any redirect.
        String page = pageOf(path);
        if (page == null) {
            return fail(builder, request, CODE_NOT_FOUND);
        }
        // Pages are always started in this app's own package.
        intent.setClassName(context.getPackageName(), page);
        // Null when no activity of that class is declared in this build.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return fail(builder, request, CODE_NOT_FOUND);
        }
        try {
            // A fragment takes precedence when a request code is set; a negative code always means
            // a plain startActivity.
            if (builder.fragment != null && builder.requestCode >= 0) {
                builder.fragment.startActivityForResult(intent, builder.requestCode);
            } else if (context instanceof Activity && builder.requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, builder.requestCode);
            } else {
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            Log.e("ActivityRouter", "navigate " + path, e);
            return fail(builder, request, CODE_ERROR);
        }
        // The callback hears of success only after the start call has returned.
        if (builder.callback != null) {
            builder.callback.onSuccess(request);
        }
        return true;
    }

    /**
     * Logs the failure, tells the callback and returns false as navigate's result.
     */
    private static boolean fail(RouteBuilder builder, Request request, int code) {
        Log.w("ActivityRouter", "route " + request.getPath() + " failed: " + code);
        if (builder.callback != null) {
            builder.callback.onError(request, code);
        }
        return false;
    }

    /** The service registered for the interface and key; "/singleton" keeps one per process. */
    @SuppressWarnings("unchecked")
    public static <I> I getService(Class<I> clazz, String key, Context context) {
        // The whole lookup and creation run under the lock, so two threads cannot make two
        // singletons; a slow constructor holds the lock.
        synchronized (ActivityRouter.class) {
            String id = clazz.getName() + '|' + key;
            Object service = SINGLETONS.get(id);
            if (service == null) {
                Class<?> impl = implOf(clazz, key);
                // A registered implementation that is not in this build gives no service.
                if (impl == null) return null;
                // Built with the application context, never with the caller's context.
                service = newInstance(impl, context.getApplicationContext());
                // Instances under other keys are handed back without being kept.
                if (SINGLETON.equals(key)) {
                    SINGLETONS.put(id, service);
                }
            }
            return (I) service;
        }
    }

    /** A new instance of the implementation registered under the key, made by the creator. */
    public static <I> I createService(Class<I> clazz, String key, ServiceCreator creator) {
        // No caching. A null class from implOf is passed to the creator as it stands, and the cast
        // checks the type of whatever it returns.
        return clazz.cast(creator.create(implOf(clazz, key)));
    }

    /**
     * A concrete class with no registration stands for itself and is created directly.
     */
    private static synchronized Class<?> implOf(Class<?> clazz, String key) {
        String impl = SERVICES.get(clazz.getName() + '|' + key);
        if (impl == null) {
            // An interface with nothing registered for it has no service.
            return clazz.isInterface() ? null : clazz;
        }
        try {
            return Class.forName(impl);
        } catch (ClassNotFoundException e) {
            Log.w("ActivityRouter", "no implementation for " + clazz.getName() + " " + key, e);
            return null;
        }
    }

    private static Object newInstance(Class<?> impl, Context context) {
        try {
            try {
                // Looks only at public constructors, preferring the one taking a Context and
                // falling back to the no-argument one. Any other reflective failure becomes an
                // IllegalStateException.
                return impl.getConstructor(Context.class).newInstance(context);
            } catch (NoSuchMethodException e) {
                return impl.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + impl.getName(), e);
        }
    }
}
