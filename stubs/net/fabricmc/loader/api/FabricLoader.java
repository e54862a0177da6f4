package net.fabricmc.loader.api;

import java.nio.file.Path;

// Stand-in for the Fabric loader's public face: the config folder is config/ under the working folder.
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * This is always a relative path, while Fabric's loader gives the config folder under the game
     * folder.
     */
    public Path getConfigDir() {
        return Path.of("config");
    }
}
