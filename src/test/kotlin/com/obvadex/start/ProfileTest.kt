/*
 * Tests the signed-in user's profile and another user's profile, the notification list,
 * notification preferences, avatar and email editing, social linking and the friend and block
 * lists. The backend is seeded from profile-data.json. Each test signs in through signInAs, which
 * launches, signs in on the menu, idles 2000 and runs any further driver actions. It then checks
 * screen texts, the destination, Compose semantics nodes, preference widgets or intents that
 * Robolectric recorded. user() and ann() read the backend state anew on each call, and fragments()
 * walks the whole fragment tree of the activity.
 */
package com.obvadex.start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import com.obvadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.content.ClipboardManager
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.SwitchPreference
import com.obvadex.ui.main.profile.setting.MyNotificationSettingFragment

/** The profile (own and another user's), the notification list and the notification preferences. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : StartTest("/profile-data.json") {
    /**
     * Fixes the credentials of the default user; any actions run after the idle that follows
     * sign-in.
     */
    private fun signIn(vararg actions: String) = signInAs("ann", "secret-1", *actions)

    /**
     * Launching with null means no link is given at start.
     */
    private fun signInAs(user: String, password: String, vararg actions: String) {
        driver.launch(null)
        signInOnMenu(user, password)
        run("idle:2000", *actions)
    }

    /**
     * first throws if the backend has no user with that username.
     */
    private fun user(name: String) = backend.state()["users"].first { it["username"].asText() == name }

    /**
     * Takes the next intent from the queue the shadow application records, so each call uses up
     * one intent and gives null when none is left.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity


    private fun ann() = backend.state()["users"].first { it["username"].asText() == "ann" }

    @Test
    fun profileTabShowsTheSignedInUser() {
        signIn()
        // The counts must match the fixture: two questions, two followers and one following.
        until { driver.texts().containsAll(listOf("Ann Lee", "ann", "2 questions", "2 Followers",
            "1 Following", "Is tea better than coffee?", "Should the park open at night?")) }
        // offline, the profile's reload fails: its message stands in place of the counts
        run("network:off", "tap:navigation_home", "idle:500", "tap:me")
        until { "No connection. Please check your internet connection and try again" in driver.texts() }
        // The failed reload must not show zeroed counts.
        assertFalse(driver.texts().toString(), "0 Followers" in driver.texts())
    }

    @Test
    fun invitationOpensTheInvitersProfileAndIsRead() {
        signIn("tap:notifyIcon", "idle:1500", "tap:me", "tap:notifyIcon")
        until { "Welcome to Obvadex, Ann!" in driver.texts() }
        // names show without NotificationItem's markers
        assertTrue(driver.texts().toString(), driver.texts().none { '\u0002' in it || '\u0003' in it })
        // The invitation row is tapped by its formatted date text.
        driver.perform("tap:Dec 1, 2026, 10:00:00 AM")
        // Opening the row must also mark activity 11 as read in the backend.
        until { destination() == R.id.detailsFragment2 && backend.state()["activities"]["ann"].first { it["id"].asInt() == 11 }["has_read"].asBoolean() }
    }

    @Test
    fun emailSwitchSavesThePreferenceAndUnverifiedSmsIsOff() {
        signIn("tap:setting", "idle:300", "tap:Notifications")
        until { "Phone number not verified" in driver.texts() }
        // The email setting for campaign invitations starts off, so tapping Email must turn it on
        // in the backend.
        assertFalse(ann()["notification_settings"]["email"]["invitation_campaign"].asBoolean())
        driver.perform("tap:Email")
        until { ann()["notification_settings"]["email"]["invitation_campaign"].asBoolean() }
    }

    @Test
    fun editProfileSetsAPresetAvatarAndAskedForANewEmail() {
        signInAs("bob", "secret-2", "tap:My Voted gov.", "idle:1000", "tap:avatarImage", "tap:Choose an Obvadex avatar", "tap:avatarImage")
        // the form is rebuilt from the profile that the app reloads after the picture, so the email is typed after that
        val profile = androidx.lifecycle.ViewModelProvider(driver.activity as androidx.fragment.app.FragmentActivity)[app.viewmodel.FriendViewModel::class.java].profile
        // The ?. makes the condition false while the view model has no profile yet; both the
        // backend and the reloaded profile must show the preset picture.
        until { user("bob").path("profile_pic").asText().endsWith("/media/fox.png") && profile.value?.profilePic?.endsWith("/media/fox.png") == true }
        // The first address typed is already in use, so the backend refuses it before the second
        // attempt.
        listOf("type:bob@old.example=ann@example.com", "tap:Cancel").forEach(driver::perform)
        until { "This email address is already in use." in driver.texts() }
        listOf("type:ann@example.com=bob@example.com", "tap:Cancel").forEach(driver::perform)
        until { "We have sent you an email. Follow the instructions in it to confirm your address." in driver.texts() }
        // The accepted address waits in properties.new_email and does not replace email yet.
        assertEquals("bob@example.com", user("bob")["properties"]["new_email"].asText())
    }

    @Test
    fun cameraPhotoIsCroppedAndBecomesTheAvatar() {
        val photo = java.nio.file.Paths.get(javaClass.getResource("/media/photo.jpg")!!.toURI())
        // CAMERA is granted after Take a photo, pick supplies the test photo, and menu_crop
        // confirms the crop.
        signInAs("bob", "secret-2", "tap:My Voted gov.", "idle:1000", "tap:avatarImage", "tap:Take a photo", "grant:CAMERA",
            "pick:$photo", "idle:1500", "tap:menu_crop")
        // the crop and the upload take real time; the snackbar shows for a while only
        repeat(40) { if ("Avatar updated" !in driver.texts()) driver.perform("idle:250") }
        assertTrue(driver.texts().toString(), "Avatar updated" in driver.texts())
        // single() fails unless exactly one upload was recorded, and that upload's url must become
        // the profile picture.
        val upload = backend.state()["uploads"].single()
        assertEquals(upload["url"].asText(), user("bob")["profile_pic"].asText())
    }

    @Test
    fun settingsOpenCustomerServiceAndTheFaqPage() {
        signIn("tap:setting", "idle:300", "tap:Customer service")
        // Customer service leaves the app through an intent, so the check reads the data string of
        // the recorded intent.
        assertEquals("https://m.me/examplepage", started().dataString)
        driver.perform("tap:About us")
        until { destination() == R.id.commonWebFragment && "About us" in driver.texts() }
    }

    @Test
    fun facebookUnlinksAndLinks() {
        // This user starts linked, and Facebook followed by OK unlinks, which removes facebook_id.
        signInAs("dan", "secret-4", "tap:setting", "idle:300", "tap:Facebook", "tap:OK")
        until { !user("dan").has("facebook_id") }
        // The facebook command gives an id and a token; a wrong token must be refused with the
        // invalid-credentials message.
        listOf("tap:Facebook", "facebook:10001=wrong-token").forEach(driver::perform)
        until { "The Facebook credentials are invalid." in driver.texts() }
        listOf("tap:Facebook", "facebook:20002=fb-token-dan").forEach(driver::perform)
        until { user("dan").path("facebook_id").asText() == "20002" && "Linked to Facebook" in driver.texts() }
    }

    @Test
    fun notificationSwitchRevertsWhenTheSaveFails() {
        // The network goes off before the toggle, so the save cannot succeed.
        signIn("tap:setting", "idle:300", "tap:Notifications", "idle:500", "network:off", "tap:Email")
        // single() throws unless exactly one notification settings fragment is found in the tree.
        val settings = fragments().filterIsInstance<MyNotificationSettingFragment>().single()
        // The switch must fall back to unchecked, and the backend value must stay false.
        until { !settings.findPreference<SwitchPreference>("email")!!.isChecked }
        assertFalse(ann()["notification_settings"]["email"]["invitation_campaign"].asBoolean())
    }

    @Test
    fun inviteFriendsShowsTheRulesAndCopiesAndSharesTheCode() {
        // The referrals push, opened by notification, reaches the invite screen; Copy and Share
        // run there.
        signInAs("cat", "secret-3", "push-token:push-cat", "push:a=referrals&message=Invite", "notification", "idle:1500", "tap:Copy", "tap:Share")
        until { driver.texts().containsAll(listOf("Invitation code", "cat", "Invite friends and earn up to HKD50.")) }
        // Reads the text of the first clipboard item.
        val copied = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        // Share starts a chooser whose EXTRA_INTENT carries the shared text in EXTRA_TEXT.
        val shared = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text must begin with the copied code and contain the user's referral link.
        assertTrue(shared, shared!!.startsWith(copied.toString()) && "https://mobile.app.example/users/cat/referrals" in shared)
    }

    @Test
    fun followersListFollowsBackAndFollowingListUnfollows() {
        // Taps beside cat in Followers, then beside bob in Following.
        signIn("idle:500", "tap:2 Followers", "idle:1500", "tap-beside:cat", "idle:1000", "tap:Following", "idle:1000", "tap-beside:bob")
        // The signed-in user's friend lists, flattened into member names, must end up exactly as
        // ["cat"].
        until { backend.state()["friend_lists"]["ann"].flatMap { it["members"] }.map { it.asText() } == listOf("cat") }
    }

    @Test
    fun blockedUsersListTogglesAndOpensAProfile() {
        // nav: opens the block list destination directly.
        signIn("nav:blockListFragment")
        until { driver.texts().containsAll(listOf("cat", "dan")) }
        // cat's toggle: the first commit's onToggleButton (addFriend, as nothing fills vm.items)
        driver.perform("tap:Unblock")
        until { "cat" in backend.state()["friend_lists"]["ann"].flatMap { it["members"] }.map { it.asText() } }
        driver.perform("tap:dan")
        // another user's header: that user, without the signed-in user's edit button and settings
        until { "Dan Kim" in driver.texts() && "My Voted gov." !in driver.texts() }
        // No semantics node may have a content description containing "setting".
        assertFalse("settings button on another user's profile",
            driver.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("setting") == true })
    }

    @Test
    fun anotherUsersProfileThatFailsToLoadShowsTheMessage() {
        // The network goes off after the followers list has loaded and before the other profile is
        // opened.
        signIn("idle:500", "tap:2 Followers", "idle:1500", "network:off", "tap:bob")
        until { "No connection. Please check your internet connection and try again" in driver.texts() }
        // The page must not show the signed-in user's own name in place of the failed profile.
        assertFalse(driver.texts().toString(), "Ann Lee" in driver.texts())
    }

    @Test
    fun tutorialPagesEndOnGotItWhichDismissesIt() {
        // Swiping to the last page brings up Got it, which must return to the profile tab.
        signIn("nav:tutorialFragment", "idle:500", "swipe:next", "idle:500", "tap:Got it")
        until { destination() == R.id.navigation_profile }
    }

    private fun fragments(): List<Fragment> {
        // Depth-first: each fragment comes before the fragments of its child manager, starting
        // from the activity's support manager.
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((driver.activity as FragmentActivity).supportFragmentManager)
    }
}
