// Stand-in for Minecraft's Window under its Fabric intermediary name, written for pet2d's calls.
package net.minecraft;

public class class_1041 {
    protected final long handle;

    protected class_1041(long handle) {
        this.handle = handle;
    }

    public long method_4490() {
        return handle;
    }
}
