/*
 * Displays a list of label/value preferences in a RecyclerView, with each value set in bold and in
 * colorPrimaryDark through spans. The Context stored when a holder is created is what
 * setSpannableString uses to resolve the colour. Each bind reads one Preference by position and
 * sets both texts and the typeface.
 */
package com.quadeza.playa.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadeza.playa.R;
import com.quadeza.playa.models.Preference;
import com.quadeza.playa.utils.FontUtil;

import java.util.List;

public class PreferenceListAdapter extends RecyclerView.Adapter<PreferenceListAdapter.PreferenceViewHolder> {

    private List<Preference> preferences;
    /**
     * Set in onCreateViewHolder and read by setSpannableString, so styling relies on a holder
     * having been created first.
     */
    private Context context;

    public PreferenceListAdapter(List<Preference> preferences) {
        this.preferences = preferences;
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_preferences, parent, false);
        return new PreferenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        Preference preference = preferences.get(position);
        holder.titleTextView.setText(preference.getLabel());
        // Only the value is styled; the label keeps the layout's default look.
        holder.valueTextView.setText(setSpannableString(preference.getValue()));
        holder.titleTextView.setTypeface(FontUtil.setCentaurRegularFont());
        holder.valueTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }

    @Override
    public int getItemCount() {
        return preferences.size();
    }

    /**
     * Both spans cover the whole text from 0 to its length, so an empty value produces zero-length
     * spans and no visible styling. The text must be non-null. For example, "English" gets bold
     * and colour over positions 0 to 7.
     */
    private SpannableStringBuilder setSpannableString(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(boldSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        sb.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    class PreferenceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_preference_title)
        TextView titleTextView;
        @BindView(R.id.text_preference_value)
        TextView valueTextView;

        public PreferenceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
