/*
 * Password rules Gson reads from the age and complexity keys; Parcelable via @Parcelize for Bundle
 * use.
 */
package com.privovio.data.models.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Password(
    @SerializedName("age")
    val age: Age,

    @SerializedName("complexity")
    val complexity: Complexity
): Parcelable
