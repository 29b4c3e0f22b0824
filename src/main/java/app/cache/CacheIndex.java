/*
 * Declares lookups over cached entries keyed by EntryKey: the full, open and closed key sets, plus
 * the resource, metadata and group for a single key.
 */
package app.cache;

import java.util.Collection;
import java.util.Set;

import keys.EntryKey;
import resources.Resource;
import resources.ResourceMetadata;

public interface CacheIndex {
    Set getKeys();

    Resource getResource(EntryKey key);

    ResourceMetadata getMetadata(EntryKey key);

    Set getOpenKeys();

    Set getClosedKeys();

    Collection getGroup(EntryKey key);
}
