// Stands in for Minecraft's particle types (ParticleTypes), which can't be had here.
package net.minecraft;

public enum class_2398 { field_11236, field_17430, field_11240, field_11237 }
