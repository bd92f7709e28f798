// Stands in for Minecraft's player (PlayerEntity), which can't be had here.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1937 world;
    private final UUID uuid;
    public class_243 eyes = new class_243(0.5, 1.62, 0.5);
    public class_243 look = new class_243(0, 0, -1);
    public boolean sneaking;

    public class_1657(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        world.events.add("message " + message.colour() + " " + message.text());
    }

    public boolean method_5715() {
        return sneaking;
    }

    /**
     * Ignores tickDelta; the game's player interpolates its rotation with it.
     */
    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public class_243 method_33571() {
        return eyes;
    }
}
