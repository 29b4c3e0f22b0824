/*
 * Holds a phone number as countryCode and nationNumber strings, and each defaults to empty.
 */
package app.phonenumber

data class PhoneNumberData(
    val countryCode: String = "",
    val nationNumber: String = "",
)
