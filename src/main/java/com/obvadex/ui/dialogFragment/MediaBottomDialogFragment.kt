/*
 * Bottom sheet that lets the user pick a photo, video or library source and reports the choice as
 * a MediaBottomSelectOption. Constructor flags decide which rows show. From Android Q up,
 * titleView alone covers the camera option; older versions split it into titleView for photo and
 * valueView for video.
 */
package com.obvadex.ui.dialogFragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.ThreeTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvadex.R

class MediaBottomDialogFragment(
    private val isPhotoEnabled: Boolean = false,
    private val isVideoEnabled: Boolean = false,
    private val callback: (MediaBottomSelectOption) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: ThreeTextBinding? = null
    // Non-null only between onCreateView and onDestroyView; reading it outside that window fails
    // on the !! check.
    private val binding: ThreeTextBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recreated by the system (rotation, process restore) without its options and callback: it closes.
        if (savedInstanceState != null) dismiss()
        _binding = DataBindingUtil.inflate(inflater, R.layout.layout_media_bottom_sheet, container, false)
        with(binding) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                titleView.visibility = if (isPhotoEnabled || isVideoEnabled) View.VISIBLE else View.GONE
                // On this branch valueView keeps its layout visibility and gets no listener.
                // titleView reports PHOTO whenever either flag is set: with isPhotoEnabled false
                // and isVideoEnabled true, titleView still shows and a tap yields PHOTO.
                titleView.setOnClickListener(onPhotoClicked)
            } else {
                titleView.visibility = if (isPhotoEnabled) View.VISIBLE else View.GONE
                titleView.setOnClickListener(onPhotoFallbackClicked)
                valueView.visibility = if (isVideoEnabled) View.VISIBLE else View.GONE
                valueView.setOnClickListener(onVideoClicked)
            }

            subtitleView.visibility = if (isPhotoEnabled || isVideoEnabled) View.VISIBLE else View.GONE
            subtitleView.setOnClickListener(onLibraryClicked)
        }

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    // These property initializers run at construction, before onCreateView, so the listeners
    // already exist when they are attached above. Each one dismisses the sheet before invoking the
    // callback.
    val onPhotoClicked = View.OnClickListener {
        dismiss()
        callback.invoke(MediaBottomSelectOption.PHOTO)
    }
    val onVideoClicked = View.OnClickListener {
        dismiss()
        callback.invoke(MediaBottomSelectOption.VIDEO)
    }

    val onLibraryClicked = View.OnClickListener {
        dismiss()
        callback.invoke(MediaBottomSelectOption.LIBRARY)
    }

    val onPhotoFallbackClicked = View.OnClickListener {
        dismiss()
        callback.invoke(MediaBottomSelectOption.PHOTO)
    }

}
