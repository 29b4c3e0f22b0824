/*
 * Wraps one libphonenumber PhoneNumberUtil to read international phone strings and derive a
 * formatted number, calling-code label, region, flag emoji, national number and validity. init
 * must create the shared instance first, because the other methods dereference it with !! and
 * throw NullPointerException when it is missing. Every parse passes a null default region, so
 * input needs a leading "+". Parse failures are swallowed into null, false or a fallback region.
 * getCountryFlag feeds getRegionCode's result into EmojiUtils.
 */
package com.obvadex.core.util.manager

import android.content.Context
import android.text.TextUtils
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale
import java.util.regex.Pattern

object PhoneNumUtil {
  const val UNKNOWN_REGION = "ZZ"

  @JvmStatic
  fun getFullNumber(phone: String?): String? {
    val phoneUtil = PhoneNumUtil.instance
    return try {
      // Without a leading "+", parse throws and the result is null.
      val phoneN = phoneUtil!!.parse(phone, null)
      phoneUtil.format(phoneN, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: NumberParseException) {
      null
    }
  }

  @JvmStatic
  fun getCountryCode(phone: String?): String? {
    val phoneUtil = PhoneNumUtil.instance
    var regionCode: String? = null
    try {
      val numberProto = phoneUtil!!.parse(phone, null)
      if (numberProto.hasCountryCode()) {
        // Calling code 44, for example, gives "(+44)", with digits formatted in the default
        // locale.
        regionCode = java.lang.String.format(Locale.getDefault(), "(+%d)", numberProto.countryCode)
      }
    } catch (e: NumberParseException) {
    }
    return regionCode
  }

  fun getCountryFlag(phone: String): String {
    return getCountryFlag(phone, null)
  }

  fun getCountryFlag(phone: String, defaultRegion: String?): String {
    // A region that cannot be resolved comes back as the default region, which is "ZZ" when none
    // is given.
    return EmojiUtils.getFlagByCountryCode(getRegionCode(phone, defaultRegion))
  }

  fun getRegionCode(phone: String?): String? {
    // A null phone returns null without touching instance.
    return phone?.let { getRegionCode(phone, null) }
  }

  private fun getRegionCode(phone: String, defaultRegion: String?): String? {
    var defaultRegion = defaultRegion
    if (defaultRegion == null) {
      defaultRegion = UNKNOWN_REGION
    }
    var regionCode: String? = null
    val phoneUtil = instance
    var nationNumber: Phonenumber.PhoneNumber
    try {
      nationNumber = phoneUtil!!.parse(phone, null)
      // This matches the number against each region's patterns and returns null when none fits;
      // the code then falls back to the calling code's main region.
      regionCode = phoneUtil.getRegionCodeForNumber(nationNumber)
      if (regionCode != null) {
        return regionCode
      }
      try {
        regionCode = defaultRegion
        if (nationNumber.hasCountryCode()) {
          val countryCode: Int = nationNumber.countryCode
          // An unknown calling code maps to "ZZ".
          regionCode = phoneUtil.getRegionCodeForCountryCode(countryCode)
        }
        return regionCode
      } catch (e: NumberParseException) {
      }
    } catch (e: NumberParseException) {
      regionCode = defaultRegion
    }
    // This point is reached only after a parse failure; input without "+" keeps the default
    // region.
    if (TextUtils.isEmpty(phone) || !phone.startsWith("+")) {
      return regionCode
    }
    val pattern = Pattern.compile("\\D")
    // All non-digits are stripped. A failing "+44" gives 44, which maps to "GB". A failing "+4"
    // gives 4, which maps to "ZZ", so the default region is kept.
    val text: String = pattern.matcher(phone).replaceAll("")
    if (!TextUtils.isEmpty(text)) {
      try {
        regionCode = defaultRegion
        // More than ten digits overflow Int and throw NumberFormatException, leaving the default
        // region already assigned above.
        val countryCode2 = phoneUtil!!.getRegionCodeForCountryCode(text.toInt())
        if (!TextUtils.equals(countryCode2, "ZZ")) {
          regionCode = countryCode2
        }
      } catch (e2: NumberFormatException) {
      }
    }
    return regionCode
  }

  @JvmStatic
  fun getNationNumber(phone: String?): String? {
    var nationNumber: String? = null
    val phoneUtil = instance
    try {
      // For "+44 20 7946 0958" this gives "2079460958", without the calling code.
      nationNumber = phoneUtil!!.parse(phone, null).nationalNumber.toString()
    } catch (e: NumberParseException) {
    }
    return nationNumber
  }

  @JvmStatic
  fun isValidNumber(phone: String?): Boolean {
    var valid = false
    val phoneUtil = instance
    try {
      val numberProto = phoneUtil!!.parse(phone, null)
      // No metadata for the number's region and calling code, a calling code other than the
      // region's, a number of unknown type or a parse failure leaves the result false; an
      // IllegalArgumentException for an invalid region code is not caught here.
      valid = phoneUtil.isValidNumber(numberProto)
    } catch (e: NumberParseException) {
    }
    return valid
  }

  fun removeRemoveSpecialCharacters(phoneNumber: String): String {
    // Only spaces, parentheses and hyphens are removed; "+" and dots remain.
    val pattern = Pattern.compile("[ ()-]")
    return pattern.matcher(phoneNumber).replaceAll("")
  }

  fun updateRegion(phone: String?, region: String?): String {
    val phoneUtil = instance
    // An unknown or null region gives prefix 0. "+44 20 7946 0958" with region "FR" becomes
    // "+332079460958", and a parse failure leaves just "+33".
    val prefix = phoneUtil!!.getCountryCodeForRegion(region)
    try {
      return "+" + prefix + phoneUtil.parse(phone, null).nationalNumber
    } catch (e: NumberParseException) {
    }
    return "+$prefix"
  }

  const val defaultCountryCode = 852

  @JvmStatic
  var instance: PhoneNumberUtil? = null
    private set

  fun init(context: Context?) {
    // Later calls do nothing, even with a null context.
    if (instance == null) {
      if (context == null) {
        throw IllegalArgumentException("context could not be null.")
      }
      // Metadata is read from the library's assets.
      instance = PhoneNumberUtil.createInstance(context)
    }
  }
}
