/*
 * Wraps one CacheEntry in a c_2 subclass; the reference is fixed at construction.
 */
package app.cache;

import model.CacheEntry;

public final class EntryHolder extends com.bumptech.glide.c_2
{
    public final CacheEntry entry;

    public EntryHolder(CacheEntry entry) {
        this.entry = entry;
    }
}
