/*
 * Bottom sheet offering take photo, choose photo, default avatar and remove actions. Each tap is
 * forwarded to an OnButtonSelectedListener and then the sheet dismisses. Callers configure it with
 * the chaining setters before showing it. onCreateView then reads that state, the fragment tag and
 * the avatar URL list to decide which buttons are visible.
 */
package com.obvadex.ui.dialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.AddPhotoBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvadex.R
import com.obvadex.core.util.manager.ObvadexAvatarManager

class AddPhotoBottomDialogFragment : BottomSheetDialogFragment() {

    interface OnButtonSelectedListener {
        fun onTakePhotoButtonClicked()
        fun onChoosePhotoButtonClicked()
        fun onDefaultAvatarButtonClicked()
        fun onRemoveButtonClicked()
    }

    /**
     * Read only in onCreateView, so it must be set before the view is created. Like callback it is
     * a plain field, so an instance recreated by the system falls back to false and null.
     */
    private var isHideRemoveButton: Boolean = false


    private var callback: OnButtonSelectedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<AddPhotoBottomSheetBinding>(
                inflater,
                R.layout.layout_photo_bottom_sheet,
                container,
                false
            )

        // Exposes the fragment to the layout, whose buttons reach the click methods below through
        // this variable.
        binding.dialogFragment = this

        val removeButtonVisibility = if (isHideRemoveButton) View.GONE else View.VISIBLE
        binding.removeButton.visibility = removeButtonVisibility

        val urls = ObvadexAvatarManager.avatarUrls
        // A null or empty avatar URL list hides the default avatar option.
        if (urls.isNullOrEmpty()) {
            binding.defaultAvatarButton.visibility = View.GONE
        }

        // For avatar selection, we don't need a remove button.
        when(tag){
            // The tag check runs after the setter-based visibility. Showing with TAG_AVATAR
            // therefore hides the remove button even when setRemoveImageButtonHidden(false) was
            // called.
            TAG_AVATAR -> binding.removeButton.visibility = View.GONE
            TAG_COMPOSE -> binding.defaultAvatarButton.visibility = View.GONE
        }

        return binding.root
    }

    fun onTakePhotoButtonClicked(v: View?) {
        // With no listener set, a tap only dismisses the sheet.
        callback?.onTakePhotoButtonClicked()
        dismiss()
    }

    fun onChoosePhotoButtonClicked(v: View?) {
        callback?.onChoosePhotoButtonClicked()
        dismiss()
    }

    fun onDefaultAvatarButtonClicked(v: View?) {
        callback?.onDefaultAvatarButtonClicked()
        dismiss()
    }

    fun onRemoveButtonClicked(v: View?) {
        callback?.onRemoveButtonClicked()
        dismiss()
    }

    /**
     * Returns this so calls chain, e.g.
     * newInstance().setOnButtonSelectedListener(l).setRemoveImageButtonHidden(true).
     */
    fun setOnButtonSelectedListener(callback: OnButtonSelectedListener?): AddPhotoBottomDialogFragment {
        this.callback = callback
        return this@AddPhotoBottomDialogFragment
    }

    fun setRemoveImageButtonHidden(hidden: Boolean): AddPhotoBottomDialogFragment {
        this.isHideRemoveButton = hidden
        return this@AddPhotoBottomDialogFragment
    }

    companion object {

        @JvmStatic
        fun newInstance(): AddPhotoBottomDialogFragment {
            return AddPhotoBottomDialogFragment()
        }

        /**
         * Used for avatar selection
         */
        const val TAG_AVATAR = "AddAvatarBottomDialog"

        /**
         * Used for compose option
         */
        const val TAG_COMPOSE = "AddComposeOptionDialog"
    }
}
