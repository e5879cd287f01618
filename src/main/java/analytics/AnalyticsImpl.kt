package analytics

import android.content.Context

/** Analytics for one application context. */
class AnalyticsImpl(val context: Context) : Analytics
