/*
 * Orders CacheEntry objects by passing the values of their EntryKeys to c_2.i.
 */
package app.cache;

import java.util.Comparator;

import lookup.EntryKeys;
import model.CacheEntry;

public final class EntryComparator implements Comparator
{
    @Override
    public final int compare(Object obj1, Object obj2) {
        // These casts throw ClassCastException if the comparator is given anything other than a
        // CacheEntry.
        CacheEntry entry1 = (CacheEntry) obj1;
        CacheEntry entry2 = (CacheEntry) obj2;
        return com.bumptech.glide.c_2.i(EntryKeys.of(entry1).value(), EntryKeys.of(entry2).value());
    }
}
