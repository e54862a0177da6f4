/*
 * Getters and a setter for a three-component charge; the networking code casts mobs to this type.
 */
package com.caldedex.launchpad;

public interface LazyChargeAccess {
    double redstone_launchpad$getChargeX();

    double redstone_launchpad$getChargeY();

    double redstone_launchpad$getChargeZ();

    void redstone_launchpad$setCharge(double x, double y, double z);
}
