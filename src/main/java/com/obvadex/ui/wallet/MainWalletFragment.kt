/*
 * Shows the wallet screen and decides whether it may be shown at all. onCreate builds a
 * fragment-scoped WalletViewModel2 from the country setting of the activity-scoped
 * FriendViewModel's profile and an optional campaign argument. onViewCreated then checks, in
 * order: no profile closes the screen, no country setting or an unsupported country shows a
 * non-cancelable dialog, and only otherwise are the tabs, the record list and the LiveData wiring
 * set up. The view model is shared by the data binding, the dialog listeners and the observers, so
 * onCreate must have built it before onCreateView binds it. Every exit funnels through
 * completeCampaign.
 */
package com.obvadex.ui.wallet

import app.wallet.WalletRecordAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import wallet.ui.BaseFragment
import app.binding2.MainWalletBinding
import app.question.callbacks.FunctionObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.WalletRepository
import com.obvadex.core.util.pojo.CountrySettingsHelper
import com.obvadex.restful.pojo.Campaign
import com.obvadex.util.ui.CustomLayoutManager
import lambdas.WalletDataCallback
import app.viewmodel.FriendViewModel
import viewmodel.WalletStateUpdater
import app.viewmodel.WalletViewModel2
import app.viewmodel.WalletViewModelFactory3
import app.wallet.nav.MainWalletDialogListener
import app.wallet.nav.MainWalletArgs
import app.wallet.nav.MainWalletResultObserver
import app.wallet.nav.PagedListSubmitter
import app.wallet.nav.TabSelectionObserver
import app.wallet.nav.WalletTabListener
import java.io.Serializable

class MainWalletFragment : BaseFragment() {

    /**
     * Stays null when the lookup in onCreate throws; every use below goes through ?. so the screen
     * then binds and observes nothing.
     */
    var viewModel: WalletViewModel2? = null
    var activityViewModel: FriendViewModel? = null

    /**
     * Posts an empty Bundle under KEY_CAMPAIGN_COMPLETE before navigating up, so a listener
     * registered on the parent fragment manager for that key receives it as this screen leaves.
     */
    fun completeCampaign() {
        parentFragmentManager.setFragmentResult("KEY_CAMPAIGN_COMPLETE", Bundle())
        NavHostFragment.findNavController(this).navigateUp()
    }

    /** The toolbar's back and the dialogs' exits leave the way a completed campaign does. */
    fun navigateBack() = completeCampaign()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // catch records it and leaves activityViewModel null, which makes user null below.
            activityViewModel = ViewModelProvider(requireActivity()).get(FriendViewModel::class.java)
        }catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val user = activityViewModel?.profile?.value
        // Without a profile, cs stays null and is still passed to the factory; onViewCreated then
        // leaves before the country setting is used.
        val cs = user?.let { CountrySettingsHelper.getCountrySettingByUser(it) }

        try {
            // Reads the optional campaign argument
            val arguments = requireArguments()
            // Sets the class loader the bundle uses to unparcel the Campaign value.
            arguments.classLoader = MainWalletArgs::class.java.classLoader
            var campaign: Campaign? = null
            // A missing key leaves campaign null, so the view model is built without a campaign.
            if (arguments.containsKey("campaign")) {
                if (!Parcelable::class.java.isAssignableFrom(Campaign::class.java)
                    && !Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
                    throw UnsupportedOperationException(
                        Campaign::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                campaign = arguments.get("campaign") as Campaign?
            }
            val factory = WalletViewModelFactory3(cs, campaign)
            // Scoped to this fragment, so the view model survives configuration changes and the
            // factory arguments only matter when it is first created.
            viewModel = ViewModelProvider(this, factory).get(WalletViewModel2::class.java)
        }catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        AnalyticsTracker.instance?.logScreen("Wallet", "Wallet")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment and view model are bound before the root is returned, so layout expressions
        // can call back into this fragment.
        val binding = DataBindingUtil.inflate<MainWalletBinding>(inflater, R.layout.layout_wallet, container, false).apply {
            lifecycleOwner = this@MainWalletFragment
            setFragment(this@MainWalletFragment)
            setViewModel(this@MainWalletFragment.viewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = activityViewModel?.profile?.value
        // Without a profile the screen closes at once, reporting completion like every other exit.
        if(user == null) {
            completeCampaign()
            return
        }

        val od = viewModel?.countrySetting

        // No country setting: the buttons pass codes 0 and 1 to MainWalletDialogListener, and
        // because the dialog is non-cancelable one of them must be pressed; none of the lists
        // below are set up.
        if(od == null) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.message_ask_setup_country)
                .setPositiveButton(R.string.button_ok, MainWalletDialogListener(
                    this, 0
                ))
                .setNegativeButton(R.string.button_cancel, MainWalletDialogListener(
                    this, 1
                ))
                .setCancelable(false)
                .show()
            return
        }

        // Unsupported country: only a positive button with code 2, so the dialog can be left only
        // through it.
        if(!od.isSupport) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.message_not_support_wallet)
                .setPositiveButton(2132017184, MainWalletDialogListener(
                    this, 2
                ))
                .setCancelable(false)
                .show()
            return
        }

        // getBinding returns null when the view was not inflated through DataBindingUtil; then
        // nothing below is wired.
        val binding = DataBindingUtil.getBinding<MainWalletBinding>(view) ?: return
        setupTabLayout(binding.tabLayout)
        setupRecyclerView(binding.recyclerView)

        val walletViewModel = viewModel
        // The repository source is fetched only when a view model exists. MediatorLiveData
        // subscribes to its sources only while it has active observers, so the direct observer
        // below keeps the source active even if balanceData and displayData have none.
        val wallet = if (walletViewModel != null) {
            val source = WalletRepository.get()
            // balanceData and displayData are fed from the same repository source.
            walletViewModel.balanceData.addSource(source, FunctionObserver(WalletDataCallback(walletViewModel, 21), 9))
            walletViewModel.displayData.addSource(source, FunctionObserver(WalletStateUpdater(walletViewModel), 9))
            source
        } else {
            null
        }
        wallet?.observe(viewLifecycleOwner, MainWalletResultObserver(wallet, this))

        // The !! holds because this same view produced a binding at the check above.
        val currentBinding = DataBindingUtil.getBinding<MainWalletBinding>(requireView())!!
        viewModel?.couponList?.observe(viewLifecycleOwner, FunctionObserver(PagedListSubmitter(currentBinding), 19))
        // TabSelectionObserver receives each currencyTrigger value; the coupon-dismiss listener in
        // setupRecyclerView re-sets the current value to run it again.
        viewModel?.currencyTrigger?.observe(viewLifecycleOwner, FunctionObserver(TabSelectionObserver(currentBinding), 19))
    }

    /**
     * Adds the coupon, ex coin and exchange tabs in that order. The listener is attached only
     * after the tabs exist, so selecting the second tab during setup does not reach
     * WalletTabListener.
     */
    private fun setupTabLayout(tabLayout: TabLayout) {
        listOf(R.string.wallet_coupon_title, R.string.wallet_ex_coin_title, R.string.wallet_exchange_title).forEachIndexed { index, it ->
            val tab = tabLayout.newTab()
            tab.setText(it)
            // The second tab starts selected
            tabLayout.addTab(tab, index == 1)
        }
        tabLayout.addOnTabSelectedListener(WalletTabListener(this@MainWalletFragment))

    }

    /**
     * Assigning currencyTrigger's value to itself, in the listener below, re-dispatches the
     * unchanged value to every active observer.
     */
    private fun setupRecyclerView(recycler: RecyclerView) {
        val adapter = WalletRecordAdapter(WalletRecordAdapter.DIFF_CALLBACK)
        recycler.let {
            it.adapter = adapter
            it.layoutManager = CustomLayoutManager(requireContext())
        }

        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed. The key
        // must match the one the sender uses. A redeemed coupon reloads the current tab's list.
        parentFragmentManager.setFragmentResultListener(
            "key_coupon_dismiss",
            viewLifecycleOwner,
        ) { _, _ -> viewModel?.currencyTrigger?.let { it.value = it.value } }
    }
}
