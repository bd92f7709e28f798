// Stands in for Minecraft's text colours (Formatting), which can't be had here.
package net.minecraft;

public enum class_124 { field_1061, field_1065, field_1060 }
