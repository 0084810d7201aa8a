/*
 * Holds fixed integer resource ids in arrays, one for cells and two for days.
 */
package app.calendar2;

public abstract class ResourceIdArrays {
    public static final int[] cellIconIds = new int[]{2130968955};
    public static final int[] dayIconIds  = new int[]{2130969398,2130969399};
}
