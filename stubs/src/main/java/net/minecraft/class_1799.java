// Stands in for Minecraft's item stack (ItemStack), which can't be had here.
package net.minecraft;

public class class_1799 {
}
