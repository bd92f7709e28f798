// Stands in for Fabric Loader's environment annotation (Environment), which can't be had here.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
