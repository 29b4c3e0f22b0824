/*
 * Singleton ValueProvider whose get returns the same KeyboardFocusEffect.DEFAULT value on every
 * call.
 */
package app.buffer;

import functions.ValueProvider;

public final class BufferTypeProvider extends ValueProvider
{
    public static final BufferTypeProvider INSTANCE = new BufferTypeProvider();

    @Override
    public final Object get() {
        return KeyboardFocusEffect.DEFAULT;
    }
}
