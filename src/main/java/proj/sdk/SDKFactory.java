/*
 * Lazily creates a JingKeSDKProvider unless init has already stored an instance.
 */
package proj.sdk;

public class SDKFactory {

    public static SDKProvider GetInstance() {
        if (Instance == null) {
            Instance = new JingKeSDKProvider();
        }

        return Instance;
    }

    public static SDKProvider Instance;
}
