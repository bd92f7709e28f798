// Stands in for Minecraft's shape context (ShapeContext), which can't be had here.
package net.minecraft;

public interface class_3726 {
}
