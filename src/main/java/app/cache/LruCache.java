package app.cache;

import java.util.HashMap;
import java.util.Map;

public class LruCache<K,V> extends LruCacheBase<K,V> {
    /**
     * Local index of entries; contains and findEntry consult only this map.
     */
    private final HashMap<K,Entry<K,V>> entries = new HashMap<>();

    /**
     * Returns the entry linked from the entry of the given key.
     *
     * @param key
     *            whose linked entry will be returned.
     * @return the linked entry, or null if the key is not in the map.
     */
    public Map.Entry<K,V> getEntry(K key) {
        // Checks the local map first so a missing key yields null, not an exception from reading
        // node.
        if( contains(key)) {
            return entries.get(key).node;
        } else {
            return null;
        }
    }

    /**
     * Puts a new entry if the key is absent, otherwise returns the existing value.
     */
    @Override
    public V putIfAbsent(K key, V value) {
        Entry<K,V> oldEntry  = findEntry(key);
        if (oldEntry == null) {
            Entry<K,V> newEntry = createEntry(key, value);
            entries.put(key, newEntry);
            return null;
        }
        return oldEntry.value;
    }

    @Override
    public V remove(K key) {
        // Removes from the base first, then from the local index, so the two stay in step.
        V ret = super.remove(key);
        entries.remove(key);
        return ret;
    }

    /**
     * Checks whether the key is in the map.
     *
     * @param key
     *            whose mapping is being checked.
     * @return true if there is an entry for the given key in the map; false otherwise.
     */
    public boolean contains(K key) {
        return entries.containsKey(key);
    }

    @Override
    protected Entry<K, V> findEntry(K key) {
        return entries.get(key);
    }
}
