/*
 * Bottom sheet that uses tabs to page between two follow lists of one user, opening fully
 * expanded. Arguments are parsed in onCreate, the pager and its adapter are built in onCreateView,
 * and the tabs are attached in onViewCreated. Both lateinit fields depend on that order and must
 * be set before they are read. The argument type picks the starting page.
 */
package com.obvadex.ui.main.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator

import app.binding2.TabsBinding
import app.follow.FollowDetailsArgs
import app.ui.adapters.FollowPagerAdapter
import app.filter.NonNullFilter

class FollowDetailsFragment : BottomSheetDialogFragment() {

    private lateinit var args: FollowDetailsArgs
    private lateinit var binding: TabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2132084199)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        args = requireArguments().let(FollowDetailsArgs::fromBundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet once it is shown, so the pager is not cut off at the peek height.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val adapter = args.let {
            FollowPagerAdapter(
                this,
                it.username,
            )
        }
        binding = DataBindingUtil.inflate<TabsBinding>(inflater, 2131558527, container, false).apply {
            viewPager.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            // attach needs the pager's adapter already set, which onCreateView ensures; without an
            // adapter it throws IllegalStateException.
            TabLayoutMediator(
                it.tabLayout,
                it.viewPager,
                NonNullFilter(28)
            ).attach()
        }
        // The follower list is the second page.
        if (args.type == FollowListType.FOLLOWER) {
            // Passing false jumps straight to the page without the scroll animation.
            binding.viewPager.setCurrentItem(1, false)
        }
    }
}
