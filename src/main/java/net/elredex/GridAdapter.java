/*
 * Supplies the twelve sign cells for the picker grid and turns a tap into the picker's result.
 * Each cell's text, date and image are looked up by name from ResourceService, and its fonts come
 * from TypefaceService. The type given at construction decides under which key the chosen sign
 * name is returned, alongside its 1-based number and the type itself.
 */
package net.elredex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.elredex.utilities.ResourceService;
import net.elredex.utilities.TypefaceService;

public class GridAdapter extends BaseAdapter {

    public class Holder {
        private TextView singText;
        private TextView singDate;
        private ImageView singImage;

        public Holder() {
        }
    }

    Context context;
    public int type;
    int[] imageId;
    /**
     * Order fixes each sign's number: position 0 (aries) is returned as 1 and position 11 (pisces)
     * as 12.
     */
    String[] result = new String[]{"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};
    /**
     * Per adapter, so a finished sign picker is not kept reachable.
     */
    private LayoutInflater inflater = null;

    public GridAdapter(Activity context, int type) {
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
    }

    public int getCount() {
        return this.result.length;
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final GridAdapter.Holder holder = new GridAdapter.Holder();
        View rowView = inflater.inflate(R.layout.sign_item, null);
        holder.singText = rowView.findViewById(R.id.singText);
        holder.singDate = rowView.findViewById(R.id.singDate);
        holder.singImage = rowView.findViewById(R.id.singImage);
        // Resource names are built from the sign name, e.g. position 4 gives leo and looks up
        // dialog_leo_text, dialog_leo_text_date and smallsign_leo.
        final String currentSing = this.result[position];
        holder.singText.setText(ResourceService.getInstance().getString("dialog_"+currentSing+"_text"));
        holder.singDate.setText(ResourceService.getInstance().getString("dialog_"+currentSing+"_text_date"));
        holder.singImage.setImageDrawable(ResourceService.getInstance().getDrawable("smallsign_"+currentSing));
        holder.singText.setTypeface(TypefaceService.getInstance().getRobotoRegular());
        holder.singDate.setTypeface(TypefaceService.getInstance().getRobotoThin());
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent data = new Intent();
                // Type 0 returns the sign under SING_KEY_YOUR, type 1 under SING_KEY_PARTNER; any
                // other type sends only the number and type.
                if(GridAdapter.this.type == 0) {
                    data.putExtra(SING_KEY_YOUR, currentSing);
                } else if(GridAdapter.this.type == 1) {
                    data.putExtra(SING_KEY_PARTNER, currentSing);
                }

                data.putExtra(SING_NUMBER_KEY, position + 1);
                // Both of these extras are always set; the row's context is the Activity the
                // inflater came from, which the casts that follow rely on to set the result and
                // finish the picker.
                data.putExtra(SING_TYPE_KEY, GridAdapter.this.type);
                ((Activity)v.getContext()).setResult(Activity.RESULT_OK, data);
                ((Activity)v.getContext()).finish();
            }
        });
        return rowView;
    }

    public static final String SING_KEY_YOUR = "net.elredex_SING_KEY_YOUR";
    public static final String SING_KEY_PARTNER = "net.elredex_SING_KEY_PARTNER";
    public static final String SING_NUMBER_KEY = "net.elredex_SING_NUMBER_KEY";
    public static final String SING_TYPE_KEY = "net.elredex_SING_TYPE_KEY";
}
