// Stand-in for Modern UI, written for pet2d's calls.
package icyllis.modernui.util;

public class DataSet {
}
