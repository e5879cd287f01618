package com.privovio.basebusiness.ui.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.ColorRes
import p.b_2
import router.ActivityRouter

class BrowserOpener {

    companion object {

        fun openUri(context: Context, uri: Uri, openInOtherBrowser: Boolean) {
            val builder = b_2.a_2()
            builder.f(ContextCompat.getColor(context, ColorRes.colorPrimary))
            builder.a()
            builder.e(true)
            val customTabsIntent = builder.b()

            val packageName = CustomTabsHelper.resolveCustomTabsPackage(context, uri)
            if (!openInOtherBrowser) {
                ActivityRouter.build("/browser")
                    .withString("EXTRA_URL", uri.toString())
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate(context)
            } else {
                if (packageName == null) {
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = uri
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let {
                        context.startActivity(it)
                    }
                } else {
                    customTabsIntent.a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    customTabsIntent.a.setPackage(packageName)
                    customTabsIntent.a(context, uri)
                }
            }
        }

        fun openUrl(context: Context, url: String) {
            val uri = Uri.parse(url)
            openUri(context, uri, false)
        }
    }
}
