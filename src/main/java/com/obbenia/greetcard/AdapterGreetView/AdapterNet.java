/*
 * Supplies grid cells for an array of image locations, one cell per string, and Picasso fills each
 * cell's RoundedImageView in the background.
 */
package com.obbenia.greetcard.AdapterGreetView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbenia.greetcard.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class AdapterNet extends BaseAdapter {
    private Context context;
    private String[] icon;

    public AdapterNet(String[] icon,Context context) {

        this.icon = icon;
        this.context = context;
    }




    @Override
    public int getCount() {
        // The cell count is the array length, so a null array throws here.
        return icon.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new layout, so convertView is never reused.
        View v = View.inflate(context, R.layout.greet_list, null);

        RoundedImageView photoView = v.findViewById(R.id.grid_photo);
       // fit() waits until the view is measured, then centerCrop() scales the image to cover those
       // bounds and trims the overflow.
       Picasso.with(context).load(icon[position])
                .fit()
                .centerCrop()
                .into(photoView);
        return v;
    }



}
