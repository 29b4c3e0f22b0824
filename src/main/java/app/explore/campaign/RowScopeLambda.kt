/*
 * Supplies four composable bodies that take three arguments, chosen by kind: an upper-cased
 * campaign status label in a RowScope, an image drawn from an ImageBitmap, one drawn from an
 * ImageVector, and a plain text label. Each branch casts p1 to its RowScope or Modifier, p2 to the
 * Composer and p3 to the changed mask. It then either runs its body or skips to the end of its
 * group, and the trace start and end calls around the body are made only while tracing is in
 * progress. target carries the one value each body needs and must have the type its branch casts
 * to.
 */
package app.explore.campaign

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.obvadex.restful.pojo.CampaignStatus
import com.obvadex.ui.main.explore.item.CampaignItem
import java.util.Locale
import kotlin.jvm.internal.Lambda

class RowScopeLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()

                // Kinds 0 and 3 test changed against 81. With changed 16 and a skipping composer
                // the body is skipped, while changed 17 gives 17 and 81 = 17, which is not 16, so
                // the body runs.
                if (changed and 81 != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            970506654, changed, -1, "com.obvadex.ui.main.explore.screen.ItemFooter.<anonymous>.<anonymous>.<anonymous> (CampaignListScreen.kt:237)"
                        )
                    }

                    val item = target as CampaignItem
                    // The label id depends on status and completion. A completed item gets the
                    // same id under STARTED, EXPIRED or COMPLETED. An uncompleted STARTED item
                    // gets the expired-path id only if isExpired() is true, and any other status
                    // also gets the expired-path id.
                    val stringId = when (item.status) {
                        CampaignStatus.STARTED -> if (item.isCompleted) {
                            2132017257
                        } else if (item.isExpired()) {
                            2132017252
                        } else {
                            2132017258
                        }
                        CampaignStatus.EXPIRED, CampaignStatus.COMPLETED -> if (item.isCompleted) {
                            2132017257
                        } else {
                            2132017252
                        }
                        else -> 2132017252
                    }
                    composeWith(composer, 0) {
                        // The resolved string is upper-cased with Locale.ROOT, so the result does
                        // not vary with the device locale.
                        val text = stringResource(stringId).uppercase(Locale.ROOT)
                        Text(text, style = MaterialTheme.typography.subtitle2)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // skipToGroupEnd leaves the earlier output of this group in place instead of
                    // recomposing it.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()

                // When the caller left the modifier bits of changed empty, the composer is asked
                // whether the modifier changed, and 4 or 2 is added. For example, changed 16 with
                // an unchanged modifier becomes 18.
                if (changed and 14 == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                // Continuing that example, 18 and 91 = 18, so a skipping composer skips the image.
                // Changed 4 gives 4 and 91 = 0, which is not 18, so the image is drawn.
                if (changed and 91 != 18 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1630424154, changed, -1, "com.obvadex.ui.main.profile.BitmapPlaceholder.<anonymous> (FollowListScreen.kt:176)"
                        )
                    }
                    val bitmapPainterHelper = target as ImageBitmap
                    composeWith(composer, 0) { Image(
                        bitmapPainterHelper,
                        null,
                        modifier
                    ) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()

                if (changed and 14 == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (changed and 91 != 18 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1148125914, changed, -1, "com.obvadex.ui.main.profile.VectorPlaceholder.<anonymous> (FollowListScreen.kt:171)"
                        )
                    }
                    // This follows the same flow as kind 1, but target must be an ImageVector.
                    val bitmapPainterHelper = target as ImageVector
                    composeWith(composer, 0) { Image(
                        bitmapPainterHelper,
                        null,
                        modifier
                    ) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any kind other than 0, 1 and 2, negative ones included, lands here and needs
                // target to be a String.
                val rowScope = p1 as RowScope
                val composer = p2 as Composer

                val changed = (p3 as Number).toInt()
                if (changed and 81 != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            994643403, changed, -1, "com.obvadex.ui.wallet.screen.RedeemButton.<anonymous> (WalletCouponScreen.kt:202)"
                        )
                    }
                    composeWith(composer, 0) { Text(target as String) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
