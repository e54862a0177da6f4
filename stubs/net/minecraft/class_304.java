package net.minecraft;

// Stand-in for Minecraft's key binding: a key code with a queue of presses.
public class class_304 {
    private final int keyCode;
    private int queuedPresses;

    /**
     * Keeps no translation key or category, unlike Minecraft.
     */
    public class_304(String translationKey, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    // Queues a press when the key is this binding's, and says whether it was.
    public boolean press(int keyCode) {
        queuedPresses += keyCode == this.keyCode ? 1 : 0;
        return keyCode == this.keyCode;
    }

    public boolean method_1436() {
        return queuedPresses > 0 && queuedPresses-- > 0;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
