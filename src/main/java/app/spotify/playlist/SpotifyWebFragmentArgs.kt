/*
 * Holds the title and url navigation arguments and rebuilds them from a Bundle.
 */
package app.spotify.playlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpotifyWebFragmentArgs(
  val title: String,
  val url: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpotifyWebFragmentArgs {
      bundle.setClassLoader(SpotifyWebFragmentArgs::class.java.classLoader)
      // A missing or null title or url throws IllegalArgumentException, so no object is built with
      // only part of its arguments.
      val title = bundle.getString("title") ?: throw IllegalArgumentException("Required argument \"title\" is missing or null")
      val url = bundle.getString("url") ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
      return SpotifyWebFragmentArgs(title, url)
    }
  }
}
