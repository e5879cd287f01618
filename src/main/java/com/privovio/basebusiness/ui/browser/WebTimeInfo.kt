/*
 * Gson-mapped time value from a web page. Its format string selects a TimeFormat, which tells
 * whether the date, time and AM/PM pickers apply. @Keep stops shrinking from renaming the fields
 * Gson reads.
 */
package com.privovio.basebusiness.ui.browser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 时间信息
 */
@Keep
data class WebTimeInfo(
    val value: Long,
    val format: String,
    @SerializedName("peroid")
    val period: String?
) {
    val formatEnum: TimeFormat
        get() {
            return TimeFormat.fromPattern(format)
        }

    @get:JvmName("getIsAM")
    val isAM: Boolean
        get() {
            // Anything other than exactly "PM" counts as AM, including null, a missing period and
            // lowercase "pm".
            return period != PM
        }

    enum class TimeFormat(val str: String, val selectDate: Boolean, val selectTime: Boolean, val selectPeriod: Boolean) {
        YYYYMMDD_HHMM("yyyy-MM-dd HH:mm", true, true, false),
        YYYYMMDD("yyyy-MM-dd", true, false, false),
        YYYYMMDD_AMPM("yyyy-MM-dd AM/PM", true, false, true)

        ;

        companion object {
            fun fromPattern(input: String): TimeFormat {
                for (e in values()) {
                    if (e.str == input) return e
                }
                // Unknown patterns fall back to date and time; for example, "dd/MM/yyyy" yields
                // YYYYMMDD_HHMM.
                return YYYYMMDD_HHMM
            }
        }

        fun fetchName(): String {
            return str
        }

        fun selectDate() = selectDate
        fun selectTime() = selectTime
        fun selectPeriod() = selectPeriod
    }

    companion object {
        const val AM = "AM"
        const val PM = "PM"
    }
}
