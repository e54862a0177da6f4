/*
 * Turns a named mob into an immobile charge store that can later be teleported. Mobs that are
 * class_1308 and named "lazy" refuse movement and class_10255 vehicles. Each contact with another
 * entity, or with a nearby class_10255, adds a fixed step of horizontal charge pointing away from
 * the contact. Renaming such a mob to "load" on the server turns the stored charge into a pending
 * destination and clears the charge. The per-tick hook then counts down a delay and moves the mob
 * there. Charge, destination and delay are per-instance fields, so each mob keeps its own state.
 */
package com.caldedex.launchpad.mixin;

import com.caldedex.launchpad.LaunchPadConfig;
import com.caldedex.launchpad.LazyChargeAccess;

import net.minecraft.class_10255;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin implements LazyChargeAccess {
	/**
	 * Charge added per contact; after N contacts from one direction the stored length is 0.1·N
	 * until the cap in accumulateCollision applies.
	 */
	@Unique
	private static final double redstone_launchpad$CHARGE_PER_COLLISION = 0.1;
	@Unique
	private class_243 redstone_launchpad$charge = class_243.field_1353;
	/**
	 * Set only between a "load" rename and the tick that performs the move; while it is set the
	 * mob stays frozen even if it has lost the lazy name.
	 */
	@Unique
	private class_243 redstone_launchpad$pendingReleasePosition;
	/**
	 * Ticks left before the pending move, decremented once per server tick.
	 */
	@Unique
	private int redstone_launchpad$releaseDelayTicks;

	@Unique
	@Override
	public double redstone_launchpad$getChargeX() {
		return redstone_launchpad$charge.field_1352;
	}

	@Unique
	@Override
	public double redstone_launchpad$getChargeY() {
		return redstone_launchpad$charge.field_1351;
	}

	@Unique
	@Override
	public double redstone_launchpad$getChargeZ() {
		return redstone_launchpad$charge.field_1350;
	}

	@Unique
	@Override
	public void redstone_launchpad$setCharge(double x, double y, double z) {
		redstone_launchpad$charge = new class_243(x, y, z);
	}

	/**
	 * Cancels movement of every type except class_1313.field_6310 for lazy or pending mobs, and
	 * resets velocity to class_243.field_1353 so motion does not build up.
	 */
	@Inject(method = "method_5784", at = @At("HEAD"), cancellable = true)
	private void redstone_launchpad$freezeNamedMob(class_1313 type, class_243 movement, CallbackInfo ci) {
		class_1297 entity = (class_1297) (Object) this;

		if ((redstone_launchpad$isLazyMob(entity) || redstone_launchpad$pendingReleasePosition != null)
			&& type != class_1313.field_6310) {
			entity.method_18799(class_243.field_1353);
			ci.cancel();
		}
	}

	/**
	 * Returning false refuses mounting, but only for lazy mobs and class_10255 vehicles.
	 */
	@Inject(method = "method_5873(Lnet/minecraft/class_1297;ZZ)Z", at = @At("HEAD"), cancellable = true)
	private void redstone_launchpad$preventLazyMobBoatRiding(
		class_1297 vehicle,
		boolean force,
		boolean emitEvent,
		CallbackInfoReturnable<Boolean> cir
	) {
		if (redstone_launchpad$isLazyMob((class_1297) (Object) this) && vehicle instanceof class_10255) {
			cir.setReturnValue(false);
		}
	}

	/**
	 * Server side only: nearby class_10255 entities add charge first, then any pending release
	 * counts down.
	 */
	@Inject(method = "method_5773", at = @At("HEAD"))
	private void redstone_launchpad$processDelayedRelease(CallbackInfo ci) {
		class_1297 entity = (class_1297) (Object) this;
		if (entity.method_73183().method_8608()) {
			return;
		}

		if (redstone_launchpad$isLazyMob(entity)) {
			// Every matching class_10255 in the box adds one step on each tick it stays there, so
			// a boat resting against the mob keeps raising the charge up to the cap.
			for (class_1297 boat : entity.method_73183().method_8333(
				entity,
				entity.method_5829().method_1014(0.1),
				candidate -> candidate instanceof class_10255
			)) {
				redstone_launchpad$accumulateCollision(entity, boat);
			}
		}

		if (redstone_launchpad$pendingReleasePosition == null) {
			return;
		}

		// Pre-decrement: with a delay of 20 the move happens on the 20th tick after the rename,
		// and a delay of 0 moves it on the next tick.
		if (--redstone_launchpad$releaseDelayTicks > 0) {
			return;
		}

		class_243 destination = redstone_launchpad$pendingReleasePosition;
		// Cleared before moving so the freeze ends and the move runs once.
		redstone_launchpad$pendingReleasePosition = null;
		entity.method_5859(destination.field_1352, destination.field_1351, destination.field_1350);
		entity.method_18799(class_243.field_1353);
	}

	// Lazy mobs are never pushed; on the server the collision is turned into charge instead.
	@Inject(method = "method_5697", at = @At("HEAD"), cancellable = true)
	private void redstone_launchpad$chargeEntityCollision(class_1297 other, CallbackInfo ci) {
		class_1297 self = (class_1297) (Object) this;

		if (redstone_launchpad$isLazyMob(self)) {
			// The lazy side receives the charge, and if both sides are lazy only self does.
			// Contacts with class_10255 are left to the tick hook, but the push is still
			// cancelled.
			if (!self.method_73183().method_8608() && !(other instanceof class_10255)) {
				redstone_launchpad$accumulateCollision(self, other);
			}
			ci.cancel();
		}
		else if (redstone_launchpad$isLazyMob(other)) {
			if (!other.method_73183().method_8608() && !(self instanceof class_10255)) {
				redstone_launchpad$accumulateCollision(other, self);
			}
			ci.cancel();
		}
	}

	/**
	 * The lazy check reads the name the mob has before this rename, so only a lazy mob renamed to
	 * "load" on the server goes on.
	 */
	@Inject(method = "method_5665", at = @At("HEAD"))
	private void redstone_launchpad$releaseOnLoadName(class_2561 name, CallbackInfo ci) {
		class_1297 entity = (class_1297) (Object) this;
		if (!redstone_launchpad$isLazyMob(entity)
			|| name == null
			|| !name.getString().equals("load")
			|| entity.method_73183().method_8608()) {
			return;
		}

		LazyChargeAccess chargeAccess = (LazyChargeAccess) entity;

		class_243 charge = new class_243(
			chargeAccess.redstone_launchpad$getChargeX(),
			chargeAccess.redstone_launchpad$getChargeY(),
			chargeAccess.redstone_launchpad$getChargeZ()
		);
		// The charge is used up even if it proves too small to release.
		chargeAccess.redstone_launchpad$setCharge(0.0, 0.0, 0.0);

		class_243 direction = new class_243(charge.field_1352, 0.0, charge.field_1350);
		if (direction.method_1027() <= 1e-8) {
			return;
		}

		direction = direction.method_1029();
		// With a method_1033 of 0.5, blocksPerCharge 4 and max 10, the mob moves 2 blocks; a
		// method_1033 of 5 would give 20, capped at 10.
		double distance = Math.min(charge.method_1033() * LaunchPadConfig.blocksPerCharge(), LaunchPadConfig.maxReleaseDistance());
		class_243 position = entity.method_73189();

		// The destination keeps the current Y, and only X and Z shift along the direction.
		redstone_launchpad$pendingReleasePosition = new class_243(
			position.field_1352 + direction.field_1352 * distance,
			position.field_1351,
			position.field_1350 + direction.field_1350 * distance
		);
		redstone_launchpad$releaseDelayTicks = LaunchPadConfig.releaseDelaySeconds() * 20;
	}

	/**
	 * Matches the name exactly, so case matters, and a missing name gives false.
	 */
	@Unique
	private static boolean redstone_launchpad$isLazyMob(class_1297 entity) {
		if (!(entity instanceof class_1308)) {
			return false;
		}

		class_2561 customName = entity.method_5797();
		return customName != null && customName.getString().equals("lazy");
	}

	@Unique
	private static void redstone_launchpad$accumulateCollision(class_1297 mob, class_1297 source) {
		// Separation runs from source to mob, so the charge points away from whatever made
		// contact.
		class_243 separation = mob.method_73189().method_1020(source.method_73189());
		class_243 horizontal = new class_243(separation.field_1352, 0.0, separation.field_1350);
		// At the same X and Z, the source's horizontal velocity is used instead, and failing that,
		// the mob's method_36454 angle as (-sin, 0, cos).
		if (horizontal.method_1027() <= 1e-8) {
			class_243 velocity = source.method_18798();
			horizontal = new class_243(velocity.field_1352, 0.0, velocity.field_1350);
			if (horizontal.method_1027() <= 1e-8) {
				double yaw = Math.toRadians(mob.method_36454());
				horizontal = new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));
			}
		}

		LazyChargeAccess chargeAccess = (LazyChargeAccess) mob;
		class_243 charge = new class_243(
			chargeAccess.redstone_launchpad$getChargeX(),
			chargeAccess.redstone_launchpad$getChargeY(),
			chargeAccess.redstone_launchpad$getChargeZ()
		).method_1019(horizontal.method_1029().method_1021(redstone_launchpad$CHARGE_PER_COLLISION));

		double length = charge.method_1033();
		// Cap in charge units so a release never exceeds maxReleaseDistance: with a max of 10 and
		// blocksPerCharge 4, the charge is held at 2.5, which is 25 steps from one direction.
		// Scaling keeps the direction.
		double maxCharge = LaunchPadConfig.maxReleaseDistance() / LaunchPadConfig.blocksPerCharge();
		if (length > maxCharge) {
			charge = charge.method_1021(maxCharge / length);
		}

		chargeAccess.redstone_launchpad$setCharge(charge.field_1352, charge.field_1351, charge.field_1350);
	}
}
