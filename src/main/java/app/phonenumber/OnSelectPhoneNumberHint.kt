package app.phonenumber

import com.bumptech.glide.e

/**
 * This holds the hint as one unsplit string.
 */
internal data class OnSelectPhoneNumberHint(
    val phoneNumber: String,
) : e()
