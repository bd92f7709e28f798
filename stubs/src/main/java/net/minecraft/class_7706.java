// Stands in for Minecraft's creative tab keys (ItemGroups), which can't be had here.
package net.minecraft;

public enum class_7706 { field_40202 }
