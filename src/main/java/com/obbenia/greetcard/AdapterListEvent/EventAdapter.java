/*
 * Shows a list of GetSetEvent items as image-only rows, loading each item's getIcon() value into a
 * rounded image with Picasso.
 */
package com.obbenia.greetcard.AdapterListEvent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obbenia.greetcard.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventAdapter extends BaseAdapter {
    private List<GetSetEvent> itemPhotoList;
    private Context m_Context;

    public EventAdapter(Context context, List<GetSetEvent> items) {

        this.m_Context = context;
        this.itemPhotoList = items;
    }

    public int getCount() {

        return itemPhotoList.size();
    }

    public Object getItem(int position) {

        return itemPhotoList.get(position);
    }

    public long getItemId(int position) {

        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row and ignores convertView.
        View v = View.inflate(m_Context, R.layout.item_list_actor_two, null);

        RoundedImageView photoView = v.findViewById(R.id.main_view_two);
        // fit() alone resizes to the view's exact bounds without cropping, so an image whose
        // aspect ratio differs from the view's is stretched.
        Picasso.with(m_Context).load(itemPhotoList.get(position).getIcon()).fit().into(photoView);




        return v;
    }
}
