/*
 * Holds two Compose lambda singletons, header and footer, each created once with a fixed key and
 * with tracking off, around the matching block from ComposableContent.
 */
package app.campaign.details;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(30874970, false, ComposableContent.header);

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1800467921, false, ComposableContent.footer);

}
