/*
 * Flattens a user profile into string pairs whose nested fields use bracket keys, such as
 * date_of_birth[day], and filters key lists to a fixed allowed set. Null profile fields are
 * skipped, not written as empty strings. Only extras values pass through the caller's onTranslate
 * function, which defaults to identity.
 */
package com.obvadex.core.util.converter

import android.os.Build

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.restful.pojo.UserProfileData

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * User functions.
 */
object UserUtils {
    /**
     * Map the simple profile data to a map.
     */
    @JvmStatic
    fun mapAnswers(me: UserProfileData, onTranslate: (String) -> String = { it }): Map<String, String> {
        val answers = mutableMapOf<String, String>()
        me.firstName?.let { answers["first_name"] = it }
        me.lastName?.let { answers["last_name"] = it }
        me.gender?.let { answers["gender"] = it }
        me.email?.let { answers["email"] = it }
        me.bio?.let { answers["bio"] = it }
        me.dateOfBirth?.let {
            // On API 26 and above java.time parses the ISO date-time, and older devices use a
            // SimpleDateFormat pattern of the same layout. Both branches write numbers without
            // leading zeros: "1990-05-07T00:00:00Z" gives day "7", month "5" and year "1990".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDate.parse(it, DateTimeFormatter.ISO_DATE_TIME).also { date ->
                    answers["date_of_birth[day]"] = date.dayOfMonth.toString()
                    answers["date_of_birth[month]"] = date.monthValue.toString()
                    answers["date_of_birth[year]"] = date.year.toString()
                }
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).parse(it)
                    ?.also { date ->
                        answers["date_of_birth[day]"] =
                            SimpleDateFormat("d", Locale.getDefault()).format(date)
                        answers["date_of_birth[month]"] =
                            SimpleDateFormat("M", Locale.getDefault()).format(date)
                        answers["date_of_birth[year]"] =
                            SimpleDateFormat("yyyy", Locale.getDefault()).format(date)
                    }
            }
        }
        // The country code and the national number are added separately, so either one is left out
        // when PhoneNumUtil returns null for it.
        me.phone?.let {
            PhoneNumUtil.getCountryCode(it)?.let { code -> answers["phone[country_code]"] = code }
            PhoneNumUtil.getNationNumber(it)
                ?.let { nation -> answers["phone[phone_number]"] = nation }
        }
        // A string extra becomes extras[key], and a list becomes indexed keys: {"tags": ["a",
        // "b"]} gives extras[tags][0]="a" and extras[tags][1]="b". Non-string list items are
        // reported to Crashlytics and skipped, leaving a gap in the indices. Other value types are
        // dropped without a report.
        me.extras?.keys?.forEach { key ->
            val extraValue = me.extras[key]
            if (extraValue is String) {
                answers["extras[$key]"] = onTranslate(extraValue)
            } else if (extraValue is List<*>) {
                extraValue.forEachIndexed { index, value ->
                    if (value is String) {
                        answers["extras[$key][$index]"] = onTranslate(value)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Non String Value Type for key $key: $value}"))
                    }
                }
            }
        }
        return answers
    }

    @JvmStatic
    fun filterRestrictedKeysForSponsoredPosts(keys: List<String>): List<String> {
        // Keeps only keys found in the fixed list, and keeps the input order and any duplicates.
        return keys.filter { it in listOf("firstName", "lastName", "dateOfBirth", "gender", "phone_verified") }
    }
}
