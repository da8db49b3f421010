/*
 * Keeps a process-wide static map from string keys to a pair of adapter and int position. put
 * replaces any earlier entry under the same key.
 */
package app.cache.pair;

import android.util.Pair;

import app.course.adapter.ContentAdapter;

import java.util.HashMap;

public final class PairCache {

    public static final HashMap<String, Pair<ContentAdapter,Integer>> cache = new HashMap<>();

    public static Pair<ContentAdapter,Integer> get(String key){
        // Returns null when the key is absent.
        return cache.containsKey(key) ? cache.get(key) : null;
    }

    public static void put(String key, ContentAdapter adapter,int position){
        cache.put(key,new Pair<>(adapter,position));
    }
}
