// Stands in for Minecraft's read-only block view (BlockView), which can't be had here.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
