package net.fabricmc.api;

// Stand-in for Fabric's client entrypoint, which the loader calls after the main ones.
public interface ClientModInitializer {
    void onInitializeClient();
}
