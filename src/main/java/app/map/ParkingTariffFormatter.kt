/*
 * Turns a parking tariff's numeric fields into translated display text: a time description, a list
 * of price notices and a price label. Callers set the public fields, call applyTranslations to
 * supply the Translator, and only then call describeParkingTime, buildPriceOptions or
 * formatPriceLabel, because each of these reads that translator. Side results are kept in fields.
 * applyTranslations may fill priceLabelPrefix and priceNote, buildPriceOptions may fill
 * dayCardPrice, and describeParkingTime writes a start and end time into the Station it is given.
 * Amounts are formatted with an English locale and then have their decimal point swapped for a
 * comma, while sentences are formatted with Codecs.locale.
 */
package app.map

import app.i18n.Translator
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import org.joda.time.format.DateTimeFormat
import util.Codecs

/**
 * Every method reads the mutable fields when it is called, so changing a field between calls
 * changes the next result.
 */
class ParkingTariffFormatter {
    /**
     * At or below 0.0, buildPriceOptions returns an empty list in both of its modes. Exactly 0.0
     * makes formatDayPrice show the free text.
     */
    var dayPrice: Double = 0.0
    /**
     * Reduced by freeMinutes in remainingMinutes, and compared with stepSize in formatPriceLabel.
     */
    var parkedMinutes: Int = 0
    /**
     * Length of one paid step in minutes, as the TimeUnit.MINUTES conversions read it. Above 210
     * the notices switch to the day card, and 1 or less adds no step notice.
     */
    var stepSize: Int = 0
    /**
     * Minutes not counted in remainingMinutes; it may be larger than parkedMinutes, which then
     * gives 0.
     */
    var freeMinutes: Int = 0
    /**
     * Exactly 0.0 makes formatHourlyPrice show the free text instead of an amount.
     */
    var hourlyPrice: Double = 0.0
    var dayLimit: Int = 0
    /**
     * Overwritten by applyTranslations only when complexPricing is true; otherwise it keeps
     * whatever the caller set.
     */
    var priceNote: String? = null
    /**
     * The most one day costs, as the fare lookup sends it (e.g. "60.00").
     */
    var totalAmount: String? = null
    /**
     * Written only by buildPriceOptions and never cleared here, so once set it keeps the day-card
     * text through later calls that add no day-card notice.
     */
    var dayCardPrice: String? = null
        private set
    /**
     * Set only by applyTranslations, and only when complexPricing is true.
     */
    var priceLabelPrefix: String? = null
        private set
    /**
     * Read only inside applyTranslations, so it must be set before that call to have any effect.
     */
    var complexPricing = false
    /**
     * Every formatting method reads this, so calling one before applyTranslations throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTranslationsRepository: Translator

    /**
     * Never negative. For example, parked 90 with 15 free gives 75, and parked 10 with 15 free
     * gives 0.
     */
    val remainingMinutes: Int
        get() = if (parkedMinutes > freeMinutes) parkedMinutes - freeMinutes else 0

    /**
     * The amount is formatted with a '.' decimal, which is then swapped for ',': 12.5 becomes "€
     * 12,50". Only exactly 0.0 gives the free text.
     */
    private fun formatDayPrice(): String {
        return if (dayPrice != 0.0) {
            String.format(Locale.ENGLISH, "€ %.2f", dayPrice).replace(".", ",")
        } else mTranslationsRepository.getTranslation("MKB_GeneralFree")
    }

    /**
     * For example, 2.4 gives "€ 2,40" followed by a slash and the translated hour word.
     */
    private fun formatHourlyPrice(): String {
        return if (hourlyPrice != 0.0) {
            // The replace runs over the number only, so a '.' inside the translated hour word
            // is kept.
            String.format(
                Locale.ENGLISH,
                "%s/%s",
                String.format(Locale.ENGLISH, "€ %.2f", hourlyPrice).replace(".", ","),
                mTranslationsRepository.getTranslation("MKB_GeneralHour"))
        } else {
            mTranslationsRepository.getTranslation("MKB_GeneralFree")
        }
    }

    /**
     * Stores the translator for later calls, so it must come before any other formatting method.
     */
    fun applyTranslations(translationsRepository: Translator) {
        mTranslationsRepository = translationsRepository
        if (complexPricing) {
            priceLabelPrefix = translationsRepository.getTranslation("MKB_MapPricePrefix")
            priceNote = translationsRepository.getTranslation("MKB_MapPriceIsComplex")
        }
    }

    /**
     * Describes remainingMinutes as "first" or "next" hours and minutes, and stores the matching
     * time window in dayPart. The two key parameters let callers choose other singular and plural
     * minute words.
     */
    fun describeParkingTime(
        isFirst: Boolean,
        dayPart: Station,
        defaultDay: DaySchedule,
        minuteKey: String = "MKB_GeneralMinute",
        minutesKey: String = "MKB_GeneralMinutes"
    ): String {
         // remainingMinutes is never negative, so the floor equals integer division. For example,
         // 135 minutes gives hours 2 and mins 15.
         val totalMinutes = remainingMinutes
        val hours = floor(totalMinutes / 60.0).toInt()
        val mins = totalMinutes % 60
        // Joda's parseDateTime throws IllegalArgumentException when startTime does not match
        // HH:mm, before dayPart is touched.
        val startDate = DateTimeFormat.forPattern("HH:mm")
            .parseDateTime(defaultDay.startTime)

        // Branches are checked in order: at least one hour, then 2 to 59 minutes, then 0 or 1
        // minute, which both use the singular minute key.
        val description: String = when {
            hours > 0 -> {
                // Exactly one hour is written without a number, as the first or next word followed
                // by the hour word. Two or more hours include the count.
                val durationText: String = if (hours > 1) {
                    "%s %d %s".format(
                        Codecs.locale,
                        if (isFirst) mTranslationsRepository.getTranslation("MKB_GeneralFirst")
                        else mTranslationsRepository.getTranslation("MKB_GeneralNext"),
                        hours,
                        mTranslationsRepository.getTranslation("MKB_GeneralHour")
                    )
                } else {
                    "%s %s".format(
                        Codecs.locale,
                        if (isFirst) mTranslationsRepository.getTranslation("MKB_GeneralFirst")
                        else mTranslationsRepository.getTranslation("MKB_GeneralNext"),
                        mTranslationsRepository.getTranslation("MKB_GeneralHour")
                    )
                }
                // The minute part, when present, is appended to durationText after a single
                // space.
                var extra = ""
                // 0 minutes adds nothing, 1 minute uses minuteKey, and more uses minutesKey. For
                // example, 75 minutes reads first, hour, and, 15, minutes.
                if (mins > 0) {
                    extra = if (mins > 1) {
                        "%s %d %s".format(
                            Codecs.locale,
                            mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                            mins,
                            mTranslationsRepository.getTranslation(minutesKey)
                        )
                    } else {
                        "%s %d %s".format(
                            Codecs.locale,
                            mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                            mins,
                            mTranslationsRepository.getTranslation(minuteKey)
                        )
                    }
                }
                if (extra.isEmpty()) durationText else "$durationText $extra"
            }

            // Only reached below 60 minutes, so the whole count is shown in minutes.
            totalMinutes > 1 -> {
                "%s %d %s".format(
                    Codecs.locale,
                    if (isFirst) mTranslationsRepository.getTranslation("MKB_GeneralFirst")
                    else mTranslationsRepository.getTranslation("MKB_GeneralNext"),
                    totalMinutes,
                    mTranslationsRepository.getTranslation(minutesKey)
                )
            }

            else -> {
                "%s %s".format(
                    Codecs.locale,
                    if (isFirst) mTranslationsRepository.getTranslation("MKB_GeneralFirst")
                    else mTranslationsRepository.getTranslation("MKB_GeneralNext"),
                    mTranslationsRepository.getTranslation(minuteKey)
                )
            }
        }
        // The window starts at the parsed start time and is totalMinutes long. For example, 08:00
        // with 75 minutes sets 08:00 to 09:15.
        dayPart.createdAt = startDate
        dayPart.updatedAt = startDate.plusMinutes(totalMinutes)
        return description
    }

    /**
     * Builds the tariff notices in display order: first an optional max-duration notice, then one
     * step notice or a day-card notice. The list is empty when dayPrice is not positive.
     */
    fun buildPriceOptions(defaultDay: DaySchedule, dayCardOnly: Boolean): MutableList<Notification> {
        val notifications = mutableListOf<Notification>()
        // A value of 1440 or more, or a negative value, is treated as no limit within a day in
        // both branches below.
        val maxHoursIntVal = defaultDay.maxDurationMinutes
        println("step_size: "+stepSize          )
        println("numberOfTotalMinutes: "+(stepSize*60)          )
        println("maxDurationMinutes: "+maxHoursIntVal)

        // In this mode the list holds either the single day-card notice or nothing. Nothing is
        // added when the limit is bounded, the step is 210 or less, or there is no day price.
        if (dayCardOnly) {
            // Only the day card is offered, for unlimited parking with long steps
            if ((maxHoursIntVal >= 1440 || maxHoursIntVal < 0) && stepSize > 210 && dayPrice > 0.0) {
                notifications.add(
                    Notification(
                        mTranslationsRepository.getTranslation("MKB_MapPayForDay"), isWarning = false
                    )
                )
                dayCardPrice = mTranslationsRepository.getTranslation("MKB_MapPriceDayCard")
            }
        } else {
            // The early return skips both the max-duration and the step notices.
            if (dayPrice <= 0.0) {
                return notifications
            }
            // A limit of 1 to 1439 minutes gets a max-duration notice; other values fall to the
            // else-if below.
            if (1 <= maxHoursIntVal && maxHoursIntVal < 1440) {
                // Above an hour the limit is split into hours and minutes. For example, 150 gives
                // 2 and 30, written as hours and minutes.
                if (maxHoursIntVal > 60) {
                    val hours = maxHoursIntVal / 60
                    val minutes = maxHoursIntVal % 60
                    // Whole hours drop the minute part. For example, 120 gives just 2 followed by
                    // the hour word.
                    if (minutes == 0) {
                        notifications.add(
                            Notification(
                                String.format(
                                    Codecs.locale, "%s %d %s %s",
                                    mTranslationsRepository.getTranslation("MKB_MapMaxParkTimePt1"),
                                    hours,
                                    mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                    mTranslationsRepository.getTranslation("MKB_MapMaxParkTimePt2")
                                )
                            )
                        )
                    } else {
                        notifications.add(
                            Notification(
                                String.format(
                                    Codecs.locale, "%s %d %s %s %d %s %s",
                                    mTranslationsRepository.getTranslation("MKB_MapMaxParkTimePt1"),
                                    hours,
                                    mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                    mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                    minutes,
                                    mTranslationsRepository.getTranslation("MKB_GeneralMinutes"),
                                    mTranslationsRepository.getTranslation("MKB_MapMaxParkTimePt2")
                                )
                            )
                        )
                    }
                } else {
                    // Limits of up to 60 minutes, including exactly 60, are stated in minutes
                    // only.
                    notifications.add(
                        Notification(
                            String.format(
                                Codecs.locale, "%s %d %s %s",
                                mTranslationsRepository.getTranslation("MKB_MapMaxParkTimePt1"),
                                maxHoursIntVal,
                                mTranslationsRepository.getTranslation("MKB_GeneralMinutes"),
                                mTranslationsRepository.getTranslation("MKB_MapMaxParkTimePt2")
                            )
                        )
                    )
                }
                // Adds at most one step notice after the max-duration notice.
                if (stepSize > 1) {
                    // Splits the step into whole hours and the remainder. For example, 90 gives
                    // hours2 1 and minutes2 30, and 45 gives 0 and 45.
                    val hours2 = TimeUnit.MINUTES.toHours(stepSize.toLong())
                    val minutes2 =
                        stepSize - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(stepSize.toLong()))
                    // Steps longer than 210 minutes are shown as a day card instead of a per-step
                    // rate.
                    if (stepSize > 210) {
                        notifications.add(
                            Notification(
                                mTranslationsRepository.getTranslation("MKB_MapPayForDay"),
                                isWarning = false
                            )
                        )
                        dayCardPrice = mTranslationsRepository.getTranslation("MKB_MapPriceDayCard")
                    } else if (hours2 <= 0 || minutes2 == 1L || minutes2 <= 0) {
                        // Reached for steps under an hour, whole-hour steps, or an hour count plus
                        // one minute. Only the last case, such as 61, is written as hours and 1
                        // minute.
                        if (hours2 > 0 && minutes2 == 1L) {
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s %d %s %s 1 %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayFor"),
                                        hours2,
                                        mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralMinute")
                                    ), isWarning = false
                                )
                            )
                        } else {
                            // Here the step is given in minutes only. For example, 45 reads per 45
                            // minutes, and 120 reads per 120 minutes.
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s %d %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayPer"),
                                        stepSize,
                                        mTranslationsRepository.getTranslation("MKB_GeneralMinutes")
                                    ), isWarning = false
                                )
                            )
                        }
                    } else {
                        // Hours plus 2 to 59 minutes. For example, 90 reads for 1 hour and 30
                        // minutes.
                        notifications.add(
                            Notification(
                                String.format(
                                    Codecs.locale, "%s %d %s %s %d %s",
                                    mTranslationsRepository.getTranslation("MKB_MapPayFor"),
                                    hours2,
                                    mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                    mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                    minutes2,
                                    mTranslationsRepository.getTranslation("MKB_GeneralMinutes")
                                ), isWarning = false
                            )
                        )
                    }
                }
            } else if (stepSize > 1 && dayPrice > 0.0) {
                // Reached when the limit is below 1 or at least 1440, that is, no max-duration
                // notice. From 60 minutes up the step is worded in hours.
                if (stepSize >= 60) {
                    // The remainder equals stepSize % 60. For example, 150 gives 2 and 30.
                    val hours3Real = stepSize / 60
                    val minutes3 = stepSize - hours3Real * 60
                    // This path covers steps of 120 minutes and more; 60 to 119 go to the else
                    // branch.
                    if (hours3Real > 1) {
                        // Same day-card switch as in the bounded case: above 210 minutes, no rate
                        // text is given.
                        if (stepSize > 210) {
                            notifications.add(
                                Notification(
                                    mTranslationsRepository.getTranslation("MKB_MapPayForDay"),
                                    isWarning = false
                                )
                            )
                            dayCardPrice = mTranslationsRepository.getTranslation("MKB_MapPriceDayCard")
                        } else if (minutes3 > 1) {
                            // For example, 150 reads for 2 hour and 30 minutes.
                            notifications.add(Notification(String.format(
                                Codecs.locale, "%s %d %s %s %d %s",
                                mTranslationsRepository.getTranslation("MKB_MapPayFor"),
                                hours3Real,
                                mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                minutes3,
                                mTranslationsRepository.getTranslation("MKB_GeneralMinutes")
                                    ), isWarning = false
                                )
                            )
                        } else if (minutes3 == 1) {
                            // For example, 121 reads for 2 hour and 1 minute, using the singular
                            // minute word.
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s %d %s %s 1 %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayFor"),
                                        hours3Real,
                                        mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralMinute")
                                    ), isWarning = false
                                )
                            )
                        } else {
                            // Whole hours only. For example, 120 reads per 2 hour, and 180 reads
                            // per 3 hour.
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s %d %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayPer"),
                                        hours3Real,
                                        mTranslationsRepository.getTranslation("MKB_GeneralHour")
                                    ), isWarning = false
                                )
                            )
                        }
                    } else {
                        // The step here is between 60 and 119, so the hour count is always written
                        // as a literal 1.
                        val minutes4 = stepSize - hours3Real * 60
                        if (minutes4 > 1) {
                            // For example, 90 reads for 1 hour and 30 minutes.
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s 1 %s %s %d %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayFor"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                        minutes4,
                                        mTranslationsRepository.getTranslation("MKB_GeneralMinutes")
                                    ), isWarning = false
                                )
                            )
                        } else if (minutes4 == 1) {
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s 1 %s %s 1 %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayFor"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralHour"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralAnd"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralMinute")
                                    ), isWarning = false
                                )
                            )
                        } else {
                            // Exactly 60 gives per hour, without a number.
                            notifications.add(
                                Notification(
                                    String.format(
                                        Codecs.locale, "%s %s",
                                        mTranslationsRepository.getTranslation("MKB_MapPayPer"),
                                        mTranslationsRepository.getTranslation("MKB_GeneralHour")
                                    ), isWarning = false
                                )
                            )
                        }
                    }
                } else {
                    // Steps from 2 to 59 minutes are given in minutes. For example, 45 reads per
                    // 45 minutes.
                    notifications.add(
                        Notification(
                            String.format(
                                Codecs.locale, "%s %d %s",
                                mTranslationsRepository.getTranslation("MKB_MapPayPer"),
                                stepSize,
                                mTranslationsRepository.getTranslation("MKB_GeneralMinutes")
                            ), isWarning = false
                        )
                    )
                }
            }
        }
        // The list may be empty, and dayCardPrice may have been set as a side result.
        return notifications
    }

    /**
     * Chooses the day price when the step equals the parked time, is exactly 1440, or is 210 or
     * more. Otherwise it chooses the hourly price. For example, step 30 with 60 parked shows the
     * hourly text.
     */
    fun formatPriceLabel(): String {
        val priceText = if (stepSize == parkedMinutes || stepSize == 1440 || stepSize >= 210) {
            formatDayPrice()
        } else {
            formatHourlyPrice()
        }
        return String.format("%1\$s", priceText)
    }

    // Has no effect; the value is ignored.
    fun updateLabel(label: String?) {}

}
