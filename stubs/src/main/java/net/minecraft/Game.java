// Stands in for the game around the mod, which can't be had here: it starts the mod as Fabric Loader does, then plays a player's actions read from standard input.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private Game() {
    }

    // Creates the entrypoints that fabric.mod.json names: each main one, then each client one
    public static void start() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Game.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    public static List<class_1792> buildTab() {
        ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
        return entries.items;
    }

    /**
     * Places without the game's checks: the block is set whether or not the spot is free, the
     * context holds only the player, and onPlaced gets an empty stack instead of the held one.
     */
    public static void place(class_1937 world, class_1657 player, class_2248 block, class_2338 pos) {
        class_2680 state = block.method_9605(new class_1750(player));
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, player, new class_1799());
    }

    public static class_1269 use(class_1937 world, class_1657 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // The hit result carries only the block centre; the game's gives the face hit and the
        // exact point looked at, and only within reach.
        class_243 center = new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
        return state.method_26204().method_55766(state, world, pos, player, new class_3965(center));
    }

    public static void main(String[] args) throws Exception {
        start();
        List<class_1792> tab = buildTab();
        System.out.println("Creative tab " + class_7706.field_40202 + ": " + tab);
        class_3218 world = new class_3218(new MinecraftServer());
        class_1657 player = new class_1657(world, UUID.randomUUID());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                act(line.trim().split("\\s+"), world, player, ((class_1747) tab.get(0)).method_7711());
            } catch (RuntimeException e) {
                System.out.println("Can't read this line; the actions are place, aim, use, sneak, wait, break and show");
            }
            world.events.forEach(event -> System.out.println("  " + event));
            world.events.clear();
        }
    }

    private static void act(String[] words, class_3218 world, class_1657 player, class_2248 item) {
        switch (words[0]) {
            case "place" -> {
                class_2350 looking = facing(words[4]);
                player.look = new class_243(looking.x, 0, looking.z);
                place(world, player, item, position(words));
            }
            case "aim" -> {
                class_243 look = new class_243(number(words, 4), number(words, 5), number(words, 6)).method_1029();
                if (Double.isNaN(look.field_1352)) {
                    throw new IllegalArgumentException("no direction");
                }
                player.eyes = new class_243(number(words, 1), number(words, 2), number(words, 3));
                player.look = look;
            }
            case "use", "sneak" -> {
                player.sneaking = words[0].equals("sneak");
                class_2338 pos = position(words);
                System.out.println("  result " + use(world, player, pos));
                player.sneaking = false;
            }
            case "wait" -> world.method_8503().ticks += Integer.parseInt(words[1]);
            case "break" -> world.method_8652(position(words), class_2246.field_10124.method_9564(), 3);
            case "show" -> show(world, position(words));
            default -> throw new IllegalArgumentException(words[0]);
        }
    }

    private static void show(class_3218 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        System.out.println("  " + pos + " " + state);
        if (state.method_45474()) {
            return;
        }
        System.out.println("  outline " + boxes(block.method_9530(state, world, pos, null)));
        System.out.println("  collision " + boxes(block.method_9549(state, world, pos, null)));
        class_322 colour = ColorProviderRegistry.BLOCK.get(block);
        if (colour != null) {
            System.out.printf("  colour tint -1: %06X, tint 0: %06X%n",
                    colour.method_1697(state, world, pos, -1), colour.method_1697(state, world, pos, 0));
        }
    }

    private static String boxes(class_265 shape) {
        StringBuilder text = new StringBuilder();
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) ->
                text.append(new class_243(minX, minY, minZ)).append("-").append(new class_243(maxX, maxY, maxZ)).append(' '));
        return text.toString().trim();
    }

    private static class_2350 facing(String name) {
        for (class_2350 direction : class_2350.values()) {
            if (direction.toString().equals(name)) {
                return direction;
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static class_2338 position(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }
}
