/*
 * Evaluates the condition strings that decide which vote options stay selected and which questions
 * count as visible or answered, reading the live state of a list of DisplayQuestion values. A
 * condition is clauses joined by " and " and " or ". Each clause is either "questionId.optionId"
 * or a comparison of two questions by their 1-based position. deselectUnreferencedOptions clears
 * voted flags in place.
 */
package app.viewmodel

import app.campaign.DisplayOption
import media.MediaKind
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Stateless q_condition evaluation helpers.
 * Pure functions over [DisplayQuestion] lists with no ViewModel state.
 */
object QuestionConditions {

    /**
     * Case-insensitive test for a comparison clause: it needs " == " or " != " with the
     * surrounding spaces and a "%q" marker, as in "%q1% == %q3%".
     */
    fun String.isComparisonCondition(): Boolean =
        (contains(" == ", ignoreCase = true) || contains(" != ", ignoreCase = true)) &&
                contains("%q", ignoreCase = true)

    /**
     * Walks the questions from index to the end, one recursive call per question. In each VOTE
     * question, a voted option whose condition no longer holds is unvoted and appended to
     * optionsToUnselect. Because conditions read the live voted flags, clearing an option here can
     * make an option in a later question fail as well, while earlier questions are not revisited.
     */
    fun deselectUnreferencedOptions(
        index: Int,
        optionsToUnselect: ArrayList<DisplayOption>,
        questions: ArrayList<DisplayQuestion>
    ) {
        if (index >= questions.size) return
        val question = questions[index]
        if (question.questionType != QuestionType.VOTE) {
            deselectUnreferencedOptions(index + 1, optionsToUnselect, questions)
            return
        }
        question.options.filter { it.voted && !it.condition.isNullOrEmpty() }.forEach { option ->
            if (!isConditionSatisfied(option.condition, questions)) {
                option.voted = false
                optionsToUnselect.add(option)
            }
        }
        deselectUnreferencedOptions(index + 1, optionsToUnselect, questions)
    }

    fun findOwningQuestion(
        option: DisplayOption,
        questions: List<DisplayQuestion>
    ): DisplayQuestion {
        // Returns the first question that holds an option with the same id; first throws
        // NoSuchElementException when none does.
        return questions.first {
            it.options.any { o -> o.id == option.id }
        }
    }

    fun evaluateOptionCondition(
        condition: String,
        questions: List<DisplayQuestion>
    ): Boolean {
        // " == " is looked for first, so any clause without it is treated as " != ".
        val isEqual = condition.contains(" == ")
        val operator = if (isEqual) " == " else " != "
        val parts = condition.split(operator)
        if (parts.size < 2) return false

        // Operands are 1-based positions in questions, not ids: "%q2%" is stripped to "2" and
        // becomes index 1. A non-numeric operand or a position outside the list throws.
        val leftIndex = parts[0].removePrefix("%q").removeSuffix("%").toInt() - 1
        val rightIndex = parts[1].removePrefix("%q").removeSuffix("%").toInt() - 1

        val leftQuestion = questions[leftIndex]
        val rightQuestion = questions[rightIndex]
        // If either question has no voted option the result is false, for " != " as well as " ==
        // ".
        val leftOption = leftQuestion.options.firstOrNull { it.voted } ?: return false
        val rightOption = rightQuestion.options.firstOrNull { it.voted } ?: return false

        // The typed others text is used only when the first voted option has specifyOthers and the
        // question has others text; it is trimmed and lowercased.
        val leftBasis = if (
            leftOption.properties?.specifyOthers == true &&
            !leftQuestion.others.isNullOrEmpty()
        ) leftQuestion.others!!.trim().lowercase() else ""
        val rightBasis = if (
            rightOption.properties?.specifyOthers == true &&
            !rightQuestion.others.isNullOrEmpty()
        ) rightQuestion.others!!.trim().lowercase() else ""

        // Others texts are compared only when both sides have one. Otherwise the voted options'
        // labels are compared after trimming and lowercasing, so "Yes " equals "yes" and two null
        // labels count as equal.
        return if (leftBasis.isNotEmpty() && rightBasis.isNotEmpty()) {
            if (isEqual) leftBasis == rightBasis else leftBasis != rightBasis
        } else {
            val leftValue = leftOption.label?.trim()?.lowercase()
            val rightValue = rightOption.label?.trim()?.lowercase()
            if (isEqual) leftValue == rightValue else leftValue != rightValue
        }
    }

    /** Parses and evaluates a single (non-compound) q_condition clause. */
    private fun evaluateCondition(
        condition: String,
        questions: List<DisplayQuestion>
    ): Boolean {
        // Comparison clauses go to evaluateOptionCondition. Any other clause must be
        // "questionId.optionId": "3.12" names question id 3 and option id 12.
        if (condition.isComparisonCondition()) return evaluateOptionCondition(condition, questions)

        val parts = condition.split(".")
        if (parts.size != 2) throw IllegalStateException("Invalid question condition format: $condition")

        return try {
            val questionId = parts.first().toInt()
            val optionId = parts.last().toInt()
            val question = questions.single { it.id == questionId }
            if (question.questionType == QuestionType.VOTE || question.questionType == QuestionType.TEXT_ONLY) {
                // For VOTE / TEXT_ONLY conditions, validate the option ID too
                val optionExists = question.options.any { it.id == optionId }
                // A missing option makes the clause false instead of raising an error.
                if (!optionExists) return false
            }
            // The clause is judged on the question as a whole: it must not have been left via
            // previous and must pass isQuestionAnswered, whichever of its options is voted.
            !question.didClickedPrevious && isQuestionAnswered(question, null)
        } catch (e: NumberFormatException) {
            throw IllegalStateException("Invalid question condition format: $condition")
        } catch (e: NoSuchElementException) {
            throw IllegalStateException("Invalid question condition: Element Not Found $condition")
        } catch (e: IllegalStateException) {
            throw IllegalStateException("Invalid question condition: Duplicate Element Found $condition")
        }
    }

    /**
     * Evaluates a (possibly compound) condition string. Supports "and" / "or" operators.
     * "and" takes precedence: all "and"-separated clauses must be satisfied.
     * Within each "and" clause, "or" groups are split and ANY one must be satisfied.
     */
    fun isConditionSatisfied(
        condition: String?,
        displayQuestions: List<DisplayQuestion>
    ): Boolean {
        // A null condition always passes. Example: "1.2 or 1.3 and 4.5" splits on " and " first
        // into "1.2 or 1.3" and "4.5", so it holds when option 4.5 is voted and either 1.2 or 1.3
        // is. The separators are case-sensitive and need single spaces, and parentheses are not
        // recognised.
        if (condition == null) return true
        return condition.split(" and ").all { andClause ->
            val orGroups = andClause.split(" or ")
            orGroups.any { orClause ->
                isSingleConditionSatisfied(orClause, displayQuestions)
            }
        }
    }

    /** Evaluates a single (non-compound) single-option condition like `questionId.id`. */
    private fun isSingleConditionSatisfied(
        conditionString: String,
        questions: List<DisplayQuestion>
    ): Boolean {
        if (conditionString.isComparisonCondition()) {
            return evaluateOptionCondition(conditionString, questions)
        }
        // Unlike evaluateCondition, a dotted clause here checks that the named option itself is
        // voted.
        val thisConditionParams = conditionString.split(".")

        if (thisConditionParams.size != 2) throw IllegalStateException("Invalid question condition format: $conditionString")

        return try {
            val questionId = thisConditionParams.first().toInt()
            val optionId = thisConditionParams.last().toInt()
            val question = questions.single { it.id == questionId }
            // A question left via previous fails the clause whatever its votes.
            if (question.didClickedPrevious) return false

            // The option must be present; when it is missing, the error is rethrown below as
            // IllegalStateException.
            val option = question.options.single { it.id == optionId }
            option.voted
        } catch (e: NumberFormatException) {
            throw IllegalStateException("Invalid question condition format: $conditionString")
        } catch (e: NoSuchElementException) {
            throw IllegalStateException("Invalid question condition: Element Not Found $conditionString")
        } catch (e: IllegalStateException) {
            throw IllegalStateException("Invalid question condition: Duplicate Element Found $conditionString")
        }
    }

    /**
     * Evaluates a (possibly compound) condition string for a single question's previous
     * visibility. Supports "and" / "or" operators.
     */
    fun isQuestionVisible(
        condition: String?,
        previousQuestions: List<DisplayQuestion>,
        q: DisplayQuestion,
        needCheckOption: Boolean
    ): Boolean {
        // With no condition, visibility reduces to whether the passed question is answered.
        if (condition == null)
            return isQuestionAnswered(q, null)

        // needCheckOption adds that answered check on top of the condition; without it, only the
        // condition counts. Both paths use evaluateCondition, so each dotted clause asks whether
        // the referenced question is answered, not whether one option is voted.
        if (needCheckOption) {
            val conditionPassed = condition.split(" and ").all { andClause ->
                val orGroups = andClause.split(" or ")
                orGroups.any { orClause ->
                    evaluateCondition(orClause, previousQuestions)
                }
            }
            if (!conditionPassed) return false

            return isQuestionAnswered(q, null)
        } else {
            return condition.split(" and ").all { andClause ->
                andClause.split(" or ").any { orClause ->
                    evaluateCondition(orClause, previousQuestions)
                }
            }
        }
    }

    /**
     * Evaluates the fully-answered requirement for the current question, bypassing
     * the option-based visibility conditions.
     */
    fun isQuestionAnswered(
        question: DisplayQuestion,
        questionId: Int?
    ): Boolean {
        // Types not listed, and listed types whose check fails, fall through to false.
        when (question.questionType) {
            QuestionType.SLIDER -> {
                if (question.matchMultiChoiceMinMaxConditionOrNotMultiChoice()
                    && question.matchSpecificOtherConditionOrNotSpecificOther()
                ) return true
            }
            QuestionType.RANK -> {
                // Every option must carry a rank; a question with no options passes.
                return question.options.all { it.rank != null }
            }
            QuestionType.VOTE,
            QuestionType.TEXT_ONLY -> {
                // Check if there are non-alpha options
                val nonAlphaOptions = question.options
                    .filter { (question.isEnableVotes != false) && it.properties?.isZeroAlpha != true }
                if (nonAlphaOptions.isNotEmpty()) {
                    // Options exist — check voted state as normal

                    if (questionId != null) {
                        // A non-null questionId is compared with option ids and alone decides the
                        // result: that option must be voted.
                        return question.options.firstOrNull { it.id == questionId }?.voted == true
                    }

                    if (question.matchMultiChoiceMinMaxConditionOrNotMultiChoice()
                        && question.matchSpecificOtherConditionOrNotSpecificOther()
                    ) return true
                } else {
                    // No options — check actual content
                    return question.let {
                        // Video takes precedence over audio, and audio over text, so a question
                        // with both video and audio needs only didWatch.
                        when {
                            it.video != null -> it.didWatch
                            it.audio != null -> it.didHear
                            else -> it.didReadSection
                        }
                    }
                }
            }
            QuestionType.COMMENT -> {
                if (!question.comment.isNullOrBlank()) return true
            }
            QuestionType.MEDIA -> {
                val mediaFile = question.mediaFile
                if (mediaFile != null) {
                    // Either of these two MediaKind sources counts as answered; any other source,
                    // or no file, does not.
                    if (mediaFile.source == MediaKind.LOCAL_CACHE) return true
                    if (mediaFile.source == MediaKind.REMOTE) return true
                }
            }
            QuestionType.VOICE_INPUT -> {
                // A non-blank comment or an attached audio file is enough.
                if (!question.comment.isNullOrBlank() || question.audioFile != null) return true
            }
            else -> {}
        }
        return false
    }
}
