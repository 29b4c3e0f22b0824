/*
 * Stateless helpers live in the companion of an abstract class, so they are called without an
 * instance. They cover integer-code lookups, guards that throw on sentinel values, vector path
 * steps, a Compose spacer, a protobuf field descriptor and a LiveData error post. The path helpers
 * either start a new PathBuilder or append to one the caller passes in. A builder from startPath,
 * startLine or startPathWithLine can therefore be handed to a close helper, and the node list that
 * helper returns includes every segment added so far.
 */
package com.obvadex.core.repository

import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.obvadex.restful.pojo.result.Result
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

@Suppress("NOTHING_TO_INLINE")
abstract class SpacerHelper {

    companion object {

        /**
         * Maps 4 and 5 to true and 1 to 3 to false; any other code, including 0, throws
         * NullPointerException instead of returning a default.
         */
        fun isOptionalState(value: Int): kotlin.Boolean {
            return when (value) {
                1, 2, 3 -> false
                4, 5 -> true
                else -> throw NullPointerException()
            }
        }
        /**
         * Covers only 1 to 4, so a code such as 5 that isOptionalState accepts throws
         * NullPointerException here.
         */
        fun isPrimaryState(value: Int): kotlin.Boolean {
            return when (value) {
                1, 2 -> true
                3, 4 -> false
                else -> throw NullPointerException()
            }
        }
        /**
         * Odd codes 1 and 3 give true and even codes 2 and 4 give false; anything else throws.
         */
        fun isAlternateState(value: Int): kotlin.Boolean {
            return when (value) {
                1 -> true
                2 -> false
                3 -> true
                4 -> false
                else -> throw NullPointerException()
            }
        }

        /**
         * Int overflow wraps silently; an empty map (hash 0) with offset 3 and multiplier 31 gives
         * 93.
         */
        fun combineHash(other: Map<*, *>, offset: Int, multiplier: Int): Int =
            (other.hashCode() + offset) * multiplier

        inline fun startPath(x: Float, y: Float): PathBuilder = PathBuilder().apply {
            moveTo(x, y)
        }
        /**
         * Adds one relative segment, so (10, 10) with (5, -2) ends at (15, 8).
         */
        inline fun startPathWithLine(x: Float, y: Float, diffX: Float, diffY: Float): PathBuilder = PathBuilder().apply {
            moveTo(x, y)
            lineToRelative(
                dx = diffX,
                dy = diffY,
            )
        }

        /**
         * Attaches a Protobuf property carrying tag to the caller's descriptor builder and builds
         * it.
         */
        fun withProtoTag(
            tag: Int,
            builder: FieldDescriptor.Builder
        ): FieldDescriptor = builder
            .withProperty(
                AtProtobuf.builder()
                    .tag(tag)
                    .build(),
            )
            .build()

        /**
         * close() joins back to the last moveTo point, and the returned list holds every node in
         * the builder, not only the three added here.
         */
        fun closePolygon(pathBuilder: PathBuilder, startX: Float, startY: Float, finishX: Float, finishY: Float): List<PathNode> {
            pathBuilder.apply {
                lineTo(startX, startY)
                lineTo(finishX, finishY)
                close()
            }
            return pathBuilder.nodes
        }

        /**
         * Each offset is relative to the previous point: from (0, 0), offsets (2, 0) and (0, 2)
         * visit (2, 0) and (2, 2) before closing.
         */
        fun closeRelativePolygon(pathBuilder: PathBuilder, startX: Float, startY: Float, finishX: Float, finishY: Float): List<PathNode> {
            pathBuilder.apply {
                lineToRelative(startX, startY)
                lineToRelative(finishX, finishY)
                close()
            }
            return pathBuilder.nodes
        }

        /**
         * Returns nothing, so the caller reads the nodes from its own builder; the vertical step
         * keeps startX and moves finish units from startY.
         */
        inline fun closeVerticalLine(
            pathBuilder: PathBuilder,
            startX: Float,
            startY: Float,
            finish: Float,
        ) {
            pathBuilder.apply {
                lineTo(startX, startY)
                verticalLineToRelative(dy = finish)
                close()
            }
        }

        /**
         * The parameter type admits only the bare Modifier object, and only the height is set, in
         * dp.
         */
        @Composable
        fun addVerticalSpacer(
            height: Float,
            modifier: Modifier.Companion,
        ) {
            Spacer(
                modifier = modifier.height(height.dp),
            )
        }

        // Throws the same exception Kotlin raises for a null non-null parameter
        fun checkParameterNotNull(
            value: Int,
            parameterName: String,
        ) {
            // Only 0 counts as missing; every other value returns without effect.
            if (value == 0) Intrinsics.checkNotNullParameter(null, parameterName)
        }

        fun checkNotNullMessage(
            value: Int,
            message: String,
        ) {
            if (value == 0) throw NullPointerException("$message must not be null")
        }

        fun checkIsNull(
            parameter: Any?,
        ) {
            // Passes only for null; any non-null argument throws ClassCastException.
            if (parameter != null) throw ClassCastException()
        }

        inline fun startLine(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder = PathBuilder().apply {
            moveTo(startX, startY)
            lineTo(endX, endY)
        }

        inline fun <T>  postError(exception: IOException, result: MutableLiveData<Result<T>>) {
            result.postValue(Result.Error(exception))
        }

        /**
         * Unknown codes yield the text "null", not a null reference, so a null check cannot detect
         * them.
         */
        fun stageName(stage: Int): String {
            return when(stage) {
                1 -> "INITIALIZE"
                2 -> "RESOURCE_CACHE"
                3 -> "DATA_CACHE"
                4 -> "SOURCE"
                5 -> "ENCODE"
                6 -> "FINISHED"
                else -> "null"
            }
        }

        fun dataSourceName(dataSource: Int): String {
            return when(dataSource) {
                1 -> "LOCAL"
                2 -> "REMOTE"
                3 -> "DATA_DISK_CACHE"
                4 -> "RESOURCE_DISK_CACHE"
                5 -> "MEMORY_CACHE"
                else -> "null"
            }
        }
        /**
         * The first pair is the second control point and the second pair is the end point, both
         * relative; the first control point mirrors the previous curve's second one.
         */
        fun closeReflectiveCurve(pathBuilder: PathBuilder, startX: Float, startY: Float, finishX: Float, finishY: Float): List<PathNode> {
            pathBuilder.apply {
                reflectiveCurveToRelative(startX, startY, finishX, finishY)
                close()
            }
            return pathBuilder.nodes
        }

        /**
         * From (1, 1) with 3 and 2, the path passes (4, 1) and ends at (4, 3); nothing is closed
         * or returned.
         */
        fun moveToRelativeLines(
            pathBuilder: PathBuilder,
            currX: Float,
            currY: Float,
            zeroX: Float,
            zeroY: Float,
        ) {
            pathBuilder
                .moveTo(currX, currY)
                .horizontalLineToRelative(
                    dx = zeroX,
                )
                .verticalLineToRelative(
                    dy = zeroY,
                )
        }

        fun hasBundleKey(
            bundle: Bundle?,
            parameterName: String,
            parameterClass: Class<*>,
            key: String,
        ): kotlin.Boolean {
            // Throws for a null bundle, with parameterName in the message, so the !! below cannot
            // fail.
            Intrinsics.checkNotNullParameter(bundle, parameterName)
            // Set before containsKey because that lookup can unparcel the bundle, which needs a
            // loader that knows parameterClass's types.
            bundle!!.classLoader = parameterClass.classLoader

            return bundle.containsKey(key)
        }

    }
}
