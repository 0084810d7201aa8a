/*
 * Keeps three fixed integer resource ids as named constants.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int firstResId  = 2130968631;
    public static final int secondResId = 2130969227;
    public static final int thirdResId  = 2130969468;
}
