/*
 * Paired codecs encode and decode their fields in the same order.
 */
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

// Stand-in for Minecraft's packet codec: writes a value into a buffer and reads it back.
public interface class_9139<B, V> {
    void encode(B buffer, V value);

    V decode(B buffer);

    static <B, V> class_9139<B, V> method_56431(V value) {
        return new class_9139<>() {
            // Ignores the value, where Minecraft's unit codec throws on one that differs from its
            // own.
            @Override
            public void encode(B buffer, V ignored) {
            }

            @Override
            public V decode(B buffer) {
                return value;
            }
        };
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(
            class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2,
            BiFunction<T1, T2, C> constructor) {
        return new class_9139<>() {
            @Override
            public void encode(B buffer, C value) {
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
            }

            @Override
            public C decode(B buffer) {
                return constructor.apply(codec1.decode(buffer), codec2.decode(buffer));
            }
        };
    }
}
