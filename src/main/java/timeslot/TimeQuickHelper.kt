/*
 * Converts time-of-day strings to seconds since midnight and memoizes each input string in
 * timeSecondCache. Parsing uses per-thread SimpleDateFormat instances held in lazily created
 * companion holders, because one SimpleDateFormat must not be shared across threads. Before each
 * parse, the format is picked by input length and given the default time zone.
 */
package timeslot

import app.device.DefaultThreadLocal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Converts time-of-day strings into seconds of the day, caching parsed results.
 */
data class TimeQuickHelper(
        private val timeSecondCache: MutableMap<String, Long> = mutableMapOf(),
        private val timeInfoCache: MutableMap<String, Any> = mutableMapOf()
    ) {

    companion object {
        private val hourMinuteSecondFormatHolder = lazy {
            DefaultThreadLocal(){ SimpleDateFormat("HH:mm:ss", Locale.US) }
        }
        val hourMinuteSecondFormat by hourMinuteSecondFormatHolder

        private val hourMinuteFormatHolder = lazy {
            DefaultThreadLocal() { SimpleDateFormat("HH:mm", Locale.US) }
        }
        val hourMinuteFormat by hourMinuteFormatHolder

        private val monthDayFormat = lazy {
            DefaultThreadLocal() {SimpleDateFormat("MMM dd", Locale.US)}
        }

        private val monthDayYearFormat = lazy {
            DefaultThreadLocal() {SimpleDateFormat("MMM dd, yyyy", Locale.US)}
        }

        private val monthDayHourMinuteFormat = lazy {
            DefaultThreadLocal() {SimpleDateFormat("MMM dd, HH:mm", Locale.US)}
        }

        private val monthDayYearTimeFormat = lazy {
            DefaultThreadLocal() {SimpleDateFormat("MMM dd yyyy, HH:mm", Locale.US)}
        }
    }

    /**
     * Null or empty input returns 0 without caching. Input of up to five characters uses HH:mm,
     * and longer input uses HH:mm:ss. For example, "09:30" gives 9·3600 + 30·60 = 34200, and
     * "23:59:59" gives 86399.
     */
    fun parseToSeconds(hourString: String?): Long {
        return if(hourString.isNullOrEmpty()) 0
        else timeSecondCache.getOrPut(hourString) {
            TimeZone.getDefault().let { timeZone ->

                val format =  (if (hourString.length <= 5) hourMinuteFormat else hourMinuteSecondFormat).get()

                // The format and the calendar share one zone, so the parsed clock fields come back
                // unchanged. Text that parse() rejects throws ParseException, and nothing is
                // cached for it.
                format.apply () {
                    this.timeZone = timeZone
                }.parse(hourString)
                    ?.let { date ->
                        val calendar = Calendar.getInstance(timeZone).also {
                            it.time = date
                        }
                        calendarToSecondsOfDay(calendar)
                    } ?: return 0
            }
        }
    }

    /**
     * Milliseconds are dropped, so a valid calendar yields a value from 0 to 86399.
     */
    fun calendarToSecondsOfDay(calendar: Calendar): Long {
        return TimeUnit.HOURS.toSeconds(calendar[Calendar.HOUR_OF_DAY].toLong()) +
                TimeUnit.MINUTES.toSeconds(calendar[Calendar.MINUTE].toLong()) +
                TimeUnit.SECONDS.toSeconds(calendar[Calendar.SECOND].toLong())
    }
}
