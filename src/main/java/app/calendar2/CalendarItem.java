/*
 * Mutable record for one selectable entry: a name, a subtitle, a description and an integer code,
 * with enabled and selected flags that start false and a list position that starts at 0.
 */
package app.calendar2;

public class CalendarItem
{
    private int code;
    private String name;
    private String description;
    private String subtitle;
    private boolean enabled;
    private int position;
    private boolean selected;

    /**
     * Position is not set here, so it stays 0 until setPosition is called.
     */
    public CalendarItem(String name, String subtitle, String desc, int code)
    {
        this.name = name;
        this.subtitle = subtitle;
        this.description = desc;
        this.code = code;
        this.enabled = false;
        this.selected = false;
    }

    public int getPosition() { return position; }
    public String getSubtitle() { return subtitle; }
    public String getName() { return name; }
    public int getCode() { return code; }
    public boolean isSelected() { return selected; }
    public boolean isEnabled() { return enabled; }

    public void setPosition(int pos) { position = pos; }
    public void setSelected(boolean b) { selected = b; }
    public void setEnabled(boolean b) { enabled = b; }
    /**
     * The code can be changed after construction, so it is not a stable key.
     */
    public void setCode(int c) { code = c; }
}
