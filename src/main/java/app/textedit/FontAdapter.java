/*
 * Backs a list of font previews, where each row shows the same label text drawn in the typeface at
 * that position. A row is reused when the list passes one back and inflated from item_font
 * otherwise; item ids are simply positions.
 */
package app.textedit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import awt.beautyapp.selfiecamera.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter
{

    /**
     * Holds only the title view of the row most recently bound, since getView overwrites it on
     * every call.
     */
    public TextView titleView;

    public final String label;

    public LayoutInflater mInflater;

    public ArrayList<Typeface> fonts;

    public FontAdapter(final Context context, final ArrayList<Typeface> fonts, final String label)
    {
        this.fonts = fonts;
        this.label = label;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return fonts.size();
    }

    @Override
    public Object getItem(final int i)
    {
        return fonts.get(i);
    }

    @Override
    public long getItemId(final int i)
    {
        return i;
    }

    @Override
    public View getView(final int i, final View view, final ViewGroup viewGroup)
    {

        View row = view;
        if (row == null)
        {
            // Inflating with a null parent means the layout parameters of the XML root are not
            // applied.
            row = mInflater.inflate(R.layout.item_font, null);
        }

        titleView = row.findViewById(R.id.menu_item_title);
        titleView.setText(label);
        titleView.setTypeface(fonts.get(i));

        System.gc();

        return row;
    }
}
