/*
 * Fills a month grid. days holds one entry per cell, with null for padding cells, and each bound
 * cell shows the day number, a background for CalendarUtils.selectedDate and a marker chosen from
 * events. setDays and setEvents replace a list and redraw every cell. A tap reports the cell's
 * position and date to the OnItemListener; padding cells take no taps.
 */
package calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.data.CatalogItem;
import cl.reset.guillermo.appsofia.R;

/**
 * Day cells of the agenda's month grid. A day with tasks shows a marker: green when all its visits are done,
 * orange while some are pending (events are TaskCalendarDao.getMonthStatus items: day of month, all visited).
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {

    public interface OnItemListener {
        void onItemClick(int position, LocalDate date);
    }

    /**
     * Cell list; null entries are blanks, shown empty and not clickable.
     */
    private ArrayList<LocalDate> days;
    private final OnItemListener onItemListener;
    /**
     * Matched against cells by day of month only, so the list must belong to the month shown; it
     * must not be null, since every bind of a dated cell iterates it.
     */
    private List<CatalogItem> events;

    public CalendarAdapter(ArrayList<LocalDate> days, OnItemListener onItemListener, List<CatalogItem> events) {
        this.days = days;
        this.onItemListener = onItemListener;
        this.events = events;
    }

    public void setDays(ArrayList<LocalDate> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    public void setEvents(List<CatalogItem> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_cell, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        LocalDate date = days.get(position);
        holder.dayOfMonth.setText(date == null ? "" : String.valueOf(date.getDayOfMonth()));
        // Reset before anything else because holders are recycled: a cell that last showed a
        // marked day would otherwise keep the marker.
        holder.marker.setVisibility(View.INVISIBLE);
        if (date == null) {
            holder.itemView.setOnClickListener(null);
            // Clearing the background stops a recycled holder from keeping the selected-day colour
            // on a blank cell.
            holder.itemView.setBackground(null);
            return;
        }
        if (date.equals(CalendarUtils.selectedDate)) {
            holder.itemView.setBackgroundResource(R.color.calendar_selected_day);
        } else {
            holder.itemView.setBackground(null);
        }
        // Every event is checked with no break, so if two events share a day the last one's colour
        // wins: with events (5, true) then (5, false), the cell for day 5 shows the pending
        // colour.
        for (CatalogItem event : events) {
            if (event.getId() == date.getDayOfMonth()) {
                holder.marker.setVisibility(View.VISIBLE);
                holder.marker.setBackgroundResource(event.isEstado() ? R.color.calendar_all_visited : R.color.calendar_pending);
            }
        }
        // The position is read from the holder at tap time rather than captured now, so it follows
        // the item if it moves; the date is captured when the cell is bound.
        holder.itemView.setOnClickListener(v -> onItemListener.onItemClick(holder.getAdapterPosition(), date));
    }

    @Override
    public int getItemCount() {
        // Counts the padding cells too, since they occupy grid positions.
        return days.size();
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        final TextView dayOfMonth;
        final View marker;

        CalendarViewHolder(View itemView) {
            super(itemView);
            dayOfMonth = itemView.findViewById(R.id.cellDayText);
            marker = itemView.findViewById(R.id.cellDayMarker);
        }
    }
}
