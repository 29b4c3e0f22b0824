/*
 * Creates four singleton ComposableLambda instances when the class loads, each wrapping a lambda
 * from another holder under its own fixed key, with tracking turned off.
 */
package ui.phonenumber.views;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeDialogLambdas
{
    /**
     * The first argument is the key Compose uses to identify this lambda's group, and the false
     * turns off tracking.
     */
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(218269066, false, ComposableSingletonLambda.verifyPhoneNumberLambda);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1073391064, false, VerifyPhoneNumberBackIcon.verifyBackIconLambda);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1787256162, false, ScreenLambdaSet.phoneNumberDialog);
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(206050596, false, ScreenLambdaSet.verifyDialog);
}
