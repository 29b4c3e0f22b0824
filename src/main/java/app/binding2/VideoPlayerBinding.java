/*
 * Declares a video-player binding that holds a thumbnail ImageView and an ExoPlayer
 * StyledPlayerView, with no variables to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final StyledPlayerView playerView;

    public VideoPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
        , @NonNull ImageView thumbnailView
        , @NonNull StyledPlayerView playerView
    ) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super((Object) bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.playerView = playerView;
    }
}
