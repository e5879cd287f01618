package timeslot

import java.util.concurrent.TimeUnit

interface TimeSlot {

    fun getStartTime(): String?

    fun getEndTime(): String?

    fun getShortStartTime(): String? {
        // "08:30:00" is cut to "08:30"; strings of 5 characters or fewer, and null, are returned
        // unchanged.
        return if (getStartTime().safeLength() > 5) {
            getStartTime()?.substring(0, 5)
        } else {
            getStartTime()
        }
    }

    fun getShortEndTime(): String? {
        return if (getEndTime().safeLength() > 5) {
            getEndTime()?.substring(0, 5)
        } else {
            getEndTime()
        }
    }

    /**
     * "12:00" gives 43200 / 86400 = 0.5; null or empty gives 0.
     */
    fun getDayFraction(time: String?, quickHelper: TimeQuickHelper): Float {
        return quickHelper.parseToSeconds(time).toFloat() / TimeUnit.DAYS.toSeconds(1)
    }

    private fun String?.safeLength() = this?.length ?: 0

}
