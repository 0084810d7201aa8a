/*
 * Shows a list of Note objects as rows with date text, the note body and a colour strip, reusing a
 * row view when the list passes one in. The date label looks up monthNames directly by each note's
 * stored month number.
 */
package app.calendar2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvevan.calendar.colombia.R;

import java.util.List;

public class NoteListAdapter
extends BaseAdapter
{
    private Context context;
    private List items;
    /**
     * Indexed directly by Note.getMonth(), so it must be long enough for every stored month value;
     * a month of 12 needs 13 entries.
     */
    String[] monthNames;

    /**
     * getView casts each item to Note and the context to Activity, so the list may hold only Notes
     * and the context must be an Activity.
     */
    public NoteListAdapter(Context context, List items, String[] monthNames) {
        this.context = context;
        this.items = items;
        this.monthNames = monthNames;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return 0;
    }

    public View getView(int i, View v, ViewGroup vg) {
        View rowView = v;

        if (rowView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            rowView = inflater.inflate(R.layout.note_item, vg, false);
        }

        int d = ((Note) items.get(i)).getDay();
        int m = ((Note) items.get(i)).getMonth();
        int y = ((Note) items.get(i)).getYear();

        // For example, day 5, month 2, year 2024 gives "5 " + monthNames[2] + " 2024".
        String s = d + " " + monthNames[m] + " " + y;
        TextView tv = rowView.findViewById(R.id.tvDate);
        tv.setText(s);
        tv = rowView.findViewById(R.id.tvNote);
        tv.setText(((Note) items.get(i)).getNote());
        // The strip view is filled with the note's background colour as a solid colour.
        rowView.findViewById(R.id.btnStripColor).setBackgroundColor(((Note) items.get(i)).getBgColor());
        return rowView;
    }
}
