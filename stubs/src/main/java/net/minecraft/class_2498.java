// Stands in for Minecraft's block sound groups (BlockSoundGroup), which can't be had here.
package net.minecraft;

public enum class_2498 { field_11533 }
