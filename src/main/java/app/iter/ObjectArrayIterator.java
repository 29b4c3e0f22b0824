/*
 * Iterates an Object array front to back; index is the next slot to read, so an empty array
 * reports no elements at once.
 */
package app.iter;

import app.iterbase.TypedIterator;

public final class ObjectArrayIterator extends TypedIterator
{
    public final Object[] values;
    public int index;

    public ObjectArrayIterator(Object[] values)
    {
        super(0);
        this.values = values;
        this.index = 0;
    }

    @Override
    public final Object nextObject()
    {
        // Reading past the end throws ArrayIndexOutOfBoundsException.
        int i = index;
        index = i + 1;
        return values[i];
    }

    @Override
    public final boolean hasNext()
    {
        return index < values.length;
    }
}
