/*
 * Shows the tutorial as a dialog with a pager of pages and a matching tab indicator. onCreate
 * applies the dialog theme and creates a TutorialViewModel scoped to this fragment, and
 * onCreateView inflates the layout. onViewCreated then wires the pager adapter, the page-change
 * callback, the tab mediator and the action button, in that order.
 */
package com.obvadex.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.StatisticsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.obvadex.R
import app.ui.listeners2.TutorialPageChangeCallback
import app.explore.questions.DispatchingClickListener
import app.tutorial.TutorialPagerAdapter
import app.tutorial.TutorialTabStrategy
import app.viewmodel.TutorialViewModel

class TutorialFragment : DialogFragment() {

    /**
     * Null until onCreateView; onViewCreated relies on it being set.
     */
    var binding: StatisticsBinding? = null
    var viewModel: TutorialViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Obvadex_Dialog)
        viewModel = ViewModelProvider(this).get(TutorialViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_tutorial,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter draws its pages from the fragment's view model created in onCreate.
        val pagerAdapter = TutorialPagerAdapter(viewModel!!)
        binding!!.viewPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(TutorialPageChangeCallback(this@TutorialFragment))
        }

        // attach() needs the pager to have an adapter already, which is why it follows the adapter
        // assignment.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TutorialTabStrategy()).attach()

        binding!!.actionButton.setOnClickListener(
            DispatchingClickListener(this, 11)
        )
    }
}
