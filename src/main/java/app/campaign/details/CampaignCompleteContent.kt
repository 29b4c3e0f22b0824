/*
 * Lays out the campaign complete screen as a top bar with the title, a scrolling body and two
 * full-width buttons at the bottom. The body shows an image, a heading and the message. Each
 * button runs its CampaignCompleteAction on click, and the button labels come from
 * ComposableContent.
 */
package app.campaign.details

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvadex.R

@Composable
fun CampaignCompleteContent(
  primaryButton: CampaignCompleteAction,
  secondaryButton: CampaignCompleteAction,
  title: String,
  content: String?,
) {
  // SpaceBetween together with the weighted middle column keeps the bar at the top and the buttons
  // at the bottom. The 12dp bottom padding lifts the last button off the screen edge.
  Column(
    Modifier
      .fillMaxSize()
      .background(MaterialTheme.colors.background)
      .padding(bottom = 12.dp),
    Arrangement.SpaceBetween, Alignment.CenterHorizontally,
  ) {
    TopAppBar(
      title = { Text(title) }
    )
    // weight(1f) gives the body all the height left after the bar and the buttons. verticalScroll
    // lets a long message scroll inside that space instead of pushing the buttons off screen.
    Column(
      Modifier
        .fillMaxWidth()
        .padding(12.dp)
        .weight(1f)
        .verticalScroll(rememberScrollState()),
      Arrangement.Top, Alignment.CenterHorizontally
    ) {
      Image(
        ImageBitmap.imageResource(R.drawable.ic_account_black),
        modifier = Modifier,
        contentDescription = null
      )
      // The heading always shows the logged_out string, whatever title is passed.
      Text(
        stringResource(R.string.logged_out),
        Modifier.padding(top = 32.dp),
        MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.h5
      )
      // A null or empty content falls back to a default text inside ContentTextView.
      ContentTextView(content)
    }
    // The padding is applied after height(52.dp), so it sits inside those 52dp: the visible button
    // is 52 − 2×4 = 44dp tall.
    Button(
      primaryButton,
      Modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 12.dp, vertical = 4.dp),
      content = ComposableContent.header
    )
    Button(
      secondaryButton,
      Modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 12.dp, vertical = 4.dp),
      content = ComposableContent.footer
    )
  }
}
