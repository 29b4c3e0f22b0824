/*
 * Waits for one QR code image download and shows the image on the coupon screen. Loading is
 * ignored, and the first Success or Error detaches the observer. A successful body is decoded to a
 * bitmap and handed to Glide. A failure falls back to the fragment drawing the QR code from the
 * coupon token.
 */
package app.wallet.nav

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.image.CouponImageTarget
import com.bumptech.glide.Glide
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletCouponFragment
import okhttp3.ResponseBody

class CouponQrObserver(
    private val liveData: LiveData<out Any?>,
    private val fragment: WalletCouponFragment
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        val resource = it as Result<*>
        when (resource) {
            is Result.Loading -> {

            }
            else -> {
                liveData.removeObserver(this)
                when (resource) {
                    is Result.Success -> {
                        // bitmap handling
                        if (resource.data != null) {
                            // The data must be a ResponseBody. Its stream is decoded inside
                            // onChanged, on the main thread where LiveData delivers values, before
                            // Glide loads the bitmap into the target.
                            Glide.with(fragment.requireContext())
                                .asBitmap()
                                .load(BitmapFactory.decodeStream((resource.data as ResponseBody).byteStream()))
                                .into(CouponImageTarget(fragment, 2))
                        }

                    }
                    is Result.Error -> {
                        fragment.run {
                            // fallback
                            val token = viewModel.coupon.token!!
                            WalletCouponFragment.showQrCode(fragment, token)
                        }
                    }
                }
            }
        }
    }
}
