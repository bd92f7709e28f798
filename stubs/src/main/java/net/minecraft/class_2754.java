// Stands in for Minecraft's enum property (EnumProperty), which can't be had here.
package net.minecraft;

public class class_2754<T extends Enum<T>> {
    private final String name;
    final T first;

    public class_2754(String name, Class<T> type) {
        this.name = name;
        this.first = type.getEnumConstants()[0];
    }

    @Override
    public String toString() {
        return name;
    }
}
