package com.obvadex.start

import com.obvadex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** K1 the predictions feed and its votes, K2 answering an open-ended prediction, K3 a prediction's page from the home feed, E2 a prediction's Discuss. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PredictionTest : StartTest("/prediction-data.json") {

    private fun signIn() {
        driver.launch()
        signInOnMenu("demo", "demo-password")
        run("idle:2000")
    }

    @Test
    fun answerReplacesTheVisitorsAnswer() {
        signIn()
        run("tap:navigation_predictions", "idle:1500", "tap:Which city hosts the next cup?", "tap:Paris", "idle:300",
            "tap:Send", "type:#1=Rome", "tap:Send")
        fun answers() = backend.state()["discussions"].filter { it["question"].asInt() == 3 && it["creator"].asText() == "demo" }
        until { answers().map { it["message"].asText() } == listOf("Paris", "Rome") }
        val answers = answers()
        assertTrue(answers.last()["is_answer"].asBoolean())
        // the predictions list drops the answered question's card
        until { "Which city hosts the next cup?" !in driver.texts() }
    }

    @Test
    fun confirmedOptionVotesAnOpenPrediction() {
        signIn()
        // a first touch chooses the option, a second on it confirms the vote
        run("tap:navigation_predictions", "idle:1500", "touch:Red team", "idle:300")
        assertTrue(backend.state()["votes"].none { it["voter"].asText() == "demo" })
        run("touch:Red team")
        until { backend.state()["votes"].filter { it["voter"].asText() == "demo" }.map { it["option"].asInt() } == listOf(11) }
    }

    @Test
    fun discussOnAPredictionOpensItsCommentSheet() {
        signIn()
        val rowsAsAnnounced = commentRowsAsAnnounced()
        run("tap:navigation_predictions", "idle:1500", "tap:Discuss")
        until { destination() == R.id.nav_comments_args && "No comments yet. Be the first to comment!" in driver.texts() }
        assertTrue(rowsAsAnnounced())
        // the first comment takes the empty row's place, and deleting it brings that row back
        run("type:inputText=Hello there", "idle:300", "tap:trailingButton")
        until { "Hello there" in driver.texts() }
        assertTrue(rowsAsAnnounced())
        run("swipe-row:Hello there", "tap:Yes")
        until { "No comments yet. Be the first to comment!" in driver.texts() }
        assertTrue(rowsAsAnnounced())
    }

    @Test
    fun homeFeedsAnswerButtonOpensThePredictionsPage() {
        signIn()
        run("tap:navigation_home", "idle:1500", "swipe:next", "idle:300", "tap:answerButton")
        until { destination() == R.id.prediction_view_fragment && "No comments yet. Be the first to comment!" in driver.texts() }
    }
}
