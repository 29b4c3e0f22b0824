/*
 * Hides the slider's third text view while the user drags and fades it back in with the default
 * view animation when the touch ends.
 */
package app.campaign.details

import com.google.android.material.slider.Slider

internal class SliderAlphaListener(private val holder: QuestionViewHolder4) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        holder.binding.thirdTextView.alpha = 0f
    }

    override fun onStopTrackingTouch(slider: Slider) {
        holder.binding.thirdTextView.animate().alpha(1f)
    }

}
