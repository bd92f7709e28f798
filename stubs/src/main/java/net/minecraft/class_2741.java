// Stands in for Minecraft's block properties (Properties), which can't be had here.
package net.minecraft;

public final class class_2741 {
    public static final class_2754<class_2350> field_12481 = new class_2754<>("facing", class_2350.class);
}
