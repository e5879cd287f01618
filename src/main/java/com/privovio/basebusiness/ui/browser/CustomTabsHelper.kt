/*
 * Picks which installed browser package should show a Custom Tab for a URI and remembers that
 * choice in a process-wide static field. resolveCustomTabsPackage lists every activity that can
 * view the URI and keeps those whose package also answers the Custom Tabs service action. It then
 * narrows that list to one name, and hasBrowsableActivity helps decide whether the system default
 * handler may be used.
 */
package com.privovio.basebusiness.ui.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils

class CustomTabsHelper {

    companion object {
        /**
         * Shared by all callers. A non-null value is returned for any later URI without resolving
         * again, while null makes the next call resolve afresh.
         */
        private var cachedPackageName: String? = null

        fun getCachedPackageName(): String? = cachedPackageName

        fun setCachedPackageName(packageName: String?) {
            cachedPackageName = packageName
        }

        // True when some activity declares a specialized handler (data authorities and paths) for the intent.
        private fun hasBrowsableActivity(context: Context, intent: Intent): Boolean {
            try {
                val pm = context.packageManager
                val resolveInfoList = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS)
                if (resolveInfoList.isEmpty()) return false
                resolveInfoList.forEach {
                    val filter = it.filter
                    if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0 &&
                        it.activityInfo != null
                    ) {
                        return true
                    }
                }
            } catch (e: RuntimeException) {
            }
            // A RuntimeException from the package manager is swallowed and counts as no
            // specialized handler.
            return false
        }

        fun resolveCustomTabsPackage(context: Context, uri: Uri): String? {
            var defaultViewHandlerPackageName = getCachedPackageName()
            if (defaultViewHandlerPackageName != null) {
                return defaultViewHandlerPackageName
            }

            val pm = context.packageManager
            val activityIntent = Intent(Intent.ACTION_VIEW, uri)

            var defaultViewHandlerInfo: ResolveInfo?
            defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0)
            defaultViewHandlerPackageName = null
            // Stays null when the system resolves no activity for the intent.
            if (defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
            }

            // Get all apps that can handle VIEW intents.
            val resolvedActivityList = pm.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
            // A package with two viewing activities is added twice, so the single-entry check
            // below then does not match it.
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            // Choice order: an empty list gives null and exactly one entry wins. Otherwise the
            // default handler wins if it is listed and no activity has a specialized filter, and
            // after that the first Chrome channel found in the order below. Example: with Chrome
            // and another default browser both listed and no specialized handler, the default
            // browser is chosen.
            if (packagesSupportingCustomTabs.isEmpty()) {
                setCachedPackageName(null)
            } else if (packagesSupportingCustomTabs.size == 1) {
                setCachedPackageName(packagesSupportingCustomTabs[0])
            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName) && !hasBrowsableActivity(context, activityIntent) &&
                packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
            ) {
                setCachedPackageName(defaultViewHandlerPackageName)
            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                setCachedPackageName("com.android.chrome")
            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                setCachedPackageName("com.chrome.beta")
            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                setCachedPackageName("com.chrome.dev")
            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                setCachedPackageName("com.google.android.apps.chrome")
            }
            // If no branch matched, the cache is still null here, because a non-null value would
            // have returned early.
            return getCachedPackageName()
        }
    }
}
