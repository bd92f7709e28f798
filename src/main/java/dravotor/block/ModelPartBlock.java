package dravotor.block;

import dravotor.AbramsBattleTank;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * One part of the multiblock tank. It holds four precomputed shapes, one per horizontal facing.
 * Through static maps it also tracks which part positions belong to which main block, and each
 * player's last shot.
 */
public class ModelPartBlock extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    private final String modelName;
    private final class_265 northShape; // Shape as loaded from the model
    private final class_265 southShape; // Rotated for south facing
    private final class_265 eastShape;  // Rotated for east facing
    private final class_265 westShape;  // Rotated for west facing
    
    // Per world (each dimension is one), map of positions to main block positions for interaction
    public static final Map<class_1937, Map<class_2338, class_2338>> BLOCK_TO_MAIN = new WeakHashMap<>();
    
    // Tank structure constants
    public static final int STRUCTURE_SIZE = 6;
    /**
     * Offsets from the main block's center for field_11043. Adding 0.5 + 2.5 puts the point 3
     * blocks from the main block's corner, which is half of STRUCTURE_SIZE.
     */
    public static final double STRUCTURE_CENTER_OFFSET_X = 2.5;
    public static final double STRUCTURE_CENTER_OFFSET_Y = 3.0;
    public static final double STRUCTURE_CENTER_OFFSET_Z = 2.5;
    
    // Fire cooldown tracking: Player UUID -> last fire time (in ticks)
    private static final Map<UUID, Long> FIRE_COOLDOWNS = new HashMap<>();
    private static final long COOLDOWN_TICKS = 60; // 3 seconds at 20 TPS
    
    // Cannon fire settings
    private static final double CANNON_RANGE = 100.0;
    private static final float EXPLOSION_POWER = 4.0f;
    
    /**
     * Uses a full cube as the collision and outline shape.
     */
    public ModelPartBlock(class_4970.class_2251 settings, String modelName) {
        this(settings, modelName, class_259.method_1077());
    }
    
    public ModelPartBlock(class_4970.class_2251 settings, String modelName, class_265 shape) {
        super(settings);
        this.modelName = modelName;
        
        // Treat the loaded shape as North. Rotate it for other directions.
        this.northShape = shape.method_1097();
        this.southShape = rotateShape(northShape, class_2350.field_11035);
        this.eastShape = rotateShape(northShape, class_2350.field_11034);
        this.westShape = rotateShape(northShape, class_2350.field_11039);

        // Depends on method_9515 adding FACING. The default state starts at field_11043.
        method_9590(method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }
    
    public String getModelName() {
        return modelName;
    }
    
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        
        // Only the main block triggers building; other parts placed on their own do not. The cast
        // to class_3218 depends on method_8608 being false.
        if (!world.method_8608() && AbramsBattleTank.isMainBlock(this)) {
            // Main block placed - build the rest of the structure around it
            class_2350 facing = state.method_11654(FACING);
            placeStructure((class_3218) world, pos, facing);
        }
    }
    
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        
        // Find the main tank block position
        class_2338 mainPos = getMainBlockPos(world, pos);
        if (mainPos == null) {
            return class_1269.field_5811;
        }
        
        class_3218 serverWorld = (class_3218) world;
        UUID playerId = player.method_5667();
        long currentTick = world.method_8503().method_3780();
        
        // Check cooldown
        Long lastFire = FIRE_COOLDOWNS.get(playerId);
        // The cooldown is per player and shared across all tanks. For example, a shot at tick 100
        // and a click at tick 130 leave 30 ticks, shown as "1.5s". A shot at a later tick than now
        // was on an earlier server (the ticks count from 0 on each), so it doesn't count.
        if (lastFire != null && currentTick >= lastFire && currentTick - lastFire < COOLDOWN_TICKS) {
            long remaining = COOLDOWN_TICKS - (currentTick - lastFire);
            float secondsLeft = remaining / 20.0f;
            player.method_7353(class_2561.method_43470("Cannon reloading... " + String.format("%.1f", secondsLeft) + "s")
                    .method_27692(class_124.field_1061), true);
            return class_1269.field_5812;
        }
        
        // Sneaking plays the engine instead of firing
        if (player.method_5715()) {
            // Engine sound
            playEngineSound(serverWorld, mainPos);
            player.method_7353(class_2561.method_43470("Engine rumbling...").method_27692(class_124.field_1065), true);
            return class_1269.field_5812;
        }
        
        // Fire cannon!
        fireCannon(serverWorld, mainPos, player);
        // The cooldown is set only after a shot. Within these files, entries are never removed.
        FIRE_COOLDOWNS.put(playerId, currentTick);
        
        return class_1269.field_5812;
    }
    
    private void fireCannon(class_3218 world, class_2338 mainPos, class_1657 player) {
        // Get the facing direction from the main block
        class_2680 mainState = world.method_8320(mainPos);
        class_2350 facing = class_2350.field_11043;
        // If the block now at mainPos has no FACING, for example because it was replaced after the
        // mapping was recorded, the field_11043 offsets are used.
        if (mainState.method_28498(FACING)) {
            facing = mainState.method_11654(FACING);
        }
        
        // Calculate cannon position (center of turret, on top) rotated to match facing
        double centerX = mainPos.method_10263() + 0.5 + getRotatedCenterOffsetX(facing);
        double centerZ = mainPos.method_10260() + 0.5 + getRotatedCenterOffsetZ(facing);
        double turretY = mainPos.method_10264() + STRUCTURE_SIZE + 0.5; // Top of structure
        
        // Play cannon sound
        world.method_60511(
            null, // No source player, plays for everyone nearby
            centerX, turretY, centerZ,
            class_3417.field_15152,
            class_3419.field_15245,
            2.0f,  // Volume
            0.5f   // Pitch (lower for deeper sound)
        );
        
        // Spawn smoke at cannon barrel
        spawnMuzzleSmoke(world, centerX, turretY, centerZ, player);
        
        // Raycast from the cannon, above the tank, along the player's view. From the player's eyes
        // the ray would hit the part that was clicked.
        class_243 cannonPos = new class_243(centerX, turretY, centerZ);
        class_239 hitResult = world.method_17742(new class_3959(cannonPos,
                cannonPos.method_1019(player.method_5828(1.0f).method_1021(CANNON_RANGE)),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
        class_243 targetPos;
        
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            targetPos = hitResult.method_17784();
        } else {
            // No block hit - calculate end point at max range
            class_243 lookVec = player.method_5828(1.0f);
            // Eye position plus the look vector times 100, so a miss still explodes at a fixed
            // point along the view.
            targetPos = player.method_33571().method_1019(lookVec.method_1021(CANNON_RANGE));
        }
        
        // Create explosion at target
        world.method_46407(
            null,                    // Source entity
            null,                    // Damage source
            null,                    // Explosion behavior
            targetPos,               // Position
            EXPLOSION_POWER,         // Power
            false,                   // Don't create fire
            class_1937.class_7867.field_40891  // Explosion type
        );
        
        // Extra particles at hit location
        world.method_14199(
            class_2398.field_11236,
            false, false,
            targetPos.field_1352, targetPos.field_1351, targetPos.field_1350,
            3,    // Count
            0.5, 0.5, 0.5,  // Spread
            0.0   // Speed
        );
        
        // Message
        double distance = player.method_33571().method_1022(targetPos);
        player.method_7353(class_2561.method_43470("Tank shell hit! Range: " + String.format("%.0f", distance) + " blocks")
                .method_27692(class_124.field_1060), true);
    }
    
    private void spawnMuzzleSmoke(class_3218 world, double x, double y, double z, class_1657 player) {
        // Only the look vector's X and Z are used, so the smoke sits 2.0 and 1.5 look-vector units
        // ahead at turret height. It moves closer when the player looks up or down.
        class_243 lookVec = player.method_5828(1.0f);
        
        // Smoke at muzzle (in front of cannon)
        world.method_14199(
            class_2398.field_17430,
            false, false,
            x + lookVec.field_1352 * 2.0,
            y,
            z + lookVec.field_1350 * 2.0,
            15,      // Count
            1.0, 0.5, 1.0,  // Spread
            0.05     // Speed
        );
        
        // Large puff
        world.method_14199(
            class_2398.field_11240,
            false, false,
            x + lookVec.field_1352 * 1.5,
            y,
            z + lookVec.field_1350 * 1.5,
            8,       // Count
            0.3, 0.3, 0.3,  // Spread
            0.1      // Speed
        );
        
        // Smoke around the turret
        world.method_14199(
            class_2398.field_11237,
            false, false,
            x, y, z,
            10,      // Count
            1.5, 1.0, 1.5,  // Spread
            0.02     // Speed
        );
    }
    
    private void playEngineSound(class_3218 world, class_2338 mainPos) {
        // Get the facing direction from the main block
        class_2680 mainState = world.method_8320(mainPos);
        class_2350 facing = class_2350.field_11043;
        if (mainState.method_28498(FACING)) {
            facing = mainState.method_11654(FACING);
        }
        
        // Calculate center of structure rotated to match facing
        double centerX = mainPos.method_10263() + 0.5 + getRotatedCenterOffsetX(facing);
        // The sound uses the constant Y of 3.0, while the exhaust below and fireCannon's turret
        // use STRUCTURE_SIZE above the main block.
        double centerY = mainPos.method_10264() + STRUCTURE_CENTER_OFFSET_Y;
        double centerZ = mainPos.method_10260() + 0.5 + getRotatedCenterOffsetZ(facing);
        
        world.method_43128(
            null,
            centerX, centerY, centerZ,
            class_3417.field_14784,
            class_3419.field_15245,
            0.8f,   // Volume
            0.3f    // Pitch (low rumble)
        );
        
        // Exhaust smoke
        world.method_14199(
            class_2398.field_17430,
            false, false,
            centerX, mainPos.method_10264() + STRUCTURE_SIZE + 0.2, centerZ,
            6,       // Count
            0.8, 0.2, 0.8,  // Spread
            0.01     // Speed - slow, rising smoke
        );
    }
    
    /**
     * Must stay consistent with rotateOffset. These values equal rotateOffset applied to (2.5,
     * 2.5); for example, field_11034 gives (-2.5, 2.5).
     */
    private double getRotatedCenterOffsetX(class_2350 facing) {
        // When facing NORTH (default), use offsets as-is
        // Rotate for other directions
        return switch (facing) {
            case field_11043 -> STRUCTURE_CENTER_OFFSET_X;        // 2.5
            case field_11035 -> -STRUCTURE_CENTER_OFFSET_X;       // -2.5
            case field_11034 -> -STRUCTURE_CENTER_OFFSET_Z;       // -2.5 (rotated Z)
            case field_11039 -> STRUCTURE_CENTER_OFFSET_Z;        // 2.5 (rotated Z)
            default -> STRUCTURE_CENTER_OFFSET_X;
        };
    }
    
    /**
     * Z half of the same rotation. field_11039 gives (2.5, -2.5).
     */
    private double getRotatedCenterOffsetZ(class_2350 facing) {
        // When facing NORTH (default), Z offset is 2.5
        return switch (facing) {
            case field_11043 -> STRUCTURE_CENTER_OFFSET_Z;        // 2.5
            case field_11035 -> -STRUCTURE_CENTER_OFFSET_Z;       // -2.5
            case field_11034 -> STRUCTURE_CENTER_OFFSET_X;        // 2.5 (rotated X)
            case field_11039 -> -STRUCTURE_CENTER_OFFSET_X;       // -2.5 (rotated X)
            default -> STRUCTURE_CENTER_OFFSET_Z;
        };
    }
    
    private void placeStructure(class_3218 world, class_2338 origin, class_2350 facing) {
        // Register the main block position
        Map<class_2338, class_2338> blockToMain = BLOCK_TO_MAIN.computeIfAbsent(world, key -> new HashMap<>());
        blockToMain.put(origin.method_10062(), origin.method_10062());
        
        for (AbramsBattleTank.BlockPlacement placement : AbramsBattleTank.getStructurePlacements()) {
            // Skip the position where the main block already is
            if (placement.offsetX() == 0 && placement.offsetY() == 0 && placement.offsetZ() == 0) {
                continue;
            }
            
            // Rotate the offset based on facing direction
            int[] rotatedOffset = rotateOffset(placement.offsetX(), placement.offsetZ(), facing);
            class_2338 targetPos = origin.method_10069(rotatedOffset[0], placement.offsetY(), rotatedOffset[1]);
            
            // Only place if the target position is air/replaceable
            if (world.method_8320(targetPos).method_45474()) {
                // Parts take the main block's facing so their rotated shapes line up with the
                // rotated offsets.
                class_2680 siblingState = placement.block().method_9564().method_11657(FACING, facing);
                
                // Flag 3: update neighbors and notify clients
                world.method_8652(targetPos, siblingState, 3);
                
                // Register this block position pointing to the main block
                blockToMain.put(targetPos.method_10062(), origin.method_10062());
            }
        }
    }
    
    /**
     * Rotate offset coordinates based on facing direction.
     * Assumes the structure is built with NORTH as the default forward direction.
     */
    private int[] rotateOffset(int x, int z, class_2350 facing) {
        // Example for offset x 1, z -2: field_11035 gives (-1, 2), field_11034 gives (2, 1), and
        // field_11039 gives (-2, -1).
        return switch (facing) {
            case field_11043 -> new int[] { x, z };           // Default
            case field_11035 -> new int[] { -x, -z };         // 180 degree rotation
            case field_11034 -> new int[] { -z, x };          // 90 degree rotation
            case field_11039 -> new int[] { z, -x };          // 90 degree rotation the other way
            default -> new int[] { x, z };
        };
    }
    
    /**
     * Get the main block position for a given block position in a world
     */
    public static class_2338 getMainBlockPos(class_1937 world, class_2338 pos) {
        // Returns null for any position never recorded or already removed.
        return BLOCK_TO_MAIN.getOrDefault(world, Map.of()).get(pos);
    }
    
    private class_265 getShapeForFacing(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> southShape;
            case field_11034 -> eastShape;
            case field_11039 -> westShape;
            default -> northShape;
        };
    }
    
    private static class_265 rotateShape(class_265 shape, class_2350 facing) {
        // The shape is returned unchanged for field_11043 and when method_1110 is true. Only the X
        // and Z coordinates change; Y is copied as is.
        if (facing == class_2350.field_11043 || shape.method_1110()) {
            return shape;
        }
        
        // A one-element array lets the lambda replace the accumulated shape, because the lambda
        // cannot reassign a local variable.
        class_265[] rotatedShape = new class_265[] { class_259.method_1073() };
        
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double newMinX, newMinZ, newMaxX, newMaxZ;
            
            switch (facing) {
                case field_11035:
                    // Mirrors both axes. For example, X 0.25 to 0.5 becomes 0.5 to 0.75.
                    newMinX = 1.0 - maxX;
                    newMaxX = 1.0 - minX;
                    newMinZ = 1.0 - maxZ;
                    newMaxZ = 1.0 - minZ;
                    break;
                case field_11034:
                    // The X range is Z mirrored and the Z range is the old X. For example, Z 0 to
                    // 0.25 becomes X 0.75 to 1.0.
                    newMinX = 1.0 - maxZ;
                    newMaxX = 1.0 - minZ;
                    newMinZ = minX;
                    newMaxZ = maxX;
                    break;
                case field_11039:
                    newMinX = minZ;
                    newMaxX = maxZ;
                    newMinZ = 1.0 - maxX;
                    newMaxZ = 1.0 - minX;
                    break;
                default:
                    newMinX = minX; newMaxX = maxX;
                    newMinZ = minZ; newMaxZ = maxZ;
            }
            
            rotatedShape[0] = class_259.method_1084(rotatedShape[0], 
                class_259.method_1081(newMinX, minY, newMinZ, newMaxX, maxY, newMaxZ));
        });
        
        return rotatedShape[0].method_1097();
    }
    
    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Remove from tracking map
        BLOCK_TO_MAIN.getOrDefault(world, new HashMap<>()).remove(pos);
        super.method_66388(state, world, pos, moved);
    }
    
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getShapeForFacing(state.method_11654(FACING));
    }
    
    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getShapeForFacing(state.method_11654(FACING));
    }
    
    @Override
    protected boolean method_9579(class_2680 state) {
        return true;
    }
}
