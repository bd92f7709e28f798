// Stands in for Fabric Loader's client entrypoint (ClientModInitializer), which can't be had here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
