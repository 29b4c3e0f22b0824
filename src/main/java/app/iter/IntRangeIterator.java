/*
 * Yields every int from start to end inclusive, or nothing when start is greater than end.
 */
package app.iter;

import app.iterbase.TypedIterator;

public final class IntRangeIterator extends TypedIterator
{
    public int current;
    public final int end;
    public boolean hasMore;

    public IntRangeIterator(int start, int end)
    {
        super(1);
        this.end = end;
        this.current = start;
        this.hasMore = start <= end;
    }

    @Override
    public final int nextInt()
    {
        // current is incremented only while it is below end, so this branch returns end itself and
        // current never overflows, even for Integer.MAX_VALUE; for example, 2..4 yields 2, 3, then
        // 4.
        if (current >= end) {
            hasMore = false;
            return end;
        }
        int res = current;
        current = res + 1;
        return res;
    }

    @Override
    public final boolean hasNext()
    {
        return hasMore;
    }
}
