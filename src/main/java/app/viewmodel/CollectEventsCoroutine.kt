package app.viewmodel

import app.music.FetchAuthorizeUrl
import app.music.PlaylistLoader
import kotlinx.coroutines.launch

class CollectEventsCoroutine(private val viewModel: CampaignViewModel) {
    suspend fun run() {
        // The launch is not awaited; collecting errorFlow starts at once and suspends here while
        // collection lasts.
        PlaylistLoader.scope.launch { FetchAuthorizeUrl()() }
        PlaylistLoader.errorFlow.collect(UiEventHandler(viewModel, 0))
    }
}

/**
 * Asks for the Spotify authorize URL and forwards PlaylistLoader's errorFlow to submitResult;
 * suspends while that collection lasts.
 */
suspend fun CampaignViewModel.startCampaign() = CollectEventsCoroutine(this).run()
