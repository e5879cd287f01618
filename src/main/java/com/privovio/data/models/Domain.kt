/*
 * Kept environment entry whose url can change; its display name and display URL are fixed.
 */
package com.privovio.data.models

import androidx.annotation.Keep

@Keep
data class Domain(
    val env: String,
    var url: String, //线上地址
    val showName: String, //展示名
    val showUrl: String //展示地址
)
