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
        driver.launch()
        signInOnMenu(name, "$name-password")
        run("idle:1500", "tap:My Voted gov.", "idle:1000", "tap:Change phone", "idle:1000", *then)
    }

    private fun user(name: String) = backend.user(name)

    @Test
    fun aUserWithAVerifiedPhoneIsSentToTheUpdateForm() {
        openPhoneFlow("ann")
        assertEquals(R.id.updatePhoneNumberFragment, destination())
    }

    @Test
    fun registeringAPickedCountrysNumberByWhatsappGivesAToken() {
        openPhoneFlow("demo", "tap:🇺🇸 +1", "tap:🇦🇩 (+376) Andorra", "type:#1=312345", "tap:OK", "idle:2000")
        assertEquals(R.id.registerPhoneNumberVerificationWhatsappFragment, destination())
        val demo = user("demo")
        assertEquals("+376 312345", demo["phone"].asText())
        assertFalse(demo["phone_verified"].asBoolean())
        assertTrue(demo["whatsapp_confirmation_token"].asText() in driver.texts().joinToString(""))
    }

    @Test
    fun updatingByAnSmsCodeKeepsTheOldPhoneUntilVerified() {
        openPhoneFlow("ann", "type:#1=2015550124", "tap:Request access code", "idle:2000")
        assertEquals(R.id.registerPhoneVerifyFragment, destination())
        val ann = user("ann")
        assertEquals("+1 2015550111", ann["phone"].asText())
        assertEquals("+1 2015550124", ann["properties"]["new_phone"].asText())
        driver.perform("idle:1000")
        // the code screen names the number the code went to
        assertTrue(driver.texts().toString(), "We sent a code to +1 201-555-0124" in driver.texts())
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheSentOneVerifies() {
        openPhoneFlow("demo", "type:#1=2015550123", "tap:Request access code", "idle:2000")
        (1..5).forEach { driver.perform("type:codeInput$it=0") }
        driver.perform("idle:1500")
        assertTrue(driver.texts().toString(), "The verification code is invalid." in driver.texts())
        listOf("sms:+12015550123", "idle:2000").forEach(driver::perform)
        assertEquals(R.id.phoneNumberVerificationSuccessfulFragment, destination())
        assertTrue(user("demo")["phone_verified"].asBoolean())
    }

    @Test
    fun aWhatsappMessageFromAnotherPhoneLeavesItUnverified() {
        openPhoneFlow("demo", "type:#1=2015550125", "tap:OK", "idle:2000", "tap:Continue", "whatsapp:+12015550999", "idle:2000")
        assertEquals(R.id.registerPhoneNumberVerificationWhatsappFragment, destination())
        assertFalse(user("demo")["phone_verified"].asBoolean())
        // the refusal shows: the token's fields in error
        until { driver.nodes().any { SemanticsProperties.Error in it.config } }
        listOf("tap:Continue", "whatsapp:+12015550125", "idle:2000").forEach(driver::perform)
        assertEquals(R.id.phoneNumberVerificationSuccessfulFragment, destination())
        assertTrue(user("demo")["phone_verified"].asBoolean())
    }

    @Test
    fun closingTheSuccessScreenGoesBackToEditProfileWithTheNewPhone() {
        openPhoneFlow("ann", "type:#1=2015550126", "tap:OK", "idle:2000", "tap:Continue", "whatsapp:+12015550126", "idle:2000")
        assertTrue(driver.texts().toString(), "Phone number verified" in driver.texts())
        listOf("tap:Close", "idle:1500").forEach(driver::perform)
        assertEquals(R.id.navigation_profile_edit, destination())
        assertTrue(driver.texts().toString(), "+1 201-555-0126" in driver.texts())
        assertEquals("+1 2015550126", user("ann")["phone"].asText())
    }
}
