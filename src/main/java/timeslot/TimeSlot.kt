/*
 * Describes a slot by start and end strings, with five-character short forms and positions
 * expressed as fractions of a day.
 */
package timeslot

import java.util.concurrent.TimeUnit

interface TimeSlot {

    val startTime: String?

    val endTime: String?

    val shortStartTime: String? get() {
        // Keeps the first five characters, so "08:15:00" becomes "08:15". Null and short strings
        // stay as they are.
        return if (startTime.safeLength() > 5) {
            startTime?.substring(0, 5)
        } else {
            startTime
        }
    }

    val shortEndTime: String? get() {
        return if (endTime.safeLength() > 5) {
            endTime?.substring(0, 5)
        } else {
            endTime
        }
    }

    /**
     * Divides the parsed seconds by 86400, so "12:00" gives 0.5. Null or empty input gives 0.
     */
    fun getDayFraction(time: String?, quickHelper: TimeQuickHelper): Float {
        return quickHelper.parseToSeconds(time).toFloat() / TimeUnit.DAYS.toSeconds(1)
    }

    private fun String?.safeLength() = this?.length ?: 0

}
