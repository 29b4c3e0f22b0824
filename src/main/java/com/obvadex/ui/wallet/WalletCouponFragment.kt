/*
 * Shows a coupon as a full-screen transparent dialog whose content is the Compose WalletCoupon
 * screen, driven by a CouponViewModel built from the navigation arguments. On each resume, for a
 * remote-scan coupon with a token, it produces the code image. QR content comes from
 * CouponRepository.getQRCode and is observed by CouponQrObserver, while bar codes are drawn
 * locally; both paths leave the Bitmap in viewModel.message. For an enabled coupon it raises the
 * window to full brightness and keeps the earlier value in viewModel.rate, which onDismiss
 * restores.
 */
package com.obvadex.ui.wallet

import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.obvadex.R
import com.obvadex.core.repository.CouponRepository
import com.obvadex.restful.pojo.CouponType
import com.obvadex.ui.wallet.item.CodeType
import app.viewmodel.CouponViewModel
import app.wallet.nav.CouponArgsLambda
import app.wallet.coupon.WalletCoupon
import app.wallet.nav.CouponQrObserver
import app.wallet.nav.WalletCouponArgs
import app.wallet.nav.WalletCouponLambda

class WalletCouponFragment : DialogFragment() {

    companion object {
        /**
         * Encodes content into a 500x500 QR matrix and copies it pixel by pixel, 250,000 setPixel
         * calls: set modules use the layout's font colour, or black when there is none, and all
         * others are white. On WriterException the message becomes null.
         */
        @JvmStatic
        fun showQrCode(fragment: WalletCouponFragment, content: String) {
            val couponViewModel = fragment.viewModel
            var bitmap: Bitmap? = null
            try {
                val color = fragment.viewModel.coupon.qrCodeLayout?.fountColor?.let { Color.parseColor(it) }
                val bits = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500, null)
                val image = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
                for (x in 0 until 500) {
                    for (y in 0 until 500) {
                        image.setPixel(x, y, if (bits.get(x, y)) {
                            color ?: Color.BLACK
                        } else {
                            Color.WHITE
                        })
                    }
                }
                bitmap = image
            }catch (e: WriterException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            couponViewModel.message.value = bitmap
        }
    }

    /**
     * Created lazily on first access, scoped to this fragment and built by the factory from
     * CouponArgsLambda.
     */
    val viewModel by viewModels<CouponViewModel>(
        factoryProducer = CouponArgsLambda(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = WalletCouponArgs.fromBundle(requireArguments()).item.token
        AnalyticsTracker.instance?.logScreen("Wallet", "Wallet/Coupon/$token")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                WalletCoupon(viewModel, WalletCouponLambda(this@WalletCouponFragment, 0), WalletCouponLambda(this@WalletCouponFragment, 1))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // rate is set only when onResume raised the brightness, so null means there is nothing to
        // restore.
        val brightness = viewModel.rate ?: return

        requireDialog().window
            ?.run {
                // A window applies changed attributes only when they are assigned back, so the
                // edited object is reassigned.
                attributes?.also {
                    it.screenBrightness = brightness
                    requireDialog().window?.attributes = it
                }
            }
    }

    override fun onResume() {
        val window = dialog!!.window!!
        val frame = Rect()
        // The window height is the screen height minus the visible frame's top; for example, a
        // 2400-pixel screen with a top of 80 gives a 2320-pixel window.
        window.decorView.getWindowVisibleDisplayFrame(frame)
        val top = frame.top
        val size = Point()
        // API 30 and later read the size from currentWindowMetrics; older releases use the
        // deprecated defaultDisplay.getSize.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = window.windowManager.currentWindowMetrics.bounds
            size.x = bounds.width()
            size.y = bounds.height()
        }else {
            window.windowManager.defaultDisplay.getSize(size)
        }
        window.decorView.setPadding(0, 0, 0, 0)
        window.setLayout(size.x, size.y - top)

        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Codes are produced only for remote-scan coupons with a non-empty token, and again on
        // every resume, so returning to the dialog requests or redraws the code each time.
        if(viewModel.coupon.mode == CouponType.REMOTE_SCAN &&
            !viewModel.coupon.token.isNullOrEmpty()
        ) {
            when(viewModel.coupon.codeType) {
                CodeType.QR_CODE -> {

                    val coupon = viewModel.coupon
                    val message = CouponRepository.getQRCode(coupon.token, coupon.qrCodeLayout)
                    message.observe(viewLifecycleOwner, CouponQrObserver(message, this))
                }
                CodeType.BAR_CODE -> {
                    val token = viewModel.coupon.token!!
                    // Code 128 into a 300x100 matrix, copied black on white into a bitmap of the
                    // same size; the token is known to be non-empty from the check above.
                    val bits = Code128Writer().encode(token, BarcodeFormat.CODE_128, 300, 100, null)
                    val couponViewModel = viewModel
                    couponViewModel.message.value = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).apply {
                        (0 until 300).forEach { x ->
                            (0 until 100).forEach {
                                    y -> setPixel(x, y, if(bits.get(x, y)) {
                                Color.BLACK
                            } else {
                                Color.WHITE
                            })
                            }
                        }
                    }
                }
                else -> {}
            }

            if(viewModel.coupon.enabled) {
                val attributes = requireDialog().window?.attributes
                // The ?: keeps the first stored value. If the first resume stores
                // BRIGHTNESS_OVERRIDE_NONE (-1) and sets FULL (1.0), a later resume keeps -1
                // instead of storing 1.0, so onDismiss restores the original brightness.
                viewModel.rate = viewModel.rate ?: attributes?.screenBrightness
                attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                requireDialog().window?.attributes = attributes
            }
        }

        super.onResume()
    }

    override fun onStart() {
        super.onStart()

        // The animation style is applied again on every start.
        dialog!!.window!!.setWindowAnimations(R.style.CommentSheetDialogAnimation)
    }
}
