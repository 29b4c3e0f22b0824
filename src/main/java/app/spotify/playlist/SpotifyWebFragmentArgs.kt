package app.spotify.playlist

import android.os.Bundle
import androidx.navigation.NavArgs
import args.CampaignCompleteArgsParser

data class SpotifyWebFragmentArgs(
  val title: String,
  val url: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpotifyWebFragmentArgs = CampaignCompleteArgsParser.spotifyWebArgsFromBundle(bundle)
  }
}
