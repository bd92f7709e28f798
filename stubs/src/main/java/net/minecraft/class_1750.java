// Stands in for Minecraft's item placement context (ItemPlacementContext), which can't be had here.
package net.minecraft;

public class class_1750 {
    private final class_1657 player;

    public class_1750(class_1657 player) {
        this.player = player;
    }

    public class_2350 method_8042() {
        class_243 look = player.method_5828(1.0f);
        class_2350 facing = class_2350.field_11043;
        for (class_2350 direction : class_2350.values()) {
            if (direction.x * look.field_1352 + direction.z * look.field_1350 > facing.x * look.field_1352 + facing.z * look.field_1350) {
                facing = direction;
            }
        }
        return facing;
    }
}
