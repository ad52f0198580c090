// Stand-in for Fabric, written for pet2d's calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
