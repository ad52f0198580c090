// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.core;

public class Context {
}
