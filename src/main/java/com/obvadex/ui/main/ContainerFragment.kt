package com.obvadex.ui.main

import androidx.fragment.app.Fragment
import com.obvadex.R

/**
 * Holds the app's navigation host, so that the screens it shows sit two fragments deep: the tab
 * screens (ProfileFragment, NotificationFragment) share their view models through this fragment.
 */
class ContainerFragment : Fragment(R.layout.fragment_container)
