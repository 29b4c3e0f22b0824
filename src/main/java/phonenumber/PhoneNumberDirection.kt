package phonenumber

/** Where the update-phone screen goes once the code is sent: the SMS code or the WhatsApp wait. */
enum class PhoneNumberDirection {
    ENTER_SMS_CODE,
    WAIT_FOR_WHATSAPP_VERIFY_MESSAGE,
}
