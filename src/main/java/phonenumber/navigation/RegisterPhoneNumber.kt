/*
 * ButtonLabels case whose strategy NavigationEventHandler index 0 passes into
 * ToRegisterPhoneNumberFragment.
 */
package phonenumber.navigation

import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy

data class RegisterPhoneNumber(
    val strategy: PhoneNumberVerificationNavigationStrategy,
) : ButtonLabels()
