// Stands in for Minecraft's world (World), which can't be had here: block states by position, and what happened in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_1937 implements class_1922 {
    // Blocks set, sounds, particles, explosions and messages, in order, for the game to print
    public final List<String> events = new ArrayList<>();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final boolean client;
    private final MinecraftServer server;

    public class_1937(boolean client, MinecraftServer server) {
        this.client = client;
        this.server = server;
    }

    public boolean method_8608() {
        return client;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        states.put(pos, state);
        events.add("set " + pos + " " + state);
        if (!client && old.method_26204() != state.method_26204()) {
            old.method_26204().method_66388(old, (class_3218) this, pos, false);
        }
        return true;
    }

    public enum class_7867 { field_40891 }
}
