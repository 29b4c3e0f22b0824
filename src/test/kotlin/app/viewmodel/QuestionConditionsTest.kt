/*
 * Checks QuestionConditions against DisplayQuestion objects built from JSON with the same Jackson
 * mapper the app uses. A condition such as "1.11" names a question id and one of its option ids,
 * and it holds when that option is voted. The tests cover combined and/or expressions, unknown or
 * malformed references, a question left backwards, label comparisons, deselection that cascades
 * through dependent options, and when a ranking counts as answered.
 */
package app.viewmodel

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.obvadex.restful.pojo.Question
import com.obvadex.ui.main.explore.DisplayQuestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The q_conditions of campaign questions (D4): which questions show and which answers stand, as CampaignViewModel2 asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestionConditionsTest {
    // The mapper as ObvadexServiceGenerator sets it up
    private val mapper = jacksonObjectMapper().enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

    /** A question as GET campaigns/t/{token} gives it, with picture options (ID to its condition), those of VOTED voted. */
    private fun question(id: Int, type: String, options: Map<Int, String?>, voted: Set<Int> = emptySet()): DisplayQuestion {
        // An option receives properties.condition only when its map value is non-null; for
        // example, question(2, "vote", mapOf(21 to "1.11")) yields option 21 with condition
        // "1.11".
        val json = """{"id":$id,"type":"$type","created_at":"","options":[${options.entries.joinToString {
            """{"id":${it.key},"file":"o${it.key}.jpg","voted":${it.key in voted}${it.value?.let { c -> ""","properties":{"condition":"$c"}""" } ?: ""}}""" }}]}"""
        return DisplayQuestion(null, mapper.readValue(json, Question::class.java))
    }

    @Test
    fun andBindsLooserThanOrAndAQuestionLeftBackwardsSatisfiesNothing() {
        // Only option 11 is voted, so "1.12" is false, "1.11" is true and "2.21" is false, and the
        // whole expression evaluates to false.
        val first = question(1, "vote", mapOf(11 to null, 12 to null), voted = setOf(11))
        val second = question(2, "vote", mapOf(21 to null, 22 to null))
        val questions = listOf(first, second)
        assertFalse(QuestionConditions.isConditionSatisfied("1.12 or 1.11 and 2.21", questions))
        // Once option 21 is voted, both 1.11 and 2.21 hold, and the expression becomes true.
        second.options[0].voted = true
        assertTrue(QuestionConditions.isConditionSatisfied("1.12 or 1.11 and 2.21", questions))
        // Question 1 has no option 19, so the reference fails with IllegalStateException, and the
        // message repeats the reference.
        val unknown = assertThrows(IllegalStateException::class.java) { QuestionConditions.isConditionSatisfied("1.19", questions) }
        assertEquals("Invalid question condition: Element Not Found 1.19", unknown.message)
        // A reference with three parts is rejected in the same way.
        assertThrows(IllegalStateException::class.java) { QuestionConditions.isConditionSatisfied("1.1.1", questions) }
        // A question marked as left with Previous no longer counts, so even its voted option 11
        // fails "1.11".
        first.didClickedPrevious = true
        assertFalse(QuestionConditions.isConditionSatisfied("1.11", questions))
    }

    @Test
    fun comparisonsMatchTheVotedLabelsWhateverTheirCase() {
        // Each %qN% stands for the label of question N's voted option; "Oolong " and "oolong"
        // compare as equal.
        val first = question(1, "vote", mapOf(11 to null, 12 to null), voted = setOf(12))
        val second = question(2, "vote", mapOf(21 to null, 22 to null), voted = setOf(21))
        first.options[1].label = "Oolong "
        second.options[0].label = "oolong"
        assertTrue(QuestionConditions.evaluateOptionCondition("%q1% == %q2%", listOf(first, second)))
        assertFalse(QuestionConditions.evaluateOptionCondition("%q1% != %q2%", listOf(first, second)))
        // Once question 2 has no voted option, "!=" is false, so a missing answer does not count
        // as a difference.
        second.options[0].voted = false
        assertFalse(QuestionConditions.evaluateOptionCondition("%q1% != %q2%", listOf(first, second)))
    }

    @Test
    fun unvotingAnOptionDropsTheAnswersThatHungOnItDownTheLine() {
        // Nothing in question 1 is voted, so option 21 (condition "1.11") is dropped, and then
        // option 31 (condition "2.21") is dropped as well; option 22 has no condition and stays
        // voted.
        val first = question(1, "vote", mapOf(11 to null, 12 to null))
        val second = question(2, "vote", mapOf(21 to "1.11", 22 to null), voted = setOf(21, 22))
        val third = question(3, "vote", mapOf(31 to "2.21"), voted = setOf(31))
        val dropped = ArrayList<app.campaign.DisplayOption>()
        QuestionConditions.deselectUnreferencedOptions(0, dropped, arrayListOf(first, second, third))
        assertEquals(listOf(21, 31), dropped.map { it.id })
        assertTrue(second.options[1].voted)
    }

    @Test
    fun aRankingIsAnsweredOnceEveryOptionHasItsRank() {
        // A ranking counts as answered only when every option has a rank; one ranked option out of
        // two is not enough.
        val ranking = question(5, "ranking", mapOf(51 to null, 52 to null))
        ranking.options[0].rank = 1
        assertFalse(QuestionConditions.isQuestionAnswered(ranking, null))
        ranking.options[1].rank = 2
        assertTrue(QuestionConditions.isQuestionAnswered(ranking, null))
    }
}
