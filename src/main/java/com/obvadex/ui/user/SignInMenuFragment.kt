/*
 * Runs the sign-in screen for password and Facebook login. onCreate logs out any current Facebook
 * session and registers a login callback on callbackManager, and onActivityResult forwards
 * activity results to that manager so the callback fires. On first launch onViewCreated may start
 * an install-referrer lookup, jumps to the sign-in destination and records the launch; on every
 * view creation it resets two mediators and attaches observers. signIn picks a grant type and
 * credentials, requests a token from AuthRepository, and routes the result into both mediators and
 * an AuthResultObserver.
 */
package com.obvadex.ui.user

import app.adapter.TypedAdapter
import app.question.callbacks.FunctionObserver
import app.binding2.SignInMenuBinding
import app.explore.campaign.DispatchLambda
import listeners.DeepLinkCallback
import app.ui.register.AuthResultObserver
import app.ui.register.FragmentEditorActionListener
import app.ui.register.ReferralCodeStateFactory
import app.ui.register.SignInMenuNavigationObserver
import app.viewmodel.FriendViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.SuccessFlagSetter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.AuthRepository
import com.obvadex.core.util.manager.SharedPreferencesManager

class SignInMenuFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SignInMenuBinding

    /**
     * Scoped to the hosting activity, so it outlives this fragment and is shared with others in
     * that activity.
     */
    val menuViewModel by activityViewModels<FriendViewModel>()

    /**
     * Scoped to this fragment alone.
     */
    val loginViewModel by viewModels<SettingsViewModel>()

    /**
     * Created on first access, which is the callback registration in onCreate.
     */
    val callbackManager: CallbackManager by lazy(ReferralCodeStateFactory.instance)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remove the expressly logged-in state when navigating to the sign in page
        // Only when a current Facebook user exists: logOut clears the access token,
        // authentication token and profile, and turns express login off.
        val currentUser = AccessToken.getCurrentAccessToken()
        if (currentUser != null) {
            LoginManager.getInstance().logOut()
        }

        // Must be registered before onActivityResult forwards any Facebook login result.
        LoginManager.getInstance().registerCallback(callbackManager, TypedAdapter(this, 12))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val layout = DataBindingUtil.inflate<SignInMenuBinding>(
            inflater,
            R.layout.layout_sign_in_menu, container, false
        )
        layout.setFragment(this)
        layout.setMenuData(loginViewModel)
        layout.lifecycleOwner = viewLifecycleOwner
        binding = layout
        return layout.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If it is the first time launching the app then navigate directly to login
        val context = requireContext()
        // setLaunched runs at the end of this branch whether or not navigation succeeded.
        if (SharedPreferencesManager.getFirstTimeLaunch(context)) {
            val handler = InstallReferrerClient.newBuilder(context).build()
            // The referrer lookup starts only when no pending campaign deep link is stored; its
            // result goes to DeepLinkCallback.
            if (SharedPreferencesManager.getPendingCampaignDeepLink(context) == null) {
                val deepLinkCallback = DeepLinkCallback(1, handler, context)
                handler.startConnection(deepLinkCallback)

            }
            try {
                val fragment = findNavController()
                // Navigating this action from any other destination throws
                // IllegalArgumentException, so it is attempted only from signInMenu.
                if (fragment.currentDestination?.id == R.id.signInMenu) {
                    fragment.navigate(ActionOnlyNavDirections(R.id.action_SignInMenu_to_SignIn))
                }
            } catch (ex: Exception) {
                // A navigation failure is recorded instead of crashing, and the launch is still
                // recorded below.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            SharedPreferencesManager.setLaunched(context)
        }
        val listener = FragmentEditorActionListener(this, 5)
        binding.passwordInput.setOnEditorActionListener(listener)
        // Both mediators start false on each view creation, before the observers below attach.
        loginViewModel.toggleMediator.value = false
        loginViewModel.flagMediator.value = false

        val liveData = loginViewModel.toggleView
        val observer = DispatchLambda(19, context, this)
        liveData.observe(this.viewLifecycleOwner, FunctionObserver<Any?>({ observer(it) }, 18))

        val naviObserver = SignInMenuNavigationObserver(this)
        // canAddFriend lives on the activity-scoped model, so on observe this observer gets its
        // latest value even if it was set before this view existed.
        menuViewModel.canAddFriend.observe(
            viewLifecycleOwner,
            FunctionObserver(
                naviObserver,
                18,
            ),
        )


    }

    /**
     * A null token means password login. With a Facebook token, username is its userId and
     * password is its token; without one, the pair comes from nameSource and emailSource with
     * grant type "password".
     */
    fun signIn(credentials: AccessToken?) {
        with(loginViewModel) {
            val (grantType, username, password) = credentials?.let {
                val accessToken = it.token
                val facebookId = it.userId
                val type = "http://auth.example/facebook"
                Triple(type, facebookId, accessToken)
            } ?: Triple(
                "password", nameSource.value as String?, emailSource.value as String?
            )
            val tokenLiveData = AuthRepository.getToken(
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                grantType,
                username,
                password,
            )
            // The same token LiveData feeds both mediators, each through SuccessFlagSetter with a
            // different second argument.
            toggleMediator.addSource(tokenLiveData, FunctionObserver(SuccessFlagSetter(this, 0x0), 0xd))
            flagMediator.addSource(tokenLiveData, FunctionObserver(SuccessFlagSetter(this, 0x1), 0xd))
            // viewLifecycleOwner throws IllegalStateException when no view exists; signIn then
            // records it and returns without observing, though both mediator sources are already
            // added.
            val owner = try {
                viewLifecycleOwner
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                null
            } ?: return
            tokenLiveData.observe(
                owner,
                AuthResultObserver(tokenLiveData, this@SignInMenuFragment),
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Lets the Facebook CallbackManager deliver the login result to the callback registered in
        // onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
