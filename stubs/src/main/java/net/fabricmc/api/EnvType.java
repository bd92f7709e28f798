// Stands in for Fabric Loader's environment type (EnvType), which can't be had here.
package net.fabricmc.api;

public enum EnvType { CLIENT }
