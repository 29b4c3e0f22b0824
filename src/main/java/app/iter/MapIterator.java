/*
 * Lazily maps source elements. Mode 0 returns the Transformer's result for each element. Any other
 * mode wraps each element with its index in an IndexedValue. Elements are pulled only as
 * nextObject is called, and hasNext defers to the source.
 */
package app.iter;

import app.callback.Transformer;
import app.collect.IndexedValue;
import app.iterbase.IndexingIterator;
import app.iterbase.TypedIterator;

import java.util.Iterator;

public final class MapIterator extends TypedIterator
{
    public final int mode;
    public final Iterator source;
    public final Object function;

    public MapIterator(Iterator source, Object function, int mode)
    {
        super(0);
        this.mode = mode;
        this.source = source;
        this.function = function;
    }

    @Override
    public final Object nextObject() {
        switch (mode) {
            case 0: {
                Object elem = source.next();
                return ((Transformer) function).apply(elem);
            }
            default: {
                // pairs each element with its index
                IndexingIterator si = (IndexingIterator) source;
                // idx is read before si.next() is called, pairing the element with the index
                // current when it is fetched; function is not consulted in this mode.
                int idx = si.index;
                Object value = si.next();
                return new IndexedValue(idx, value);
            }
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return source.hasNext();
            default:
                // Checks the IndexingIterator's inner source directly.
                return ((Iterator) ((IndexingIterator) source).source).hasNext();
        }
    }
}
