// Stands in for Minecraft's server world (ServerWorld), which can't be had here: sounds, particles and explosions are only recorded.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(false, server);
    }

    public void method_60511(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, x, y, z, sound, category, volume, pitch);
    }

    /**
     * This ignores the source player, whom Minecraft leaves out when it sends the sound.
     */
    public void method_43128(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        events.add("sound " + sound + " at " + new class_243(x, y, z) + " " + category + " volume " + volume + " pitch " + pitch);
    }

    /**
     * The entity, damage source and behaviour are not recorded.
     */
    public void method_46407(Object entity, Object damageSource, Object behaviour, class_243 pos, float power, boolean fire, class_1937.class_7867 type) {
        events.add("explosion at " + pos + " power " + power + " fire " + fire + " " + type);
    }

    public void method_14199(class_2398 particle, boolean force, boolean important, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        events.add("particles " + particle + " x" + count + " at " + new class_243(x, y, z) + " spread " + new class_243(dx, dy, dz) + " speed " + speed);
    }
}
