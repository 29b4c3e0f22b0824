/*
 * Wraps a downstream FlowCollector and changes or filters each value according to kind before
 * passing it on. Each branch casts the value to the type it expects, so a value of another type
 * throws. Filtering branches return without emitting, which drops the value.
 */
package app.viewmodel

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import coil.size.Dimension
import kotlin.math.roundToInt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.flow.FlowCollector
import org.apache.commons.text.WordUtils

class ResultFlowMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {

            // ======================
            // case 7: size → app size
            // ======================
            7 -> {
                // A Compose Size becomes a coil Size. Unspecified maps to ORIGINAL.
                value as Size

                val converted = when (value) {

                    Size.Unspecified ->
                        coil.size.Size.ORIGINAL

                    else -> {
                        val w = value.width
                        val h = value.height

                        // Both sides must be at least 0.5, or nothing is emitted. An infinite side
                        // becomes Undefined and a finite side is rounded. For example, (100.4, ∞)
                        // gives (Dimension(100), Undefined), and (0.3, 50) is dropped.
                        if (w >= 0.5 && h >= 0.5) coil.size.Size(
                            if (w.isInfinite() || w.isNaN()) {
                                Dimension.Undefined
                            } else {
                                Dimension(value.width.roundToInt())
                            },
                            if (h.isInfinite() || h.isNaN()) {
                                Dimension.Undefined
                            } else {
                                Dimension(value.height.roundToInt())
                            }
                        )
                        else null
                    }
                }

                converted?.let { downstream.emit(it) }
            }

            // ======================
            // case 6: ms → seconds
            // ======================
            6 -> {
                // Integer division truncates toward zero: 1999 gives 1 and -1500 gives -1.
                val seconds = (value as Number).toLong() / 1000
                downstream.emit(seconds)
            }

            // ======================
            // case 3: block Loading only
            // ======================
            3 -> {
                // Loading is dropped. Anything else, including null, passes through unchanged.
                if (value !is Result.Loading) {
                    downstream.emit(value)
                }
            }

            // ======================
            // case 2: block Loading only
            // ======================
            2 -> {
                if (value !is Result.Loading) {
                    downstream.emit(value)
                }
            }

            // ======================
            // case 1: success data with uncapitalized keys
            // ======================
            1 -> {
                // Emits exactly once per value. Success gives its map with uncapitalized keys
                // ("UserName" becomes "userName"), or null if the data is null. Error is recorded
                // to Crashlytics and gives null. Any other state also gives null.
                val result = value as Result<Map<String, Any?>>

                val mapped: Map<String, Any?>? =
                    when (result) {
                        is Result.Success ->
                            result.data?.mapKeys { (k, _) ->
                                WordUtils.uncapitalize(k)
                            }

                        is Result.Error -> {
                            FirebaseCrashlytics.getInstance()
                                .recordException(result.exception)
                            null
                        }

                        else -> null
                    }

                downstream.emit(mapped)
            }

            0 -> {
                // Only Error and Success are forwarded. Other result states are dropped.
                val result = value as Result<*>
                when (result) {
                    is Result.Error,
                    is Result.Success -> downstream.emit(value)
                    else -> Unit
                }
            }

            4 -> {
                // Emits false for an empty or whitespace-only string and true otherwise, so "a"
                // gives true.
                downstream.emit(!(value as String).isBlank())
            }

            // ======================
            // case 5: block null only
            // ======================
            5 -> {
                // A null value returns from emit before the downstream call.
                downstream.emit(value ?: return)
            }

            // ======================
            // default case: constraints → app size
            // ======================
            else -> {
                // Any other kind is treated as Compose Constraints.
                value as Constraints

                val c = value

                val converted = when {
                    // isZero holds when either max is 0, and then nothing is emitted. A bounded
                    // side uses its max and an unbounded side is Undefined. For example, maxWidth
                    // 300 with unbounded height gives (Dimension(300), Undefined).
                    c.isZero -> null
                    else -> coil.size.Size(
                        if (c.hasBoundedWidth)
                            Dimension(c.maxWidth)
                        else
                            Dimension.Undefined,
                        if (c.hasBoundedHeight)
                            Dimension(c.maxHeight)
                        else
                            Dimension.Undefined
                    )
                }

                converted?.let { downstream.emit(it) }
            }
        }
    }

}
