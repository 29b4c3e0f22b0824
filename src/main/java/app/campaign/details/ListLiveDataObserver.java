/*
 * One-shot observer of a LiveData list of playlist responses. On the first change it detaches
 * itself, then asks PlaylistLoader for each playlist's LiveData. It observes each one with a
 * DeepLinkObserver2 tied to the host holder's lifecycle owner and to the client token.
 */
package app.campaign.details;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import app.binding.DeepLinkObserver2;
import spotify.models.PlaylistResponse;
import app.music.PlaylistLoader;

public final class ListLiveDataObserver implements Observer {
    public final MutableLiveData centerItem;
    public final QuestionInputViewHolder host;
    public final String clientToken;


    public ListLiveDataObserver(@NonNull MutableLiveData item, @NonNull QuestionInputViewHolder host, String clientToken) {
        this.centerItem = item;
        this.host = host;
        this.clientToken = clientToken;
    }

    @Override
    public final void onChanged(Object item) {
        var holderca = (List<PlaylistResponse>) item;
        // Removed before the null check, so even a null first value ends the observation.
        centerItem.removeObserver(this); // Prevent multiple calls

        if (holderca != null) {
        holderca.forEach(holder -> {
            MutableLiveData queryObserver = PlaylistLoader.fetchPlaylist(holder.getPlaylistId());

            // Skips playlists for which the loader returns null.
            if (queryObserver != null) {
                queryObserver.observe(host.lifecycleOwner, new DeepLinkObserver2(queryObserver, clientToken, holder, host));
            }
        });
    }
    }
}
