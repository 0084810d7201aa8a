/*
 * Supplies a grid with one text cell per entry of the month_names string array, colouring each
 * name from the active ColorPalette row. A cell view is inflated from year_list_item only when the
 * grid passes in no view to reuse.
 */
package app.calendar2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvevan.calendar.colombia.R;

class MonthNameAdapter extends BaseAdapter {
    private Activity activity;
    private String[] monthNames;

    MonthNameAdapter(Activity activity) {
        this.activity = activity;
        // The names are loaded once here, so getCount stays fixed for the life of the adapter.
        monthNames = activity.getResources().getStringArray(R.array.month_names);
    }

    @Override
    public int getCount()
    {
        return monthNames.length;
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.year_list_item, parent, false);
        }
        TextView tv = view.findViewById(R.id.monthNameView);
        tv.setText(monthNames[position]);
        // position % 12 keeps the column inside the twelve-wide palette rows even if the resource
        // lists more names; for example, position 13 uses column 1.
        tv.setTextColor(ColorPalette.monthColors[ColorPalette.colorSet][position % 12]);
        return view;
    }
}
