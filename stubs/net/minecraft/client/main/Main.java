/*
 * Runs the mob scene, a key press with one end-of-tick event, then the config screen, all on one
 * thread.
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10255;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;

// Stand-in for the game's main: one short session with the mod that prints what a player would see.
public final class Main {
    public static void main(String[] args) {
        class_1937 world = new class_1937(false);
        class_1657 player = new class_1657(world, 0.0D, 0.0D, -5.0D);
        class_310 client = class_310.getInstance();
        client.field_1724 = player;
        class_1308 lazy = new class_1308(world, 0.0D, 0.0D, 0.0D);
        lazy.method_5665(class_2561.method_43470("lazy"));
        class_1308 pusher = new class_1308(world, -1.0D, 0.0D, 0.0D);
        // The pusher is at X -1 and the lazy mob at X 0, so five pushes of 0.05 give the lazy mob
        // 0.25 east and the pusher 0.25 west.
        for (int push = 0; push < 5; push++) {
            pusher.method_5697(lazy);
        }
        System.out.println("A mob pushed the lazy mob 5 times from the west.");
        new class_10255(world, 0.0D, 0.0D, 0.6D);
        for (int tick = 0; tick < 2; tick++) {
            lazy.method_5773();
        }
        System.out.println("A boat touched it from the south for 2 ticks. K pressed:");
        KeyBindingHelper.pressKey(75);
        ClientTickEvents.END_CLIENT_TICK.endTick(client);

        class_243 start = lazy.method_73189();
        lazy.method_5665(class_2561.method_43470("load"));
        int ticks = 0;
        for (; lazy.method_73189() == start && ticks < 200; ticks++) {
            lazy.method_5773();
        }
        System.out.printf("Renamed load: %d ticks later it landed at X %.1f, Z %.1f.%n",
                ticks, lazy.method_73189().field_1352, lazy.method_73189().field_1350);

        YetAnotherConfigLib.ConfigScreen screen = (YetAnotherConfigLib.ConfigScreen) ModMenuApi.openConfigScreen(null);
        screen.<Double>option("Blocks per charge").requestSet(6.0D);
        screen.save();
        System.out.println("Settings screen, blocks per charge set to 6 and saved:\n" + screen);
        System.out.println("Settings file: "
                + FabricLoader.getInstance().getConfigDir().resolve("charged_mob_motion.properties").toAbsolutePath());
    }
}
