package app.phonenumber

import com.bumptech.glide.d

/**
 * Equality compares only the direction event.
 */
internal data class NavigateTo(
    val direction: RegisterPhoneNumberScreenEvent,
) : d()
