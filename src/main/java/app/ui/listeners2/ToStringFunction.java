/*
 * Casts its Kotlin function argument to String; null passes, other types throw.
 */
package app.ui.listeners2;

import kotlin.jvm.functions.Function1;

public final class ToStringFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return (String) value;
    }
}
