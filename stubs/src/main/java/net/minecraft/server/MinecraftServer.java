// Stands in for Minecraft's server (MinecraftServer), which can't be had here: only its tick count.
package net.minecraft.server;

public class MinecraftServer {
    public int ticks;

    public int method_3780() {
        return ticks;
    }
}
