// Stands in for Minecraft's shape (VoxelShape), which can't be had here: a list of boxes in block units.
package net.minecraft;

import java.util.List;

public class class_265 {
    final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        this.boxes = boxes;
    }

    public class_265 method_1097() {
        return this;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public void method_1089(class_259.class_260 consumer) {
        boxes.forEach(b -> consumer.consume(b[0], b[1], b[2], b[3], b[4], b[5]));
    }
}
