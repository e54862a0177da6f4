/*
 * Tests how a class_1308 named exactly "lazy" behaves: which method_5784 calls move it, whether
 * method_5873 lets it onto a class_10255, how pushes and a touching class_10255 build a horizontal
 * charge read through LazyChargeAccess, and how renaming it "load" releases that charge later.
 * Each test gets a new world and lazy mob from the fields, while the static LaunchPadConfig
 * settings are reset before every test.
 */
package com.caldedex.launchpad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_10255;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EntityMixinTest {
    private static final class_243 EAST = new class_243(1.0D, 0.0D, 0.0D);
    private final class_1937 world = new class_1937(false);
    private final class_1308 lazy = named(new class_1308(world, 0.0D, 0.0D, 0.0D), "lazy");

    static <T extends class_1297> T named(T entity, String name) {
        entity.method_5665(class_2561.method_43470(name));
        return entity;
    }

    static void assertCharge(double x, double z, class_1297 mob) {
        assertEquals(x, ((LazyChargeAccess) mob).redstone_launchpad$getChargeX(), 1.0E-9D);
        assertEquals(z, ((LazyChargeAccess) mob).redstone_launchpad$getChargeZ(), 1.0E-9D);
    }

    /**
     * Other tests change these static settings; 1e9 is clamped to 29,999,984, so the charge cap
     * here is 29,999,984 / 4 = 7,499,996, far above any charge a test builds.
     */
    @BeforeEach
    void defaultSettings() {
        LaunchPadConfig.setBlocksPerCharge(4.0D);
        LaunchPadConfig.setMaxReleaseDistance(1.0E9D);
        LaunchPadConfig.setReleaseDelaySeconds(1);
    }

    @Test
    void lazyMobMovesOnlyByPistonsAndRefusesBoats() {
        lazy.method_18799(EAST);
        lazy.method_5773();
        // After the EAST velocity and a method_5773, a field_6308 move leaves x at 0; only the
        // field_6310 move shifts it by 1.
        lazy.method_5784(class_1313.field_6308, EAST);
        assertEquals(0.0D, lazy.method_73189().field_1352);
        lazy.method_5784(class_1313.field_6310, EAST);
        assertEquals(1.0D, lazy.method_73189().field_1352);

        class_10255 boat = new class_10255(world, 9.0D, 0.0D, 9.0D);
        // The lazy mob is refused, while an unnamed class_1308 at the same spot is accepted by the
        // same class_10255.
        assertFalse(lazy.method_5873(boat, false, true));
        assertTrue(new class_1308(world, 9.0D, 0.0D, 9.0D).method_5873(boat, false, true));
    }

    @Test
    void pushesAndATouchingBoatChargeAwayFromTheSource() {
        class_1308 pusher = new class_1308(world, -1.0D, 0.0D, 0.0D);
        pusher.method_5697(lazy);
        lazy.method_5697(pusher);
        // After both calls the charge is 0.2 along +x, away from the pusher at x = -1, and the
        // pusher has no velocity.
        assertCharge(0.2D, 0.0D, lazy);
        assertEquals(0.0D, pusher.method_18798().method_1033());

        // Though never stored, this class_10255 at z = 0.6 adds -0.2 on z, away from itself, over
        // the next two method_5773 calls.
        new class_10255(world, 0.0D, 0.0D, 0.6D);
        lazy.method_5773();
        lazy.method_5773();
        assertCharge(0.2D, -0.2D, lazy);
    }

    @Test
    void pushesOnTheClientOrOfOtherMobsAddNoCharge() {
        class_1937 client = new class_1937(true);
        class_1308 clientLazy = named(new class_1308(client, 0.0D, 0.0D, 0.0D), "lazy");
        class_1308 clientPusher = new class_1308(client, -1.0D, 0.0D, 0.0D);
        clientPusher.method_5697(clientLazy);
        assertCharge(0.0D, 0.0D, clientLazy);
        assertEquals(0.0D, clientPusher.method_18798().method_1033());

        // A name that differs only in case gets no charge and a normal push, to an x velocity of
        // 0.05.
        class_1308 other = named(new class_1308(world, 0.0D, 0.0D, 5.0D), "Lazy");
        new class_1308(world, -1.0D, 0.0D, 5.0D).method_5697(other);
        assertCharge(0.0D, 0.0D, other);
        assertEquals(0.05D, other.method_18798().field_1352, 1.0E-9D);
    }

    @Test
    void chargeStopsAtTheMaximumDistanceOverBlocksPerCharge() {
        LaunchPadConfig.setMaxReleaseDistance(1.0D);
        class_1308 pusher = new class_1308(world, -1.0D, 0.0D, 0.0D);
        // Five pushes of 0.2 would give 1.0, but the charge stops at max distance over blocks per
        // charge, 1 / 4 = 0.25.
        for (int push = 0; push < 5; push++) {
            pusher.method_5697(lazy);
        }
        assertCharge(0.25D, 0.0D, lazy);
    }

    @Test
    void loadLaunchesTheChargeTimesBlocksPerChargeAfterTheDelay() {
        ((LazyChargeAccess) lazy).redstone_launchpad$setCharge(3.0D, 0.0D, 4.0D);
        lazy.method_5665(class_2561.method_43470("load"));
        // Ticks 1 to 19: with a 1-second delay the launch waits for the 20th, and x stays 0
        // through the field_6308 moves.
        for (int tick = 1; tick < 20; tick++) {
            lazy.method_5773();
            lazy.method_5784(class_1313.field_6308, EAST);
        }
        assertEquals(0.0D, lazy.method_73189().field_1352);
        // This 20th method_5773 launches by charge times blocks per charge, x = 3 * 4 = 12 and z =
        // 4 * 4 = 16, then clears the charge.
        lazy.method_5773();
        assertEquals(12.0D, lazy.method_73189().field_1352, 1.0E-9D);
        assertEquals(16.0D, lazy.method_73189().field_1350, 1.0E-9D);
        assertCharge(0.0D, 0.0D, lazy);
    }

    @Test
    void loadWithNoHorizontalChargeSchedulesNothing() {
        ((LazyChargeAccess) lazy).redstone_launchpad$setCharge(0.0D, 2.0D, 0.0D);
        lazy.method_5665(class_2561.method_43470("load"));
        // With no x or z charge nothing is scheduled: this move shifts x by 1, and the Y charge of
        // 2 reads 0 afterwards.
        lazy.method_5784(class_1313.field_6308, EAST);
        assertEquals(1.0D, lazy.method_73189().field_1352);
        assertEquals(0.0D, ((LazyChargeAccess) lazy).redstone_launchpad$getChargeY());
    }
}
