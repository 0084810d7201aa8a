/*
 * Holds one shared constant, the boxed Boolean true, for reuse by callers.
 */
package app.calendar2;

public abstract class BooleanConstants {
    public static final Boolean trueValue = Boolean.TRUE;
}
