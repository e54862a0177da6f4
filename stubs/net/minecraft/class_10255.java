package net.minecraft;

// Stand-in for Minecraft's boat entity.
public class class_10255 extends class_1297 {
    public class_10255(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
