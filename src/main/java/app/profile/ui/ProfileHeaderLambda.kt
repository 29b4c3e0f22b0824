/*
 * Draws a user profile header as a composable function object that takes PaddingValues, so an
 * instance can be passed wherever such content is expected. The padding goes on an outer column.
 * That column holds a green panel and, below it, a centered logo with credits text. The panel
 * carries the avatar, full name, user name and one or two outlined action buttons. The buttons
 * only forward clicks to the lambdas given at construction, and a null profile still renders, with
 * empty name lines and no avatar URL.
 */
package app.profile.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvadex.R
import com.obvadex.restful.pojo.UserProfileData

/**
 * The three constructor values drive the whole layout: userProfile feeds the avatar and both name
 * lines, and a null onFirstClick removes the first button together with its trailing spacer.
 */
internal class ProfileHeaderLambda(
  val userProfile: UserProfileData?,
  val onFirstClick: (() -> Unit)?,
  val onSecondClick: () -> Unit,


  ) :
  @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(p1: PaddingValues) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(p1),
      verticalArrangement = Arrangement.Top,
    ) {

      // The clip comes before the background so the green fill follows the 32dp rounded bottom
      // corners; with the order swapped the fill would be drawn with square corners.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .clip(
            RoundedCornerShape(
              topStart = 0.dp,
              topEnd = 0.dp,
              bottomStart = 32.dp,
              bottomEnd = 32.dp
            )
          )
          .background(colorResource(id = R.color.green_login)),
        verticalArrangement = Arrangement.Top,
      ) {
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 24.dp),
          contentAlignment = Alignment.TopCenter
        ) {
          // The avatar is 80dp and clipped to a circle; avatarUrl is null whenever userProfile or
          // its profilePic is null, and the placeholder painter is passed either way.
          AvatarImage(
            modifier = Modifier
              .size(80.dp)
              .clip(CircleShape),
            placeholder = painterResource(id = R.drawable.avatar_default),
            avatarUrl = userProfile?.profilePic
          )
        }




        Box(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 4.dp),
          contentAlignment = Alignment.TopCenter,
        ) {
          // A null profile or fullName becomes an empty string; one line with ellipsis keeps a
          // long name from wrapping and pushing the buttons down.
          Text(
            text = userProfile?.fullName ?: "",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
        }


        Box(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 24.dp),
          contentAlignment = Alignment.TopCenter,
        ) {
          // Works like the full-name line, but smaller and light, and the Box above it adds 24dp
          // before the button row.
          Text(
            text = userProfile?.userName ?: "",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
        }


        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 16.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top
        ) {

          // Two 140dp buttons plus the 8dp spacer make a fixed 288dp row, centered regardless of
          // label length.
          // the first button (edit profile) only where a caller gives its action: the signed-in user's own header
          if (onFirstClick != null) {
          // Inside the null check, onFirstClick is smart-cast to non-null because it is a val of
          // this class, so it can be passed directly as onClick.
          TextButton(
            modifier = Modifier.width(140.dp), onClick = onFirstClick,
            colors = ButtonDefaults.textButtonColors(
              contentColor = Color.White
            ),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(1.dp, Color.White),
          ) {
            // Tinted white to match the white outline and label on the green panel.
            Image(
              painter = painterResource(id = R.drawable.icons8_male_user),
              contentDescription = "profile pic icon",
              contentScale = ContentScale.Fit,
              colorFilter = ColorFilter.tint(Color.White),
              modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(Color.Transparent),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The label is a fixed string; one line with ellipsis keeps it within the 140dp button
            // width.
            Text(
              "My Voted gov.",
              fontSize = 14.sp,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              textAlign = TextAlign.Center
            )


          }
          // This spacer sits inside the null check, so without the first button the second one is
          // centered alone with no leading gap: 140dp wide instead of 140 + 8 + 140 = 288dp.
          Spacer(modifier = Modifier.width(8.dp))
          }

          // Always shown. The positional Color.White is the first parameter of textButtonColors,
          // the background, so this button is filled white with no border rather than outlined.
          TextButton(
            modifier = Modifier.width(140.dp), onClick = onSecondClick,
            colors = ButtonDefaults.textButtonColors(
              Color.White
            ),
            shape = RoundedCornerShape(16.dp)

          ) {
            // Tinted black so the icon shows on the white fill.
            Image(
              painter = painterResource(id = R.drawable.icons8_user_shield),
              contentDescription = "profile pic icon",
              contentScale = ContentScale.Fit,
              colorFilter = ColorFilter.tint(Color.Black),
              modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(Color.Transparent),
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
              "gov. President",
              fontSize = 14.sp,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
              textAlign = TextAlign.Center
            )
          }
        }
      }
      // Fills the full width and the maximum height the outer column allows, centering the logo
      // and credits in the space under the header panel.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(),
        contentAlignment = Alignment.Center
      ) {

        Column(
          modifier = Modifier
            .fillMaxWidth(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {

          // Only the height is fixed at 60dp; the width follows from the painter's size.
          Image(
            painter = painterResource(id = R.drawable.logo_main_l),
            contentDescription = "logo",
            modifier = Modifier
              .height(60.dp)
          )
          // The credits string comes from resources and is drawn at half the onSurface alpha, cut
          // with an ellipsis after two lines.
          Text(
            text = stringResource(id = R.string.credits),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.h6

          )
        }


      }

    }

  }
}
