/*
 * Reports the loader this build targets as a fixed string, which is always "forge".
 */
package architectury_inject_pet2d_common_f51eecf4189b4cb59a2473f8fc5c40f6_6359eb5193178ee5edee501b4ce92c91d1fce58455300b14251beb63e7884144pet2dcommon100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
