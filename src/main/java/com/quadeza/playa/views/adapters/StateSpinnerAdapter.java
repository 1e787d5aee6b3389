/*
 * Adapts a list of State objects to a Spinner, showing each state's name in the custom font. The
 * closed spinner uses the caller's layoutId, while the open dropdown uses the platform's simple
 * dropdown item. Both layouts must contain a TextView with id android.R.id.text1. The same list is
 * passed to ArrayAdapter, so its count and item lookup follow stateList.
 */
package com.quadeza.playa.views.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadeza.playa.models.State;
import com.quadeza.playa.utils.FontUtil;

import java.util.List;

/**
 * Extends the raw ArrayAdapter type, so getItem returns Object rather than State.
 */
public class StateSpinnerAdapter extends ArrayAdapter {

    private Context context;
    private int layoutId;
    private List<State> stateList;
    private LayoutInflater inflater;

    /**
     * textviewResId goes only to the superclass; the views this class returns come from layoutId
     * and the platform dropdown layout instead.
     */
    public StateSpinnerAdapter(Context context, int layoutId, int textviewResId, List<State> stateList) {
        super(context, textviewResId, stateList);
        this.stateList = stateList;
        this.context = context;
        this.layoutId = layoutId;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View row = inflater.inflate(layoutId, parent, false);
        State state = stateList.get(position);
        // The layoutId layout must contain android.R.id.text1, or name is null and setText fails.
        TextView name = row.findViewById(android.R.id.text1);
        name.setText(state.getName());
        name.setTypeface(FontUtil.setCentaurRegularFont());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown ignores layoutId and always uses the platform layout, whose TextView is
        // android.R.id.text1.
        View row = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        State state = stateList.get(position);
        TextView name = row.findViewById(android.R.id.text1);
        name.setText(state.getName());
        name.setTypeface(FontUtil.setCentaurRegularFont());
        return row;
    }
}
