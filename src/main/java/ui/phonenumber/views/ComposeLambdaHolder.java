/*
 * Wraps the close-icon lambda in one untracked ComposableLambda created when the class loads.
 */
package ui.phonenumber.views;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder
{
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1175221291, false, NetworkStatusCloseIcon.closeIconLambda);
}
