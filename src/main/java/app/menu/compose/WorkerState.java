/*
 * Holds a worker's rut, first name and surname as Compose MutableState, so UI reading them
 * recomposes when they change. It also holds a display name and an id, both filled in later
 * through update.
 */
package app.menu.compose;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class WorkerState {
   private final MutableState rutState;
   private final MutableState nombreState;
   private final MutableState apellidoState;
   private final MutableState displayNameState;
   private String id;

   public WorkerState(String rut_trabajador, String nombre, String apellido) {
      Intrinsics.checkNotNullParameter(rut_trabajador, "rut_trabajador");
      Intrinsics.checkNotNullParameter(nombre, "nombre");
      Intrinsics.checkNotNullParameter(apellido, "apellido");
      // Each state starts as an empty string and is replaced by the constructor argument below, so
      // callers never see the empty value.
      this.rutState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
      this.nombreState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
      this.apellidoState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
      this.displayNameState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
      // id is a plain field, not observable state, and stays "-1" until update is called.
      this.id = "-1";
      this.rutState.setValue(rut_trabajador);
      this.nombreState.setValue(nombre);
      this.apellidoState.setValue(apellido);
   }

   public final MutableState getApellido() {
      return this.apellidoState;
   }

   public final MutableState getDisplayName() {
      return this.displayNameState;
   }

   public final String getId() {
      return this.id;
   }

   public final MutableState getNombre() {
      return this.nombreState;
   }

   public final MutableState getRut() {
      return this.rutState;
   }

   public final void update(String nombre, String id) {
      Intrinsics.checkNotNullParameter(nombre, "nombre");
      Intrinsics.checkNotNullParameter(id, "id");
      // Both values are set together, but only the display-name change notifies Compose readers.
      this.displayNameState.setValue(nombre);
      this.id = id;
   }
}
