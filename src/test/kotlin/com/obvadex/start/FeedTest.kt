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
        assertTrue(driver.texts().toString(), "Best noodles in town?" in driver.texts())
        swipeTo("Tea or coffee in the morning?")
    }

    @Test
    fun pullOnTheFeedReloadsIt() {
        home()
        // the spinner turns while the feed loads, and a pull then does nothing: wait for the loads to end
        val spinner = driver.activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(com.obvadex.R.id.swipeRefresh)
        repeat(50) { if (spinner.isRefreshing || "Discuss" !in driver.texts()) run("idle:100") }
        // the reload's request fails offline, and the feed says so
        run("network:off", "pull:pagerView", "idle:1000")
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Please check your connectivity") })
    }

    @Test
    fun pinMenuVotesAndUnvotes() {
        home()
        run("hold:Ramen", "tap:Vote", "idle:1000")
        assertEquals(listOf("bob", "cat", "demo"), votes(31))
        assertTrue(driver.texts().toString(), "100%" in driver.texts())
        run("hold:Ramen", "tap:Unvote", "idle:1000")
        assertEquals(listOf("bob", "cat"), votes(31))
    }

    @Test
    fun commentIsPostedAndAnEmptyOneIsNotSent() {
        home()
        swipeTo("Tea or coffee in the morning?")
        run("tap:likeButton", "idle:1000", "tap:trailingButton", "idle:300")
        assertEquals(3, backend.state()["discussions"].size())
        // the anonymous comment goes by its pseudonym's name (an emoji_file.json key's string)
        until { driver.texts().any { it in listOf("Cat", "Dog", "Fox", "Owl", "Panda", "Penguin") } }
        run("type:inputText=Milk tea", "idle:300", "tap:trailingButton", "idle:1000")
        val posted = backend.state()["discussions"].last()
        assertEquals("Milk tea", posted["message"].asText())
        // the comment joins the list and the field is empty again
        assertEquals(driver.texts().toString(), 1, driver.texts().count { it == "Milk tea" })
        run("swipe-row:Milk tea", "tap:Yes", "idle:1000")
        assertEquals(3, backend.state()["discussions"].size())
    }

    @Test
    fun detailsDialogReportsOthersQuestionsAndDeletesOnesOwn() {
        home()
        swipeTo("Best noodles in town?")
        run("tap:footerView", "idle:300", "tap:Report", "tap:Confirm", "idle:1000")
        assertTrue(driver.texts().toString(), "Thanks! We will review it." in driver.texts())
        run("tap:OK")
        assertEquals(listOf("demo"), backend.state()["questions"].first { it["id"].asInt() == 3 }["reports"].map { it.asText() })
        swipeTo("Beach or mountains for the holidays?")
        run("tap:footerView", "idle:300", "tap:Delete", "tap:Confirm", "idle:1000")
        assertTrue(backend.state()["questions"].none { it["id"].asInt() == 2 })
        assertTrue(driver.texts().toString(), "Beach or mountains for the holidays?" !in driver.texts())
    }

    @Test
    fun statisticsListVotersAndFollowOne() {
        home()
        swipeTo("Cats or dogs? #pets")
        run("tap:shareButton", "idle:1000")
        assertTrue(driver.texts().toString(), "cat" in driver.texts() && "Dogs" in driver.texts())
        run("tap:followButton", "idle:1000")
        assertEquals(listOf("bob", "cat"), backend.state()["friend_lists"]["demo"][0]["members"].map { it.asText() })
        run("network:off", "tap:followButton", "idle:1000")
        assertEquals("Could not remove this friend. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hashtagLinkListsItsQuestionsAndFollowsIt() {
        home()
        swipeTo("Cats or dogs? #pets")
        run("tap:#pets", "idle:1000")
        assertTrue(driver.texts().toString(), "Follow" in driver.texts() && "pets" in driver.texts())
        run("tap:Follow", "idle:1000")
        assertEquals(listOf("travel", "pets"), backend.state()["hashtags"]["demo"].map { it.asText() })
        assertTrue(driver.texts().toString(), "Bookmarked" in driver.texts())
    }

    @Test
    fun sponsoredBannerOpensItsCampaignAndCompletesIt() {
        home()
        swipeTo("Taste three juices, get HKD 20")
        run("tap:actionButton", "idle:1500")
        assertTrue(driver.texts().toString(), "Juice tasting week" in driver.texts())
        run("tap:button", "idle:1500")
        assertTrue(backend.state()["campaign_log"].any { it["kind"].asText() == "complete" && it["campaign"].asText() == "c-juice" })
    }

    @Test
    fun sponsoredCampaignAsksForTheMissingProfileFields() {
        home("eve", "eve-pass1")
        swipeTo("Taste three juices, get HKD 20")
        run("tap:actionButton", "idle:1500", "tap:Next", "idle:500", "type:nameInput=Eve", "type:codeInput=Stone", "idle:300", "tap:confirmButton", "idle:1000",
            "touch:editText", "tap:12", "tap:OK", "idle:300", "tap:saveButton", "idle:1000", "touch:editText", "tap:female", "idle:300", "tap:button", "idle:1000")
        val eve = backend.state()["users"].first { it["username"].asText() == "eve" }
        assertEquals(listOf("Eve", "Stone", "female"), listOf("first_name", "last_name", "gender").map { eve[it].asText() })
        assertTrue(eve.toString(), eve["date_of_birth"].asText().contains("-12T"))
    }

    @Test
    fun bannerCouponIsClaimedIntoTheWallet() {
        home()
        swipeTo("Get a coupon for one free coffee")
        run("tap:actionButton", "idle:2500")
        val record = backend.state()["wallets"]["demo"]["records"].single()
        assertEquals("c-cafe", record["campaign"]["token"].asText())
        assertTrue(driver.texts().toString(), "One free coffee" in driver.texts())
    }
}
