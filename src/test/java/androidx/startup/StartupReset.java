/*
 * Resets AppInitializer by passing null to setDelegate from the same package.
 */
package androidx.startup;

/** Lets a test drop the AppInitializer of an earlier test's application. */
public final class StartupReset {
    public static void reset() {
        AppInitializer.setDelegate(null);
    }
}
