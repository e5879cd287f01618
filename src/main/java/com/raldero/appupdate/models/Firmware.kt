/*
 * Describes one firmware entry with its links, channel, size, checksum and version parts, where
 * SerializedName maps snake_case JSON keys onto the camelCase properties.
 */
package com.raldero.appupdate.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Keep annotation stops code shrinking from removing this class, and versionBuild is a String
 * while the other version parts are Int.
 */
@Keep
data class Firmware(
    @SerializedName("_links")
    val links: Links,
    val channel: String,
    val created: String,
    @SerializedName("file_size")
    val fileSize: Long,
    val id: String,
    val md5: String,
    val platform: String,
    val product: String,
    val updated: String,
    val version: String,
    @SerializedName("version_major")
    val versionMajor: Int,
    @SerializedName("version_minor")
    val versionMinor: Int,
    @SerializedName("version_patch")
    val versionPatch: Int,
    @SerializedName("version_build")
    val versionBuild: String
)
