// Stands in for Minecraft's sound category (SoundCategory), which can't be had here.
package net.minecraft;

public enum class_3419 { field_15245 }
