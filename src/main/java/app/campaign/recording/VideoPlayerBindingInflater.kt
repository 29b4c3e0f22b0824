package app.campaign.recording

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvadex.databinding.VideoPlayerLayoutBinding

/**
 * Matches the binding's inflate signature, so it can be passed as a three-argument binding
 * factory.
 */
internal object VideoPlayerBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VideoPlayerLayoutBinding> {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): VideoPlayerLayoutBinding =
        VideoPlayerLayoutBinding.inflate(inflater, group, attachToRoot)
}
