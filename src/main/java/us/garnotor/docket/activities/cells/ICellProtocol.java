package us.garnotor.docket.activities.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The protocol that all cells must conform to.
 */
public interface ICellProtocol {
    /**
     * Interface fields are implicitly static and final, so this always stays false.
     */
    boolean isClickable = false;

    void populate();

    View cellView(View convertView, LayoutInflater inflater, ViewGroup parent);
}
