/*
 * Collects small static helpers used across the app: image loading with Glide into an ImageView or
 * into Compose state, target-size measurement for Coil, Koin root-scope lookup, rounding, and
 * throwers for library exceptions. measureLayout runs resolveDimension once per axis and gives up
 * as soon as either axis cannot be sized. setCircularImage is loadImageOrResource with circle
 * cropping turned on. loadImage keeps one remembered state that both its Glide loads write into.
 */
package app.util

import android.content.ComponentCallbacks
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.splash.SplashScreenContent
import app.target.StateTarget
import app.theme.AppTheme
import app.viewmodel.ToggleViewModel
import coil.size.Dimension
import coil.size.Size
import coil.size.ViewSizeResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.ktor.utils.io.core.BufferLimitExceededException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.instance.InstanceFactory
import org.koin.core.scope.Scope
import java.io.Closeable
import java.io.IOException

abstract class CommonUtils {

    companion object {

        @JvmStatic
        fun singletonSet(`object`: Any?): Set<Any?> {
            // Collections.singleton gives an immutable one-element set, and a null element is
            // allowed.
            val set = java.util.Collections.singleton(`object`)
            return set
        }

        @Composable
        @JvmStatic
        fun SplashScreen(vm: ToggleViewModel) {
            AppTheme(false) {
                SplashScreenContent(vm)
            }
        }

        @JvmStatic
        fun throwNotEnoughSpace(count: Int): Nothing {
            // The Nothing return type lets callers use this call where a value is expected, for
            // example after an elvis operator.
            throw BufferLimitExceededException("Not enough free space available to write $count character(s).")
        }

        // builds the form-data part named "file" with its Content-Disposition header
        @JvmStatic
        fun createFormDataPart(fileName: String?, body: RequestBody): MultipartBody.Part {
            return MultipartBody.Part.createFormData("file", fileName, body)
        }

        /**
         * Order matters: WRAP_CONTENT is checked first, because otherwise its negative value would
         * fall through to the measured size. Example with padding 20: raw 100 gives 80; raw -1
         * with a measured size of 300 gives 280; a raw and measured size both at 0 give null.
         */
        @JvmStatic
        fun resolveDimension(rawValue: Int, actualValue: Int, padding: Int): Dimension? {
            return when {
                rawValue == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                rawValue - padding > 0 -> Dimension(rawValue - padding)
                actualValue - padding > 0 -> Dimension(actualValue - padding)
                else -> null
            }
        }

        @JvmStatic
        @OptIn(KoinInternalApi::class)
        fun getKoinScope(componentCallbacks: ComponentCallbacks): Scope {
            // both kinds of component resolve through the global context
            val container = if (componentCallbacks is KoinComponent) {
                GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            } else {
                GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            }
            // Both branches require a started Koin application, and the root scope is returned
            // whatever component is passed.
            return container.scopeRegistry.rootScope
        }

        @JvmStatic
        fun signum(value: Int): Int = if (value < 0) -1 else if (value > 0) 1 else 0

        @JvmStatic
        fun measureLayout(resolver: ViewSizeResolver<*>): Size? {
            val view = resolver.view
            // A view without layout params is given -1, the same value as MATCH_PARENT, so its
            // measured width is used.
            val rawWidth = view.layoutParams?.width ?: -1
            val actualWidth = view.width
            val horizontalPadding = if (resolver.subtractPadding) view.paddingLeft + view.paddingRight else 0
            // A null here, for example before the first layout pass when the width is still 0,
            // means no size is returned at all.
            val width = resolveDimension(rawWidth, actualWidth, horizontalPadding) ?: return null

            val rawHeight = view.layoutParams?.height ?: -1
            val actualHeight = view.height
            val verticalPadding = if (resolver.subtractPadding) view.paddingTop + view.paddingBottom else 0
            val height = resolveDimension(rawHeight, actualHeight, verticalPadding) ?: return null

            return Size(width, height)
        }

        @JvmStatic
        fun isAndroidRuntime(): Boolean = try {
            // The class is looked up without being initialised; any exception, such as
            // ClassNotFoundException, is taken to mean the code is not running on Android.
            Class.forName("android.app.Application", false, null)
            true
        } catch (e: Exception) {
            false
        }

        @JvmStatic
        fun setCircularImage(imageView: ImageView, imagePath: String?, fallback: Drawable?) {
            loadImageOrResource(imageView, imagePath, true, fallback)
        }

        @Composable
        @JvmStatic
        fun loadImage(
            imagePath: String?,
            fallback: Int? = null
        ): MutableState<Bitmap?> {
            // remember keeps the same state object across recompositions, so both Glide loads
            // below and the caller all share one holder.
            val currentImage = remember { mutableStateOf<Bitmap?>(null) }
            if (fallback != null) {
                Glide.with(LocalContext.current)
                    .asBitmap()
                    .load(fallback)
                    .into(StateTarget(currentImage, 0))
            }
            // isNetworkUrl is false for a null or non-http(s) path, so such paths only ever get
            // the fallback resource.
            if (URLUtil.isNetworkUrl(imagePath)) {
                Glide.with(LocalContext.current)
                    .asBitmap()
                    .load(imagePath)
                    .into(StateTarget(currentImage, 1))
            }
            return currentImage
        }

        @JvmStatic
        fun loadImageOrResource(
            imageView: ImageView,
            imagePath: String?,
            isCircular: Boolean,
            fallback: Drawable?
        ) {
            if (imagePath == null) {
                imageView.setImageDrawable(fallback)
                return
            }
            // Any string that is not a URL is treated as a drawable resource name, such as
            // "ic_avatar".
            if (URLUtil.isValidUrl(imagePath)) {
                // DiskCacheStrategy.ALL caches both the source and the transformed image, and
                // thumbnail(0.3f) shows a 30%-size version while the full image loads.
                val loader = Glide.with(imageView).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.3f)
                // Only CENTER_CROP maps to centerCrop, and every other scale type uses fitCenter;
                // circleCrop is added only when circular output is requested.
                if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    loader.centerCrop()
                } else {
                    loader.fitCenter()
                }
                if (isCircular) {
                    loader.circleCrop()
                }
                loader.into(imageView)
            } else {
                try {
                    // An unknown name gives id 0, and getDrawable then throws. That exception is
                    // caught, and the fallback drawable is shown instead.
                    val resourceId = imageView.resources.getIdentifier(
                        imagePath,
                        "drawable",
                        imageView.context.packageName
                    )
                    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, resourceId))
                } catch (e: Exception) {
                    imageView.setImageDrawable(fallback)
                }
            }
        }

        @JvmStatic
        fun setViewVisible(view: View, invisible: Boolean) {
            // A running animation is cancelled only when hiding, but in both cases it is detached
            // before the visibility changes.
            view.animation?.takeIf {
                invisible
            }?.cancel()
            view.animation = null
            // INVISIBLE keeps the view's space in the layout, whereas GONE would remove it.
            view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE // not gone
        }

        @JvmStatic
        fun throwDefinitionOverride(holder: InstanceFactory<*>, mapping: String): Nothing {
            throw DefinitionOverrideException("Already existing definition for ${holder.beanDefinition} at $mapping")
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            return when {
                value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                // Values beyond the Int range are clamped, for example 3e9 gives Int.MAX_VALUE.
                // Inside the range Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            return when {
                // Math.round(Float) already returns an Int that saturates at the range ends, so
                // only NaN, which it would turn into 0, needs a separate check.
                value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
                else -> Math.round(value)
            }
        }

        @JvmStatic
        fun closeQuietly(c: Closeable?) {
            // Only an IOException is swallowed and logged; any other exception from close still
            // reaches the caller.
            try {
                if (c != null) {
                    c!!.close()
                }
            } catch (e: IOException) {
                Log.wtf("StreamableVideo", "Failed to close file: ")
            }

        }
    }
}
