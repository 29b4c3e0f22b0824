/*
 * Choices MediaBottomDialogFragment reports to its callback when a row is tapped.
 */
package com.obvadex.ui.dialogFragment

enum class MediaBottomSelectOption {
    PHOTO,
    VIDEO,
    LIBRARY
}
