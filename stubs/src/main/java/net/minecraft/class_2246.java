// Stands in for Minecraft's blocks (Blocks), which can't be had here: only air, the block wherever nothing is set.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = class_2378.method_39197(class_7923.field_41175,
            class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", "air")),
            new class_2248(class_4970.class_2251.method_9637()));
}
