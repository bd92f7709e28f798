// Stands in for Minecraft's registry (Registry), which can't be had here: it keeps each entry's identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.ids.put(entry, key.value());
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
