package app.phonenumber

import com.bumptech.glide.e

/**
 * This holds the number already split into country code and national number.
 */
internal data class OnInputPhoneNumber(
    val phoneNumber: PhoneNumberData,
) : e()
