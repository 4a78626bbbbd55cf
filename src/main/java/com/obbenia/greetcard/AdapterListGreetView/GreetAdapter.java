/*
 * Turns a list of GetSetGreet into list rows, each with a rounded image loaded by Picasso from the
 * item's id, plus the item's name and date as text. Rows follow list order, and the count is read
 * from the list size at each call.
 */
package com.obbenia.greetcard.AdapterListGreetView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbenia.greetcard.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GreetAdapter extends BaseAdapter {
    private List<GetSetGreet> itemPeopleList;
    private Context m_Context;

    public GreetAdapter(Context context, List<GetSetGreet> items) {
        this.m_Context = context;
        this.itemPeopleList = items;
    }

    public int getCount() {
        return itemPeopleList.size();
    }

    public Object getItem(int position) {
        return itemPeopleList.get(position);
    }

    /**
     * The position doubles as the row id.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View v = View.inflate(m_Context, R.layout.item_list_greet, null);
        RoundedImageView photoView = v.findViewById(R.id.main_view);
        // the id holds a drawable resource id
        Picasso.with(m_Context).load(itemPeopleList.get(position).getId().intValue()).into(photoView);
        TextView name = v.findViewById(R.id.name);
        TextView date = v.findViewById(R.id.date);
        // setText shows an empty view for a null name or date.
        name.setText(itemPeopleList.get(position).getName());
        date.setText(itemPeopleList.get(position).getDate());
        return v;
    }
}
