/*
 * field_48553 writes and reads one double.
 */
package net.minecraft;

// Stand-in for Minecraft's basic packet codecs.
public interface class_9135 {
    class_9139<class_9129, Double> field_48553 = new class_9139<>() {
        @Override
        public void encode(class_9129 buffer, Double value) {
            buffer.writeDouble(value);
        }

        @Override
        public Double decode(class_9129 buffer) {
            return buffer.readDouble();
        }
    };
}
