package net.minecraft;

// Stand-in for Minecraft's mob entity.
public class class_1308 extends class_1297 {
    public class_1308(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
