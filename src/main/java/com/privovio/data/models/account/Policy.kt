/*
 * Account policy: required password rules plus optional policy_info, which Gson leaves null when
 * the key is absent.
 */
package com.privovio.data.models.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Policy(
    @SerializedName("password")
    val password: Password,

    @SerializedName("policy_info")
    val policyInfo: PolicyInfo?
): Parcelable
