/*
 * Turns one ParkingArea into a single AreaInfo holding, for each weekday key, a DayInfo whose
 * parts are Station objects. call walks the weekday keys in sorted order and reduces each day's
 * schedules with filterDays. It then builds parts with createFarePart, closes uncovered ranges
 * with fillGaps, re-times active parts to the current clock with adjustPartTimes, and picks
 * current, next and previous parts. Stations carry start and end in createdAt/updatedAt, the shown
 * end time in phone and a length in minutes in retryCount. The currentTime field is set at the
 * start of call and read by collectFares, so fares are only collected after call has set it.
 */
package app.parking.fare

import app.i18n.Translator
import app.map.DaySchedule
import app.map.Notification
import app.map.ParkingArea
import app.map.ParkingTariffFormatter
import app.map.Station
import rx.functions.Func1
import info.AreaInfo
import info.DayInfo
import java.util.TreeSet
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import rx.Observable
import sorting.StartTimeComparator

/**
 * As a Func1 returning an Observable, this can be used directly in an Rx flatMap; every call
 * overwrites the shared currentTime field.
 */
class AreaInfoMapper(private val mTranslationsRepository: Translator) : Func1<ParkingArea, Observable<AreaInfo>> {

    companion object {
        /**
         * withOffsetParsed keeps the offset written in the string as the result's zone instead of
         * converting to the default zone.
         */
        private val isoDateTimeFormatter: DateTimeFormatter = ISODateTimeFormat.dateTimeParser().withOffsetParsed()
        /**
         * Special-fare map keys are expected as eight-digit year, month, day strings; a key in
         * another form makes parseDateTime throw.
         */
        private val specialFareDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyyMMdd")
    }

    /**
     * Times are parsed from "HH:mm" onto Joda's default base date, so only clock times matter when
     * parts are compared.
     */
    private fun buildPart(name: String, operator: String, capacity: Int, schedule: DaySchedule, active: Boolean): Station {
        val station = Station(name = name, capacity = capacity, operator = operator)

        val fmt = DateTimeFormat.forPattern("HH:mm")
        val start = fmt.parseDateTime(schedule.startTime)
        var end = fmt.parseDateTime(schedule.endTime)

        // Only hours are compared: 22:00-06:00 gets an end of 06:00 on the next day, while
        // 10:30-10:15 is left as is.
        if (end.hourOfDay < start.hourOfDay) {
            end = end.plusHours(24)
        }

        station.createdAt = start
        station.updatedAt = end
        station.active = active

        return station
    }

    /**
     * Stays null until call runs; while null, collectFares adds no special-fare alerts.
     */
    private var currentTime: DateTime? = null

    /**
     * Concatenates fetchSessions of every non-null station in argument order, then appends at most
     * one special-fare alert for the current day, and returns a new list.
     */
    private fun collectFares(area: ParkingArea, parkingAllowed: Boolean, vararg parts: Station?): ArrayList<Notification> {
        val result = ArrayList<Notification>()
        parts.forEach { label ->
            if (label != null) {
                result.addAll(label.fetchSessions(parkingAllowed))
            }
        }
        currentTime?.let { now ->
            result.addAll(specialFareAlerts(now, area.specialFares))
        }
        val printableList = ArrayList<Notification>()
        printableList.addAll(result.toList())
        return printableList
    }

    private fun createFarePart(formatter: ParkingTariffFormatter?, schedule: DaySchedule, isFirst: Boolean, isLast: Boolean): Station {
        val part: Station
        var active = false
        // Without a fare formatter the part is built by buildPart: named "start - end" with the
        // unknown operator text, and left inactive.
        if (formatter == null) {
            val timeFrame = "%1\$s - %2\$s".format(schedule.startTime, schedule.endTime)
            part = buildPart(timeFrame, mTranslationsRepository.getTranslation("MKB_GeneralUnknown"), -855310, schedule, active)
        } else {
            part = Station()

            val fmt = DateTimeFormat.forPattern("HH:mm")
            val start = fmt.parseDateTime(schedule.startTime)
            val end = fmt.parseDateTime(schedule.endTime)
            part.createdAt = start
            part.updatedAt = end

            var address: String? = null
            val label: String
            // Label choice: a lone part shows its full range and stays inactive. The last of
            // several shows "then till <end>" and is active. Any other part uses the formatter
            // text, is active and is marked favorite, which call later checks.
            if (isFirst && isLast) {
                label = "%1\$s - %2\$s".format(schedule.startTime, schedule.endTime)
            } else if (isLast) {
                label = "%s %s".format(mTranslationsRepository.getTranslation("MKB_GeneralThenTill"), schedule.endTime)
                active = true
            } else {
                label = formatter.describeParkingTime(isFirst, part, schedule)
                address = formatter.describeParkingTime(isFirst, part, schedule, "MKB_GeneralMinuteAbbr", "MKB_GeneralMinuteAbbr")
                active = true
                part.favorite = true
            }

            val operator: String?
            val capacity: Int
            // A schedule that forbids parking overrides operator and capacity whatever label was
            // chosen above.
            if (!schedule.isParkingAllowed) {
                operator = mTranslationsRepository.getTranslation("MKB_MapParkingNotAllowed")
                capacity = -855310
            } else {
                operator = formatter.formatPriceLabel()
                capacity = formatter.dayLimit
            }

            // phone keeps the end clock time; call turns it into the "… 18.00 hour" style
            // description when no other description applies.
            part.phone = schedule.endTime
            part.name = label
            part.address = address
            part.operator = operator
            part.capacity = capacity
            part.distance = formatter.hourlyPrice
            // adjustPartTimes reads retryCount as the part's length in minutes.
            part.retryCount = formatter.remainingMinutes
            part.active = active
        }
        return part
    }

    private fun findCurrentPart(time: DateTime, parts: List<Station>): Station {
        val fmt = DateTimeFormat.forPattern("HH:mm")
        // Reducing the time to "HH:mm" puts it on the same base date as the parts, so the date is
        // ignored.
        val current = fmt.parseDateTime(time.toString("HH:mm"))

        var result: Station? = null
        for (i in 0 until parts.size) {
            // The range is start-inclusive and end-exclusive; without a break the last matching
            // part wins.
            if ((current.isAfter(parts[i].createdAt) || current == parts[i].createdAt) && current.isBefore(parts[i].updatedAt)) {
                result = parts[i]
            }
        }

        // The fallback is not in the list, so nextPart and previousPart treat it as not found.
        return result ?: Station(name = "", capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralUnknown"))
    }

    /**
     * A single schedule is returned unchanged even when closed. Otherwise the open ones are kept;
     * if none are open, only the first one whose end is after its start is kept. An empty result
     * makes call show the day as free.
     */
    private fun filterDays(days: List<DaySchedule>): List<DaySchedule> {
        val filtered = ArrayList<DaySchedule>()

        if (days.size == 1)
            return days

        days.forEach { if (it.isOpen) filtered.add(it) }

        if (filtered.isEmpty()) {
            val fmt = DateTimeFormat.forPattern("HH:mm")
            for (day in days) {
                val start = fmt.parseDateTime(day.startTime)
                val end = fmt.parseDateTime(day.endTime)
                if (end.isAfter(start)) {
                    filtered.add(day)
                    break
                }
            }
        }
        return filtered
    }

    /**
     * Returns the element after currentPart, found by ==. It wraps to the first element when
     * currentPart is last or not in the list, e.g. [A, B, C] with C gives A.
     */
    private fun nextPart(currentPart: Station, parts: List<Station>): Station {
        var result: Station? = null
        for (i in 0 until parts.size) {
            if (currentPart == parts[i] && i < parts.size - 1) {
                result = parts[i + 1]
                break
            }
        }

        if (result == null) {
            result = if (parts.isNotEmpty())
                parts[0]
            else
                Station(name = "", capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralUnknown"))
        }

        return result
    }

    /**
     * Mirror of nextPart: the first element or an unknown part wraps to the last element.
     */
    private fun previousPart(currentPart: Station, parts: List<Station>): Station {
        var result: Station? = null
        for (i in 0 until parts.size) {
            if (currentPart == parts[i] && i > 0) {
                result = parts[i - 1]
                break
            }
        }

        if (result == null) {
            result = if (parts.isNotEmpty())
                parts[parts.size - 1]
            else
                Station(name = "", capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralUnknown"))
        }

        return result
    }

    private fun specialFareAlerts(time: DateTime, specialFares: Map<String, String>): List<Notification> {
        val result = ArrayList<Notification>()

        // Keys are visited in sorted order and null keys are skipped; the break limits the result
        // to one alert even when several keys match the day.
        val sorted = TreeSet(specialFares.keys)
        for (it in sorted) {
            val date = specialFareDateFormatter.parseDateTime(it ?: continue)
            if (time.withTimeAtStartOfDay() == date.withTimeAtStartOfDay()) {
                result.add(Notification(mTranslationsRepository.getTranslation("MKB_MapSpecialFareError"), false))
                break
            }
        }

        return result
    }

    private fun isValidDay(day: String): Boolean {
        // Matches Joda's dayOfWeek values, Monday 1 to Sunday 7; any other schedule key is skipped
        // by call.
        return listOf("1", "2", "3", "4", "5", "6", "7").contains(day)
    }

    private fun adjustPartTimes(parts: MutableList<Station>, currentTime: DateTime) {
        val fmt = DateTimeFormat.forPattern("HH:mm")
        val current = fmt.parseDateTime(currentTime.toString("HH:mm"))

        // Nothing is re-timed when no part is active.
        if (!parts.any { it.active })
            return

        // The !! requires every part to have a start time.
        parts.sortWith(Comparator { t, t2 -> t.createdAt!!.compareTo(t2.createdAt) })

        // Parts with retryCount of 999 or more run to 24:00, i.e. midnight after the base date,
        // not fillGaps' 23:59.
        val endOfDay = fmt.parseDateTime("00:00").plusHours(24)
        var lastPart: Station? = null
        // lastPart is every preceding part, active or not. An active part starts at the later of
        // now and the predecessor's end. Example: predecessor ends 09:00, now 10:15, retryCount
        // 120 gives 10:15-12:15; at 08:00 it gives 09:00-11:00.
        for (it in parts) {
            if (it.active) {
                if (lastPart != null) {
                    if (current.isAfter(lastPart.updatedAt)) {
                        it.createdAt = current
                        if (it.retryCount < 999) {
                            it.updatedAt = current.plusMinutes(it.retryCount)
                        } else {
                            it.updatedAt = endOfDay
                        }
                    } else {
                        it.createdAt = lastPart.updatedAt
                        if (it.retryCount < 999) {
                            it.updatedAt = lastPart.updatedAt!!.plusMinutes(it.retryCount)
                        } else {
                            it.updatedAt = endOfDay
                        }
                    }
                } else {
                    it.createdAt = current
                    if (it.retryCount < 999) {
                        it.updatedAt = current.plusMinutes(it.retryCount)
                    } else {
                        it.updatedAt = endOfDay
                    }
                }
            }
            lastPart = it
        }
    }

    // Inserts free parts for the uncovered ranges of the day; runs again once a free part was added
    private fun fillGaps(parts: MutableList<Station>): MutableList<Station> {
        val fmt = DateTimeFormat.forPattern("HH:mm")
        val realParts = ArrayList<Station>(parts.size)
        parts.sortWith(Comparator { t, t2 -> t.createdAt!!.compareTo(t2.createdAt) })
        var needAdd = false
        val startOfDayPart = fmt.parseDateTime("00:00")
        val endOfDay = startOfDayPart.plusHours(23).plusMinutes(59)
        // Keyed by start time, so a later entry with the same start replaces an earlier one;
        // HashMap order is not sorted, and sorting happens in the next pass or in adjustPartTimes.
        val myMap = HashMap<DateTime, Station>()

        val max = parts.size
        parts.forEachIndexed { i, p ->
            if (p.active && !realParts.contains(p)) realParts.add(p)

            val startDuration = Duration(startOfDayPart, p.createdAt)
            // Only the first part can get a leading gap, e.g. a first part starting 08:00 yields a
            // free "00:00 - 08:00" part. Because of the else-if chain, the gap after this part is
            // not checked in this pass; the recursive pass catches it.
            if (i == 0 && startDuration.standardMinutes > 0) {
                val to = fmt.print(p.createdAt)
                val partName = fmt.print(startOfDayPart) + " - " + to

                val part = Station(name = partName, capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralFree"))
                part.createdAt = startOfDayPart
                part.updatedAt = p.createdAt
                part.phone = to

                part.createdAt?.let { myMap[it] = part }

                needAdd = true
            } else if (i == max - 1) {
                val duration = Duration(p.updatedAt, endOfDay)
                // Gaps of one minute or less are not filled; 23:59 counts as the end of the day.
                // A part ending at or past midnight (end before start) leaves no trailing gap.
                if (duration.standardMinutes > 1 && p.updatedAt!!.isAfter(p.createdAt)) {
                    val partName = fmt.print(p.updatedAt) + " - " + fmt.print(endOfDay)

                    val part = Station(name = partName, capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralFree"))
                    part.createdAt = p.updatedAt
                    part.updatedAt = endOfDay
                    part.phone = fmt.print(endOfDay)

                    myMap[endOfDay] = part

                    needAdd = true
                } else if (duration.standardMinutes == 0L) {
                    // A part ending exactly at 23:59 keeps that as its shown end and is stored in
                    // the map.
                    p.phone = fmt.print(p.updatedAt)

                    p.createdAt?.let { myMap[it] = p }
                }
            } else if (i + 1 < parts.size) {
                val part = parts[i + 1]
                val duration = Duration(p.updatedAt, part.createdAt)
                if (duration.standardMinutes > 1) {
                    val partName = fmt.print(p.updatedAt) + " - " + fmt.print(part.createdAt)

                    val gap = Station(name = partName, capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralFree"))
                    gap.createdAt = p.updatedAt
                    gap.updatedAt = part.createdAt
                    gap.phone = fmt.print(part.createdAt)

                    gap.createdAt?.let { myMap[it] = gap }

                    needAdd = true
                }
            }

            // needAdd stays true once set, so from the first gap on every visited part is also
            // stored under its start time.
            if (needAdd) {
                p.createdAt?.let { myMap[it] = p }
            }
        }

        myMap.values.forEach {
            if (!realParts.contains(it)) realParts.add(it)
        }

        // Recursion sorts the merged list again and stops once a pass adds no gap; contains()
        // keeps parts already present from being added twice.
        if (needAdd) {
            fillGaps(realParts).forEach {
                if (!realParts.contains(it)) realParts.add(it)
            }
        }

        return realParts
    }

    override fun call(area: ParkingArea): Observable<AreaInfo> {
        val now = DateTime(DateTimeZone.UTC)
        val areaTime = area.time
        // With no time on the area the device's current local time is used.
        currentTime = if (areaTime != null)
            isoDateTimeFormatter.parseDateTime(areaTime)
        else DateTime()
        if (currentTime == null) {
            return Observable.empty()
        }

        val areaInfo = AreaInfo(area)
        areaInfo.name = area.name
        areaInfo.isPaid = area.type == 1
        areaInfo.city = area.city
        areaInfo.address = area.address
        areaInfo.operator = area.operator

        val day = currentTime!!.dayOfWeek.toString()
        // TreeSet sorts the string keys, so "1" to "7" come in weekday order.
        val sorted = TreeSet(area.schedules.keys)
        sorted.forEach {
            if (!isValidDay(it)) return@forEach

            var days = area.schedules[it] ?: emptyList<DaySchedule>()
            // The copy protects the area's list, but the schedule objects stay shared: the
            // single-fare branch below rewrites start and end of days[0] in place.
            days = ArrayList(days)
            days = filterDays(days)

            val isToday = day == it
            val dayInfo = DayInfo()
            // Moves the current time to that weekday within the same week, e.g. on a Wednesday key
            // "1" gives that week's Monday.
            dayInfo.date = currentTime!!.withDayOfWeek(Integer.parseInt(it))?.millis ?: 0L

            // A day with no usable schedule is one free 00:00 - 24:00 part; for today it serves as
            // current, next and previous part.
            if (days.isEmpty()) {
                val label = "00:00 - 24:00"
                val open = Station(name = label, capacity = -855310, operator = mTranslationsRepository.getTranslation("MKB_GeneralFree"))
                dayInfo.addDayPart(open)

                areaInfo.addDayInfo(dayInfo)

                if (isToday) {
                    open.notifications = collectFares(area, false, open)

                    if (areaInfo.checkZone) {
                        open.addNotification(Notification(mTranslationsRepository.getTranslation("MKB_MapCheckZone"), false))
                    }

                    areaInfo.currentPart = open
                    areaInfo.nextPart = open
                    areaInfo.previousPart = open
                }

                return@forEach
            }

            // The set also counts a null fareGroupId, so schedules without a group prevent the
            // single-fare path.
            val groupSet = HashSet<String?>()
            days.forEach {
                val id = it.fareGroupId
                groupSet.add(id)
            }

            var handled = false
            // One group with one fare part of stepSize 1440 collapses the day into a single part
            // from the earliest start to the latest end. Zero-padded "HH:mm" strings compare
            // correctly as text, e.g. 08:00-12:00 and 13:00-18:00 give 08:00-18:00.
            if (groupSet.size == 1) {
                val fareGroupId = groupSet.elementAt(0)
                val fareGroup = area.fareGroups[fareGroupId]
                val parts = fareGroup?.farePartList

                if (parts != null && parts.size == 1) {
                    val part = parts[0]
                    if (part.stepSize == 1440) {
                        part.applyTranslations(mTranslationsRepository)

                        val schedule = days[0]
                        schedule.startTime = days.minByOrNull { it.startTime }?.startTime
                        schedule.endTime = days.maxByOrNull { it.endTime }?.endTime

                        val form = createFarePart(part, schedule, true, true)
                        form.vehicle = schedule
                        form.finder = part
                        dayInfo.addDayPart(form)

                        handled = true
                    }
                }
            }

            if (!handled) {
                // Otherwise each schedule gets one part per fare part in start order; sortWith
                // reorders the group's own list in place, and a schedule without a group gets an
                // unknown part.
                days.forEach {
                    val fareGroup = area.fareGroups[it.fareGroupId]

                    if (fareGroup != null) {
                        val parts = fareGroup.farePartList
                        parts.sortWith(StartTimeComparator())

                        val size = parts.size
                        parts.forEachIndexed { index, period ->
                            period.applyTranslations(mTranslationsRepository)

                            val part = createFarePart(period, it, index == 0, index == size - 1)
                            part.vehicle = it
                            part.finder = period

                            dayInfo.addDayPart(part)
                        }
                    } else {
                        val part = createFarePart(null, it, false, false)
                        dayInfo.addDayPart(part)
                    }
                }
            }

            var dayParts = dayInfo.dayParts
            // Gaps are filled from the parts' own times first, and only then are active parts
            // shifted to the current clock.
            dayParts = fillGaps(dayParts)

            adjustPartTimes(dayParts, currentTime!!)

            dayInfo.dayParts = dayParts

            // Current and next parts are chosen for every day, but stored on AreaInfo only for
            // today; the price handling below runs for each day.
            val currentPart = findCurrentPart(currentTime!!, dayParts)
            val nextPart = nextPart(currentPart, dayParts)

            if (isToday) {
                currentPart.notifications = collectFares(area, false, currentPart, nextPart)

                if (areaInfo.checkZone) {
                    currentPart.addNotification(Notification(mTranslationsRepository.getTranslation("MKB_MapCheckZone"), false))
                }

                areaInfo.currentPart = currentPart
                areaInfo.nextPart = nextPart
                areaInfo.previousPart = previousPart(currentPart, dayParts)
            }

            val currentPartHourlyPrice = currentPart.finder?.hourlyPrice ?: 0.0
            var nextPartHourlyPrice = 0.0
            if (nextPart.finder != null) {
                nextPartHourlyPrice = nextPart.finder!!.hourlyPrice
            }

            areaInfo.addDayInfo(dayInfo)

            // A favorite part with simple or no pricing takes over the next part's operator,
            // capacity and day-card price when the next part is not cheaper. Its notifications are
            // then replaced by the next part's fares alone, dropping any check-zone notice added
            // above.
            if (((currentPart.finder != null && !currentPart.finder!!.complexPricing) ||
                            currentPart.finder == null) && currentPart.favorite && nextPartHourlyPrice >= currentPartHourlyPrice) {
                currentPart.city = nextPart.operator
                currentPart.nextCapacity = nextPart.capacity
                currentPart.url = nextPart.finder?.dayCardPrice

                currentPart.finder?.priceNote = "(${currentPart.address} ${currentPart.operator})"
                currentPart.notifications = collectFares(area, false, nextPart)
            }

            // Fallback description: the end time from phone with ":" turned into ".", between the
            // two translated texts.
            if (currentPart.description == null &&
                    (currentPart.finder == null || currentPart.finder?.dayCardPrice == null) &&
                    (currentPart.finder == null || !currentPart.finder!!.complexPricing)) {
                currentPart.description = "${mTranslationsRepository.getTranslation("MKB_MapPriceTimePostfix")} ${currentPart.phone?.replace(":", ".")} ${mTranslationsRepository.getTranslation("MKB_GeneralHour")}"
            }

            // A day-card price always wins over any description set above.
            if (currentPart.finder != null && currentPart.finder?.dayCardPrice != null) {
                val prop = currentPart.finder!!.dayCardPrice
                if (prop != null) {
                    currentPart.description = prop
                }
            }
        }

        // Always emits exactly one AreaInfo once currentTime is set.
        return Observable.just(areaInfo)
    }
}
