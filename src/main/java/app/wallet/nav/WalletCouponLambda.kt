/*
 * Runs one of the coupon screen's actions, chosen by index when invoked. Index 0 dismisses the
 * screen. Index 1 redeems according to the coupon's mode. Any other index, negatives included,
 * does nothing and returns the fragment.
 */
package app.wallet.nav

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.core.repository.CouponRepository
import com.obvadex.restful.pojo.CouponType
import com.obvadex.ui.wallet.WalletCouponFragment
import app.question.callbacks.DialogClickListener

class WalletCouponLambda(
    private val fragment: WalletCouponFragment,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                return fragment.dismiss()
            }
            1 -> {
                fragment.run {
                    val mode = viewModel.coupon.mode

                    // Only REMOTE_SCAN and LOCAL_BUTTON coupons do anything here; other modes
                    // return Unit without effect.
                    when (mode) {
                        CouponType.REMOTE_SCAN -> {
                            val preview = viewModel.coupon.isPreview
                            // A preview coupon closes the screen without calling the server.
                            if (preview) {
                                dismiss()
                            }
                            else {
                                val response = CouponRepository.postRedeem(viewModel.coupon.token)
                                // Binding to viewLifecycleOwner ends observation when the
                                // fragment's view is destroyed. The observer also detaches itself
                                // after its first final result.
                                response.observe(viewLifecycleOwner, CouponRedeemObserver(response, fragment))
                            }
                        }
                        CouponType.LOCAL_BUTTON -> {
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.title_dialog_default)
                                .setMessage(R.string.message_dialog_button_coupon)
                                .setPositiveButton(R.string.button_dialog_coupon, DialogClickListener(fragment, 5))
                                .setNegativeButton(R.string.button_dialog_default, null)
                                .show()
                        }
                        else -> {
                        }
                    }
                }
                return Unit
            }
            else -> return fragment
        }
    }
}
