/*
 * Holds shared deep-link state: three key constants, a flow whose value is a mutable link list,
 * and a redirect-done flag.
 */
package com.obvadex.core.util.manager

import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.flow.MutableStateFlow

object DeepLinkManager {
  const val userNameLink = "userName"
  const val phoneLink = "phone"
  const val passwordLink = "password"

  var deepLinksFlow: MutableStateFlow<MutableList<String>> = MutableStateFlow(mutableStateListOf())

  var didRedirectDeepLink = false
}
