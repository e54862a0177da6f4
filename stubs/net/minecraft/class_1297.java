/*
 * Movement here just adds vectors to the position, with no collision, gravity or drag.
 */
package net.minecraft;

// Stand-in for Minecraft's entity: a 0.6 by 1.8 block body in a world, with a velocity, a yaw, a
// custom name and a vehicle.
public class class_1297 {
    private final class_1937 world;
    private class_243 position;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private class_2561 customName;
    private class_1297 vehicle;

    public class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        position = new class_243(x, y, z);
        // Minecraft adds entities to a world on spawning, not on construction.
        world.entities.add(this);
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_243 method_73189() {
        return position;
    }

    public class_238 method_5829() {
        return new class_238(position.method_1019(new class_243(-0.3D, 0.0D, -0.3D)),
                position.method_1019(new class_243(0.3D, 1.8D, 0.3D)));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    /**
     * Always rides and returns true, where Minecraft may refuse.
     */
    public boolean method_5873(class_1297 vehicle, boolean force, boolean emitEvent) {
        this.vehicle = vehicle;
        return true;
    }

    public void method_5784(class_1313 type, class_243 movement) {
        position = position.method_1019(movement);
    }

    public void method_5773() {
        method_5784(class_1313.field_6308, velocity);
    }

    // Each gets a horizontal velocity of 0.05 away from the other.
    public void method_5697(class_1297 other) {
        class_243 separation = position.method_1020(other.position);
        class_243 away = new class_243(separation.field_1352, 0.0D, separation.field_1350).method_1029().method_1021(0.05D);
        velocity = velocity.method_1019(away);
        other.velocity = other.velocity.method_1020(away);
    }

    public void method_5859(double x, double y, double z) {
        position = new class_243(x, y, z);
    }
}
