package com.obvadex.core.util.manager

import P2.l_2
import Q.a_2
import Y2.f_2
import android.content.Context
import android.text.TextUtils
import c7.b
import c7.g
import io.michaelrocks.libphonenumber.android.NumberParseException
import java.util.Locale
import java.util.regex.Pattern

object PhoneNumUtil {
  const val UNKNOWN_REGION = "ZZ"

  @JvmStatic
  fun getFullNumber(phone: String?): String? {
    val phoneUtil = PhoneNumUtil.instance
    return try {
      // Unparseable input yields null instead of throwing.
      val phoneN = phoneUtil!!.t(phone, null)
      phoneUtil.d(phoneN)
    } catch (e: NumberParseException) {
      null
    }
  }

  @JvmStatic
  fun getCountryCode(phone: String?): String? {
    val phoneUtil = PhoneNumUtil.instance
    var regionCode: String? = null
    try {
      val numberProto = phoneUtil!!.t(phone, null)
      if (numberProto.o) {
        // Formats with the default locale; 852 gives "(+852)".
        regionCode = java.lang.String.format(Locale.getDefault(), "(+%d)", numberProto.p)
      }
    } catch (e: NumberParseException) {
    }
    return regionCode
  }

  fun getCountryFlag(phone: String): String {
    return getCountryFlag(phone, null)
  }

  fun getCountryFlag(phone: String, defaultRegion: String?): String {
    return EmojiUtils.getFlagByCountryCode(getRegionCode(phone, defaultRegion))
  }

  fun getRegionCode(phone: String?): String? {
    return phone?.let { getRegionCode(phone, null) }
  }

  private fun getRegionCode(phone: String, defaultRegion: String?): String? {
    var defaultRegion = defaultRegion
    // A missing default region becomes "ZZ".
    if (defaultRegion == null) {
      defaultRegion = UNKNOWN_REGION
    }
    var regionCode: String? = null
    val phoneUtil = instance
    var nationNumber: g
    try {
      nationNumber = phoneUtil!!.t(phone, null)
      regionCode = phoneUtil.l(nationNumber)
      if (regionCode != null) {
        return regionCode
      }
      try {
        regionCode = defaultRegion
        if (nationNumber.o) {
          val countryCode: Int = nationNumber.p
          regionCode = phoneUtil.k(countryCode)
        }
        return regionCode
      } catch (e: NumberParseException) {
      }
    } catch (e: NumberParseException) {
      regionCode = defaultRegion
    }
    // Reached only when a NumberParseException was caught above; the digit fallback runs only for
    // input starting with "+".
    if (TextUtils.isEmpty(phone) || !phone.startsWith("+")) {
      return regionCode
    }
    val pattern = Pattern.compile("\\D")
    // Strips every non-digit, so "+852 1234" gives "8521234"; values past Int range throw
    // NumberFormatException and leave the default region.
    val text: String = pattern.matcher(phone).replaceAll("")
    if (!TextUtils.isEmpty(text)) {
      try {
        regionCode = defaultRegion
        val countryCode2 = phoneUtil!!.k(text.toInt())
        // A "ZZ" result is rejected in favour of the default region.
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
      nationNumber = phoneUtil!!.t(phone, null).q.toString()
    } catch (e: NumberParseException) {
    }
    return nationNumber
  }

  @JvmStatic
  fun isValidNumber(phone: String?): Boolean {
    var valid = false
    val phoneUtil = instance
    try {
      val numberProto = phoneUtil!!.t(phone, null)
      val regionCode = phoneUtil.l(numberProto)
      val countryCode = numberProto.p
      val metadata = phoneUtil.g(countryCode, regionCode)
      // No metadata or a parse failure leaves the result false; the IllegalArgumentException below
      // is not caught here.
      if (metadata != null) {
        if ("001" != regionCode) {
          val mainMetadataForRegion =
            phoneUtil.f(regionCode) ?: throw IllegalArgumentException(
              "Invalid region code: $regionCode"
            )
          if (countryCode != mainMetadataForRegion.X) {
            return false
          }
        }
        if (phoneUtil.j(b.h(numberProto), metadata) != 12) {
          valid = true
        }
      }
    } catch (e: NumberParseException) {
    }
    return valid
  }

  fun removeRemoveSpecialCharacters(phoneNumber: String): String {
    // Removes only spaces, parentheses and hyphens: "+852 (1234)-5678" becomes "+85212345678".
    val pattern = Pattern.compile("[ ()-]")
    return pattern.matcher(phoneNumber).replaceAll("")
  }

  fun updateRegion(phone: String?, region: String?): String {
    val phoneUtil = instance
    val prefix = phoneUtil!!.e(region)
    // If phone cannot be parsed, only "+" and the prefix are returned.
    try {
      return "+" + prefix + phoneUtil.t(phone, null).q
    } catch (e: NumberParseException) {
    }
    return "+$prefix"
  }

  const val defaultCountryCode = 852

  @JvmStatic
  var instance: b? = null
    private set

  /**
   * Builds the instance once; later calls ignore the context. Other methods dereference instance
   * with !!, so calling them before this throws NullPointerException.
   */
  fun init(context: Context?) {
    if (instance == null) {
      if (context == null) {
        throw IllegalArgumentException("context could not be null.")
      }
      val assetLoader = a_2(context.assets, 23)
      val dependencies = e7.a_2(assetLoader)
      instance = b(l_2(dependencies.b, assetLoader, dependencies.a), f_2.j())
    }
  }
}
