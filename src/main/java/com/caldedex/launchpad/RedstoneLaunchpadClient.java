/*
 * Client side of the distance query. A key binding sends a DistanceRequest for each press, and the
 * DistanceResponse handler shows the result to the player through method_7353 with true.
 */
package com.caldedex.launchpad;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;

public final class RedstoneLaunchpadClient implements ClientModInitializer {
    // Key code 75 is the K key
    private static final class_304 SHOW_DISTANCE = KeyBindingHelper.registerKeyBinding(
            new class_304(
                    "key.redstone_launchpad.show_distance",
                    75,
                    class_304.class_11900.method_74698(class_2960.method_60655("redstone_launchpad", "general"))
            )
    );

    /**
     * Registers the receiver once at client start; the tick handler checks the key at the end of
     * every client tick.
     */
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(
                LaunchPadNetworking.DistanceResponse.ID,
                (LaunchPadNetworking.DistanceResponse payload, ClientPlayNetworking.Context context) -> {
                    class_1657 player = context.player();
                    // The server answers (-1, -1) when no charged mob was found
                    if (payload.x() == -1.0D && payload.z() == -1.0D) {
                        player.method_7353(class_2561.method_43470("No charged mob named lazy nearby."), true);
                    } else {
                        // Locale.ROOT keeps the decimal point a dot; (12, 16) reads "X 12.0, Z
                        // 16.0 (20.0 blocks total)", and a zero-charge reply shows all zeros.
                        player.method_7353(
                                class_2561.method_43470(String.format(
                                        Locale.ROOT,
                                        "Charged travel: X %.1f, Z %.1f (%.1f blocks total)",
                                        payload.x(),
                                        payload.z(),
                                        Math.hypot(payload.x(), payload.z())
                                )),
                                true
                        );
                    }
                }
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While method_1436 keeps returning true, one request goes out per pass; when
            // client.field_1724 is null the passes still run but nothing is sent.
            while (SHOW_DISTANCE.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(new LaunchPadNetworking.DistanceRequest());
                }
            }
        });
    }
}
