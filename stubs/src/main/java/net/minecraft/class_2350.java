// Stands in for Minecraft's direction (Direction), which can't be had here: the four horizontal ones.
package net.minecraft;

public enum class_2350 {
    field_11043("north", 0, -1), field_11035("south", 0, 1), field_11039("west", -1, 0), field_11034("east", 1, 0);

    private final String name;
    public final int x;
    public final int z;

    class_2350(String name, int x, int z) {
        this.name = name;
        this.x = x;
        this.z = z;
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    @Override
    public String toString() {
        return name;
    }
}
