package app.question

import androidx.fragment.app.Fragment
import app.campaign.DisplayOption
import common.RankListener

/**
 * What the shared rank view is ranking: [option] at row [position] of the question at
 * [questionIndex], on [fragment].
 */
class RankSelectionListener(val kind: Int) : RankListener {
    var position = 0
    var questionIndex = 0
    var fragment: Fragment? = null
    var option: DisplayOption? = null
}
