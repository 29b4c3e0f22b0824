/*
 * Shows a referral-code entry screen: a data-bound layout whose ComposeView holds the form.
 * onCreateView prefills the code from shared preferences into ActionCallback.dataLiveData. It also
 * sets the Compose content, passing the nav type and a callback that pops the back stack. In the
 * Compose tree, typing goes to handleInputChange, the IME Go key calls appendUserName, and the
 * main button calls submitValue. submitState then drives the button spinner and navigation on
 * DONE, or a snackbar on ERROR. Nav types 0 and 2 hide the toolbar's navigation icon and add a
 * Skip button instead. Whether the description mentions a reward depends on the profile held in
 * the activity-scoped FriendViewModel.
 */
package com.obvadex.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsTracker
import com.obvadex.R
import com.obvadex.core.repository.SpacerHelper
import com.obvadex.core.util.manager.SharedPreferencesManager
import app.binding2.ReferralCodeBinding
import app.ui.register.ActionCallback
import register.ActionState
import register.ReferralCodeNavArgs
import app.theme.AppTheme
import app.viewmodel.FriendViewModel
import app.compose.widget.NormalButton

class ReferralCodeFragment : Fragment() {
    /**
     * Read lazily from the fragment arguments; its type field chooses the toolbar and bottom-bar
     * layout.
     */
    private val navArgs: ReferralCodeNavArgs by navArgs<ReferralCodeNavArgs>()
    private var binding: ReferralCodeBinding? = null

    /**
     * Scoped to this fragment, so the entered code and submit state are cleared when the fragment
     * is removed.
     */
    private val viewModelLazy = viewModels<ActionCallback>()

    /**
     * Shared with the host activity, so a profile loaded elsewhere in the activity is visible
     * here.
     */
    private val userViewModelLazy = activityViewModels<FriendViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.instance?.trackScreen("Register", "Register/ReferralCode")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field until onDestroyView clears it, because the fragment can outlive its
        // view.
        binding = DataBindingUtil.inflate<ReferralCodeBinding>(inflater, 2131558540, container, false)

        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.setFragment(this)

        val navType = navArgs.type

        // These two types give no back arrow; ActionView gives them a Skip button that pops the
        // back stack instead.
        if(navType == 0 || navType == 2) {
            binding!!.toolbar.navigationIcon = null
        }

        // Disposes the composition when the view tree's lifecycle is destroyed, which matches the
        // fragment view's lifetime.
        binding!!.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Any exception while reading the stored name is swallowed, leaving dataLiveData at its
        // previous value.
        try {
            viewModelLazy.value.dataLiveData.value = SharedPreferencesManager.getReferralsUserName(requireContext())
        } catch (e: Exception) {

        }

        binding!!.composeView.setContent {
            ContentView(viewModel = viewModelLazy.value, userViewModel = userViewModelLazy.value, navType = navType, navArgsUpdate = {
                findNavController().popBackStack()
            })
        }

        return binding!!.root
    }

    @Composable
    fun ContentView(
        viewModel: ActionCallback,
        userViewModel: FriendViewModel,
        navType: Int,
        navArgsUpdate: () -> Unit
    ) {
        // Remembered so the same scaffold state survives recompositions.
        val state = rememberScaffoldState()

        // A successful submission leaves the screen; a failed one says so.
        val submitState by viewModel.submitState.collectAsState()
        // Keyed on submitState, so the effect restarts on each change; an unchanged value on
        // recomposition does not navigate or show the snackbar again.
        LaunchedEffect(submitState) {
            if (submitState == ActionState.DONE) {
                findNavController().navigate(R.id.action_referralCodeFragment_done)
            } else if (submitState == ActionState.ERROR) {
                Snackbar.make(requireView(), R.string.referral_code_error, Snackbar.LENGTH_LONG).show()
            }
        }

        AppTheme(false) {
            Scaffold(
                scaffoldState = state,
                bottomBar = {
                    ActionView(
                        modifier = Modifier,
                        viewModel = viewModel,
                        navType = navType,
                        navArgsUpdate = navArgsUpdate
                    )
                }
            ) {
                ScrollContentView(
                    modifier = Modifier.padding(it),
                    viewModel = viewModel,
                    userViewModel = userViewModel
                )
            }
        }
    }

    @Composable
    fun ScrollContentView(
        modifier: Modifier,
        viewModel: ActionCallback,
        userViewModel: FriendViewModel
    ) {
        // Before the profile loads, amount is null, which makes canAward false. For example,
        // refereeAmount 0 shows the no-reward text, while 5 shows the reward text.
        val profile by userViewModel.profile.observeAsState()
        val amount = profile?.properties?.referralProgram?.refereeAmount

        val canAward = amount != null && amount > 0

        // Kept by remember so the TextField's focusRequester modifier and the effect below share
        // one instance across recompositions.
        val requester = remember {
            FocusRequester()
        }
        // Keyed on Unit, so focus is requested once when this composable enters composition, not
        // on each recomposition.
        DisposableEffect(Unit) {
            requester.requestFocus()
            onDispose {}
        }


        Column(modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top) {
            Text(
                stringResource(id = R.string.referral_code),
                color = MaterialTheme.colors.onBackground,
                style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 27.sp)
            )


            SpacerHelper.addVerticalSpacer(8f, Modifier)

            Text(
                text = stringResource(id = if(canAward) R.string.referral_description else R.string.referral_description_without_reward ),
                color = MaterialTheme.colors.onBackground,
                style = TextStyle(
                    fontSize = 15.sp,
                    lineHeight = 18.sp
                )
            )

            SpacerHelper.addVerticalSpacer(16f, Modifier)

            // The field is controlled by this state: the text shown is whatever dataLiveData holds
            // after handleInputChange runs, and null is shown as an empty string.
            val userName = viewModel.dataLiveData.collectAsState()


            TextField(modifier = Modifier
                .fillMaxWidth()
                .focusRequester(requester), value = userName.value ?: "", placeholder = {
                Text("XXXXYYYY", style = MaterialTheme.typography.body1.copy(fontSize = 12.sp, fontWeight = FontWeight.W500))
            }, onValueChange = viewModel::handleInputChange, keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Go
            ), keyboardActions = KeyboardActions(onGo = {
                viewModel.appendUserName()
            }), singleLine = true, colors = TextFieldDefaults.textFieldColors(

                backgroundColor = Color.Transparent
            ))

        }
    }

    @Composable
    fun ActionView(
        modifier: Modifier,
        viewModel: ActionCallback,
        navType: Int,
        navArgsUpdate: () -> Unit
    ) {
        // LOADING turns on the spinner of the add-code button in both layouts.
        val actionState = viewModel.submitState.collectAsState()
        if(navType == 0 || navType == 2) {

            // The Skip and add-code buttons share the row equally, each with weight 1.
            Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(35.dp), verticalAlignment = Alignment.Top) {
                NormalButton(text = stringResource(id = R.string.skip), modifier = Modifier
                    .weight(1f), outlined = true, onClick = { navArgsUpdate() })
                NormalButton(text = stringResource(id = R.string.add_referral_code), modifier = Modifier
                    .weight(1f), loading = actionState.value == ActionState.LOADING, onClick = viewModel::submitValue)
            }

        } else {
            // Any other nav type gets only the full-width add-code button, with no way to skip.
            NormalButton(modifier = Modifier.fillMaxWidth(), text = stringResource(id = R.string.add_referral_code), loading = actionState.value == ActionState.LOADING, onClick = viewModel::submitValue)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is gone, so the fragment does not hold the destroyed
        // view hierarchy.
        binding = null
    }
}
