// Stands in for Minecraft's block state (BlockState), which can't be had here: a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2754<?>, Object> values;

    class_2680(class_2248 block, Map<class_2754<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    /**
     * This adds a property the state lacks, while Minecraft throws.
     */
    public <T extends Enum<T>> class_2680 method_11657(class_2754<T> property, T value) {
        Map<class_2754<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Enum<T>> T method_11654(class_2754<T> property) {
        // This gives null for a property the state lacks, while Minecraft throws.
        return (T) values.get(property);
    }

    public boolean method_28498(class_2754<?> property) {
        return values.containsKey(property);
    }

    public boolean method_45474() {
        return block == class_2246.field_10124;
    }

    @Override
    public String toString() {
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
