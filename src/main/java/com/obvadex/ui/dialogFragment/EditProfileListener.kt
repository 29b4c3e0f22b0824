package com.obvadex.ui.dialogFragment

/**
 * Callback of the edit-profile rows (EditProfileAdapter, EditProfileViewHolder): type 0 verifies
 * the email row, type 1 the phone row.
 */
interface EditProfileListener {
    fun onVerifyClick(type: Int)
}
