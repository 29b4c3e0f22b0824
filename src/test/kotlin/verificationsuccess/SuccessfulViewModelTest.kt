/*
 * Checks where SuccessfulViewModel's Continue leads under HOME_OR_REFERRAL, depending on the
 * referral program in the session's profile. continueWith seeds a UserSession with a profile that
 * varies only in that program, builds the view model over a SessionStateChecker and sends
 * CONTINUE. It then returns the direction of the effect.
 */
package verificationsuccess

import app.session.UserSession
import app.session2.SessionStateChecker
import app.user.UserProfile
import app.user.UserProperties
import app.user.UserReferralProgram
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** B14's Continue with the home-or-referral strategy: home while a referral program runs, else the referral code screen. */
class SuccessfulViewModelTest {

    private fun continueWith(program: UserReferralProgram?): VerificationSuccessfulEffect {
        val session = UserSession()
        session.stateFlow.value = UserProfile("ann", null, null, "", "", null, null, null, "+1 2015550111", true, false, "",
            true, null, 0, 0, false, "", null, null, UserProperties(null, program, null, null, null, null, null), null, null)
        val viewModel = SuccessfulViewModel(HOME_OR_REFERRAL, SessionStateChecker(session))
        viewModel.onAction(VerificationSuccessfulScreenAction.CONTINUE)
        // The !! fails the test with a NullPointerException when CONTINUE sets no effect.
        return viewModel.state.value.effect!!.direction
    }

    @Test
    fun homeOrReferralFollowsTheReferralProgram() {
        val running = UserReferralProgram(null, null, "HKD", BigDecimal.TEN, BigDecimal.ONE, true, false)
        assertEquals(VerificationSuccessfulAction.Home, continueWith(running))
        // Without a program the direction is a navigate effect; only its type is checked, not its
        // target.
        assertTrue(continueWith(null) is VerificationSuccessfulNavigateEffect)
    }
}
