/*
 * Exposes the generated VideoPlayerLayoutBinding.inflate as a function value with the (inflater,
 * parent, attachToParent) shape, so it can be passed wherever a binding factory is expected.
 */
package app.explore.mediainput

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obvadex.databinding.VideoPlayerLayoutBinding

object VideoPlayerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> VideoPlayerLayoutBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VideoPlayerLayoutBinding {
        return VideoPlayerLayoutBinding.inflate(inflater, parent, attachToParent)
    }


}
