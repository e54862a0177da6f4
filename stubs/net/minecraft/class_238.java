/*
 * Only growth and a strict overlap test are given, so boxes that merely touch do not intersect.
 */
package net.minecraft;

// Stand-in for Minecraft's axis-aligned box.
public final class class_238 {
    private final class_243 min;
    private final class_243 max;

    public class_238(class_243 min, class_243 max) {
        this.min = min;
        this.max = max;
    }

    public class_238 method_1014(double distance) {
        class_243 grow = new class_243(distance, distance, distance);
        return new class_238(min.method_1020(grow), max.method_1019(grow));
    }

    public boolean intersects(class_238 other) {
        return min.field_1352 < other.max.field_1352 && other.min.field_1352 < max.field_1352
                && min.field_1351 < other.max.field_1351 && other.min.field_1351 < max.field_1351
                && min.field_1350 < other.max.field_1350 && other.min.field_1350 < max.field_1350;
    }
}
