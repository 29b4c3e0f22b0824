/*
 * ButtonLabels case whose strategy NavigationEventHandler index 0 passes into
 * ToUpdatePhoneNumberFragment.
 */
package phonenumber.navigation

import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy

data class UpdatePhoneNumber(
    val strategy: PhoneNumberVerificationNavigationStrategy,
) : ButtonLabels()
