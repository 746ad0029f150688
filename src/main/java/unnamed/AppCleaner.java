package unnamed;

/**
 * Run by MainActivity right before the process exits: drops the light's connection and the scan.
 */
public final class AppCleaner {
    private AppCleaner() {
    }

    public static void release() {
        AppSettings.getInstance().disconnect();
        AppSettings.deviceList.clear();
    }
}
