/*
 * Draws one of three screens chosen by caseIndex, and what primary, secondary and tertiary must
 * hold depends on the case. Case 0 builds a Scaffold from a snackbar host, paged UserProfileData
 * items and an ItemActions callback. Case 1 builds a Scaffold around the invite content from a
 * ScaffoldState, an InviteFriendFragment and a FriendViewModel. Any other value lays out a waiting
 * screen in a ConstraintLayoutScope, with a close handler and a handler for changed helpers.
 * Checked casts throw ClassCastException when an argument has another type.
 */
package app.follow

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.paging.compose.LazyPagingItems
import answer.voice.ItemActions
import app.compose.InviteContentLambda
import app.viewmodel.FriendViewModel
import com.obvadex.R
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.profile.setting.InviteFriendFragment
import verificationsuccess.BottomToParentBottomConstraint
import verificationsuccess.TopBelowAndCenterConstraint
import verificationsuccess.TopBelowReferenceConstraint
import verificationsuccess.TopToParentTopConstraint
import verificationsuccess.closeButtonContent

class ProfileScreenLambda(val primary : Any?, val secondary: Any?, val caseIndex: Int, val tertiary:Any?) {
    // helpersHashCode and reset() are only published for ConstraintLayout's inline content block
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when(caseIndex){
            0 ->{
                // The scaffold shows messages posted to the caller's snackbar host.
                val scaffoldState = rememberScaffoldState(snackbarHostState = primary as SnackbarHostState)
                val mColor = if (isSystemInDarkTheme()) {
                    MaterialTheme.colors.background
                }else{
                    MaterialTheme.colors.surface
                }
                val callback = tertiary as ItemActions
                // This cast is unchecked; elements of another type fail only when BlockListContent
                // reads them.
                val items = secondary as LazyPagingItems<UserProfileData>
                Scaffold(scaffoldState = scaffoldState, backgroundColor = mColor
                ) { padding ->
                    BlockListContent(items, callback).invoke(padding)
                }
            }
            1 ->{
                val scaffoldState = primary as ScaffoldState
                val persona = secondary as InviteFriendFragment
                val vm = tertiary as FriendViewModel
                val mColor = if (isSystemInDarkTheme()) {
                    MaterialTheme.colors.background
                }else{
                    MaterialTheme.colors.surface
                }
                Scaffold(scaffoldState = scaffoldState, backgroundColor = mColor
                ) { padding ->

                    InviteContentLambda(persona, vm, scaffoldState)
                }
            }
            else ->{
                // primary must be the scope of an enclosing ConstraintLayout; its hash is read
                // before reset so the last step can tell whether building the refs changed the
                // helpers.
                val scope = primary as ConstraintLayoutScope
                val invalid = scope.helpersHashCode
                // Clears the scope's state from the previous pass, so createRefs starts fresh on
                // each composition.
                scope.reset()
                // Each ref is bound to exactly one child below through constrainAs; the title is
                // constrained against the header and the loading box against the title, while the
                // header and the button refer to no other ref.
                val (headerText, titleText, loadingBg1, closeButton) = scope.createRefs()
                val modifierone = with(scope) {
                    Modifier.constrainAs(headerText) {
                        TopToParentTopConstraint().invoke(this)
                    }
                }


                Text(stringResource(R.string.please_wait),modifier = modifierone, style = MaterialTheme.typography.h4)

                val modifierTwo = with(scope) {
                    Modifier.constrainAs(titleText) {
                        TopBelowReferenceConstraint(headerText).invoke(this)

                    }
                }
                Text(stringResource(R.string.waiting_for_server_connection),modifier = modifierTwo, style = MaterialTheme.typography.body1)

                val modifier = with(scope) {
                    Modifier.constrainAs(loadingBg1) {
                        TopBelowAndCenterConstraint(titleText).invoke(this)
                    }
                }
                Box(modifier =modifier , contentAlignment = Alignment.Center){
                    // A fixed 100dp square icon, centred in its box and tinted with the teal
                    // colour resource.
                    Icon(painterResource(R.drawable.ic_loading_background),"Loading", Modifier.width(100.dp).height(100.dp).align(Alignment.Center),tint = colorResource(R.color.teal_700))
                }


                val modifierclose = with(scope) {
                    Modifier.constrainAs(closeButton) {
                        BottomToParentBottomConstraint().invoke(this)

                    }
                }
                // tertiary must be a () -> Unit and runs when the button is tapped.
                Button(modifier = modifierclose, onClick = (tertiary as ()-> Unit), shape = RoundedCornerShape(50), content = closeButtonContent)

                // Runs secondary, which must be a () -> Unit, only when the helpers hash after
                // laying out differs from the value read before reset; otherwise nothing is
                // called.
                if (invalid != scope.helpersHashCode) { (secondary as ()-> Unit)()}
            }
        }

    }
}
