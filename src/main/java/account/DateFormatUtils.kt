/*
 * Picks a US-English time or date pattern for a timestamp from how far it lies from now and the
 * device's 12/24-hour setting, then formats it in the device's current default time zone. The
 * shared SimpleDateFormat templates never have their own zone changed: withLocalTimeZone returns
 * either the template itself or a clone cached against it, so a zone change at runtime produces a
 * fresh clone. All cache access goes through @Synchronized companion methods.
 */
package account

import android.content.Context
import app.ui.util.None
import app.ui.util.Some
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateFormatUtils {

    companion object {

        private val instance = DateFormatHolder.instance.sharedInstance

        /**
         * Maps each template to its zone-adjusted clone, one entry per template; an entry is
         * overwritten when the default zone has moved on since the clone was made.
         */
        private val formatCache = LinkedHashMap<DateFormat, DateFormat>()

        @Synchronized
        fun getDefaultTimeZone(): TimeZone {
            return TimeZone.getDefault()
        }

        // Returns the format itself when it already uses the default time zone,
        // otherwise a cached copy switched to the default time zone.
        @Synchronized
        fun withLocalTimeZone(defaultFormat: DateFormat): DateFormat {
            val defaultTimeZone = getDefaultTimeZone()
            if (defaultTimeZone == defaultFormat.timeZone) {
                return defaultFormat
            }

            // Templates take the default zone when the class loads. If the device zone later
            // changes, the first call clones and caches, later calls reuse that clone, and a
            // further zone change makes the cached clone fail this check and get replaced.
            val cachedFormat = formatCache[defaultFormat]
            if (cachedFormat != null && cachedFormat.timeZone == defaultTimeZone) {
                return cachedFormat
            }

            // Cloning keeps the shared template in its original zone for every other caller.
            return (defaultFormat.clone() as DateFormat).apply {
                timeZone = defaultTimeZone
                formatCache[defaultFormat] = this
            }
        }

        /**
         * Locale.US fixes month names and the AM/PM marker in English whatever the device locale.
         */
        private val shortDateFormat = SimpleDateFormat("MMM d", Locale.US)
        private val monthDayTime24Format = SimpleDateFormat("MMM d 'at' H:mm", Locale.US)
        private val monthDayTime12Format = SimpleDateFormat("MMM d 'at' h:mm a", Locale.US)
        private val fullDateTime24Format = SimpleDateFormat("MMM d, yyyy 'at' H:mm", Locale.US)
        private val fullDateTime12Format = SimpleDateFormat("MMM d, yyyy 'at' h:mm a", Locale.US)
        private val time24Format = SimpleDateFormat("H:mm", Locale.US)
        private val time12Format = SimpleDateFormat("h:mm a", Locale.US)
        private val longDateTime24Format = SimpleDateFormat("MMMM d, yyyy 'at' H:mm", Locale.US)
        private val longDateTime12Format = SimpleDateFormat("MMMM d, yyyy 'at' h:mm a", Locale.US)

        /**
         * Returns the format, not the text. A timestamp from earlier today gets "H:mm" or "h:mm
         * a". One from another day of the current year gets "MMM d 'at' …". Anything older also
         * carries the year.
         */
        fun formatMessageTime(context: Context, millis: Long): DateFormat {
            val date = Date(millis)
            val current = System.currentTimeMillis()
            val currentDate = Date(current)
            return if (isSameDay(date,currentDate)) {
                // A 24-hour device yields Some with the 24-hour format. Otherwise None selects the
                // matching 12-hour format in the branch below.
                when (val option = if (android.text.format.DateFormat.is24HourFormat(context)) {
                    Some(withLocalTimeZone(time24Format))
                } else {
                    None
                }) {
                    is None -> withLocalTimeZone(time12Format)
                    is Some -> option.value
                }
            } else if (isSameYear(millis, current)) {
                when (val option = if (android.text.format.DateFormat.is24HourFormat(context)) {
                    Some(withLocalTimeZone(monthDayTime24Format))
                } else {
                    None
                }) {
                    is None -> withLocalTimeZone(monthDayTime12Format)
                    is Some -> option.value
                }
            } else {
                when (val option = if (android.text.format.DateFormat.is24HourFormat(context)) {
                    Some(withLocalTimeZone(fullDateTime24Format))
                } else {
                    None
                }) {
                    is None -> withLocalTimeZone(fullDateTime12Format)
                    is Some -> option.value
                }
            }
        }


        /**
         * The format from formatMessageTime is already in the default zone, so this second pass
         * returns it as is unless the zone changed between the two calls.
         */
        fun formatTimeText(context: Context, millis: Long): String {
            return withLocalTimeZone(formatMessageTime(context, millis)).format(Date(millis))
        }

        /**
         * Either date being null gives false. Year and day-of-year are compared in the default
         * calendar, so 23:59 and 00:01 on the next day count as different days.
         */
        fun isSameDay(d1: Date?, d2: Date?): Boolean {
            if (d1 == null || d2 == null) {
                return false
            }
            val calendar1 = Calendar.getInstance()
            calendar1.time = d1
            val calendar2 = Calendar.getInstance()
            calendar2.time = d2

            return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
        }

        /**
         * Only the calendar year is compared, so a message from Dec 31 read on Jan 1 falls into
         * the full-date branch with the year shown.
         */
        private fun isSameYear(d1: Long?, d2: Long?): Boolean {
            if (d1 == null || d2 == null) {
                return false
            }
            val calendar1 = Calendar.getInstance()
            calendar1.timeInMillis = d1
            val calendar2 = Calendar.getInstance()
            calendar2.timeInMillis = d2

            return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
        }


    }

    private class DateFormatHolder {
        companion object {
            val instance = DateFormatHolder()
        }
        val sharedInstance = DateFormatUtils()
    }
}
