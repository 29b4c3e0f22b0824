package app.phonenumber

import com.bumptech.glide.c_2
import com.bumptech.glide.d

/**
 * A null effect or errorMessage means none is present. Use copy to change one field.
 */
data class RegisterPhoneNumberUiState(
    val effect: d?,
    val phoneNumber: PhoneNumberData,
    val isLoading: Boolean,
    val errorMessage: c_2?,
    val nextButtonEnabled: Boolean,
)
