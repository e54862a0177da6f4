/*
 * Gives Mod Menu a factory that opens LaunchPadConfigScreen for the given parent screen.
 */
package com.caldedex.launchpad;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return LaunchPadConfigScreen::create;
    }
}
