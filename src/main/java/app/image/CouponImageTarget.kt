package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvadex.ui.wallet.WalletCouponFragment

/** Glide target of the coupon's code image (kind 2): the loaded bitmap becomes the coupon's code. */
class CouponImageTarget(private val fragment: WalletCouponFragment, private val kind: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.viewModel.message.value = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
