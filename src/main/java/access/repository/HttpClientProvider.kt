package access.repository

import android.content.Context
import app.injection.AppComponentProvider
import okhttp3.OkHttpClient

/**
 * A builder of the app's API client (user agent, auth, host rewrite, CloudFront cookies), for plain
 * OkHttp calls such as the device yaml download.
 */
fun AppComponentProvider.provideHttpClient(context: Context): OkHttpClient.Builder =
    getComponent(context).fragmentBuilder
