/*
 * Shows the splash screen in Compose using a ToggleViewModel shared with the host activity, then
 * checks connectivity once the view exists. If there is no active network, or it lacks Wi-Fi,
 * cellular and Ethernet transport, a no-internet alert is shown whose OK button uses
 * DialogClickListener. An IllegalStateException thrown during the check or the dialog is reported
 * to Crashlytics instead of crashing.
 */
package com.obvadex.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.question.callbacks.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import app.util.CommonUtils.Companion.SplashScreen
import app.viewmodel.ToggleViewModel

class SplashFragment : Fragment() {

    /**
     * activityViewModels scopes the model to the activity, so it outlives this fragment and is
     * shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<ToggleViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            SplashScreen(viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Warn the user when no usable network connection is available
        try {
            val connectivityManager =
                requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only the transport type is checked, not whether the network is validated, so a Wi-Fi
            // link without internet access still counts as connected.
            val hasInternetConnection = when (val network = connectivityManager.activeNetwork) {
                null -> false
                else -> when (val connection = connectivityManager.getNetworkCapabilities(network)) {
                    null -> false
                    else -> when {
                        connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        connection.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }

                }
            }

            when {
                !hasInternetConnection -> when {
                    isAdded -> MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.title_no_internet)
                        .setMessage(R.string.body_no_internet)
                        .setPositiveButton(R.string.text_ok, DialogClickListener(this, 3)).show()

                    else -> {}
                }

                else -> {}
            }
        } catch (e: IllegalStateException) {
            // requireActivity throws IllegalStateException when the fragment is detached; that
            // case ends up here.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
