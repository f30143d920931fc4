/*
 * Shows editable time rows for MachineMovement items, each with code and description labels and
 * three number fields for start, end and hours. Each bind first removes this adapter's text
 * watchers from the recycled row's fields, writes the item's values into them, and then attaches
 * fresh watchers. Those watchers write edits back into the item and store it at the same list
 * position. Editing the end field also recomputes the hours field as end minus start. The watchers
 * map is the shared state: it tracks which watcher currently sits on each field so the next bind
 * can remove it.
 */
package app.adapter2;

import kotlin.jvm.internal.Intrinsics;

import app.data.MachineMovement;
import app.ui.binding.EditFormBinding4;
import app.util2.BaseListAdapter;
import app.util2.NumberParsingKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class HorarioAdapter extends BaseListAdapter {
   /**
    * Keyed by the EditText instance, so the map holds at most one watcher per field. Each bind
    * removes the old entry before adding a new one.
    */
   private final Map<EditText, TextWatcher> watchers = new HashMap<>();

   private void unwatch(EditText field) {
      // Detaching the previous watcher before new text is set stops a recycled row from writing
      // this item's values into the item it showed before.
      TextWatcher old = this.watchers.remove(field);
      if (old != null) {
         field.removeTextChangedListener(old);
      }
   }

   private void watch(EditText field, TextWatcher watcher) {
      this.watchers.put(field, watcher);
      field.addTextChangedListener(watcher);
   }
   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return this.sameHorario((MachineMovement)oldItem, (MachineMovement)newItem);
   }

   // Fills in a missing end time from start plus hours
   @Override
   public List getDisplayedItems() {
      // Example: start 8.0, hour 4.5 and end 0.0 give end 12.5, while a non-zero end is kept. The
      // objects are changed in place, so the underlying items carry the filled-in end too. The
      // result keeps the base list's order and size.
      Iterable items = (Iterable)super.getDisplayedItems();
      ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

      for (MachineMovement movement : (Iterable<MachineMovement>)items) {
         movement.setEnd(movement.getEnd() == 0.0 ? movement.getStart() + movement.getHour() : movement.getEnd());
         result.add(movement);
      }

      return result;
   }

   public boolean sameHorario(MachineMovement holdItem, MachineMovement newItem) {
      Intrinsics.checkNotNullParameter(holdItem, "holdItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Returns true for every pair, so any two movements count as having equal contents.
      return true;
   }

   public void bindHorario(BaseListAdapter.BindingViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MachineMovement movement = (MachineMovement)this.getItems().get(position);
      // All three fields are unwatched before the setText calls below, otherwise the watchers of
      // the previous binding would fire on these programmatic writes.
      this.unwatch(((EditFormBinding4)holder.getBinding()).nameInput);
      this.unwatch(((EditFormBinding4)holder.getBinding()).emailInput);
      this.unwatch(((EditFormBinding4)holder.getBinding()).phoneInput);
      ((EditFormBinding4)holder.getBinding()).labelTwo.setText(movement.getCode());
      ((EditFormBinding4)holder.getBinding()).labelOne.setText(movement.getDescription());
      ((EditFormBinding4)holder.getBinding()).emailInput.setText(String.valueOf(movement.getStart()));
      ((EditFormBinding4)holder.getBinding()).nameInput.setText(String.valueOf(movement.getEnd()));
      ((EditFormBinding4)holder.getBinding()).phoneInput.setText(String.valueOf(movement.getHour()));
      // The start value goes into emailInput, the end into nameInput and the hours into
      // phoneInput, and the watchers keep that mapping. They are attached only after the fields
      // are filled, so the setText calls above do not echo back into the item.
      this.watch(((EditFormBinding4)holder.getBinding()).nameInput, new TextWatcher() {
         // Recomputes the hours from the start and end times
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Only a positive end value triggers the recompute. An empty, zero or negative end
            // leaves the hours field and the item as they are.
            if (NumberParsingKt.parseDoubleOrDefault$default(s.toString(), 0.0, 1, null) > 0.0) {
               double end = NumberParsingKt.parseDoubleOrDefault$default(s.toString(), 0.0, 1, null);
               EditText horaInicio = ((EditFormBinding4)holder.getBinding()).emailInput;
               // Example: start 8 and end 17.5 give 9.5, written as "9.50". Start 18 and end 17
               // give a negative value, and "0" is written instead.
               double hours = end - NumberParsingKt.getDoubleOrDefault$default(horaInicio, 0.0, 1, null);
               // new BigDecimal(double) keeps the exact binary value, and setScale then rounds it
               // half up to two decimals before display.
               if (hours >= 0.0) {
                  ((EditFormBinding4)holder.getBinding()).phoneInput.setText((new BigDecimal(hours)).setScale(2, RoundingMode.HALF_UP).toString());
               } else {
                  ((EditFormBinding4)holder.getBinding()).phoneInput.setText("0");
               }

               // Setting phoneInput above also fires the hours watcher, which stores the hour
               // itself. End and hour are then read back from the fields so the item matches what
               // is displayed.
               List items = HorarioAdapter.this.getItems();
               EditText horaFinal = ((EditFormBinding4)holder.getBinding()).nameInput;
               movement.setEnd(NumberParsingKt.getDoubleOrDefault$default(horaFinal, 0.0, 1, null));
               EditText hora = ((EditFormBinding4)holder.getBinding()).phoneInput;
               movement.setHour(NumberParsingKt.getDoubleOrDefault$default(hora, 0.0, 1, null));
               Unit unit = Unit.INSTANCE;
               // The movement and position were captured at bind time, so the write goes to the
               // entry this row was bound to.
               items.set(position, movement);
            }
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "s");
         }

         @Override
         public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
         }
      });
      this.watch(((EditFormBinding4)holder.getBinding()).emailInput, new TextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            List items = HorarioAdapter.this.getItems();
            // Every keystroke stores the parsed start. The hours field is not recomputed from a
            // start change.
            movement.setStart(NumberParsingKt.parseDoubleOrDefault$default(s.toString(), 0.0, 1, null));
            Unit unit = Unit.INSTANCE;
            items.set(position, movement);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "s");
         }

         @Override
         public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
         }
      });
      this.watch(((EditFormBinding4)holder.getBinding()).phoneInput, new TextWatcher() {
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(s, "s");
            List items = HorarioAdapter.this.getItems();
            // A direct edit of the hours sets only the hour; start and end stay as they are.
            movement.setHour(NumberParsingKt.parseDoubleOrDefault$default(s.toString(), 0.0, 1, null));
            Unit unit = Unit.INSTANCE;
            items.set(position, movement);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(s, "s");
         }

         @Override
         public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
         }
      });
   }

   @Override
   public BaseListAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The row is inflated without attaching it to the parent; the RecyclerView attaches it.
      EditFormBinding4 binding = EditFormBinding4.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
      return new BaseListAdapter.BindingViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindHorario((BaseListAdapter.BindingViewHolder)holder, position);
   }
}
