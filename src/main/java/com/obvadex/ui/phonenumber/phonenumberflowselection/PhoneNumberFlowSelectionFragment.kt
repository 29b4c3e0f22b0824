package com.obvadex.ui.phonenumber.phonenumberflowselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import app.session.UserSession
import org.koin.android.ext.android.inject
import phonenumber.navigation.NavigationEventHandler
import phonenumber.navigation.RegisterPhoneNumber
import phonenumber.navigation.UpdatePhoneNumber

/**
 * Entry of the phone flow: a user who already has a phone number updates it, any other user
 * registers one. The chosen screen gets this screen's navigation strategy.
 */
class PhoneNumberFlowSelectionFragment : Fragment() {

    val navArgs by navArgs<PhoneVerificationFragmentArgs>()
    private val userSession: UserSession by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        View(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val strategy = navArgs.navigationStrategy
        val hasPhone = !userSession.stateFlow.value?.phone.isNullOrEmpty()
        NavigationEventHandler(0, this)(if (hasPhone) UpdatePhoneNumber(strategy) else RegisterPhoneNumber(strategy))
    }
}
