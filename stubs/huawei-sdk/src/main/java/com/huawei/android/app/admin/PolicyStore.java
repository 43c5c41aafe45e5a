// Stand-in for the policy storage of Huawei's device-management firmware: each policy per admin component, in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One map of policies per admin, keyed by policy name. Every manager object reads and writes here,
 * so a new manager sees what an earlier one set.
 */
final class PolicyStore {
    private static final Map<ComponentName, Map<String, Object>> POLICIES = new HashMap<ComponentName, Map<String, Object>>();

    private PolicyStore() {
    }

    private static Map<String, Object> of(ComponentName admin) {
        Map<String, Object> policies = POLICIES.get(admin);
        if (policies == null) {
            policies = new HashMap<String, Object>();
            POLICIES.put(admin, policies);
        }
        return policies;
    }

    /**
     * Stores a value; null removes the policy.
     */
    static synchronized boolean put(ComponentName admin, String key, Object value) {
        if (value == null) {
            of(admin).remove(key);
        } else {
            of(admin).put(key, value);
        }
        return true;
    }

    static synchronized Object get(ComponentName admin, String key) {
        return of(admin).get(key);
    }

    static boolean is(ComponentName admin, String key) {
        return Boolean.TRUE.equals(get(admin, key));
    }

    static int getInt(ComponentName admin, String key) {
        Object value = get(admin, key);
        return value == null ? 0 : (Integer) value;
    }

    static long getLong(ComponentName admin, String key) {
        Object value = get(admin, key);
        return value == null ? 0L : (Long) value;
    }

    /**
     * Replaces a list with a copy of the items; null removes it.
     */
    static boolean putList(ComponentName admin, String key, Collection<?> items) {
        return put(admin, key, items == null ? null : new ArrayList<Object>(items));
    }

    /**
     * Adds the items not yet on the list.
     */
    @SuppressWarnings("unchecked")
    static synchronized boolean add(ComponentName admin, String key, Collection<?> items) {
        List<Object> list = (List<Object>) of(admin).get(key);
        if (list == null) {
            list = new ArrayList<Object>();
            of(admin).put(key, list);
        }
        if (items != null) {
            for (Object item : items) {
                if (!list.contains(item)) {
                    list.add(item);
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    static synchronized boolean remove(ComponentName admin, String key, Collection<?> items) {
        List<Object> list = (List<Object>) of(admin).get(key);
        if (list != null && items != null) {
            list.removeAll(items);
        }
        return true;
    }

    /**
     * A copy of the list; empty when nothing was set.
     */
    @SuppressWarnings("unchecked")
    static synchronized <T> ArrayList<T> list(ComponentName admin, String key) {
        List<T> list = (List<T>) of(admin).get(key);
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    static synchronized boolean contains(ComponentName admin, String key, Object item) {
        List<?> list = (List<?>) of(admin).get(key);
        return list != null && list.contains(item);
    }

    /**
     * The policies whose key starts with the prefix, keyed by the rest of the key.
     */
    static synchronized Map<String, Object> startingWith(ComponentName admin, String prefix) {
        Map<String, Object> found = new TreeMap<String, Object>();
        for (Map.Entry<String, Object> entry : of(admin).entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                found.put(entry.getKey().substring(prefix.length()), entry.getValue());
            }
        }
        return found;
    }
}
