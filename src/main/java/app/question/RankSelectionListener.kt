package app.question

import androidx.fragment.app.Fragment
import app.campaign.DisplayOption

/**
 * Set by a ranked option row on the shared RankView: which option (at [position] in its
 * question's list) is being ranked, in which question ([questionIndex]) of which [fragment].
 */
class RankSelectionListener(val kind: Int) {
    var position: Int = 0
    var fragment: Fragment? = null
    var option: DisplayOption? = null
    var questionIndex: Int = 0
}
