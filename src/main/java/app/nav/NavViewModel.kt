package app.nav

import androidx.lifecycle.ViewModel

/** Fragment-scoped view model of the deep-link tabs. */
class NavViewModel : ViewModel()
