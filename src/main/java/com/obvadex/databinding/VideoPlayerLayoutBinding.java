/*
 * Binds the video_player_layout resource, whose root view is itself the PlayerView, so one field
 * serves as both the named view and the binding root; inflate creates the view and adds it to a
 * parent only on request.
 */
package com.obvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.obvadex.R;

/** View binding of video_player_layout: a single media3 PlayerView. */
public final class VideoPlayerLayoutBinding implements ViewBinding {
    @NonNull
    public final PlayerView playerView;

    private VideoPlayerLayoutBinding(@NonNull PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return playerView;
    }

    @NonNull
    public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand only when attachToParent is true, and
        // in that case parent must not be null.
        View root = inflater.inflate(R.layout.video_player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a PlayerView.
        return new VideoPlayerLayoutBinding((PlayerView) root);
    }
}
