package com.obvadex.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The home tab's question feed (C1), votes through the pin menu (C2), a question's comments (E1), details (C3),
 * vote statistics (C4), a hashtag's list (C5), sponsored banners (C6, C7) and a banner's coupon (C8).
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedTest : StartTest("/feed-data.json") {

    private fun home(user: String = "demo", password: String = "demo-password") {
        driver.launch()
        signInOnMenu(user, password)
        run("idle:1500", "tap:navigation_home", "idle:1000")
    }

    /** Swipes the pager on until the card with that text shows (the tests share one stand-in, so earlier tests may have removed cards). */
    private fun swipeTo(text: String) {
        repeat(6) { if (text in driver.texts()) return; run("swipe:next") }
        assertTrue(driver.texts().toString(), text in driver.texts())
    }

    private fun votes(option: Int) = backend.state()["votes"].filter { it["option"].asInt() == option }.map { it["voter"].asText() }

    @Test
    fun feedPagesThroughTheQuestionsNewestFirst() {
        home()
        until { "Best noodles in town?" in driver.texts() }
        swipeTo("Tea or coffee in the morning?")
    }

    @Test
    fun pullOnTheFeedReloadsIt() {
        home()
        // the spinner turns while the feed loads, and a pull then does nothing: wait for the loads to end
        val spinner = driver.activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.obvadex.R.id.swipeRefresh)
        repeat(50) { if (spinner.isRefreshing || "Discuss" !in driver.texts()) run("idle:100") }
        // the reload's request fails offline, and the feed says so
        run("network:off", "pull:pagerView")
        until { driver.texts().any { it.startsWith("Please check your connectivity") } }
    }

    @Test
    fun pinMenuVotesAndUnvotes() {
        home()
        run("hold:Ramen", "tap:Vote")
        until { votes(31) == listOf("bob", "cat", "demo") && "100%" in driver.texts() }
        run("hold:Ramen", "tap:Unvote")
        until { votes(31) == listOf("bob", "cat") }
    }

    @Test
    fun commentIsPostedAndAnEmptyOneIsNotSent() {
        home()
        swipeTo("Tea or coffee in the morning?")
        val rowsAsAnnounced = commentRowsAsAnnounced()
        run("tap:likeButton", "idle:1000", "tap:trailingButton", "idle:300")
        assertEquals(3, backend.state()["discussions"].size())
        // the anonymous comment goes by its pseudonym's name (an emoji_file.json key's string)
        until { driver.texts().any { it in listOf("Cat", "Dog", "Fox", "Owl", "Panda", "Penguin") } }
        assertTrue(rowsAsAnnounced())
        run("type:inputText=Milk tea", "idle:300", "tap:trailingButton")
        // the comment is posted, joins the list and the field is empty again
        until { backend.state()["discussions"].last()["message"].asText() == "Milk tea" && driver.views("inputText").all { (it as android.widget.TextView).text.isEmpty() } &&
            driver.texts().count { it == "Milk tea" } == 1 }
        run("swipe-row:Milk tea", "tap:Yes")
        until { backend.state()["discussions"].size() == 3 }
    }

    @Test
    fun detailsDialogReportsOthersQuestionsAndDeletesOnesOwn() {
        home()
        swipeTo("Best noodles in town?")
        run("tap:footerView", "idle:300", "tap:Report", "tap:Confirm")
        until { "Thanks! We will review it." in driver.texts() }
        run("tap:OK")
        assertEquals(listOf("demo"), backend.state()["questions"].first { it["id"].asInt() == 3 }["reports"].map { it.asText() })
        swipeTo("Beach or mountains for the holidays?")
        run("tap:footerView", "idle:300", "tap:Delete", "tap:Confirm")
        until { backend.state()["questions"].none { it["id"].asInt() == 2 } && "Beach or mountains for the holidays?" !in driver.texts() }
    }

    @Test
    fun statisticsListVotersAndFollowOne() {
        home()
        swipeTo("Cats or dogs? #pets")
        run("tap:shareButton")
        until { "cat" in driver.texts() && "Dogs" in driver.texts() }
        run("tap:followButton")
        // the app has it once it shows the voter followed (the next tap then unfollows)
        until { backend.state()["friend_lists"]["demo"][0]["members"].map { it.asText() } == listOf("bob", "cat") &&
            driver.views("followButton").any { (it as android.widget.Checkable).isChecked } }
        run("network:off", "tap:followButton")
        until { ShadowToast.getTextOfLatestToast() == "Could not remove this friend. Please try again." }
    }

    @Test
    fun hashtagLinkListsItsQuestionsAndFollowsIt() {
        home()
        swipeTo("Cats or dogs? #pets")
        run("tap:#pets")
        until { "Follow" in driver.texts() && "pets" in driver.texts() }
        run("tap:Follow")
        until { backend.state()["hashtags"]["demo"].map { it.asText() } == listOf("travel", "pets") && "Bookmarked" in driver.texts() }
    }

    @Test
    fun sponsoredBannerOpensItsCampaignAndCompletesIt() {
        home()
        swipeTo("Taste three juices, get HKD 20")
        run("tap:actionButton")
        until { "Juice tasting week" in driver.texts() }
        run("tap:button")
        until { backend.state()["campaign_log"].any { it["kind"].asText() == "complete" && it["campaign"].asText() == "c-juice" } }
    }

    @Test
    fun sponsoredCampaignAsksForTheMissingProfileFields() {
        home("eve", "eve-pass1")
        swipeTo("Taste three juices, get HKD 20")
        run("tap:actionButton", "idle:1500", "tap:Next", "idle:500", "type:nameInput=Eve", "type:codeInput=Stone", "idle:300", "tap:confirmButton", "idle:1000",
            "touch:editText", "tap:12", "tap:OK", "idle:300", "tap:saveButton", "idle:1000", "touch:editText", "tap:female", "idle:300", "tap:button")
        until { backend.state()["users"].first { it["username"].asText() == "eve" }.has("gender") }
        val eve = backend.state()["users"].first { it["username"].asText() == "eve" }
        assertEquals(listOf("Eve", "Stone", "female"), listOf("first_name", "last_name", "gender").map { eve[it].asText() })
        assertTrue(eve.toString(), eve["date_of_birth"].asText().contains("-12T"))
    }

    @Test
    fun bannerCouponIsClaimedIntoTheWallet() {
        home()
        swipeTo("Get a coupon for one free coffee")
        run("tap:actionButton")
        until { "One free coffee" in driver.texts() }
        val record = backend.state()["wallets"]["demo"]["records"].single()
        assertEquals("c-cafe", record["campaign"]["token"].asText())
    }
}
