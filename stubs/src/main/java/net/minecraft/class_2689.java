// Stands in for Minecraft's state manager (StateManager), which can't be had here.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2689<O, S> {
    private final S defaultState;

    class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    public S method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S> {
        final List<class_2754<?>> properties = new ArrayList<>();

        /**
         * Duplicates are appended silently, while Minecraft rejects a duplicate property name.
         */
        public class_2690<O, S> method_11667(class_2754<?>... properties) {
            this.properties.addAll(Arrays.asList(properties));
            return this;
        }
    }
}
