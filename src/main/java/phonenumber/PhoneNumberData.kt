/*
 * Phone number split into country code and national number, both empty by default.
 */
package phonenumber

data class PhoneNumberData(
    val countryCode: String = "",
    val nationNumber: String = "",
)
