/*
 * Gives ScheduleBarView Java-style setters and WeeklySlotProvider properties named by day, each a
 * one-line forward with no conversion or checks. Each setter only assigns the matching property,
 * so any redraw or validation comes from that property's own setter. Each day property calls the
 * provider's getter on every read, so nothing is cached here, and a provider that builds a new
 * list returns a fresh list each time.
 */
package com.privovio.base.widget.policy

import timeslot.TimeSlot
import timeslot.WeeklySlotProvider

// ScheduleView styles its day bars through setter calls; these forward to ScheduleBarView's properties.
fun ScheduleBarView.setInfos(value: List<TimeSlot>) { infos = value }
fun ScheduleBarView.setBarBgColor(color: Int) { barBgColor = color }
fun ScheduleBarView.setBarBgStrokeColor(color: Int) { barBgStrokeColor = color }
fun ScheduleBarView.setBarColor(color: Int) { barColor = color }
fun ScheduleBarView.setBarHeight(height: Float) { barHeight = height }
fun ScheduleBarView.setShowBarStroke(show: Boolean) { showBarStroke = show }
fun ScheduleBarView.setShowTime(show: Boolean) { showTime = show }
fun ScheduleBarView.setTimeColor(color: Int) { timeColor = color }
fun ScheduleBarView.setTimePadding(padding: Float) { timePadding = padding }
fun ScheduleBarView.setTimeSize(size: Float) { timeSize = size }
fun ScheduleBarView.setTopPadding(padding: Float) { topPadding = padding }
fun ScheduleBarView.setTopPaddingWithTime(padding: Float) { topPaddingWithTime = padding }

// ScheduleView reads a week's slots by day name.
val WeeklySlotProvider.sundaySlots: List<TimeSlot> get() = getSundaySlots()
val WeeklySlotProvider.mondaySlots: List<TimeSlot> get() = getMondaySlots()
val WeeklySlotProvider.tuesdaySlots: List<TimeSlot> get() = getTuesdaySlots()
val WeeklySlotProvider.wednesdaySlots: List<TimeSlot> get() = getWednesdaySlots()
val WeeklySlotProvider.thursdaySlots: List<TimeSlot> get() = getThursdaySlots()
val WeeklySlotProvider.fridaySlots: List<TimeSlot> get() = getFridaySlots()
val WeeklySlotProvider.saturdaySlots: List<TimeSlot> get() = getSaturdaySlots()
