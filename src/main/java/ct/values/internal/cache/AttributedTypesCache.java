/*
 * Keeps a bounded, synchronized map from types to activity counters, so that a type equal to one
 * seen before can be reused. add either stores a new type or counts a repeat, and find returns the
 * stored instance for an equal type. Both count hits, and before a new key is stored a full map
 * drops its less active half.
 */
package ct.values.internal.cache;

import ct.values.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AttributedTypesCache<T extends Type> {

	class Entry implements Comparable<Entry> {
		int activity;
		T type;

		@Override
		public int compareTo(Entry other) {
			return Integer.compare(this.activity, other.activity);
		}
	}

	private HashMap<T, Entry> map;
	private int size;

	public AttributedTypesCache(int size) {
		this.size = size;
		map = new HashMap<>();
	}

	// when the cache is full, the less active half of the entries is dropped
	private void checkCacheSize() {
		// Runs before each new key is put, so the map is trimmed exactly when it has reached size.
		if (map.size() == size) {
			List<Entry> entries = new ArrayList<>(map.values());
			Collections.sort(entries);
			Iterator<Entry> it = entries.iterator();
			// With size 10, the five least active entries go, because the list is sorted ascending
			// by activity.
			for (int i = 0; i < size / 2; i++) {
				Entry entry = it.next();
				map.remove(entry.type);
			}
		}
	}

	public synchronized boolean add(T type) {
		Entry entry = map.get(type);
		if (entry == null) {
			checkCacheSize();
			entry = new Entry();
			// New entries start at the lowest activity, so until they are used they rank with the
			// first to be evicted.
			entry.activity = Integer.MIN_VALUE;
			entry.type = type;
			map.put(type, entry);
			return true;
		} else {
			entry.activity++;
			return false;
		}
	}

	public synchronized T find(T type) {
		Entry entry = map.get(type);
		if (entry != null) {
			entry.activity++;
			return entry.type;
		}
		return null;
	}
}
