package phonenumber.navigation

/** The flow chosen on the phone-number flow selection screen: register or update. */
sealed class ButtonLabels
