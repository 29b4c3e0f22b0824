/*
 * Shows a full-screen dialog with the details of a sponsored campaign and routes the user to the
 * first profile-field screen the campaign requires. onCreate stores the navigation argument on an
 * activity-scoped SponsoredViewModel, and onCreateView binds it into the layout. onViewCreated
 * fetches the campaign entry, whose LiveData feeds both the view model's sponsoredState and an
 * observer. onDestroyView detaches that source again, and navigateToNextField reads sponsoredList
 * to pick the next screen.
 */
package com.obvadex.ui.common

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.binding2.SponsoredDetailsBinding
import com.obvadex.R
import com.obvadex.core.repository.CampaignRepository
import app.ui.listeners2.CampaignObserver
import app.ui.listeners2.SponsoredDetailsFragmentArgs
import app.explore.questions.DispatchingClickListener
import app.viewmodel.LoadingObserver
import app.viewmodel.SponsoredViewModel

open class SponsoredDetailsFragment : DialogFragment() {

    lateinit var viewModel: SponsoredViewModel

    /**
     * Holds the step that detaches the current campaign LiveData from sponsoredState; set in
     * onViewCreated and run in onDestroyView.
     */
    private var removeCampaignSource: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! makes the navigation arguments required.
        val info = SponsoredDetailsFragmentArgs.fromBundle(arguments!!).info
        // Scoped to the activity, so other fragments of the same activity share the sponsored item
        // and list.
        viewModel = ViewModelProvider(
            requireActivity()
        ).get(SponsoredViewModel::class.java)
        viewModel.sponsoredItem = info
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: SponsoredDetailsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_sponsored_details,
            container,
            false
        )
        binding.lifecycleOwner = this
        binding.fragment = this
        binding.viewModel = viewModel
        // The later assignment wins, so the bindings follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // Lets links in the title text be tapped.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DataBindingUtil.getBinding<SponsoredDetailsBinding>(view)!!.let {
            it.button.setOnClickListener(DispatchingClickListener(this, 10))
        }

        val campaignToken = viewModel.sponsoredItem.campaignToken
        val data = CampaignRepository.fetchEntry(campaignToken, null)
        // The entry's updates also reach sponsoredState through the mediator; the removal lambda
        // captures this exact LiveData so the matching source is removed later.
        viewModel.sponsoredState.addSource(data, LoadingObserver(viewModel, 1))
        removeCampaignSource = { viewModel.sponsoredState.removeSource(data) }
        data.observe(viewLifecycleOwner, CampaignObserver(this, data))
    }

    override fun onDestroyView() {
        // Removing the source when the view is destroyed stops the old fetch from staying attached
        // once a new view adds its own.
        removeCampaignSource?.invoke()
        removeCampaignSource = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Sizes the window to the whole display, centers it and dims behind it with black at alpha
        // 75 of 255.
        dialog!!.window!!.apply {
            val size = Point()
            val display = windowManager.defaultDisplay
            display.getSize(
                size
            )
            setLayout(size.x, size.y)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(ColorUtils.setAlphaComponent(Color.BLACK, 75)))
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val window: Window = dialog!!.window!!
        window.setWindowAnimations(R.style.Theme_Obvadex_SlideUpDownDialog)
    }

    fun navigateToNextField() {
        val list = viewModel.sponsoredList
        val info = viewModel.sponsoredItem
        // The cast expects sponsoredList to hold strings; the same keys go on to the next screen.
        val requiredFieldKeys = (list as List<String>).toTypedArray()

        val bundle = Bundle().apply {
            putStringArray(
                "requiredFieldKeys",
                requiredFieldKeys
            )
            putInt(
                "campaignId",
                info.campaignId
            )
        }
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_up_custom)
            .setExitAnim(R.anim.slide_down_custom)
            .build()
        val navController = NavHostFragment.findNavController(this)

        // Name fields take priority, then date of birth, then gender. For example ["gender",
        // "dateOfBirth"] opens dobFragment, and a list with none of these four keys navigates
        // nowhere.
        if (!list.contains("firstName") && !list.contains("lastName")) {
            if (list.contains("dateOfBirth")) {
                navController.navigate(R.id.dobFragment, bundle, navOptions)
            } else if (list.contains("gender")) {
                navController.navigate(R.id.genderFragment, bundle, navOptions)
            }
        } else {
            navController.navigate(R.id.nameFragment, bundle, navOptions)
        }
    }
}
