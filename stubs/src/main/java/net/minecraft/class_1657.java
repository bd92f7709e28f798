// Stands in for Minecraft's player (PlayerEntity), which can't be had here.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    private final class_1937 world;
    private final UUID uuid;
    public class_243 eyes = new class_243(0.5, 1.62, 0.5);
    public class_243 look = new class_243(0, 0, -1);
    public boolean sneaking;

    public class_1657(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        world.events.add("message " + message.colour() + " " + message.text());
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public class_243 method_33571() {
        return eyes;
    }

    // Walks the look line cell by cell to the first block that isn't air, or misses at its end.
    public class_239 method_5745(double maxDistance, float tickDelta, boolean fluids) {
        double[] from = { eyes.field_1352, eyes.field_1351, eyes.field_1350 };
        double[] along = { look.field_1352, look.field_1351, look.field_1350 };
        int[] cell = { (int) Math.floor(from[0]), (int) Math.floor(from[1]), (int) Math.floor(from[2]) };
        double distance = 0;
        while (distance <= maxDistance) {
            if (!world.method_8320(new class_2338(cell[0], cell[1], cell[2])).method_45474()) {
                return new class_3965(eyes.method_1019(look.method_1021(distance)));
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
        return new class_239(eyes.method_1019(look.method_1021(maxDistance)), class_239.class_240.field_1333);
    }
}
