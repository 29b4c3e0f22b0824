/*
 * Tests the wallet screens: the balance, coupon redemption, records, the country check, payment
 * settings and withdrawal. Each test signs in with a password built from the name, then reaches
 * the wallet through the navigation action, the settings or a notification. wallet reads that
 * user's entry from the backend's state, so the checks can compare the screen with what the
 * backend holds and can see the backend change after taps.
 */
package com.obvadex.start

import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The wallet (H1-H6), reached from the profile by the app's actionProfileToWallet and from the settings' "Payment". */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletTest : StartTest("/wallet-data.json") {

    /**
     * The backend's state is read again on each call, so values read after a tap are current.
     */
    private fun wallet(name: String) = backend.state()["wallets"][name]

    private fun signIn(name: String) {
        driver.launch()
        signInOnMenu(name, "$name-pass1")
        run("idle:1500")
    }

    /**
     * The texts joined into one string serve as assert messages, so a failure shows the screen.
     */
    private fun texts() = driver.texts().toString()

    @Test
    fun walletShowsBalanceAndRedeemsTheCouponTapped() {
        signIn("hana")
        run("nav:actionProfileToWallet")
        // The expected label is built from the backend's HKD balance with a dollar prefix, so the
        // test follows the data file rather than a fixed amount.
        until { "$ " + wallet("hana")["summary"]["balances"]["HKD"].asText() in driver.texts() }
        run("tap:couponImage")
        until { "CPN-TEA-1" in driver.texts() }
        run("tap:Scan")
        until { "Your coupon has been redeemed." in driver.texts() }
        // The redemption must also be stored: some record's coupon must have the tapped token and
        // a set redeemed flag. ?. skips records without a coupon.
        assertTrue(wallet("hana")["records"].any { it["coupon"]?.get("token")?.asText() == "CPN-TEA-1" && it["coupon"]["redeemed"].asBoolean() })
    }

    @Test
    fun refusedRedeemShowsTheServersMessage() {
        signIn("kai")
        run("nav:actionProfileToWallet", "idle:1500", "tap:couponImage", "idle:1500", "tap:Scan")
        until { "This coupon cannot be redeemed." in driver.texts() }
    }

    @Test
    fun unsupportedCountryGetsItsMessage() {
        signIn("uma")
        run("nav:actionProfileToWallet")
        until { "The wallet is not available in your country yet." in driver.texts() }
    }

    @Test
    fun recordsShowEachRecordType() {
        signIn("hana")
        run("nav:actionProfileToWallet", "idle:1500", "tap:Records")
        until { driver.texts().containsAll(listOf("Returned", "+HK$ 50.0", "+HK$ 100.5")) }
    }

    @Test
    fun paymentSettingsSaveThePayPalAccountThatWithdrawPaysTo() {
        signIn("hana")
        run("tap:setting", "idle:300", "tap:Payment", "idle:1000", "tap:PayPal", "idle:300",
            "type:accountInput=hana.pay@example.com", "tap:Save")
        until { "Account: hana.pay@example.com" in driver.texts() }
        assertEquals("hana.pay@example.com", wallet("hana")["banks"][0]["account"].asText())
        // The payout notice must appear exactly once on the settings screen.
        assertEquals(texts(), 1, driver.texts().count { it.startsWith("Your rewards are paid") })
        run("nav:actionProfileToWallet", "idle:1500", "tap:Withdraw", "idle:300")
        // The withdraw screen must show the digit keys 0 through 9 and the Amount label.
        assertTrue(texts(), driver.texts().containsAll((0..9).map { "$it" } + "Amount"))
        // The taps are 2, then 0, then submit; the test then waits until the backend's HKD balance
        // reads 100.5.
        run("tap:button2", "tap:button0", "tap:submitButton")
        until { wallet("hana")["summary"]["balances"]["HKD"].asText() == "100.5" }
    }

    @Test
    fun couponNotificationOpensTheWalletAndItsCoupon() {
        signIn("hana")
        // Notifications are opened, the profile tab is tapped, and notifications are opened again
        // before the coupon notification is tapped.
        run("tap:notifyIcon", "idle:1500", "tap:me", "tap:notifyIcon", "idle:1500", "tap:You won a coupon: Free bubble tea")
        // The coupon must open on top of the wallet, so the back stack entry below the current one
        // must be the main wallet screen.
        until { driver.activity.findNavController(R.id.nav_host_fragment).previousBackStackEntry?.destination?.id == R.id.mainWalletFragment }
        run("tap:Scan")
        until { "Your coupon has been redeemed." in driver.texts() }
        assertTrue(wallet("hana")["records"].any { it["coupon"]?.get("token")?.asText() == "CPN-TEA-1" && it["coupon"]["redeemed"].asBoolean() })
    }
}
