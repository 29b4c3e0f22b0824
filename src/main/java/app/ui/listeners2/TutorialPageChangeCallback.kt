/*
 * Cross-fades the current tutorial page's labels into the next page's labels as ViewPager2
 * scrolls, and pushes the position and offset to the fragment's view model.
 */
package app.ui.listeners2

import androidx.viewpager2.widget.ViewPager2
import com.obvadex.ui.common.TutorialFragment
import app.tutorial.TutorialPage

class TutorialPageChangeCallback(val fragment: TutorialFragment) : ViewPager2.OnPageChangeCallback() {
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels)

    fragment.viewModel!!.also {
      it.index = position
      it.pageLiveData.postValue(positionOffset)
    }
    val items = fragment.viewModel!!.tutorialPages
    val item = items[position] as TutorialPage
    fragment.binding!!.also { binding ->
      binding.emptyText.text = item.name
      binding.titleText.text = item.title
      // For example, position 2 with offset 0.25 gives the current labels alpha 0.75 and the next
      // page's labels alpha 0.25.
      binding.emptyText.alpha = 1f - positionOffset
      binding.titleText.alpha = 1f - positionOffset
    }
    if (position < items.size - 1) {
      val next = items[position + 1] as TutorialPage
      fragment.binding!!.also { binding ->
        binding.countText.text = next.name
        binding.subtitleText.text = next.title
        binding.countText.alpha = positionOffset
        binding.subtitleText.alpha = positionOffset
      }
    }
    else {
      // Reaching the last page enables the action button; this callback never disables it.
      fragment.binding!!.actionButton.isEnabled = true
    }
  }
}
