/*
 * Supplies the TimeSlot list for each weekday, with one method per day from Sunday to Saturday.
 */
package timeslot

interface WeeklySlotProvider {
    fun getSundaySlots(): List<TimeSlot>
    fun getMondaySlots(): List<TimeSlot>
    fun getTuesdaySlots(): List<TimeSlot>
    fun getWednesdaySlots(): List<TimeSlot>
    fun getThursdaySlots(): List<TimeSlot>
    fun getFridaySlots(): List<TimeSlot>
    fun getSaturdaySlots(): List<TimeSlot>
}
