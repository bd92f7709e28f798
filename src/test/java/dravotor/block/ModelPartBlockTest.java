/*
 * Starts the mod once through the stub game, then checks what it registers and how its blocks
 * behave. The registration test compares the structure JSON, entry by entry, with the placements,
 * the registries and the creative tab. The other tests build tanks with Game.place, act on them
 * with Game.use or by setting blocks directly, and read back block states,
 * ModelPartBlock.getMainBlockPos and the text events that the stub world records in order. A
 * tank's facing comes from the look of the player who places it.
 */
package dravotor.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dravotor.AbramsBattleTank;
import dravotor.AbramsBattleTank.BlockPlacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.Game;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_322;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod is started once, through fabric.mod.json, as the game starts it. Each test has its own
 * world, players and positions, because the tank map and the cooldowns are static.
 */
class ModelPartBlockTest {
    /**
     * The event text the stub world records for an explosion; %s takes the expected hit point, so
     * a different power, fire flag or source type fails the match.
     */
    private static final String EXPLOSION = "explosion at %s power 4.0 fire false field_40891";

    @BeforeAll
    static void startTheMod() throws Exception {
        // Runs every main entrypoint named in fabric.mod.json, then every client one, so the tests
        // below find both the blocks and the colour providers registered.
        Game.start();
    }

    /**
     * Zeroing y leaves a flat look vector, so the placement context picks exactly `looking` as the
     * horizontal direction with the largest dot product.
     */
    private static class_1657 player(class_1937 world, class_2350 looking) {
        class_1657 player = new class_1657(world, UUID.randomUUID());
        player.look = new class_243(looking.x, 0, looking.z);
        return player;
    }

    /**
     * MODEL_BLOCKS is keyed by the path part of the block id, the text after the colon; the cast
     * fails for any entry that is not a ModelPartBlock.
     */
    private static ModelPartBlock part(String name) {
        return (ModelPartBlock) AbramsBattleTank.MODEL_BLOCKS.get(name);
    }

    // A tank facing south, built by a player looking north
    private static class_2338 tank(class_3218 world, int z) {
        // The tests vary only z, so each tank sits on its own row.
        class_2338 main = new class_2338(0, 64, z);
        Game.place(world, player(world, class_2350.field_11043), AbramsBattleTank.MAIN_BLOCK, main);
        // Drops the set events of the build so that a test sees only what follows.
        world.events.clear();
        return main;
    }

    @Test
    void startRegistersOneBlockPerEntryInFileOrderAndPutsTheMainItemOnTheTab() throws Exception {
        JsonArray entries;
        try (Reader reader = new InputStreamReader(AbramsBattleTank.class.getResourceAsStream(
                "/assets/abrams-battle-tank-5cumxh2f/dravotor_structure.json"))) {
            entries = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("blocks");
        }
        List<BlockPlacement> placements = AbramsBattleTank.getStructurePlacements();
        // Equal counts, together with the id check below, mean one placement and one registered
        // block per entry and no extras.
        assertEquals(entries.size(), placements.size());
        assertEquals(entries.size(), AbramsBattleTank.MODEL_BLOCKS.size());
        for (int i = 0; i < entries.size(); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            BlockPlacement placement = placements.get(i);
            String id = entry.get("block_id").getAsString();
            assertEquals(id, class_7923.field_41175.method_10221(placement.block()).toString());
            assertSame(placement.block(), AbramsBattleTank.MODEL_BLOCKS.get(id.split(":")[1]));
            // The offsets are compared as compact JSON text, so an entry [-5,0,-5] must match the
            // placement's integers written the same way.
            assertEquals(entry.get("offset").toString(),
                    "[" + placement.offsetX() + "," + placement.offsetY() + "," + placement.offsetZ() + "]");
        }
        // The first entry in the file is the main block, and the main item places it.
        assertSame(placements.get(0).block(), AbramsBattleTank.MAIN_BLOCK);
        assertSame(AbramsBattleTank.MAIN_BLOCK, ((class_1747) AbramsBattleTank.MAIN_ITEM).method_7711());
        assertEquals(entries.get(0).getAsJsonObject().get("block_id").getAsString(),
                class_7923.field_41178.method_10221(AbramsBattleTank.MAIN_ITEM).toString());
        // The creative tab callbacks add exactly the main item and no parts.
        assertEquals(List.of(AbramsBattleTank.MAIN_ITEM), Game.buildTab());
    }

    @Test
    void eachPartHasTheShapeOfItsEntryTurnedToItsFacing() {
        // The full lower half is listed first in each case and stays the same under every turn,
        // because it covers the whole footprint.
        List<Double> lowerHalf = List.of(0.0, 0.0, 0.0, 1.0, 0.5, 1.0);
        assertShape(part("hull"), class_2350.field_11043, lowerHalf, List.of(0.0, 0.5, 0.0, 0.5, 1.0, 0.25));
        // Turning north to south maps x to 1-x and z to 1-z, so x 0..0.5 and z 0..0.25 become x
        // 0.5..1 and z 0.75..1.
        assertShape(part("hull"), class_2350.field_11035, lowerHalf, List.of(0.5, 0.5, 0.75, 1.0, 1.0, 1.0));
        // Turning north to east maps (x, z) to (1-z, x), so z 0..0.25 gives x 0.75..1 and x 0..0.5
        // gives z 0..0.5.
        assertShape(part("hull"), class_2350.field_11034, lowerHalf, List.of(0.75, 0.5, 0.0, 1.0, 1.0, 0.5));
        // Turning north to west maps (x, z) to (z, 1-x), giving x 0..0.25 and z 0.5..1.
        assertShape(part("hull"), class_2350.field_11039, lowerHalf, List.of(0.0, 0.5, 0.5, 0.25, 1.0, 1.0));
        assertShape(part("track"), class_2350.field_11043, List.of(0.0, 0.0, 0.0, 1.0, 0.375, 1.0));
        assertShape(part("armor"), class_2350.field_11043, List.of(0.0, 0.0, 0.0, 1.0, 1.0, 1.0));
    }

    @SafeVarargs
    private static void assertShape(ModelPartBlock block, class_2350 facing, List<Double>... expected) {
        // World, position and context are passed as null, so both the outline and the collision
        // shape must depend on the state alone.
        class_2680 state = block.method_9564().method_11657(ModelPartBlock.FACING, facing);
        // The boxes are compared as an ordered list, so the block must yield its boxes in this
        // order.
        assertEquals(List.of(expected), boxes(block.method_9530(state, null, null, null)));
        assertEquals(List.of(expected), boxes(block.method_9549(state, null, null, null)));
    }

    private static List<List<Double>> boxes(class_265 shape) {
        List<List<Double>> boxes = new ArrayList<>();
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> boxes.add(List.of(minX, minY, minZ, maxX, maxY, maxZ)));
        return boxes;
    }

    @Test
    void clientColoursEveryPartWhiteForEveryTintIndex() {
        for (class_2248 block : AbramsBattleTank.MODEL_BLOCKS.values()) {
            class_322 colour = ColorProviderRegistry.BLOCK.get(block);
            // Registry get gives null for a block without a provider, and the call then throws, so
            // every part needs a provider.
            assertEquals(0xFFFFFF, colour.method_1697(block.method_9564(), null, null, -1));
            assertEquals(0xFFFFFF, colour.method_1697(block.method_9564(), null, null, 0));
        }
    }

    @Test
    void placingTheMainBlockBuildsEveryPartTurnedToItsFacing() {
        class_3218 world = new class_3218(new MinecraftServer());
        int x = 0;
        for (class_2350 facing : class_2350.values()) {
            // Each facing gets its own tank, 100 blocks apart on x.
            class_2338 main = new class_2338(x += 100, 64, 0);
            // The player looks opposite the wanted facing, since the tank faces back toward its
            // builder.
            Game.place(world, player(world, facing.method_10153()), AbramsBattleTank.MAIN_BLOCK, main);
            for (BlockPlacement placement : AbramsBattleTank.getStructurePlacements()) {
                int ox = placement.offsetX();
                int oz = placement.offsetZ();
                // Each entry's offset is written for a north-facing tank and turned here; facing
                // east, an entry at (1, 0, 2) lands at main + (-2, 0, 1).
                class_2338 pos = switch (facing) {
                    case field_11035 -> main.method_10069(-ox, placement.offsetY(), -oz);
                    case field_11034 -> main.method_10069(-oz, placement.offsetY(), ox);
                    case field_11039 -> main.method_10069(oz, placement.offsetY(), -ox);
                    default -> main.method_10069(ox, placement.offsetY(), oz);
                };
                assertSame(placement.block(), world.method_8320(pos).method_26204());
                assertEquals(facing, world.method_8320(pos).method_11654(ModelPartBlock.FACING));
                // Every part, the main block included, maps back to the same main position.
                assertEquals(main, ModelPartBlock.getMainBlockPos(world, pos));
            }
        }
    }

    @Test
    void usingAPartFiresFromTheCannonAtTheAimedBlockOrAHundredBlocksOnThenReloads() {
        class_3218 world = new class_3218(new MinecraftServer());
        // The tank faces south, so the track at (-5, 0, -5) from main sits at (-5, 64, 995).
        class_2338 track = tank(world, 1000).method_10069(-5, 0, -5);
        // A raised block that the shell line crosses; the expected hit lies on its south face at z
        // = 991, a point the eye ray never reaches, because that ray meets the track at z = 996.
        world.method_8652(new class_2338(-2, 70, 990), part("armor").method_9564(), 3);
        // Looking at the track, past it, along the line of the cannon
        class_1657 player = player(world, class_2350.field_11043);
        player.eyes = new class_243(-4.5, 64.5, 1001.5);
        world.events.clear();

        // The shot happens at server tick 0.
        assertEquals(class_1269.field_5812, Game.use(world, player, track));
        assertTrue(world.events.contains(EXPLOSION.formatted(new class_243(-2, 70.5, 991))));
        assertTrue(world.events.contains("message field_1060 Tank shell hit! Range: 12 blocks"));

        // At tick 30, 30 ticks are left; at 20 ticks a second that is 1.5 s, and by tick 60 the
        // cannon fires again.
        world.method_8503().ticks = 30;
        world.events.clear();
        assertEquals(class_1269.field_5812, Game.use(world, player, track));
        // A reloading use still returns field_5812, but records only the message and no explosion.
        assertEquals(List.of("message field_1061 Cannon reloading... 1.5s"), world.events);

        world.method_8503().ticks = 60;
        world.events.clear();
        Game.use(world, player, track);
        assertTrue(world.events.contains(EXPLOSION.formatted(new class_243(-2, 70.5, 991))));

        // A second player fires at tick 60, right after the first player's shot, so the reload is
        // kept per player.
        class_1657 skyward = new class_1657(world, UUID.randomUUID());
        skyward.eyes = new class_243(0.5, 80.5, 1000);
        skyward.look = new class_243(0, 1, 0);
        world.events.clear();
        Game.use(world, skyward, track);
        // With nothing hit, the shell bursts 100 blocks along the look, from y 80.5 to 180.5.
        assertTrue(world.events.contains(EXPLOSION.formatted(new class_243(0.5, 180.5, 1000))));
        assertTrue(world.events.contains("message field_1060 Tank shell hit! Range: 100 blocks"));

        // A new server counts its ticks from 0 again
        class_3218 restarted = new class_3218(new MinecraftServer());
        // The same UUID last fired at tick 60 on the old server, so a reload measured against this
        // server's tick 0 would still block it; the shot must go through.
        Game.use(restarted, new class_1657(restarted, skyward.method_5667()), tank(restarted, 1000));
        assertTrue(restarted.events.stream().anyMatch(event -> event.startsWith("explosion")));
    }

    @Test
    void sneakUsePlaysTheEngineAndStartsNoCooldown() {
        class_3218 world = new class_3218(new MinecraftServer());
        class_2338 main = tank(world, 2000);
        class_1657 player = player(world, class_2350.field_11043);
        player.sneaking = true;

        assertEquals(class_1269.field_5812, Game.use(world, player, main));
        // The engine sound and message go out with no shot.
        assertTrue(world.events.contains("sound field_14784 at (-2.00, 67.00, 1998.00) field_15245 volume 0.8 pitch 0.3"));
        assertTrue(world.events.contains("message field_1065 Engine rumbling..."));
        assertFalse(world.events.stream().anyMatch(event -> event.startsWith("explosion")));

        player.sneaking = false;
        Game.use(world, player, main);
        // The sneak use left no reload, so a normal use at the same tick fires.
        assertTrue(world.events.stream().anyMatch(event -> event.startsWith("explosion")));
    }

    @Test
    void breakingAPartRemovesItFromTheTankOfItsOwnWorldOnly() {
        class_3218 world = new class_3218(new MinecraftServer());
        // A second world on the same server, so tick count and UUIDs are shared but the tank map
        // must not be.
        class_3218 otherDimension = new class_3218(world.method_8503());
        class_2338 main = tank(world, 3000);
        tank(otherDimension, 3000);
        class_2338 track = main.method_10069(-5, 0, -5);
        // Setting air replaces the track, and the stub world then calls the old block's replace
        // method with the server world.
        world.method_8652(track, class_2246.field_10124.method_9564(), 3);

        assertNull(ModelPartBlock.getMainBlockPos(world, track));
        assertEquals(main, ModelPartBlock.getMainBlockPos(world, main));
        assertEquals(main, ModelPartBlock.getMainBlockPos(otherDimension, track));
        // The position now holds air, so the use goes to air's own method and returns field_5811.
        assertEquals(class_1269.field_5811, Game.use(world, player(world, class_2350.field_11043), track));
    }

    @Test
    void onlyTheMainBlockInAServerWorldBuildsAndOnlyOnFreePlaces() {
        class_3218 world = new class_3218(new MinecraftServer());
        class_1657 player = player(world, class_2350.field_11043);
        // This is where the south-facing tank at z 4000 puts its track: main + (-5, 0, -5).
        class_2338 taken = new class_2338(-5, 64, 3995);
        world.method_8652(taken, part("armor").method_9564(), 3);
        class_2338 main = tank(world, 4000);
        // The occupied spot keeps its block, and that block is not joined to the tank.
        assertSame(part("armor"), world.method_8320(taken).method_26204());
        assertNull(ModelPartBlock.getMainBlockPos(world, taken));
        assertEquals(main, ModelPartBlock.getMainBlockPos(world, main.method_10069(-2, 2, -3)));

        class_2338 lone = new class_2338(100, 64, 4000);
        Game.place(world, player, part("turret"), lone);
        // The lone turret produces only its own set event: no structure is built and nothing is
        // recorded.
        assertEquals(1, world.events.size());
        assertNull(ModelPartBlock.getMainBlockPos(world, lone));

        class_1937 client = new class_1937(true, null);
        class_2338 clientMain = new class_2338(200, 64, 4000);
        // A client world has no server; placing the main block there sets only that block.
        Game.place(client, player(client, class_2350.field_11043), AbramsBattleTank.MAIN_BLOCK, clientMain);
        assertEquals(1, client.events.size());
        assertNull(ModelPartBlock.getMainBlockPos(client, clientMain));
    }

    @Test
    void aUseInAClientWorldFiresNothingAndOneOutsideATankPasses() {
        class_3218 world = new class_3218(new MinecraftServer());
        class_2338 main = tank(world, 5000);
        class_1937 client = new class_1937(true, null);
        client.method_8652(main, AbramsBattleTank.MAIN_BLOCK.method_9564(), 3);
        client.events.clear();
        // In a client world the use returns field_5812 but leaves no events, so nothing fires
        // there.
        assertEquals(class_1269.field_5812, Game.use(client, player(client, class_2350.field_11043), main));
        assertTrue(client.events.isEmpty());

        class_2338 lone = new class_2338(100, 64, 5000);
        world.method_8652(lone, part("turret").method_9564(), 3);
        world.events.clear();
        // A part outside any tank returns field_5811 and does nothing.
        assertEquals(class_1269.field_5811, Game.use(world, player(world, class_2350.field_11043), lone));
        assertTrue(world.events.isEmpty());
    }
}
