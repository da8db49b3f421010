// Stand-in for Fetch2 (not served): the string pairs a request carries.
package com.tonyodev.fetch2core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Extras {
    private final Map<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public static Extras emptyExtras() {
        return new Extras(Collections.emptyMap());
    }

    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }
}
