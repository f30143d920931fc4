/*
 * Unlocks a worker's labour records once the same code has been read 20 times in a row.
 * verifyCodigo counts consecutive identical readings in Compose state. When the count reaches
 * maxAttempts, the code is copied into the selected rut, and loadCampos fetches that rut's
 * LaborEntry array from the app database. deleteRut passes the selected rut to the repository's
 * assignCard and posts a message through LiveData. reset returns every state to its starting
 * value.
 */
package app.menu.compose;

import app.data.LaborEntry;

import app.spray.WorkerRepository;

import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public final class CodeVerificationViewModel extends ViewModel {
   private MutableLiveData message = new MutableLiveData(null);
   private final int maxAttempts;
   private final MutableState codigoState;
   private final MutableState intentos;
   private final MutableState rutSeleccionadoState;
   private final MutableState camposState;

   public CodeVerificationViewModel() {
      this.maxAttempts = 20;
      this.codigoState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
      this.intentos = SnapshotStateKt.mutableStateOf(1, SnapshotStateKt.structuralEqualityPolicy());
      this.rutSeleccionadoState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
      // Structural equality means an equal value does not notify readers; arrays compare by
      // identity, so each new LaborEntry array counts as a change.
      this.camposState = SnapshotStateKt.mutableStateOf(new LaborEntry[0], SnapshotStateKt.structuralEqualityPolicy());
   }

   public static void deleteRut$default(CodeVerificationViewModel viewModel, String rutTrabajador, boolean error, int mask, Object marker) {
      // Bit 2 of the mask marks error as omitted, which makes false its default.
      if ((mask & 2) != 0) {
         error = false;
      }

      viewModel.deleteRut(rutTrabajador, error);
   }

   public final void loadCampos() {
      // Clears the pending code so that a later verifyCodigo call starts a fresh count.
      this.setCodigo(null);
      WorkerRepository.Companion repository = WorkerRepository.Companion;
      String rut = this.getRutSeleccionado();
      // A rut must already be selected, otherwise this check throws.
      Intrinsics.checkNotNull(rut);
      SQLiteDatabase database = AppSofia.getSQLiteDatabase();
      Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
      this.setCampos(repository.findWorkersByCard(rut, database));
   }

   // Counts repeated readings of the same code; unlocks once the limit is reached
   public final boolean verifyCodigo(String codigo) {
      Intrinsics.checkNotNullParameter(codigo, "codigo");
      if (this.getCodigo() == null) {
         this.setCodigo(codigo);
         this.setIntentos(1);
      } else if (!this.hasRut()) {
         if (!Intrinsics.areEqual(this.getCodigo(), codigo)) {
            // A different reading ends the run without storing itself, so counting restarts at the
            // next reading. For example, readings A, A, B, C leave C counted as 1.
            this.setCodigo(null);
            this.setIntentos(1);
         } else {
            this.setIntentos(this.getIntentos() + 1);
            // The first reading sets the count to 1, so the 20th identical reading brings intentos
            // to 20 and returns true.
            if (this.getIntentos() >= this.maxAttempts) {
               this.unlock();
               return true;
            }
         }
      }

      return false;
   }

   public final void unlock() {
      this.setRutSeleccionado(this.getCodigo());
      this.loadCampos();
   }

   public final String getRutSeleccionado() {
      return (String)this.rutSeleccionadoState.getValue();
   }

   public final String getCodigo() {
      return (String)this.codigoState.getValue();
   }

   public final int getIntentos() {
      return ((Number)this.intentos.getValue()).intValue();
   }

   public final boolean hasRut() {
      boolean sink = false;
      if (this.getRutSeleccionado() != null) {
         sink = true;
      }

      return sink;
   }

   public final int getMaxAttempts() {
      return this.maxAttempts;
   }

   public final MutableLiveData getMessage() {
      return this.message;
   }

   public final LaborEntry[] getCampos() {
      return (LaborEntry[])this.camposState.getValue();
   }

   public final void reset() {
      this.setRutSeleccionado(null);
      this.setCampos(new LaborEntry[0]);
      this.setCodigo(null);
      this.setIntentos(1);
   }

   public final void deleteRut(String rutTrabajador, boolean error) {
      Intrinsics.checkNotNullParameter(rutTrabajador, "rutTrabajador");
      if (this.getRutSeleccionado() != null) {
         WorkerRepository.Companion repository = WorkerRepository.Companion;
         String rut = this.getRutSeleccionado();
         Intrinsics.checkNotNull(rut);
         SQLiteDatabase database = AppSofia.getSQLiteDatabase();
         Intrinsics.checkNotNullExpressionValue(database, "getSQLiteDatabase()");
         // The selected rut goes first and the given rutTrabajador second; nothing at all happens
         // when no rut is selected.
         repository.assignCard(rut, rutTrabajador, database, error);
         if (!error) {
            // Without error the message carries the worker's rut; with error set it carries a
            // fixed notice instead.
            this.message.setValue(rutTrabajador);
         } else {
            this.message.setValue("\u00a1Referencia eliminada!");
         }
      }

   }

   public final void setRutSeleccionado(String rut) {
      this.rutSeleccionadoState.setValue(rut);
   }

   public final void setCodigo(String codigo) {
      this.codigoState.setValue(codigo);
   }

   public final void setIntentos(int intentos) {
      this.intentos.setValue(intentos);
   }

   public final void setCampos(LaborEntry[] campos) {
      Intrinsics.checkNotNullParameter(campos, "<set-?>");
      this.camposState.setValue(campos);
   }
}
