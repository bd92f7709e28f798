// Stands in for Minecraft's read-only block view (BlockView), which can't be had here.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    // Walks the line cell by cell to the first block that isn't air, or misses at its end.
    default class_239 method_17742(class_3959 context) {
        class_243 start = context.start();
        double maxDistance = start.method_1022(context.end());
        class_243 look = context.end().method_1019(start.method_1021(-1)).method_1029();
        double[] from = { start.field_1352, start.field_1351, start.field_1350 };
        double[] along = { look.field_1352, look.field_1351, look.field_1350 };
        int[] cell = { (int) Math.floor(from[0]), (int) Math.floor(from[1]), (int) Math.floor(from[2]) };
        double distance = 0;
        while (distance <= maxDistance) {
            if (!method_8320(new class_2338(cell[0], cell[1], cell[2])).method_45474()) {
                return new class_3965(start.method_1019(look.method_1021(distance)));
            }
            int axis = 0;
            double next = Double.POSITIVE_INFINITY;
            for (int a = 0; a < 3; a++) {
                double edge = along[a] > 0 ? cell[a] + 1 : cell[a];
                double reach = along[a] == 0 ? Double.POSITIVE_INFINITY : (edge - from[a]) / along[a];
                if (reach < next) {
                    next = reach;
                    axis = a;
                }
            }
            distance = next;
            cell[axis] += along[axis] > 0 ? 1 : -1;
        }
        return new class_239(context.end(), class_239.class_240.field_1333);
    }
}
