// Stands in for Minecraft's item (Item), which can't be had here.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        /**
         * These setters store nothing, unlike the game's, which keep each value.
         */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_63685() {
            return this;
        }
    }
}
