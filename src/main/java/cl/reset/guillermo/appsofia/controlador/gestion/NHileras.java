/*
 * Input widget for a row number. It inflates one of two layouts, each holding a start label, an
 * end label and a number field, and checks the typed value against the comma-separated row list of
 * the cuartel linked to a work record. Both layout loaders rebind the same fields, so setMode,
 * setColor, getText and setText act on whichever layout was loaded last. validateHilera relies on
 * loadHileras having filled listaHileras first.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import app.database.WorkerUtils;

import cl.reset.guillermo.appsofia.R;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NHileras extends LinearLayout {
    /**
     * Null until loadHileras finds a matching work record, which is why loadHileras must run
     * before validateHilera is called with non-empty input.
     */
    String[] listaHileras ;
    String titulo = "";
    public static int MODE_SECOND =1;
    public static int MODE_FIRST =2;


    EditText  editText ;
   TextView labelStart;
   TextView labelEnd;

   private float textSize;
   private float editTextSize;

    public NHileras(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDefaultLayout();
    }

    public void loadDefaultLayout(){
        removeAllViews();
        View llys = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.n_inhileras,null);
         labelStart = (TextView) llys.findViewById(R.id.txtSimpleText);
         labelEnd = (TextView) llys.findViewById(R.id.label_end);
         editText = llys.findViewById(R.id.editTextNumber);
        addView(llys);
    }
    public void loadAlternateLayout(){
        removeAllViews();
        View llys = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.n_chileras,null);
        labelStart = (TextView) llys.findViewById(R.id.txtSimpleText);
        labelEnd = (TextView) llys.findViewById(R.id.label_end);
        editText = llys.findViewById(R.id.editTextNumber);
        addView(llys);
    }


    /**
     * MODE_FIRST shows only the start label and MODE_SECOND only the end label; any other value
     * leaves the visibility as it was.
     */
    public void setMode(int mode){
        if(mode== MODE_FIRST){

            labelStart.setVisibility(VISIBLE);
            labelEnd.setVisibility(GONE);
        }
        if(mode== MODE_SECOND){
            labelStart.setVisibility(GONE);
            labelEnd.setVisibility(VISIBLE);
        }
    }

   public void loadHileras(String fecha_hora, SQLiteDatabase db){
       // ifnull turns a missing cuartel or list into an empty string, and split turns that into
       // one empty entry, so no typed value can match it.
       Cursor crsTrabajo = db.rawQuery("select ifnull((select c.lista_hileras from cuarteles c where c.id_cuartel = t.id_cuartel ),'') from trabajos_agriclas t where t.fecha_hora = ?", new String[]{String.valueOf(fecha_hora)});

       if(crsTrabajo.moveToFirst()) {
           listaHileras=crsTrabajo.getString(0).split(",");
       }
       crsTrabajo.close();
    }
    /**
     * Returns true only for non-empty text that equals one entry. Empty text shows the String_069
     * toast, a value that matches nothing shows the invalid-row toast, and an empty array returns
     * false with no toast. The comparison is on exact text, so "05" does not match "5".
     */
    public boolean validateHilera(){
        if(editText.getText().toString().length()>0) {
           if(listaHileras.length>0) {
               for (String listaHilera : listaHileras) {
                   if (editText.getText().toString().equals(listaHilera)) {
                       return true;
                   }
               }

               new WorkerUtils().showToast(getResources().getString(R.string.strHileraInvalida),1,getContext());
           }

        }
        else{
            new WorkerUtils().showToast(getResources().getString(R.string.String_069),1,getContext());
        }
        return false;
    }

    public float getEditeTextSize() {
        return editTextSize;
    }

    public String getText() {
        // Empty input is reported as "0", so callers never receive an empty string.
        return  (editText.getText().toString().length()>0)?editText.getText().toString():"0";
    }

    public double getTextSize() {
        return textSize;
    }

    public String getTitulo() {
        return titulo;
    }


    public void setColor(int color){
        labelEnd.setTextColor(color);
        labelStart.setTextColor(color);
    }

    public void setEditeTextSize(float editTextSize) {
        this.editTextSize = editTextSize;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
