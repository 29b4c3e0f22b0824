/*
 * Tracks one redeem request for the coupon screen. The view model's loading flag follows whether
 * the latest value is Loading, and the first non-Loading value detaches the observer. Success
 * disables the coupon and asks the parent fragment manager to dismiss. For scan and button coupons
 * it also shows a confirmation dialog. Error shows a snackbar.
 */
package app.wallet.nav

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.CouponType
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletCouponFragment
import app.ui.register.DialogDismissListener
import java.io.IOException

class CouponRedeemObserver(
    private val liveData: LiveData<out Any?>,
    private val fragment: WalletCouponFragment
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        fragment.run {
            val resource = it as Result<*>
            // disable buttons
            viewModel.loading.value = resource is Result.Loading
            when (resource) {
                is Result.Loading -> {

                }
                else -> {
                    // The qualified this is needed because a plain this inside fragment.run is the
                    // fragment, not this observer.
                    liveData.removeObserver(this@CouponRedeemObserver)
                    when (resource) {
                        is Result.Success -> {
                            // disable buttons
                            viewModel.enabled.value = false
                            // dismiss on main fragment
                            parentFragmentManager.setFragmentResult("key_coupon_dismiss", Bundle())

                            // dialog handling
                            val mode = viewModel.coupon.mode

                            when (mode) {
                                // Other coupon modes finish without a dialog.
                                CouponType.REMOTE_SCAN, CouponType.LOCAL_BUTTON -> {
                                    MaterialAlertDialogBuilder(requireContext())
                                        .setTitle(R.string.title_dialog_coupon)
                                        .setMessage(R.string.message_dialog_coupon)
                                        .setNegativeButton(R.string.button_dialog_close, null)
                                        .setOnDismissListener(DialogDismissListener(fragment, 2))
                                        .show()
                                }
                                else -> {
                                }
                            }
                        }
                        is Result.Error -> {
                            requireView().run {
                                val message = resource.exception.run {
                                    // An IOException gives the network and internet strings joined
                                    // by ". ". Any other exception gives its message, or the
                                    // coupon error string if that is null.
                                    when (this) {
                                        is IOException -> "${getString(R.string.error_network)}. ${getString(R.string.error_internet)}"
                                        else -> message ?: getString(R.string.error_coupon)
                                    }
                                }
                                Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
