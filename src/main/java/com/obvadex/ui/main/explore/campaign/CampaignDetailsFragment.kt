/*
 * Shows one campaign's details through a data-bound layout and takes the user through the entry
 * steps that lead to the question screen. onViewCreated fetches the campaign once per view model
 * and wires observers on the view model; after an entry has loaded, a confirm dialog appears, and
 * its positive button runs checkPushPermissionPrompt. That method may first show a
 * notification-settings popup and stop there. Otherwise it loads or saves the entry, and
 * checkQuestionsAndNavigate then opens the questions or warns that an answer is missing.
 */
package com.obvadex.ui.main.explore.campaign

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.util.manager.SharedPreferencesManager

import analytics.AnalyticsTracker

import app.campaign.details.ArgsLambda
import app.campaign.details.CampaignDetailsCallback
import app.campaign.details.CampaignFieldsCallback
import app.question.callbacks.FunctionObserver
import app.campaign.details.CampaignDetailsArgs2
import com.obvadex.restful.pojo.result.Result

import app.binding2.CampaignDetailsBinding

import app.campaign.details.ToCampaignQuestionDirections

import dialog.PopupDialog

import app.player.MessageDialogHelper

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

import app.viewmodel.CampaignViewModel
import app.viewmodel.FriendViewModel

class CampaignDetailsFragment : Fragment() {

    /**
     * Declared as a Lazy rather than by delegation, so callers reach the activity-scoped model
     * through its value property.
     */
    val campaignViewModel: Lazy<FriendViewModel> = activityViewModels()

    /**
     * This is scoped to this fragment, so each campaign's details (a link to another campaign
     * included) get their own, built from the fragment's campaignId argument.
     */
    val detailViewModel: CampaignViewModel by viewModels(
        factoryProducer = ArgsLambda(this)
    )

    /**
     * Built on first use, which needs the fragment attached, because requireContext throws
     * otherwise.
     */
    private val popupDialog : PopupDialog by lazy {
        PopupDialog(requireContext())
    }

    /**
     * The not-qualified dialog, built once; its only button leaves the screen.
     */
    val rethrowLazy: Lazy<androidx.appcompat.app.AlertDialog> = lazy {
        // Built on the first read of rethrowLazy, so that read must happen while the fragment is
        // attached.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.campaign_not_available_msg)
            .setPositiveButton(R.string.ok, app.campaign.details.CampaignDialogClickListener2(this, 2))
            .setCancelable(false)
            .create()
    }

    companion object {
        /**
         * With enabled false, the positive button does nothing more here, while the negative
         * button always leaves through back.
         */
        fun CampaignDetailsFragment.showConfirmDialog(enabled : Boolean) {
            MessageDialogHelper.showDialog(
                requireContext(),
                positiveCallback = { if (enabled) checkPushPermissionPrompt() },
                negativeCallback = { back() }
            )
        }
    }

    /**
     * Set in onCreateView. Reading it earlier throws, and after the view is destroyed it still
     * holds the old views.
     */
    lateinit var binding: CampaignDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = CampaignDetailsArgs2.fromBundle(requireArguments())
        // Token abc with invite token xyz gives Campaign/abc/xyz; without an invite token the name
        // is Campaign/abc.
        val screenLastPart = args.inviteToken?.let { "${args.token}/$it" } ?: args.token
        val screenName = "Campaign/${screenLastPart}"

        AnalyticsTracker.instance?.trackScreen("Campaign", screenName)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_campaign_details, container, false)

        // Tying the binding to the view lifecycle stops LiveData-driven updates once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = detailViewModel

        binding.recyclerView.let {
            val layoutManager = LinearLayoutManager(context)
            it.layoutManager = layoutManager
            val itemDecoration = DividerItemDecoration(requireContext(), layoutManager.orientation)
            // The !! throws if the divider drawable cannot be loaded.
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.recyclerview_divider)!!
            itemDecoration.setDrawable(divider)
            it.addItemDecoration(itemDecoration)
        }

        return binding.root
    }

    /**
     * Finding the controller or navigating up can throw, for example when no NavController is
     * found; the error is recorded instead of crashing the app.
     */
    fun back() {
        try {
            NavHostFragment.findNavController(this).navigateUp()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the coordinator the initial focus rather than another focusable view.
        binding.coordinator.requestFocus()
        // Makes links in the name text tappable.
        binding.nameText.movementMethod = LinkMovementMethod.getInstance()

        // Because the view model outlives the view, a recreated view reuses an already loaded
        // campaign instead of fetching it again.
        if (detailViewModel.pendingState.value == null) {
            val viewModel = detailViewModel
            val campaignData = CampaignRepository.fetchByToken(viewModel.campaignId)
            // The mediator sources copy the fetch result into the view model; pendingState takes
            // only the fetched campaign, as its observer routes the first value it gets. The
            // one-shot observer keeps campaignData active until its first value, then removes itself.
            viewModel.campaignStatus.addSource(campaignData) { viewModel.campaignStatus.value = it }
            viewModel.pendingState.addSource(campaignData) { if (it is Result.Success) viewModel.pendingState.value = it.data }
            campaignData.observe(viewLifecycleOwner, object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    campaignData.removeObserver(this)
                }
            })
        }

        // The loaded campaign is routed once: completed, by status, or on to its entry.
        detailViewModel.pendingState.observe(viewLifecycleOwner, app.campaign.details.CampaignDetailsObserver(this))

        // An entry that is not qualified leads to its requirements: the phone, Spotify or the profile fields
        detailViewModel.entryLiveData.observe(viewLifecycleOwner, FunctionObserver(CampaignDetailsCallback(this, 1), 22))
        detailViewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver(CampaignFieldsCallback(this), 23))

        // Runs pending bindings immediately each time the campaign changes, rather than waiting
        // for the next scheduled rebind.
        detailViewModel.pendingState.observe(
            viewLifecycleOwner,
            Observer { binding.executePendingBindings() }
        )

        // Asked once per shown screen, after an entry has loaded (not for the seed value), so no
        // stale dialog stays behind once the questions open.
        var asked = false
        detailViewModel.loading.observe(viewLifecycleOwner) {
            // Skips while loading is not true and no entry exists, as for the seed value. A true
            // value, or false with a loaded entry, shows the dialog once, with enabled equal to it
            // == true. Because asked is local, a recreated view can ask again.
            if (asked || (it != true && detailViewModel.entryLiveData.value == null)) return@observe
            asked = true
            // loading holds whether the entry qualifies; a null emission counts as false.
            showConfirmDialog(it == true)
        }

    }

    fun checkPushPermissionPrompt() {
        // On API 26 and up the stored value is parsed as a LocalDateTime, below that as a
        // yyyy-MM-dd date; the write branches further down store the matching form.
        val lastDatetime = SharedPreferencesManager.getPushEnablePopupLastDisplayDatetime(requireContext())
        // Days left until one month after the last display. A popup shown 10 days ago gives about
        // 20, and one shown 40 days ago gives a negative count; DAYS.between drops partial days.
        val numberOfDaysSinceLastDisplay = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> LocalDateTime.parse(lastDatetime)
                .let { dateTime ->
                    ChronoUnit.DAYS.between(
                        LocalDateTime.now(),
                        dateTime.plusMonths(1)
                    )
                }

            else -> {
                val now = Date().time
                val format = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                )
                val past = lastDatetime?.let { format.parse(it) }?.time
                // A month counts as 31 days of 86,400,000 ms, and integer division drops the
                // partial day. A display 31 days ago gives 0, and no stored date gives null.
                past?.let { (it + 31 * 86400000L - now) / 1000 / 60 / 60 / 24 }
            }
        }
        // A null count becomes 1, so there is no popup; 0 or less means at least a month has
        // passed.
        val kickPushDialog = (numberOfDaysSinceLastDisplay ?: 1) <= 0
        // The popup is shown only when notifications are off for the app; otherwise the flow goes
        // straight on to the entry.
        if (kickPushDialog && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            // The display time is stored before the popup is shown, so the next prompt waits about
            // a month whether or not the user opens the settings.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> SharedPreferencesManager.setPushEnablePopupLastDisplayDatetime(
                    requireContext(),
                    LocalDateTime.now().toString()
                )
                else -> {
                    val today = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(Date())
                    SharedPreferencesManager.setPushEnablePopupLastDisplayDatetime(requireContext(), today)
                }
            }

            val pushPopup = PopupDialog(requireContext())
            val dialog = pushPopup.dialog
            val activity = pushPopup.activity
            // Opens this app's notification settings page.
            val enablePush = {
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                )
            }
            // The dialog is only filled and shown while it is attached to an activity.
            if (activity != null) {
                dialog.icon = ContextCompat.getDrawable(activity, 2131231280)
                dialog.title = activity.getString(2132017263)
                dialog.message = activity.getString(2132017260)
                dialog.positiveText = activity.getString(2132017262)
                dialog.positiveListener = {
                    enablePush()
                    pushPopup.dialog.dismiss()
                }
                dialog.negativeText = activity.getString(2132017261)
                dialog.negativeListener = { pushPopup.dialog.dismiss() }
                dialog.show(activity.supportFragmentManager, "ObvadexAlertDialog")
            }
            // Stops here, so showing the popup does not also go on to the entry or the questions.
            return
        }
        binding.emptyText.requestFocus()
        // A preview campaign skips loading and saving the entry.
        if (detailViewModel.pendingState.value?.isPreview() == true) {
            checkQuestionsAndNavigate()
        } else {
            // The !! throws if loading was never set. When true, the entry is loaded; when false,
            // the answers are saved first. Both paths end in checkQuestionsAndNavigate.
            if (detailViewModel.loading.value!!) {
                val entryData = detailViewModel.loadEntry(false)
                // Observed only until its first emission, then removed; whatever that first value
                // is, it triggers the navigation check.
                entryData.observe(viewLifecycleOwner, object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        entryData.removeObserver(this)
                        checkQuestionsAndNavigate()
                    }
                })
            } else {
                val viewModel = detailViewModel
                // Answers are sent as strings, and a missing answer map is passed on as null.
                val putData = MeRepository.put(
                    "campaign",
                    viewModel.pendingState.value!!.id,
                    viewModel.answers.value?.mapValues { it.value.toString() }
                )
                // entryStatus mirrors every put result, while the one-shot observer below keeps
                // putData active until its first value arrives.
                viewModel.entryStatus.addSource(putData) { viewModel.entryStatus.value = it }
                putData.observe(viewLifecycleOwner, object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        putData.removeObserver(this)
                        checkQuestionsAndNavigate()
                    }
                })
            }
        }
    }

    fun checkQuestionsAndNavigate() {
        // The invite token is read from the arguments again on each call.
        val inviteToken = CampaignDetailsArgs2.fromBundle(requireArguments()).inviteToken
        val state = detailViewModel.pendingState.value
        // A null state or any invalid question leads to the warning dialog.
        if (state?.isAllQuestionsValid() == true) {
            try {
                val navController = NavHostFragment.findNavController(this)
                // Navigates only while the details screen is current, so a repeated call after the
                // first navigation does nothing.
                if (navController.currentDestination?.id == R.id.campaignDetailFragment) {
                    navController.navigate(
                        ToCampaignQuestionDirections(
                            state, inviteToken
                        )
                    )
                }
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        } else {
            // Not cancelable; its OK button only dismisses it and leaves the user on this screen.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.message__the_last_question_requires_an_answer)
                .setPositiveButton(R.string.common__ok) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Hides the soft keyboard when the given view gains focus; losing focus does nothing.
     */
    fun onBackgroundFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            try {
                val context = requireContext()
                if (v != null) {
                    val imm = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            } catch (ignore: Exception) {
                // Ignored: requireContext() throws once the fragment is detached.
            }
        }
    }
}
