package listeners

/** UserUtils.mapAnswers' default translation, for Java callers: each answer as it is. */
class AnswerConverter : (String) -> String {
    override fun invoke(answer: String): String = answer
}
