/*
 * Buckets for the time left until an expiry, from years down to seconds, plus an already-expired
 * state, chosen by String.toExpirationDate. Object cases stand for a single unit, while data
 * classes carry a whole count of their unit, rounded down.
 */
package com.obvadex.core.util.extensions

sealed class ExpirationDateEnum {
    data class InYears(val year: Long) : ExpirationDateEnum()
    object InAYear : ExpirationDateEnum()
    data class InMonths(val month: Long) : ExpirationDateEnum()
    object InAMonth : ExpirationDateEnum()
    data class InWeeks(val week: Long) : ExpirationDateEnum()
    object InAWeek : ExpirationDateEnum()
    data class InDays(val day: Long) : ExpirationDateEnum()
    object InTomorrow : ExpirationDateEnum()
    data class InHours(val hour: Long) : ExpirationDateEnum()
    object InAnHour : ExpirationDateEnum()
    data class InMinutes(val minute: Long) : ExpirationDateEnum()
    object InAMinute : ExpirationDateEnum()
    data class InSeconds(val second: Long) : ExpirationDateEnum()
    object Expired : ExpirationDateEnum()
}
