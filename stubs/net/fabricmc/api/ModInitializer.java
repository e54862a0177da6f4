package net.fabricmc.api;

// Stand-in for Fabric's main entrypoint, which the loader calls on both sides.
public interface ModInitializer {
    void onInitialize();
}
