package com.obvadex.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import com.obvadex.R

/**
 * Holds the app's navigation host, so that the screens it shows sit two fragments deep: the tab
 * screens (ProfileFragment, NotificationFragment) share their view models through this fragment.
 */
class ContainerFragment : Fragment(R.layout.fragment_container) {

    /** Primary in the activity's fragments, as the host is in its own: back reaches the host. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }
}
