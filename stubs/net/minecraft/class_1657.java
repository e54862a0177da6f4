package net.minecraft;

// Stand-in for Minecraft's player: its messages are printed, and the last action bar text kept.
public class class_1657 extends class_1297 {
    public class_2561 actionBar;

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_7353(class_2561 message, boolean onActionBar) {
        if (onActionBar) {
            actionBar = message;
        }
        System.out.println((onActionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
