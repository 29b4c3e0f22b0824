/*
 * Parse ISO date-time strings for display and expiry checks. Both reformatDateTime and
 * toExpirationDate parse with ISO_DATE_TIME, so the text needs an offset or zone and a bad string
 * throws; tryParseDateTime returns null instead.
 */
package com.obvadex.core.util.extensions

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle

/**
 * Converts to the device's default zone, then renders in the locale's medium date-time style.
 */
fun String.reformatDateTime(): String {
    return this.let {
        ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
            .withZoneSameInstant(ZoneId.systemDefault()).format(
                DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM),
            )
    }
}

fun String.toExpirationDate(): ExpirationDateEnum {
    val dateTimeDiff = this.let {
        ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(ZoneId.systemDefault())
            .toInstant().epochSecond - ZonedDateTime.now().toInstant().epochSecond
    }

    // Seconds left are bucketed with months as 31 days and years as 365 days; for example 90000
    // falls in 86400..172799, giving InTomorrow, and 200000 gives InDays(2) because the division
    // rounds down.
    return when (dateTimeDiff) {
        in Int.MIN_VALUE..0 -> ExpirationDateEnum.Expired
        in 1..59 -> ExpirationDateEnum.InSeconds(dateTimeDiff)
        in 60..119 -> ExpirationDateEnum.InAMinute
        in 120..3599 -> ExpirationDateEnum.InMinutes(dateTimeDiff / 60)
        in 3600..7199 -> ExpirationDateEnum.InAnHour
        in 7200..86399 -> ExpirationDateEnum.InHours(dateTimeDiff / 60 / 60)
        in 86400..172799 -> ExpirationDateEnum.InTomorrow
        in 172800..604799 -> ExpirationDateEnum.InDays(dateTimeDiff / 60 / 60 / 24)
        in 604800..1209599 -> ExpirationDateEnum.InAWeek
        in 1209600..2678399 -> ExpirationDateEnum.InWeeks(dateTimeDiff / 60 / 60 / 24 / 7)
        in 2678400..5356799 -> ExpirationDateEnum.InAMonth
        in 5356800..31535999 -> ExpirationDateEnum.InMonths(dateTimeDiff / 60 / 60 / 24 / 31)
        in 31536000..63158399 -> ExpirationDateEnum.InAYear
        else -> ExpirationDateEnum.InYears(dateTimeDiff / 60 / 60 / 24 / 365)
    }
}

/**
 * Only DateTimeParseException is caught, so any other exception from parsing still propagates to
 * the caller.
 */
fun String.tryParseDateTime(formatter: DateTimeFormatter): LocalDateTime? {
    var date: LocalDateTime? = null
    try {
        date = LocalDateTime.parse(this, formatter)
    } catch (exception: DateTimeParseException) {
        // unparsable input yields null
    }
    return date
}
