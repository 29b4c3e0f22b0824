package app.viewmodel

import android.content.Context
import android.text.Editable
import android.util.Log
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import app.callback.Matcher2
import app.callback.Transformer
import app.cursor.CursorHolderB
import app.feed.BannerFeedItem
import app.payload.PayloadItem
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One object serves many single-method interfaces. kind picks the branch inside each method, and
 * most methods fall back to a default branch for unknown kinds.
 */
class CallbackDispatcher(
    val kind: Int,
) : Matcher2, Transformer, x3.e, W0.r_2, m3.d, DoubleFunction, Interpolator, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context>, l1.d, m3.a_2 {

    override fun test(target: Any?): Boolean {
        return when (kind) {
            // Kinds 0 and 1 return the selection flag of a BannerFeedItem or CursorHolderB, and
            // false for any other type. Other kinds only check the type.
            0 -> (target as? BannerFeedItem)?.isSelected ?: (target as? CursorHolderB)?.isSelected ?: false
            1 -> (target as? BannerFeedItem)?.isSelected ?: (target as? CursorHolderB)?.isSelected ?: false
            else -> target is BannerFeedItem || target is CursorHolderB
        }
    }

    /**
     * Kind 3 goes through NEGATED_ID and kind 5 returns the PayloadItem as is. Any other kind
     * needs a CrashlyticsReport. A target of the wrong type throws ClassCastException.
     */
    override fun apply(target: Any?): Any? {
        when (kind) {
            3 -> return FieldValidators.NEGATED_ID.invoke(target) as Int
            5 -> return (target as PayloadItem)
            else -> { return DataTransportCrashlyticsReportSender.a(target as CrashlyticsReport) }
        }
    }

    override fun a(enabled: Boolean) {
        when(kind) {
            6 -> if (enabled) { L0.d.e.set(true) } else { L0.d.e.set(false) }
            // Under the lock on a1.a_2.b_2, the handler built around the current default handler
            // is installed only once. Later calls just log a warning.
            7 -> if (enabled) {
                synchronized(a1.a_2.b_2) {
                    if (H0.M_2.a()) {
                        W0.g.C()
                    }
                    a1.a_2.c?.let {
                        Log.w("a1.a", "Already enabled!")
                    } ?: run {
                        a1.a_2.c = a1.a_2(Thread.getDefaultUncaughtExceptionHandler())
                        Thread.setDefaultUncaughtExceptionHandler(a1.a_2.c)
                    }
                }
                // Stored report files are sent only while CrashShield is on.
                if (W0.u_2.b(W0.s_2.CrashShield)) {
                    Y0.a_2.a = true
                    if (H0.M_2.a() && !W0.j_2.C()) {
                        val crashShieldReports = Y0.e.b()
                            ?.listFiles(N3.a_2(5)) ?: emptyArray()
                        val requests = mutableListOf<H0.D_2>()
                        crashShieldReports.forEach { reportFile ->
                            val report = com.bumptech.glide.f_2.j(reportFile)
                            // Files rejected by report.a() are skipped without a request.
                            if (!report.a()) return@forEach
                            try {
                                val crashData = JSONObject().apply {
                                    put("crash_shield", report.toString())
                                }

                                requests.add(
                                    S4.b.T(
                                        null, String.format("%s/instruments", H0.v_2.b()), crashData,
                                        H0.d(report, 1)
                                    )
                                )
                            } catch (_: JSONException) {
                                // a report that cannot be serialized is skipped
                            }
                        }
                        // No batch is built or run when no file produced a request.
                        if (!requests.isEmpty()) {
                            val batch = H0.F_2(requests)
                            W0.j_2.J(batch)
                            H0.E_2(batch).executeOnExecutor(H0.v_2.c(), *arrayOf<Void>())
                        }
                    }
                }
                // only queries the feature flag, the result is not used
                W0.u_2.b(W0.s_2.ThreadCheck)
            }
            // Kind 8 sends stored error reports only when enabled and both H0 and W0 checks pass.
            8 -> if (enabled && H0.M_2.a() && !W0.j_2.C()) {
                val reportDir = Y0.e.b()
                val reports: Array<File> =
                    if (reportDir == null) emptyArray() else reportDir.listFiles(N3.a_2(6))
                val crashList = ArrayList<c1.a_2>()
                reports.forEach { file ->
                    c1.a_2().apply {
                        val name = file.name
                        a = name
                        Y0.e.c(name)?.let {
                            c = it.optLong("timestamp", 0)
                            b = it.optString("error_message", null)
                        }
                        // Entries missing either the error message or the timestamp are dropped.
                        if (b != null && c != null) crashList.add(this)
                    }
                }
                crashList.sortWith(A2.N_2(8))
                val reportArray = JSONArray().apply {
                    // Only the first 1000 after sorting are sent.
                    crashList.take(1000).forEach { put(it) }
                }
                Y0.e.d("error_reports", reportArray, H0.d(crashList, 2))
            }
            else -> if (enabled) {
                // getAndSet lets only the first enable start the work. The task then runs every
                // 500 ms with no initial delay.
                synchronized(Z0.c_2::class.java) {
                    if (!Z0.c_2.a_3.getAndSet(true)) {
                        if (H0.M_2.a()) { Z0.c_2.a() }
                        Z0.a_2.b_2.scheduleAtFixedRate(Z0.a_2.d, 0, 500, TimeUnit.MILLISECONDS)
                    }
                }
            }
        }
    }

    /**
     * Delegates to MaskableFrameLayout.a whatever the kind.
     */
    override fun apply(cornerSizeUnaryOperator: CornerSize): CornerSize =
        MaskableFrameLayout.a(cornerSizeUnaryOperator)

    override fun countLength(charSequence: Editable?): Int =
        TextInputLayout.c(charSequence)

    /**
     * Kinds 24 to 26 pick specific extractors, and any other kind uses FirebaseCommonRegistrar.a.
     */
    override fun extract(input: Context): String = input.let {
        when (kind) {
            24 -> FirebaseCommonRegistrar.c(it)
            25 -> FirebaseCommonRegistrar.b(it)
            26 -> FirebaseCommonRegistrar.d(it)
            else -> FirebaseCommonRegistrar.a(it)
        }
    }

    /**
     * Kinds 15 to 20 select a Transition curve, and any other kind falls back to Transition.b.
     */
    override fun getInterpolation(progress: Float): Float = when (kind) {
        15 -> Transition.a(progress)
        16 -> Transition.h(progress)
        17 -> Transition.f(progress)
        18 -> Transition.e(progress)
        19 -> Transition.c(progress)
        20 -> Transition.g(progress)
        else -> Transition.b(progress)
    }

    /**
     * Kinds 12 and 13 use ColorSpaces functions, and any other kind uses Rgb.h.
     */
    override fun invoke(value: Double): Double = when (kind) {
        12 -> ColorSpaces.a(value)
        13 -> ColorSpaces.b(value)
        else -> Rgb.h(value)
    }

    override fun onFailure(e: Exception) {
        // The failure is only printed to standard output and goes no further.
        System.out.println("addOnFailureListener $e")
    }

    override fun then(input: m3.g): Any? = FcmBroadcastProcessor.c(input)

}
