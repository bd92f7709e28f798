// Stands in for Minecraft's block hit result (BlockHitResult), which can't be had here.
package net.minecraft;

public class class_3965 extends class_239 {
    public class_3965(class_243 pos) {
        super(pos, class_240.field_1332);
    }
}
