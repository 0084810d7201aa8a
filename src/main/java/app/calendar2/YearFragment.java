/*
 * Shows one year page: a title and a grid of month names, with the year number passed in through
 * the fragment arguments under the key yp. Tapping a month hands the stored year and the tapped
 * position back to the hosting YearActivity through openMonth. The title colour and the month cell
 * colours come from the shared ColorPalette row.
 */
package app.calendar2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevan.calendar.YearActivity;
import com.obvevan.calendar.colombia.R;

public class YearFragment extends Fragment
{
    YearActivity activity;
    private int selectedYear;

    /**
     * The year goes into the argument Bundle rather than a field, so it survives when the
     * framework recreates the fragment.
     */
    public static YearFragment newInstance(int year)
    {
        YearFragment f = new YearFragment();

        Bundle args = new Bundle();
        args.putInt("yp", year);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Casts the host, so this fragment can only be attached to a YearActivity; any other host
        // throws ClassCastException.
        activity = (YearActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_year, container, false);
        // Read here, so the fragment must be created through newInstance; without arguments,
        // getArguments() returns null.
        selectedYear = getArguments().getInt("yp");

        TextView tv = view.findViewById(R.id.yearTitle);
        // The title shows the stored value plus one, so yp 2023 displays 2024, while openMonth
        // still receives 2023.
        tv.setText(String.valueOf(selectedYear + 1));
        // selectedYear % 12 picks a palette column, so the title colour repeats every twelve
        // years.
        tv.setBackgroundColor(ColorPalette.monthColors[ColorPalette.colorSet][selectedYear % 12]);

        GridView gv = view.findViewById(R.id.gridViewYear);
        MonthNameAdapter ma = new MonthNameAdapter(activity);
        gv.setAdapter(ma);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // i is the grid position, which is also the index into the month_names array.
                activity.openMonth(selectedYear, i);
            }
        });

        return view;
    }
}
