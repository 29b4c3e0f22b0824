package app.campaign.details

import stream.IndexedItem

/** Sort key that puts questions with a higher index first. */
class QuestionIndexNegator : Function1<IndexedItem<*>, Int> {

    override fun invoke(p1: IndexedItem<*>): Int {
        // Negation gives descending order: indices 0, 1, 2 become keys 0, -1, -2.
        return -p1.first
    }

    companion object {
        val instance : Function1<IndexedItem<*>, Int> = QuestionIndexNegator()
    }

}
