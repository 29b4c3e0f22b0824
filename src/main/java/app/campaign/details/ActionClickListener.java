/*
 * Click listener that drives an ExoPlayer by an action code fixed at construction: some codes
 * resume playback and the rest rewind to position zero. Each instance is bound to one player and
 * one code.
 */
package app.campaign.details;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import androidx.annotation.NonNull;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ExoPlayer presenter;

    public ActionClickListener(@NonNull ExoPlayer presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        // Even actions 0 to 6 start playback; every other value, odd, negative or above 6, seeks
        // back to the start.
        switch (action) {
            case 0 -> presenter.setPlayWhenReady(true);
            // seekTo only moves the position, so a paused player stays paused and a playing one
            // keeps playing from the start.
            case 1 -> presenter.seekTo(0);
            case 2 -> presenter.setPlayWhenReady(true);
            case 3 -> presenter.seekTo(0);
            case 4 -> presenter.setPlayWhenReady(true);
            case 5 -> presenter.seekTo(0);
            case 6 -> presenter.setPlayWhenReady(true);

            default -> presenter.seekTo(0);
        }
    }
}
