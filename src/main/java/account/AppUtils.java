/*
 * Static helpers for the account screens. Log files live in a "log" folder under the app's files
 * directory: logDir() resolves that folder and creates it, uidLogPath() names the file inside it,
 * and clearOldLogs() (run by upgrade) empties the folder. Environment names are mapped to one
 * canonical name and then matched against the configured domains. Other helpers convert dp to
 * pixels, build a user-agent string, read the installed version name, check the active network,
 * classify URLs by their host prefix and colour the status bar. The one shared field is a Handler
 * bound to the main looper.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import com.privovio.data.models.Domain;
import com.privovio.data.models.EndpointsInfo;

import client.DomainConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class AppUtils {

    /**
     * Runnables posted to this handler run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Deletes each entry in the log folder except uid.log, which is truncated to zero length so
     * that its path stays valid. Exceptions are caught per file, so one failure does not stop the
     * rest. File.delete() returns false for a non-empty subdirectory, so such a folder is left in
     * place.
     */
    public static void clearOldLogs(Context context) {
        File logDir = new File(logDir(context));
        if (!logDir.exists()) {
            return;
        }
        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File file : files) {
            try {
                if (file.getAbsolutePath().equals(uidLogPath(context))) {
                    // Opening without append mode truncates the file; writing an empty array then
                    // adds nothing.
                    FileOutputStream out = new FileOutputStream(file);
                    out.write("".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    out.close();
                } else {
                    file.delete();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The one-time data upgrade run when the stored data version is older than the app's: logs of
     * older versions are cleared.
     */
    public static void upgrade(Context context) {
        clearOldLogs(context);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the first entry in DOMAINS whose env equals the normalized name, or Fallback.DEFAULT
     * if none matches. Because every unknown name normalizes to "dogfood", an unrecognised env
     * resolves to the dogfood domain if one is configured.
     */
    public static Domain domainFor(String env) {
        for (Domain domain : DomainConfig.DOMAINS) {
            if (TextUtils.equals(normalizeEnv(env), domain.getEnv())) {
                return domain;
            }
        }
        return DomainConfig.Fallback.DEFAULT;
    }

    /**
     * Maps aliases to one canonical name: "qa" gives "alpha", "df" gives "dogfood", "old-proto"
     * gives "proto", and anything else, such as "staging", gives "dogfood". A switch on a null
     * String throws NullPointerException.
     */
    public static String normalizeEnv(String env) {
        switch (env) {
            case "qa":
            case "alpha": {
                return "alpha";
            }
            case "dogfood":
            case "df": {
                return "dogfood";
            }
            case "old-proto":
            case "proto": {
                return "proto";
            }
            case "pii": {
                return "pii";
            }
            case "mfa": {
                return "mfa";
            }
            case "custom": {
                return "custom";
            }
            case "ea": {
                return "ea";
            }
            default:
                return "dogfood";
        }
    }

    /**
     * Tries the app-specific external files directory first, then internal storage, then a path
     * built by hand under external storage. The "log" subfolder is created on every call, and the
     * path is returned even if mkdirs() fails.
     */
    public static String logDir(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        if (filesDir == null) {
            filesDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files");
        }
        File logDir = new File(filesDir, "log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return logDir.getPath();
    }

    public static String uidLogPath(Context context) {
        return logDir(context) + "/uid.log";
    }

    /**
     * Produces a string shaped like "UVP-UID/<versionName>/1752(<device model>;Android;<OS
     * release>)".
     */
    public static String userAgent(Context context) {
        return String.format("%s/%s/%s(%s;%s;%s)",
                "UVP-UID",
                appVersion(context),
                "1752",
                Build.MODEL,
                "Android",
                Build.VERSION.RELEASE);
    }

    /**
     * Returns the installed versionName, or the fixed string "0.90.2" when the package info is
     * null or the lookup throws.
     */
    public static String appVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            } else {
                return "0.90.2";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0.90.2";
    }

    public static boolean isNetworkAvailable(Context context) {
         ConnectivityManager cm =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
         NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
         // isAvailable() only says a connection is possible, not that one is established.
         return activeNetwork != null && activeNetwork.isAvailable();
    }

    public static boolean isNonPortalUrl(String host, String url) {
        if (!TextUtils.isEmpty(host)) {
            EndpointsInfo.Companion.isSecondDomain(host);
        }
        // A null or empty URL is never treated as non-portal.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String clearUrl = url.replace("https://", "").replace("http://", "");
        return !clearUrl.startsWith("login.") && !clearUrl.startsWith("portal.") && !clearUrl.startsWith("cloud.");
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Resetting to SYSTEM_UI_FLAG_VISIBLE also clears any earlier system-UI flags, such as a
        // light status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        // Stops the root content view from padding itself for system windows, then re-dispatches
        // insets. If the content frame has no child yet, this step is skipped.
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }
}
