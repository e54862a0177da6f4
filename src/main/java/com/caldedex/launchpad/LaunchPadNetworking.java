/*
 * Answers a client's request for the travel a charged mob would make. The client sends an empty
 * DistanceRequest; the server picks a mob, scales its horizontal charge by the config settings and
 * replies with a DistanceResponse holding X and Z. initialize() runs once at startup and registers
 * both payload types before the receiver that uses them. Replies use (-1, -1) when no mob is found
 * and (0, 0) for a charge too small to point anywhere.
 */
package com.caldedex.launchpad;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class LaunchPadNetworking {
    private LaunchPadNetworking() {
    }

    public static void initialize() {
        PayloadTypeRegistry.playC2S().register(
                DistanceRequest.ID,
                DistanceRequest.CODEC
        );
        PayloadTypeRegistry.playS2C().register(
                DistanceResponse.ID,
                DistanceResponse.CODEC
        );

        ServerPlayNetworking.registerGlobalReceiver(
                DistanceRequest.ID,
                (DistanceRequest payload, ServerPlayNetworking.Context context) -> {
                    class_1297 player = context.player();
                    class_1297 vehicle = player.method_5854();
                    // The player's own vehicle wins when it passes isLazyMob, even with zero
                    // charge; otherwise the nearest lazy mob within 64 blocks that has a nonzero
                    // charge is searched for.
                    class_1308 mob = vehicle instanceof class_1308 vehicleMob
                            && isLazyMob(vehicleMob)
                            ? vehicleMob
                            : findNearbyChargedMob(player);
                    if (mob == null) {
                        ServerPlayNetworking.send(context.player(), new DistanceResponse(-1.0D, -1.0D));
                        return;
                    }
                    // The cast assumes every such mob implements LazyChargeAccess at runtime.
                    LazyChargeAccess charge = (LazyChargeAccess) mob;
                    double x = charge.redstone_launchpad$getChargeX();
                    double z = charge.redstone_launchpad$getChargeZ();
                    double horizontalDistance = Math.hypot(x, z);
                    // Below this threshold there is no direction to scale, and dividing by the
                    // length would blow up.
                    if (horizontalDistance <= 1.0E-8D) {
                        ServerPlayNetworking.send(context.player(), new DistanceResponse(0.0D, 0.0D));
                        return;
                    }
                    // Scale the charge vector to the configured travel distance, capped at the maximum
                    double distance = Math.min(
                            horizontalDistance * LaunchPadConfig.blocksPerCharge(),
                            LaunchPadConfig.maxReleaseDistance()
                    );
                    // Example: charge (3, 4) has length 5; at 4 blocks per charge that is 20,
                    // under the cap, so scale 4 yields (12, 16). With a cap of 10 the scale is 2
                    // and the reply is (6, 8). The Y component is never read.
                    double scale = distance / horizontalDistance;
                    ServerPlayNetworking.send(
                            context.player(),
                            new DistanceResponse(x * scale, z * scale)
                    );
                }
        );
    }

    private static class_1308 findNearbyChargedMob(class_1297 player) {
        class_1937 world = player.method_73183();
        class_243 playerPosition = player.method_73189();
        // Starts at 64 squared, so only mobs strictly closer than 64 blocks can win, even where
        // the search region reaches farther.
        double nearestDistanceSquared = 64.0D * 64.0D;
        class_1308 nearestMob = null;

        for (class_1297 candidate : world.method_8333(
                player,
                player.method_5829().method_1014(64.0D),
                entity -> entity instanceof class_1308
        )) {
            if (candidate instanceof class_1308 mob && isLazyMob(mob)) {
                LazyChargeAccess charge = (LazyChargeAccess) mob;
                if (Math.hypot(charge.redstone_launchpad$getChargeX(), charge.redstone_launchpad$getChargeZ()) <= 1.0E-8D) {
                    continue;
                }
                double distanceSquared = playerPosition.method_1025(mob.method_73189());
                // Strict comparison keeps the first mob found on a tie.
                if (distanceSquared < nearestDistanceSquared) {
                    nearestDistanceSquared = distanceSquared;
                    nearestMob = mob;
                }
            }
        }

        // Null when no candidate qualifies, which the receiver turns into (-1, -1).
        return nearestMob;
    }

    private static boolean isLazyMob(class_1308 mob) {
        // The method_5797 text must equal "lazy" exactly, case included; a null result counts as
        // not lazy.
        return mob.method_5797() != null && mob.method_5797().getString().equals("lazy");
    }

    public record DistanceRequest() implements class_8710 {
        public static final class_8710.class_9154<DistanceRequest> ID =
                new class_8710.class_9154<>(class_2960.method_60655("redstone_launchpad", "distance_request"));
        /**
         * Built from a single instance, since the record carries no fields.
         */
        public static final class_9139<class_9129, DistanceRequest> CODEC =
                class_9139.method_56431(new DistanceRequest());

        @Override
        public class_8710.class_9154<DistanceRequest> method_56479() {
            return ID;
        }
    }

    public record DistanceResponse(double x, double z) implements class_8710 {
        public static final class_8710.class_9154<DistanceResponse> ID =
                new class_8710.class_9154<>(class_2960.method_60655("redstone_launchpad", "distance_response"));
        /**
         * X is written and read before Z, matching the constructor's parameter order.
         */
        public static final class_9139<class_9129, DistanceResponse> CODEC =
                class_9139.method_56435(
                        class_9135.field_48553, DistanceResponse::x,
                        class_9135.field_48553, DistanceResponse::z,
                        DistanceResponse::new
                );

        @Override
        public class_8710.class_9154<DistanceResponse> method_56479() {
            return ID;
        }
    }
}
