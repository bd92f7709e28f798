/*
 * Reads a JSON structure description from the mod's resources at start-up, registers one block per
 * entry and records each entry's offset, so that ModelPartBlock can rebuild the whole structure
 * around the first entry's block when that block is placed. The first entry's block also gets an
 * item, which onInitialize adds to an item group once loading ends. All results live in public
 * static fields that loadStructure fills once. Other code reads them afterwards, so they stay
 * empty or partial if the file is missing or fails to parse.
 */
package dravotor;

import dravotor.block.ModelPartBlock;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbramsBattleTank implements ModInitializer {
    /**
     * Used as the namespace of every block and item key and matches the folder in structurePath,
     * so a change here must be made there too.
     */
    public static final String MOD_ID = "abrams-battle-tank-5cumxh2f";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    private static final Gson GSON = new Gson();
    
    // Registered model part blocks by name
    public static final Map<String, class_2248> MODEL_BLOCKS = new HashMap<>();
    /**
     * Holds one entry per JSON block in file order, including the one at offset (0,0,0), which
     * placeStructure skips because the main block already stands there.
     */
    public static final List<BlockPlacement> STRUCTURE_PLACEMENTS = new ArrayList<>();
    
    // The main block that users obtain initially
    public static class_2248 MAIN_BLOCK = null;
    /**
     * Stays null when the file is missing or loading fails before the first entry, and
     * onInitialize then adds nothing to the item group.
     */
    public static class_1792 MAIN_ITEM = null;

    /**
     * Offsets are in the file's north-facing frame; placeStructure rotates X and Z to the placed
     * facing and keeps Y as written.
     */
    public record BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2248 block) {}

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Abrams Battle Tank multiblock mod...");
        
        // Must run before the MAIN_ITEM check below, since loadStructure is what sets MAIN_ITEM.
        loadStructure();
        
        // Register the main item in the creative tab
        if (MAIN_ITEM != null) {
            ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                    .register(entries -> entries.method_45421(MAIN_ITEM));
        }
        
        // Counts distinct block names, which can be fewer than the placements loaded.
        LOGGER.info("Abrams Battle Tank multiblock mod initialized! {} blocks registered", MODEL_BLOCKS.size());
    }

    private void loadStructure() {
        String structurePath = "/assets/abrams-battle-tank-5cumxh2f/dravotor_structure.json";
        
        // try-with-resources closes the stream, and any exception inside, such as a missing key or
        // a wrong JSON type, is caught at the end.
        try (InputStream stream = getClass().getResourceAsStream(structurePath)) {
            if (stream == null) {
                LOGGER.warn("Structure file not found at {}", structurePath);
                return;
            }
            
            JsonObject structureInfo = GSON.fromJson(new InputStreamReader(stream), JsonObject.class);
            String modelName = structureInfo.get("model_name").getAsString();
            JsonArray blocks = structureInfo.getAsJsonArray("blocks");
            
            LOGGER.info("Loading model '{}' with {} blocks", modelName, blocks.size());
            
            String firstBlockName = null;
            int gridSize = structureInfo.has("grid_size") ? structureInfo.get("grid_size").getAsInt() : 3;
            
            for (int i = 0; i < blocks.size(); i++) {
                JsonObject blockInfo = blocks.get(i).getAsJsonObject();
                JsonArray offset = blockInfo.getAsJsonArray("offset");
                String blockId = blockInfo.get("block_id").getAsString();
                
                int ox = offset.get(0).getAsInt();
                int oy = offset.get(1).getAsInt();
                int oz = offset.get(2).getAsInt();
                
                // For "tank:hull_1" this gives "hull_1", an id without a colon is used whole, and
                // "a:b:c" gives only "b".
                String blockName = blockId.contains(":") ? blockId.split(":")[1] : blockId;
                
                // Track the first block as the main block
                if (firstBlockName == null) {
                    firstBlockName = blockName;
                }
                
                class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, 
                        class_2960.method_60655(MOD_ID, blockName));
                
                // Calculate collision shape from bounds
                class_265 shape = class_259.method_1073();
                // Set once any box or the bounds object has been read; while false the shape falls
                // back to method_1077 below.
                boolean hasCustomShape = false;
                
                // Load shape_boxes if available
                if (blockInfo.has("shape_boxes")) {
                    JsonArray shapeBoxes = blockInfo.getAsJsonArray("shape_boxes");
                    for (JsonElement boxElement : shapeBoxes) {
                        JsonObject box = boxElement.getAsJsonObject();
                        
                        double minX = box.get("minX").getAsDouble();
                        double minY = box.get("minY").getAsDouble();
                        double minZ = box.get("minZ").getAsDouble();
                        double maxX = box.get("maxX").getAsDouble();
                        double maxY = box.get("maxY").getAsDouble();
                        double maxZ = box.get("maxZ").getAsDouble();
                        
                        // Convert from model coordinates (0-16 scale) to Minecraft (0-1 scale)
                        class_265 boxShape = class_259.method_1081(
                            minX / 16.0, minY / 16.0, minZ / 16.0,
                            maxX / 16.0, maxY / 16.0, maxZ / 16.0
                        );
                        // Each box is merged into the running shape. For example, minX 4 and maxX
                        // 12 become 0.25 and 0.75.
                        shape = class_259.method_1084(shape, boxShape);
                        hasCustomShape = true;
                    }
                }
                
                // Fallback to bounds if no shape_boxes
                if (!hasCustomShape && blockInfo.has("bounds")) {
                    JsonObject bounds = blockInfo.getAsJsonObject("bounds");
                    
                    double minX = bounds.get("minX").getAsDouble();
                    double minY = bounds.get("minY").getAsDouble();
                    double minZ = bounds.get("minZ").getAsDouble();
                    double maxX = bounds.get("maxX").getAsDouble();
                    double maxY = bounds.get("maxY").getAsDouble();
                    double maxZ = bounds.get("maxZ").getAsDouble();
                    
                    shape = class_259.method_1081(
                        minX / 16.0, minY / 16.0, minZ / 16.0,
                        maxX / 16.0, maxY / 16.0, maxZ / 16.0
                    );
                    hasCustomShape = true;
                }
                
                // Use a full cube when no shape data is given
                if (!hasCustomShape) {
                    shape = class_259.method_1077();
                } else {
                    // Optimize the shape
                    shape = shape.method_1097();
                }
                
                // Use ModelPartBlock with custom shape support
                class_2248 block = new ModelPartBlock(
                        class_4970.class_2251.method_9637()
                                .method_63500(blockKey)
                                .method_9629(3.0f, 6.0f)
                                .method_9626(class_2498.field_11533)
                                .method_22488()
                                .method_26236((state, world, pos) -> false),
                        modelName,
                        shape
                );
                
                // The settings above carry blockKey, and the block is registered under the same
                // key.
                class_2378.method_39197(class_7923.field_41175, blockKey, block);
                MODEL_BLOCKS.put(blockName, block);
                STRUCTURE_PLACEMENTS.add(new BlockPlacement(ox, oy, oz, block));
                
                // The first block becomes the main block that players obtain
                if (blockName.equals(firstBlockName)) {
                    MAIN_BLOCK = block;
                    
                    // Register item for the main block
                    class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, 
                            class_2960.method_60655(MOD_ID, blockName));
                    // The item key uses the same name as the block key, so block and item share
                    // one id.
                    MAIN_ITEM = new class_1747(block, new class_1792.class_1793()
                            .method_63686(itemKey)
                            .method_7889(1)
                            .method_63685());
                    class_2378.method_39197(class_7923.field_41178, itemKey, MAIN_ITEM);
                    
                    LOGGER.info("Registered main block item: {}", blockName);
                }
                
                LOGGER.debug("Registered block: {} at offset ({}, {}, {})", blockName, ox, oy, oz);
            }
            
            // This equals the number of entries processed, since each one adds exactly one
            // placement.
            LOGGER.info("Loaded {} blocks for model '{}'", STRUCTURE_PLACEMENTS.size(), modelName);
            
        } catch (Exception e) {
            // Entries before the failing one stay registered and recorded, while the entries after
            // it are never loaded.
            LOGGER.error("Failed to load structure", e);
        }
    }

    public static List<BlockPlacement> getStructurePlacements() {
        // Returns the shared list itself, so callers see later additions and any change they make.
        return STRUCTURE_PLACEMENTS;
    }

    public static boolean isMainBlock(class_2248 block) {
        // Compares by reference, and it is false for every block while MAIN_BLOCK is null.
        return MAIN_BLOCK == block;
    }
}
