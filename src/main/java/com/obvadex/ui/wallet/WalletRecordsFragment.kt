/*
 * Lists the wallet's transaction records as a paged list. onCreate builds a WalletSummaryViewModel
 * through WalletViewModelFactory from the wallet and countrySetting navigation arguments.
 * onCreateView binds it, and onViewCreated sets up the list with a CouponAdapter and hands each
 * PagedList from pagedTransactions to that adapter. If onCreate fails, viewModel stays null and
 * the list stays empty.
 */
package com.obvadex.ui.wallet

import app.wallet.CouponAdapter
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import app.binding2.WalletRecordsBinding
import app.question.callbacks.FunctionDelegateObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.restful.pojo.WalletRecord
import com.obvadex.util.ui.CustomLayoutManager
import decoration.RecordItemDecoration
import app.wallet.nav.WalletRecordsArgs
import app.viewmodel.WalletSummaryViewModel
import app.viewmodel.WalletViewModelFactory

class WalletRecordsFragment : Fragment() {

    /**
     * Null when the argument lookup in onCreate throws; the observer below is then never
     * registered.
     */
    var viewModel: WalletSummaryViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // requireArguments throws IllegalStateException without arguments; the catch records
            // it.
            val arg = WalletRecordsArgs.fromBundle(requireArguments())
            val factory = WalletViewModelFactory(arg.wallet, arg.countrySetting)
            viewModel = ViewModelProvider(this, factory)[WalletSummaryViewModel::class.java]
        }catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        AnalyticsTracker.instance?.logScreen("Wallet", "Wallet/Records")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<WalletRecordsBinding>(inflater, R.layout.layout_wallet_record, container, false).apply {
            lifecycleOwner = this@WalletRecordsFragment
            setViewModel(this@WalletRecordsFragment.viewModel)
            setFragment(this@WalletRecordsFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.getBinding<WalletRecordsBinding>(requireView()) ?: return
        val adapter = CouponAdapter(CouponAdapter.DIFF_CALLBACK)
        binding.recordsList.let {
            // Fixed size lets RecyclerView skip re-measuring itself when items change.
            it.setHasFixedSize(true)
            // requireContext throws IllegalStateException when the fragment is detached; the list
            // is then left without a layout manager or adapter.
            try {
                it.layoutManager = CustomLayoutManager(requireContext())
                it.adapter = adapter
                it.addItemDecoration(RecordItemDecoration(requireContext()))
            }catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // Each new PagedList is diffed by the adapter against the previous one with DIFF_CALLBACK;
        // the observer ends when the view is destroyed.
        viewModel?.pagedTransactions?.observe(viewLifecycleOwner, FunctionDelegateObserver({ list: PagedList<WalletRecord> ->
            adapter.submitList(list)
        }, 22))
    }
}
