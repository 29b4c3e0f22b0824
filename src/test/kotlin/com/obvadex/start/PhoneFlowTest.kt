/*
 * Tests the phone flow reached from edit profile, seeded from phone-data.json. openPhoneFlow signs
 * in with the name-password convention, opens edit profile and the phone row, and then runs each
 * test's own driver steps. Each test then checks the destination, the on-screen texts or Compose
 * error semantics. It also checks the user record that backend.user returns, fetched fresh through
 * user() each time. A user who already has a verified phone lands on the update form, while others
 * go through registration by WhatsApp or SMS code.
 */
package com.obvadex.start

import androidx.compose.ui.semantics.SemanticsProperties
import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Jobs B9-B14: the phone flow from edit profile's phone entry, started as AppStartTest starts the app. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneFlowTest : StartTest("/phone-data.json") {
    /** Signs in, opens edit profile from the profile tab and taps the phone row's verify button. */
    private fun openPhoneFlow(name: String, vararg then: String) {
        // Each test starts from a fresh launch and a fresh sign-in, so the tests share no app
        // state.
        driver.launch()
        // Fixture passwords follow the pattern name plus -password, so only the name is passed in.
        signInOnMenu(name, "$name-password")
        // Extra steps in then run straight after the phone row is opened, with no idle of their
        // own.
        run("idle:1500", "tap:My Voted gov.", "idle:1000", "tap:Change phone", "idle:1000", *then)
    }

    /**
     * Fetches the record anew on each call, so conditions checked repeatedly see the backend's
     * latest values.
     */
    private fun user(name: String) = backend.user(name)

    @Test
    fun aUserWithAVerifiedPhoneIsSentToTheUpdateForm() {
        openPhoneFlow("ann")
        until { destination() == R.id.updatePhoneNumberFragment }
    }

    @Test
    fun registeringAPickedCountrysNumberByWhatsappGivesAToken() {
        // Picks a country from the flag list in place of the default +1 before typing the local
        // number into the first field.
        openPhoneFlow("demo", "tap:🇺🇸 +1", "tap:🇦🇩 (+376) Andorra", "type:#1=312345", "tap:OK")
        // asText("-") gives "-" when the token field is absent; the condition holds once the
        // backend's token is shown somewhere in the joined screen texts.
        until { destination() == R.id.registerPhoneNumberVerificationWhatsappFragment &&
            user("demo").path("whatsapp_confirmation_token").asText("-") in driver.texts().joinToString("") }
        val demo = user("demo")
        // The stored number is the country prefix, a space and the typed digits, here +376 and
        // 312345.
        assertEquals("+376 312345", demo["phone"].asText())
        assertFalse(demo["phone_verified"].asBoolean())
    }

    @Test
    fun updatingByAnSmsCodeKeepsTheOldPhoneUntilVerified() {
        // This user already has a verified phone, so the typed number becomes a pending change
        // rather than a replacement.
        openPhoneFlow("ann", "type:#1=2015550124", "tap:Request access code")
        until { destination() == R.id.registerPhoneVerifyFragment }
        val ann = user("ann")
        // The old number stays in phone, and the requested one waits in properties.new_phone until
        // it is verified.
        assertEquals("+1 2015550111", ann["phone"].asText())
        assertEquals("+1 2015550124", ann["properties"]["new_phone"].asText())
        // the code screen names the number the code went to
        until { "We sent a code to +1 201-555-0124" in driver.texts() }
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheSentOneVerifies() {
        openPhoneFlow("demo", "type:#1=2015550123", "tap:Request access code")
        until { destination() == R.id.registerPhoneVerifyFragment }
        (1..5).forEach { driver.perform("type:codeInput$it=0") }
        until { "The verification code is invalid." in driver.texts() }
        // The sms command for the same number then completes the verification.
        driver.perform("sms:+12015550123")
        until { destination() == R.id.phoneNumberVerificationSuccessfulFragment }
        assertTrue(user("demo")["phone_verified"].asBoolean())
    }

    @Test
    fun aWhatsappMessageFromAnotherPhoneLeavesItUnverified() {
        // The WhatsApp message comes from a number other than the one registered, here
        // +12015550999 against +12015550125.
        openPhoneFlow("demo", "type:#1=2015550125", "tap:OK", "idle:2000", "tap:Continue", "whatsapp:+12015550999")
        // the refusal shows: the token's fields in error
        until { driver.nodes().any { SemanticsProperties.Error in it.config } }
        // After the refusal the flow stays on the WhatsApp screen, ready for another attempt.
        assertEquals(R.id.registerPhoneNumberVerificationWhatsappFragment, destination())
        assertFalse(user("demo")["phone_verified"].asBoolean())
        // A second try from the registered number succeeds.
        listOf("tap:Continue", "whatsapp:+12015550125").forEach(driver::perform)
        until { destination() == R.id.phoneNumberVerificationSuccessfulFragment }
        assertTrue(user("demo")["phone_verified"].asBoolean())
    }

    @Test
    fun closingTheSuccessScreenGoesBackToEditProfileWithTheNewPhone() {
        openPhoneFlow("ann", "type:#1=2015550126", "tap:OK", "idle:2000", "tap:Continue", "whatsapp:+12015550126")
        until { "Phone number verified" in driver.texts() }
        driver.perform("tap:Close")
        // Close returns to edit profile, which shows the new number in its dashed display form.
        until { destination() == R.id.navigation_profile_edit && "+1 201-555-0126" in driver.texts() }
        assertEquals("+1 2015550126", user("ann")["phone"].asText())
    }
}
