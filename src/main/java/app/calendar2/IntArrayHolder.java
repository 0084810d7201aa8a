/*
 * Wraps an int array in a public field; the no-argument constructor leaves that field null.
 */
package app.calendar2;

public class IntArrayHolder
{
    public int[] values;

    public IntArrayHolder()
    {
    }

    public IntArrayHolder(int[] values)
    {
        this.values = values;
    }
}
