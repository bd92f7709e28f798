// Stands in for Minecraft's sound events (SoundEvents), which can't be had here.
package net.minecraft;

public enum class_3417 { field_15152, field_14784 }
