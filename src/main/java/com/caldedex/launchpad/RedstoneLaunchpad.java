/*
 * Shared entry point; registers the payload types and the server distance handler at startup.
 */
package com.caldedex.launchpad;

import net.fabricmc.api.ModInitializer;

public final class RedstoneLaunchpad implements ModInitializer {
    @Override
    public void onInitialize() {
        LaunchPadNetworking.initialize();
    }
}
