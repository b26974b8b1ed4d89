/*
 * Holds a row whose layout contains android.R.id.text1, caching that TextView so each bind skips
 * the view lookup.
 */
package us.garnotor.docket.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleListViewHolder extends RecyclerView.ViewHolder {
    public final TextView text1View;

    public SimpleListViewHolder(View v) {
        super(v);
        text1View = (TextView) v.findViewById(android.R.id.text1);
    }
}
