package com.privovio.base.func.select.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A site a site-range role can be granted at. */
@Parcelize
data class LocationNode(val id: String, val name: String, val iconRes: Int = 0) : Parcelable
