/*
 * Contract for a component whose item list can be replaced and filtered.
 */
package app.adapter3;

import android.widget.Filter;

import java.util.List;

public interface FilterableList {

    void setItems(List<Object> items);
    Filter getFilter();
}
