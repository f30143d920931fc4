package cl.reset.guillermo.appsofia.vista.asesor;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FormBinding5;

import kotlin.text.StringsKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

public final class EstadoFenologicos extends AppCompatActivity {
   public FormBinding5 binding;
   private String fechaHora = "";

   private int subido;

   private List nombresEstados = new ArrayList();
   private List idsEstados = new ArrayList();

   /**
    * Saving happens only while the row is not uploaded. Otherwise the button just closes the
    * screen.
    */
   private static final void onGuardarClicked(cl.reset.guillermo.appsofia.vista.asesor.EstadoFenologicos activity, View it) {
      if (activity.subido == 0) {
         activity.guardarEstados();
      } else {
         activity.finish();
      }

   }

   /**
    * Stored ids are turned into spinner positions through idsEstados. An id that is not found (-1)
    * or a stored 0 selects the placeholder at position 0.
    */
   public final void cargarRecomendacion() {
      // Construir la consulta SQL
      String sql = "select estado1, estado2, estado3, por_estado1, por_estado2, por_estado3, subido from recomendacion where fecha_hora = ? ";

      // Ejecutar la consulta
      Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sql, new String[]{this.fechaHora});

      // Procesar el primer resultado
      if (c.moveToFirst()) {
         // Obtener índices de los estados y asignarles valores
         int indiceEstado1 = Math.max(this.idsEstados.indexOf(c.getInt(0)), 0);
         int indiceEstado2 = Math.max(this.idsEstados.indexOf(c.getInt(1)), 0);
         int indiceEstado3 = Math.max(this.idsEstados.indexOf(c.getInt(2)), 0);

         // Validar índices y asignar valores a los controles
         if (indiceEstado1 < this.getBinding().spinner1.getCount()) {
            this.getBinding().spinner1.setSelection(indiceEstado1);
         }

         if (indiceEstado2 < this.getBinding().spinner2.getCount()) {
            this.getBinding().spinner2.setSelection(indiceEstado2);
         }

         if (indiceEstado3 < this.getBinding().spinner3.getCount()) {
            this.getBinding().spinner3.setSelection(indiceEstado3);
         }

         // Establecer los valores en los campos de texto
         this.getBinding().nameInput.setText(c.getString(3));
         this.getBinding().emailInput.setText(c.getString(4));
         this.getBinding().phoneInput.setText(c.getString(5));

         // Si está subido, desactivar los campos y cambiar el texto del botón
         this.subido = c.getInt(6);
         if (c.getInt(6) == 1) {
            this.getBinding().spinner1.setEnabled(false);
            this.getBinding().spinner2.setEnabled(false);
            this.getBinding().spinner3.setEnabled(false);
            this.getBinding().nameInput.setEnabled(false);
            this.getBinding().emailInput.setEnabled(false);
            this.getBinding().phoneInput.setEnabled(false);
            this.getBinding().submitButton.setText(this.getString(R.string.Subida));
         }
      }

      // Cerrar el cursor
      c.close();
   }

   public final FormBinding5 getBinding() {
      return this.binding;
   }

   /**
    * idsEstados is filled in step with the returned names, so a spinner position indexes its id.
    * It is cleared first so that repeated calls keep both lists aligned.
    */
   public final List cargarEstados() {
      // Lista para almacenar los nombres de los estados
      List estadosList = new ArrayList();
      this.idsEstados.clear();

      // Construir la consulta SQL
      String sql = "select id_fenologico,estado from estado_fenologico where id_cultivo in (" +
              cargarCultivos() + ") order by id_fenologico desc";

      // Agregar un estado inicial
      estadosList.add(this.getString(R.string.Seleccione_estado));
      this.idsEstados.add(0);

      // Ejecutar la consulta
      Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sql, null);

      // Iterar sobre los resultados
      if (c.moveToFirst()) {
         do {
            // Agregar el estado a la lista
            estadosList.add(c.getString(1));
            this.idsEstados.add(c.getInt(0));
         } while (c.moveToNext());
      }

      // Cerrar el cursor
      c.close();

      return estadosList;
   }

   /**
    * Removes the trailing comma that Asesor.guardarRecomendacion appends, so the value fits an IN
    * list. Example: "1,4," becomes "1,4".
    */
   public final String cargarCultivos() {
      // Construir la consulta SQL
      String sql = "select cultivos from recomendacion where fecha_hora = ? ";

      // Inicializar cadena para el resultado
      String cultivos = "";

      // Ejecutar la consulta
      Cursor c = AppSofia.getSQLiteDatabase().rawQuery(sql, new String[]{this.fechaHora});

      // Procesar el resultado si existe
      if (c.moveToFirst()) {
         // Obtener el valor de la columna y quitar la última coma
         cultivos = c.getString(0);
         if (cultivos.length() > 0) {
            cultivos = cultivos.substring(0, cultivos.length() - 1);
         }
      }

      // Cerrar el cursor
      c.close();

      // Retornar el valor procesado
      return cultivos;
   }


   /**
    * The placeholder is recognised by its text, and any other selection maps its position through
    * idsEstados. An estado whose name equals the placeholder text would be stored as 0.
    */
   public final void guardarEstados() {
      // Crear un objeto ContentValues para almacenar los datos
      ContentValues values = new ContentValues();

      // Lógica para el estado 1
      values.put(
              "estado1",
              !Intrinsics.areEqual(getBinding().spinner1.getSelectedItem().toString(), getString(R.string.Seleccione_estado))
                      ? ((Number) this.idsEstados.get(getBinding().spinner1.getSelectedItemPosition())).intValue()
                      : 0
      );

      // Lógica para el estado 2
      values.put(
              "estado2",
              !Intrinsics.areEqual(getBinding().spinner2.getSelectedItem().toString(), getString(R.string.Seleccione_estado))
                      ? ((Number) this.idsEstados.get(getBinding().spinner2.getSelectedItemPosition())).intValue()
                      : 0
      );

      // Lógica para el estado 3
      values.put(
              "estado3",
              !Intrinsics.areEqual(getBinding().spinner3.getSelectedItem().toString(), getString(R.string.Seleccione_estado))
                      ? ((Number) this.idsEstados.get(getBinding().spinner3.getSelectedItemPosition())).intValue()
                      : 0
      );

      // Guardar porcentajes
      Number number;

      // Guardar porcentaje del estado 1
      if (((number = StringsKt.toDoubleOrNull(String.valueOf(getBinding().nameInput.getText()))) == null)) {
         number = 0;
      }
      values.put("por_estado1", number.toString());

      // Guardar porcentaje del estado 2
      if (((number = StringsKt.toDoubleOrNull(String.valueOf(getBinding().emailInput.getText()))) == null)) {
         number = 0;
      }
      values.put("por_estado2", number.toString());

      // Guardar porcentaje del estado 3
      values.put(
              "por_estado3",
              !((number = StringsKt.toDoubleOrNull(String.valueOf(getBinding().phoneInput.getText()))) == null) ? number.toString() : "0"
      );

      // Actualizar la base de datos
      AppSofia.getSQLiteDatabase().update("recomendacion", values, "fecha_hora = ?", new String[]{this.fechaHora});

      // Finalizar la actividad
      this.finish();
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FormBinding5 inflatedBinding = FormBinding5.inflate(this.getLayoutInflater());
      this.setBinding(inflatedBinding);
      this.setContentView(this.getBinding().getRoot());

      // Cargar datos de la actividad anterior
      Bundle extras = this.getIntent().getExtras();

      // With no extras or no fecha_hora, String.valueOf yields the text "null", and every query
      // below then uses that as its key.
      this.fechaHora = String.valueOf(extras != null ? extras.getString("fecha_hora") : null);

      // Cargar estados y rellenar los spinners
      this.nombresEstados = this.cargarEstados();
      this.getBinding().spinner1.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, this.nombresEstados));
      this.getBinding().spinner2.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, this.nombresEstados));
      this.getBinding().spinner3.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, this.nombresEstados));

      // Configurar el botón de guardar
      EstadoFenologicos fenologicos = this;
      this.getBinding().submitButton.setOnClickListener(view -> onGuardarClicked(fenologicos, view));

      // Cargar la recomendación
      this.cargarRecomendacion();

      // Configurar la barra de acción
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The home arrow behaves like back.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   public final void setBinding(FormBinding5 binding) {
      this.binding = binding;
   }

}
