/*
 * Opens a URI either in the app's own browser screen through the router or, when asked, in an
 * outside browser. For the outside browser it prefers a Custom Tabs capable package chosen by
 * CustomTabsHelper and falls back to a plain ACTION_VIEW intent when none is found. openUrl and
 * open only parse the string and always take the in-app path.
 */
package com.privovio.basebusiness.ui.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import res.R.color as ColorRes
import androidx.browser.customtabs.CustomTabsIntent
import router.ActivityRouter

class BrowserOpener {

    companion object {

        fun openUri(context: Context, uri: Uri, openInOtherBrowser: Boolean) {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(context, ColorRes.colorPrimary))
            builder.addDefaultShareMenuItem()
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()

            // Resolved on every call, even for the in-app path, so the helper's cached choice is
            // filled on first use.
            val packageName = CustomTabsHelper.resolveCustomTabsPackage(context, uri)
            if (!openInOtherBrowser) {
                ActivityRouter.build("/browser")
                    .withString("EXTRA_URL", uri.toString())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate(context)
            } else {
                // With no Custom Tabs package, the system picks whatever activity handles
                // ACTION_VIEW for the URI.
                if (packageName == null) {
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = uri
                        // NEW_TASK is set on each launch because the context passed in need not be
                        // an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let {
                        context.startActivity(it)
                    }
                } else {
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(context, uri)
                }
            }
        }

        fun open(context: Context, url: String) = openUrl(context, url)

        fun openUrl(context: Context, url: String) {
            val uri = Uri.parse(url)
            openUri(context, uri, false)
        }
    }
}
