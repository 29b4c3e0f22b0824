/*
 * Screen-side counterpart of the dialog set: four untracked ComposableLambda singletons over the
 * phone-number and verify screen lambdas, a phone-number lambda and a back icon.
 */
package ui.phonenumber.views;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeScreenLambdas
{
    /**
     * Each key here differs from the dialog set's keys, so each wrapper gets its own Compose group
     * identity.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-568308147, false, ComposableSingletonLambda.phoneNumberLambda);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1767757196, false, PhoneNumberBackIcon.backIconLambda);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(951709557, false, ScreenLambdaSet.phoneNumberScreen);
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(-621681037, false, ScreenLambdaSet.verifyScreen);
}
