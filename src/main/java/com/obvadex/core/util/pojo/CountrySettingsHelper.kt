/*
 * Looks up a CountrySetting from a fixed in-code table, either by the region taken from a user's
 * phone number or by a currency code. getCountryList builds eight settings, and both lookups
 * filter that list and take the first match. HK is the only entry with HKD, one fraction digit and
 * a 15 minimum withdrawal. The other seven entries share USD, two fraction digits and 1.5.
 */
package com.obvadex.core.util.pojo

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.UserProfileData
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object CountrySettingsHelper {

    /**
     * A new list of new CountrySetting objects is built on every call, so changing a returned
     * setting does not affect later lookups.
     */
    private fun getCountryList(): List<CountrySetting> {
        val countrySettingList = ArrayList<CountrySetting>()
        CountrySetting().apply {
            country = "HK"
            currency = "HKD"
            isSupport = true
            fractionDigits = 1
            minimumWithdrawAmount = 15.0f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "ID"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "MY"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "PH"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "SG"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "TH"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "VN"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        CountrySetting().apply {
            country = "TW"
            currency = "USD"
            isSupport = true
            fractionDigits = 2
            minimumWithdrawAmount = 1.5f
        }.also(countrySettingList::add)

        return countrySettingList
    }

    /**
     * Returns null only for the unknown region "ZZ"; a region missing from the list gets a new, unsupported,
     * CountrySetting(regionCode) instead.
     */
    @JvmStatic
    fun getCountrySettingByUser(user: UserProfileData): CountrySetting? {
        val userPhone = user.phone
        val regionCode = PhoneNumUtil.getRegionCode(userPhone)
        // "ZZ" stands for an unknown region
        if (TextUtils.equals(regionCode, "ZZ")) {
            return null
        }

        // For example, a phone in region "SG" matches the fifth entry. A phone in region "US"
        // matches none and gets CountrySetting("US", isSupport = false).
        return getCountryList().asSequence()
            .filter { TextUtils.equals(it.country, regionCode) }
            .firstOrNull() ?: CountrySetting(regionCode, isSupport = false)
    }

    /**
     * Seven entries share "USD", so "USD" always returns the ID setting because it comes first in
     * the list. "HKD" returns HK. Any other or null currency matches nothing and returns null.
     */
    fun getCountrySettingByCurrency(currency: String?): CountrySetting? {
        return getCountryList().asSequence()
            .filter { TextUtils.equals(it.currency, currency) }
            .firstOrNull()
    }
}
