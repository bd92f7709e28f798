// Stands in for Minecraft's living entity (LivingEntity), which can't be had here.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
}
