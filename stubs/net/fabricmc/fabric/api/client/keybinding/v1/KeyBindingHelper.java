package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

// Stand-in for Fabric API's key binding registry: the host presses keys on the registered bindings.
public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    /**
     * A binding registered twice is kept twice here, while Fabric API throws.
     */
    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    // Says whether any registered binding has the key.
    public static boolean pressKey(int keyCode) {
        boolean bound = false;
        for (class_304 binding : BINDINGS) {
            bound |= binding.press(keyCode);
        }
        return bound;
    }
}
