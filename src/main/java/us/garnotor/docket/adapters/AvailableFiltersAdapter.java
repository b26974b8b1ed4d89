/*
 * Fills one list row per filter: each item is a map whose first key is shown as the filter's name,
 * with that key's value shown as the current selection. Rows are recycled through a holder kept in
 * the view's tag.
 */
package us.garnotor.docket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import us.garnotor.docket.R;

public class AvailableFiltersAdapter extends ArrayAdapter<Map<String, String>> {
    private final Context _context;
    /**
     * The same list handed to the superclass; getView reads items from it by position.
     */
    private final ArrayList<Map<String, String>> _titlesAndValues;

    static class ViewHolder {
        public TextView txtFilter;
        public TextView txtSelectedFilter;
    }

    public AvailableFiltersAdapter(Context context, ArrayList<Map<String, String>> titlesAndValues) {
        super(context, R.layout.cell_filter, titlesAndValues);
        _context = context;
        _titlesAndValues = titlesAndValues;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            rowView = inflater.inflate(R.layout.cell_filter, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.txtFilter = (TextView) rowView.findViewById(R.id.lblFilter_Type);
            viewHolder.txtSelectedFilter = (TextView) rowView.findViewById(R.id.lblFilter_Selected);
            rowView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        Map<String, String> filterSet = _titlesAndValues.get(position);

        // Only the first key the map's iterator yields is used, so any later entries are ignored
        // and which key comes first follows the map's own ordering; an empty map makes next()
        // throw NoSuchElementException.
        String displayName = filterSet.keySet().iterator().next();

        holder.txtFilter.setText(displayName);
        holder.txtSelectedFilter.setText(filterSet.get(displayName));

        return rowView;
    }
}
