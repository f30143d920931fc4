/*
 * Shows a form for one sample row of the recomendacion_muestra table and saves it. onCreate reads
 * the launch extras; a nonzero id_muestra loads the stored row through cargarMuestra and relabels
 * the submit button as an update, while a zero id means a new row. The submit button calls
 * insertarMuestra or actualizarMuestra, or only closes the screen when it is read-only. Both save
 * methods compute the affected percentage from the total and affected fields, add campo and fundo
 * from the session, write through the writable database and finish with RESULT_OK.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import android.app.Activity;
import app.database.WorkerUtils;
import app.ui.binding.InputFormBinding;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class AgregarMonitoreoPlagaEnfermedad extends androidx.appcompat.app.AppCompatActivity {
   public InputFormBinding binding;
   public WorkerUtils viewModel;
   private String fechaHora = "";
   private int idMuestra;
   private int soloLectura;
   private double latitud;
   private double longitud;

   public final InputFormBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(InputFormBinding binding) {
      this.binding = binding;
   }

   public final void setViewModel(WorkerUtils viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      InputFormBinding nuevoBinding = InputFormBinding.inflate(this.getLayoutInflater());
      this.setBinding(nuevoBinding);
      this.setContentView(this.getBinding().getRoot());
      final Bundle bundle = this.getIntent().getExtras();
      if (bundle != null) {
         this.fechaHora = bundle.getString("fecha_hora");
         this.idMuestra = bundle.getInt("id_muestra", 0);
         // When noEditar is 1, cargarMuestra locks the fields; the submit handler treats any
         // nonzero value as read-only and just finishes.
         this.soloLectura = bundle.getInt("noEditar", 0);
      }

      this.setViewModel(new WorkerUtils());
      // The spinner shows R.array.options, and its selected position is what gets stored as
      // monitoreo, so reordering that array changes the meaning of saved rows.
      this.getBinding().countrySpinner.setAdapter(new ArrayAdapter(this, R.layout.list_spinner_item, this.getResources().getStringArray(R.array.options)));
      if (this.idMuestra != 0) {
         this.getBinding().submitButton.setText(this.getString(R.string.action_update));
         this.cargarMuestra();
      }

      this.getBinding().submitButton.setOnClickListener((new View.OnClickListener() {
         public final void onClick(final View v) {
            if (AgregarMonitoreoPlagaEnfermedad.this.soloLectura == 0) {
               if (AgregarMonitoreoPlagaEnfermedad.this.idMuestra == 0) {
                  AgregarMonitoreoPlagaEnfermedad.this.insertarMuestra();
               } else {
                  AgregarMonitoreoPlagaEnfermedad.this.actualizarMuestra();
               }
            } else {
               AgregarMonitoreoPlagaEnfermedad.this.finish();
            }

         }
      }));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      // The Up arrow behaves like Back, so the activity closes without setting a result and the
      // caller sees RESULT_CANCELED.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public final void cargarMuestra() {
      SQLiteDatabase db = AppSofia.getWritableDb();
      // The column order in this select matches the cursor indexes read below.
      StringBuilder consulta = (new StringBuilder()).append("select monitoreo,nombre,organismo,promedio,total,n_afectado from recomendacion_muestra where id_muestra =");
      int id = this.idMuestra;
      Cursor cursor = db.rawQuery(consulta.append(id).toString(), null);
      // When no row has this id, the form stays empty and editable.
      if (cursor.moveToFirst()) {
         this.getBinding().countrySpinner.setSelection(cursor.getInt(0));
         // The binding fields don't match the column names: nombre goes to inputEmail, organismo
         // to inputPhone, promedio to inputNotes, total to inputExtra and n_afectado to inputName,
         // and both save methods use the same pairing.
         this.getBinding().inputEmail.setText(cursor.getString(1));
         this.getBinding().inputPhone.setText(cursor.getString(2));
         this.getBinding().inputNotes.setText(cursor.getString(3));
         this.getBinding().inputExtra.setText(cursor.getString(4));
         this.getBinding().inputName.setText(cursor.getString(5));
         if (this.soloLectura == 1) {
            this.getBinding().countrySpinner.setEnabled(false);
            this.getBinding().inputEmail.setEnabled(false);
            this.getBinding().inputPhone.setEnabled(false);
            this.getBinding().inputNotes.setEnabled(false);
            this.getBinding().inputExtra.setEnabled(false);
            this.getBinding().inputName.setEnabled(false);
            this.getBinding().submitButton.setText(this.getString(R.string.action_ok));
         }
      }

      cursor.close();
   }

   public final void insertarMuestra() {
      ContentValues valores = new ContentValues();
      valores.put("fecha_hora", this.fechaHora);
      // Stored as the spinner position, which cargarMuestra feeds back into setSelection.
      valores.put("monitoreo", this.getBinding().countrySpinner.getSelectedItemPosition());
      valores.put("nombre", String.valueOf(this.getBinding().inputEmail.getText()));
      valores.put("organismo", String.valueOf(this.getBinding().inputPhone.getText()));
      valores.put("promedio", String.valueOf(this.getBinding().inputNotes.getText()));
      valores.put("total", String.valueOf(this.getBinding().inputExtra.getText()));
      valores.put("n_afectado", String.valueOf(this.getBinding().inputName.getText()));
      double total;
      // Empty text counts as 0; text that isn't a number makes Double.parseDouble throw
      // NumberFormatException.
      if (String.valueOf(this.getBinding().inputExtra.getText()).length() > 0) {
         total = Double.parseDouble(String.valueOf(this.getBinding().inputExtra.getText()));
      } else {
         total = Double.parseDouble("0");
      }

      double afectados;
      if (String.valueOf(this.getBinding().inputName.getText()).length() > 0) {
         afectados = Double.parseDouble(String.valueOf(this.getBinding().inputName.getText()));
      } else {
         afectados = Double.parseDouble("0");
      }

      if (String.valueOf(this.getBinding().inputNotes.getText()).length() > 0) {
         Double.parseDouble(String.valueOf(this.getBinding().inputNotes.getText()));
      } else {
         Double.parseDouble("0");
      }

      // Porcentaje de afectados sobre el total, redondeado a dos decimales
      StringBuilder texto = (new StringBuilder()).append("");
      // Works out to afectados * 100 / total; for example, total 40 and afectados 7 give 17.5,
      // rounded to 17.50 below and stored as 17.5.
      double porcentaje = (total - (total - afectados)) * (double)100 / total;
      String valor;
      // A zero total gives Infinity when afectados is nonzero and NaN when it is zero; NaN fails
      // the > 0 test, so both cases, and any negative result, store 0.
      if (porcentaje > (double)0 && !Double.isInfinite(porcentaje)) {
         valor = String.valueOf(porcentaje);
      } else {
         valor = String.valueOf(0);
      }

      // HALF_UP rounding to two decimals turns 33.333... (1 affected of 3) into 33.33 and
      // 66.666... (2 of 3) into 66.67.
      BigDecimal redondeado = (new BigDecimal(texto.append(valor).toString())).setScale(2, RoundingMode.HALF_UP);
      valores.put("por_afectado", redondeado.doubleValue());
      // campo and fundo come from the session at save time, not from the launch extras.
      valores.put("campo", AppSofia.getSession().getCampo());
      valores.put("fundo", AppSofia.getSession().getFundo());
      valores.put("longitud", this.longitud);
      valores.put("latitud", this.latitud);
      AppSofia.getWritableDb().insert("recomendacion_muestra", null, valores);
      // The caller gets its own intent back.
      this.setResult(Activity.RESULT_OK, this.getIntent());
      this.finish();
   }

   public final void actualizarMuestra() {
      // Puts the same values as insertarMuestra except fecha_hora, so an update leaves the row's
      // stored date and time as they were.
      ContentValues valores = new ContentValues();
      valores.put("monitoreo", this.getBinding().countrySpinner.getSelectedItemPosition());
      valores.put("nombre", String.valueOf(this.getBinding().inputEmail.getText()));
      valores.put("organismo", String.valueOf(this.getBinding().inputPhone.getText()));
      valores.put("promedio", String.valueOf(this.getBinding().inputNotes.getText()));
      valores.put("total", String.valueOf(this.getBinding().inputExtra.getText()));
      valores.put("n_afectado", String.valueOf(this.getBinding().inputName.getText()));
      double total;
      if (String.valueOf(this.getBinding().inputExtra.getText()).length() > 0) {
         total = Double.parseDouble(String.valueOf(this.getBinding().inputExtra.getText()));
      } else {
         total = Double.parseDouble("0");
      }

      double afectados;
      if (String.valueOf(this.getBinding().inputName.getText()).length() > 0) {
         afectados = Double.parseDouble(String.valueOf(this.getBinding().inputName.getText()));
      } else {
         afectados = Double.parseDouble("0");
      }

      if (String.valueOf(this.getBinding().inputNotes.getText()).length() > 0) {
         Double.parseDouble(String.valueOf(this.getBinding().inputNotes.getText()));
      } else {
         Double.parseDouble("0");
      }

      // Porcentaje de afectados sobre el total, redondeado a dos decimales
      StringBuilder texto = (new StringBuilder()).append("");
      // Same percentage rule as in insertarMuestra: afectados * 100 / total, with a zero, NaN or
      // negative result stored as 0.
      double porcentaje = (total - (total - afectados)) * (double)100 / total;
      String valor;
      if (porcentaje > (double)0 && !Double.isInfinite(porcentaje)) {
         valor = String.valueOf(porcentaje);
      } else {
         valor = String.valueOf(0);
      }

      BigDecimal redondeado = (new BigDecimal(texto.append(valor).toString())).setScale(2, RoundingMode.HALF_UP);
      valores.put("por_afectado", redondeado.doubleValue());
      valores.put("campo", AppSofia.getSession().getCampo());
      valores.put("fundo", AppSofia.getSession().getFundo());
      valores.put("longitud", this.longitud);
      valores.put("latitud", this.latitud);
      // Only the row whose id_muestra equals idMuestra is rewritten.
      AppSofia.getWritableDb().update("recomendacion_muestra", valores, "id_muestra = " + this.idMuestra, null);
      // -1 is the value of Activity.RESULT_OK, so callers see the same result as after an insert.
      this.setResult(-1, this.getIntent());
      this.finish();
   }
}
