/*
 * Configures a bottom-sheet dialog when it is shown, picking the set-up by mode and casting the
 * held fragment to the type that mode expects, so a mode paired with the wrong fragment throws
 * ClassCastException. Modes 0, 2 and every mode outside 0 to 3 find the dialog's
 * design_bottom_sheet frame, open it fully expanded with collapse skipped, and stretch its height
 * to the parent. Mode 1 only expands the sheet, and mode 3 runs a motion-layout transition
 * instead.
 */
package app.question.callbacks

import android.content.DialogInterface
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvadex.R
import com.obvadex.ui.main.explore.QuestionTitleDetailsFragment
import com.obvadex.ui.main.explore.StatisticsFragment
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.main.prediction.PredictionInputDialog
import com.obvadex.ui.main.profile.FollowDetailsFragment
import app.binding2.QuestionTitleDetailsBinding

/**
 * As an OnShowListener, onShow runs after the dialog is shown, when its sheet frame already exists
 * for findViewById to find.
 */
class BottomSheetShowListener(val fragment: DialogFragment, val mode:Int):DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        when (mode) {
            0 -> {
                with(fragment as CommentFragment) {
                    val bottomSheet =
                        (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                            R.id.design_bottom_sheet
                        )
                    // A dialog without the design_bottom_sheet frame is left untouched.
                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                            // Disabling shape animations keeps the sheet's corner shape from
                            // animating as it reaches the expanded state.
                            disableShapeAnimations()
                            // With skipCollapsed, dragging the sheet down hides it instead of
                            // stopping at the collapsed height, and STATE_EXPANDED opens it at
                            // full height at once.
                            skipCollapsed = true
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        bottomSheet.elevation = 0f
                        // Assigning layoutParams back, not only mutating them, makes the view
                        // request a new layout so the MATCH_PARENT height takes effect.
                        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }

            1 -> {
                // Uses the fragment's own dialog rather than dialogInterface; if that is not a
                // BottomSheetDialog nothing happens, and unlike the other sheet modes, height and
                // elevation stay as they are.
                with(fragment as PredictionInputDialog) {
                    (dialog as? BottomSheetDialog)?.let { dialog ->
                        val bottomSheet =
                            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        if (bottomSheet != null) {
                            val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                                disableShapeAnimations()
                                skipCollapsed = true
                                state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }

                }
            }

            2 -> {
                // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so pxChanged
                // is 20f and intPXChanged is 20 pixels whatever the screen density.
                val pxChanged =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        20f,
                        Resources.getSystem().displayMetrics
                    )
                val intPXChanged = pxChanged.toInt()
                with(fragment as FollowDetailsFragment) {
                    val bottomSheet =
                        (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                            R.id.design_bottom_sheet
                        )
                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                            disableShapeAnimations()
                            skipCollapsed = true
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        // Margins need margin-capable params; when the sheet's params are not
                        // CoordinatorLayout.LayoutParams, height and top margin are both left
                        // alone while the sheet still expands.
                        if (bottomSheet.layoutParams is CoordinatorLayout.LayoutParams) {
                            bottomSheet.layoutParams = (bottomSheet.layoutParams
                                    as CoordinatorLayout.LayoutParams).apply {
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                                // The 20-pixel top margin leaves a gap above the otherwise
                                // full-height sheet.
                                setMargins(0, intPXChanged, 0, 0)
                            }
                        }
                    }
                }
            }

            3 -> {
                // requireView throws if the fragment has no view yet, and the !! throws if that
                // view has no data binding attached; mode 7 of DispatchingClickListener runs the
                // reverse transition with transitionToStart.
                with(DataBindingUtil.getBinding<QuestionTitleDetailsBinding>((fragment as QuestionTitleDetailsFragment).requireView())!!) {
                    this.motionLayout.transitionToEnd()
                }

            }

            else -> {
                // Reached by every mode outside 0 to 3, negative ones included; the set-up matches
                // mode 0 but for a StatisticsFragment.
                with(fragment as StatisticsFragment) {
                    val bottomSheet =
                        (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(
                            R.id.design_bottom_sheet
                        )
                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                            disableShapeAnimations()
                            skipCollapsed = true
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        bottomSheet.elevation = 0f
                        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }
        }
    }
}
