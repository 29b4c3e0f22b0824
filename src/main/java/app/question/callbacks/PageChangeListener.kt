package app.question.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.obvadex.ui.main.home.DisplayQuestionFragment

/** Infinite load of the home pager: reaching the last loaded card fetches the next questions and campaigns. */
class PageChangeListener(private val fragment: DisplayQuestionFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val count = fragment.adapter?.itemCount ?: return
        if (position >= count - 1) {
            fragment.loadQuestions()
            fragment.loadCampaigns()
        }
    }
}
