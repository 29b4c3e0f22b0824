/*
 * Holds the navigation effect that the verification success state carries.
 */
package verificationsuccess

data class NavigateTo(val direction: VerificationSuccessfulEffect)
