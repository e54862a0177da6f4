package net.minecraft;

// Stand-in for Minecraft's game client: the one client, whose player its connection sends for.
public final class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724;

    public static class_310 getInstance() {
        return INSTANCE;
    }
}
