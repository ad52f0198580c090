// Stand-in for Forge, written for pet2d's calls.
package net.minecraftforge.eventbus.api;

public class Event {
}
