package com.terraformersmc.modmenu.api;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_437;

// Stand-in for Mod Menu's entrypoint type: the mod list opens a mod's settings screen through it.
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();

    // What the mod list's settings button does: the screen of the modmenu entrypoint in fabric.mod.json.
    static class_437 openConfigScreen(class_437 parent) {
        return ((ModMenuApi) StandInLoader.entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(parent);
    }
}
