package app.campaign.details

/** Sort key that puts questions with a higher index first. */
class QuestionIndexNegator : Function1<Pair<Int, *>, Int> {

    override fun invoke(p1: Pair<Int, *>): Int {
        // Negation gives descending order: indices 0, 1, 2 become keys 0, -1, -2.
        return -p1.first
    }

    companion object {
        val instance : Function1<Pair<Int, *>, Int> = QuestionIndexNegator()
    }

}
