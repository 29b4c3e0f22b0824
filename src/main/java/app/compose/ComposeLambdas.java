/*
 * Publishes one composable lambda, built once at class load around the button text content and
 * shared by every caller.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
   public static final ComposableLambda contentLambda;

   static {
      contentLambda = ComposableLambdaKt.composableLambdaInstance(
         -17335595, false, ButtonTextContent.INSTANCE
      );
   }
}
