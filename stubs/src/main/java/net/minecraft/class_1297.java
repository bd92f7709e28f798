// Stands in for Minecraft's entity (Entity), which can't be had here.
package net.minecraft;

public abstract class class_1297 {
}
