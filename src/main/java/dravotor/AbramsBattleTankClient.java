package dravotor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_2248;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class AbramsBattleTankClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("AbramsBattleTankClient");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Abrams Battle Tank client...");

        // Register color providers for all model part blocks (white for every tint index)
        for (class_2248 block : AbramsBattleTank.MODEL_BLOCKS.values()) {
            // Only blocks already in MODEL_BLOCKS when this runs get a provider, so an empty map
            // means nothing is registered. Every face gets 0xFFFFFF, as a tint index is no colour.
            ColorProviderRegistry.BLOCK.register(
                    (state, world, pos, tintIndex) -> 0xFFFFFF,
                    block
            );
        }

        LOGGER.info("Abrams Battle Tank client initialized!");
    }
}
