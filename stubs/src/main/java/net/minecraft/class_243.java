// Stands in for Minecraft's vector (Vec3d), which can't be had here.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public class_243 method_1019(class_243 v) {
        return new class_243(field_1352 + v.field_1352, field_1351 + v.field_1351, field_1350 + v.field_1350);
    }

    public class_243 method_1021(double scale) {
        return new class_243(field_1352 * scale, field_1351 * scale, field_1350 * scale);
    }

    public double method_1022(class_243 v) {
        return Math.sqrt(Math.pow(field_1352 - v.field_1352, 2) + Math.pow(field_1351 - v.field_1351, 2)
                + Math.pow(field_1350 - v.field_1350, 2));
    }

    /**
     * A zero vector gives NaN components in this stub, while Minecraft returns the zero vector for
     * near-zero lengths.
     */
    public class_243 method_1029() {
        return method_1021(1 / method_1022(new class_243(0, 0, 0)));
    }

    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}
