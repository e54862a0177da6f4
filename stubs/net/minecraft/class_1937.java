/*
 * Entities enter this list from the class_1297 constructor.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

// Stand-in for Minecraft's world: one side's list of the entities living in it.
public class class_1937 {
    final List<class_1297> entities = new ArrayList<>();
    private final boolean client;

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return entities.stream()
                .filter(entity -> entity != except && entity.method_5829().intersects(box) && predicate.test(entity))
                .toList();
    }
}
