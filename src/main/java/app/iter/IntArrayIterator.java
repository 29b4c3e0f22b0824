/*
 * Iterates an int array front to back as primitive ints; index is the next slot to read, so an
 * empty array reports no elements at once.
 */
package app.iter;

import app.iterbase.TypedIterator;

public final class IntArrayIterator extends TypedIterator
{
    public final int[] values;
    public int index;

    public IntArrayIterator(int[] values)
    {
        super(1);
        this.values = values;
        this.index = 0;
    }

    @Override
    public final int nextInt()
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
