/*
 * Tests the client side of LaunchPadNetworking: pressK presses key code 75, ends a client tick and
 * returns the player's action bar text, which should describe the nearest charged mob named lazy
 * within range, or say there is none. The player is set as the client's field_1724 before each
 * test.
 */
package com.caldedex.launchpad;

import static com.caldedex.launchpad.EntityMixinTest.named;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LaunchPadNetworkingTest {
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657(world, 0.0D, 0.0D, 0.0D);

    private class_1308 chargedLazyMob(double x, double z, double chargeX, double chargeZ) {
        class_1308 mob = named(new class_1308(world, x, 0.0D, z), "lazy");
        ((LazyChargeAccess) mob).redstone_launchpad$setCharge(chargeX, 0.0D, chargeZ);
        return mob;
    }

    private String pressK() {
        // Fails unless a registered binding holds key code 75; ending the tick then runs the
        // registered tick listeners.
        assertTrue(KeyBindingHelper.pressKey(75));
        ClientTickEvents.END_CLIENT_TICK.endTick(class_310.getInstance());
        return player.actionBar.getString();
    }

    @BeforeEach
    void joinWithDefaultSettings() {
        class_310.getInstance().field_1724 = player;
        LaunchPadConfig.setBlocksPerCharge(4.0D);
        LaunchPadConfig.setMaxReleaseDistance(1.0E9D);
    }

    @Test
    void startRegistersPayloadsKeyAndTickListenerAndWeavesEntities() {
        LaunchPadNetworking.DistanceResponse response = new LaunchPadNetworking.DistanceResponse(1.5D, -2.0D);
        // Each payload must come out of its codec's encode and decode equal to what went in.
        assertEquals(response, PayloadTypeRegistry.playS2C().transfer(response));
        assertEquals(new LaunchPadNetworking.DistanceRequest(),
                PayloadTypeRegistry.playC2S().transfer(new LaunchPadNetworking.DistanceRequest()));
        assertEquals("No charged mob named lazy nearby.", pressK());
        assertInstanceOf(LazyChargeAccess.class, player);
    }

    @Test
    void kShowsTheTravelOfTheNearestChargedLazyMob() {
        chargedLazyMob(1.0D, 0.0D, 0.0D, 0.0D);
        chargedLazyMob(10.0D, 0.0D, 3.0D, 4.0D);
        chargedLazyMob(20.0D, 0.0D, 1.0D, 0.0D);
        // x 1 is nearest but uncharged and x 20 is farther, so x 10 shows: 3 * 4 = 12, 4 * 4 = 16,
        // and sqrt(144 + 256) = 20.
        assertEquals("Charged travel: X 12.0, Z 16.0 (20.0 blocks total)", pressK());
    }

    @Test
    void kFindsNoMobBeyond64BlocksAndShowsARiddenOneEvenUncharged() {
        chargedLazyMob(50.0D, 50.0D, 1.0D, 0.0D);
        // sqrt(50² + 50²) ≈ 70.7 blocks, past 64.
        assertEquals("No charged mob named lazy nearby.", pressK());
        // The ridden mob, about 84.9 blocks away and uncharged, is still shown.
        player.method_5873(chargedLazyMob(60.0D, 60.0D, 0.0D, 0.0D), false, true);
        assertEquals("Charged travel: X 0.0, Z 0.0 (0.0 blocks total)", pressK());
    }
}
