// Stands in for Minecraft's result of a use action (ActionResult), which can't be had here.
package net.minecraft;

public enum class_1269 { field_5812, field_5811 }
