/*
 * Exposes data-binding inflation of the video player layout as a three-argument function, passing
 * the inflater, optional parent and attach flag straight to DataBindingUtil.inflate.
 */
package app.campaign.recording

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.VideoPlayerBinding
import com.obvadex.R

internal object VideoPlayerBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, VideoPlayerBinding> {

    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): VideoPlayerBinding =
        DataBindingUtil.inflate(inflater, R.layout.layout_video_player, group, attachToRoot)
}
