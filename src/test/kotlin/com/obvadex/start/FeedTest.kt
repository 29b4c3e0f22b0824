package com.obvadex.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The home tab's question feed (C1), votes through the pin menu (C2) and a question's comments (E1). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedTest : StartTest("/feed-data.json") {
    private fun run(vararg actions: String) = actions.forEach(driver::perform)

    private fun home() {
        driver.launch()
        run("idle:500", "type:passwordInput=demo", "type:emailInput=demo-password", "tap:Sign in", "idle:1500", "tap:navigation_home", "idle:1000")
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
        assertEquals(2, backend.state()["discussions"].size())
        run("type:inputText=Milk tea", "idle:300", "tap:trailingButton", "idle:1000")
        val posted = backend.state()["discussions"].last()
        assertEquals("Milk tea", posted["message"].asText())
        assertTrue(driver.texts().toString(), "Milk tea" in driver.texts())
    }

    @Test
    fun detailsDialogReportsOthersQuestionsAndDeletesOnesOwn() {
        home()
        swipeTo("Best noodles in town?")
        run("tap:footerView", "idle:300", "tap:Report", "tap:Confirm", "idle:1000", "tap:OK")
        assertEquals(listOf("demo"), backend.state()["questions"].first { it["id"].asInt() == 3 }["reports"].map { it.asText() })
        swipeTo("Beach or mountains for the holidays?")
        run("tap:footerView", "idle:300", "tap:Delete", "tap:Confirm", "idle:1000")
        assertTrue(backend.state()["questions"].none { it["id"].asInt() == 2 })
    }
}
