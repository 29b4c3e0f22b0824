/*
 * Shows the campaign complete screen in the light app theme and renders its message. An empty
 * message falls back to a default string. Any other message is trimmed, parsed as HTML with
 * ObvadexTagHandler and shown in a platform TextView.
 */
package app.campaign.details

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.html.ObvadexTagHandler
import app.theme.AppTheme
import com.obvadex.R
import org.apache.commons.lang3.StringUtils

@Composable
fun CampaignCompleteScreen(
  title: String,
  message: String,
  primaryButton: CampaignCompleteAction,
  secondaryButton: CampaignCompleteAction,
) {
  // darkTheme = false forces the light palette whatever the system setting is.
  AppTheme(darkTheme = false) {
    CampaignCompleteContent(
      primaryButton = primaryButton,
      secondaryButton = secondaryButton,
      title = title,
      content = message,
    )
  }
}

@Composable
fun ContentTextView(text: String?) {
  // TextUtils.isEmpty is true for null and for a zero-length string. A message made only of spaces
  // passes this check and reaches the HTML branch.
  return if (TextUtils.isEmpty(
      text
    )
  ) {
    Text(
      stringResource(R.string.invite_page_content),
      Modifier.padding(top = 8.dp),
      MaterialTheme.colors.onBackground,
      style = MaterialTheme.typography.body1,
    )
  } else {
    val context = LocalContext.current
    // StringUtils.trim returns null only for null input, which the check above rules out, so the
    // non-null assertion below holds.
    val excerpt = StringUtils.trim(text)
    val primary =
      ContextCompat.getColor(context, R.color.light_blue_primary)
    val html = HtmlCompat.fromHtml(
      excerpt ?: "",
      HtmlCompat.FROM_HTML_MODE_LEGACY,
      null,
      ObvadexTagHandler(primary, excerpt!!),
    )
    // The Spanned result is shown through a platform TextView. The factory sets the text once, and
    // update sets it again whenever recomposition brings a new html value.
    AndroidView(
      factory = { TextView(context).apply { this.text = html } },
      modifier = Modifier.padding(top = 8.dp),
      update = { it.text = html },
    )
  }
}
