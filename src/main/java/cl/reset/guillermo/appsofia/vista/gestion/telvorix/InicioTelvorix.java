/*
 * Records a crew's work entry: the user picks a cuartel, category, labor and unit, enters a crew
 * code, and the entry is written to an NFC tag. onCreate fills the spinners from the local SQLite
 * tables and chains their listeners: clasificacion filters cuarteles, and Faena fills Labor, which
 * sets the unit id and its value. A crew code is looked up by typing it or by picking it from
 * ListaWelnolin, and its workers are loaded into ltWelnolin. guardar() sets estado to 2 and stamps
 * fecha_hora, and the next tag delivered to onNewIntent gets a comma-separated text record. After
 * a successful write, a telvorix row is inserted and the form is reset.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.Login;
import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;
import cl.reset.guillermo.appsofia.controlador.general.idioma;
import cl.reset.guillermo.appsofia.controlador.gestion.LTWelnolin;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;
import cl.reset.guillermo.appsofia.modelo.gestion.Cuartel;
import cl.reset.guillermo.appsofia.modelo.gestion.Item;
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.ListaWelnolin;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class InicioTelvorix extends AppCompatActivity
{
    /**
     * Faena lists labor names and Labor lists the unidad_trato values of the chosen labor; the
     * names are crossed relative to what they hold.
     */
    Spinner cuartel, categoria,Labor,Faena;
    TextView nombre, valorLabor;
    EditText codigo, cantidad;
    AlertDialog.Builder mBuilder;
    BD_Sofia creaBaseDeDatos;
    AlertDialog dialog;
    LTWelnolin ltWelnolin;
    /**
     * Filled from the launching intent's extras and used as filters in almost every query; they
     * stay "" when no extras were passed.
     */
    String campo = "",usuario="",fundo="";
    int cantidad_trajador = 0;
    String fecha_hora="";
    SQLiteDatabase db;
    /**
     * Matched in onActivityResult to recognise the result coming back from ListaWelnolin.
     */
    int REQUEST_CODE = 1;
    private  Spinner ListaClasificacion;
    /**
     * Holds the cuartel spinner labels, with the prompt at index 0, so spinner position p maps to
     * cuartels.get(p - 1).
     */
    private  final List<String> listaCrt = new ArrayList<String>();
    private  final List<String> listaLab = new ArrayList<>();
    private  final List<String> listaVar = new ArrayList<>();

    /**
     * Holds the clasificacion spinner labels with the prompt first; clasificacions is offset by
     * one in the same way.
     */
    private  final List<String> listaClasif = new ArrayList<String>();
    List<Cuartel> cuartels = new ArrayList<>();
    List<Clasificacion> clasificacions = new ArrayList<>();
    /**
     * Worker items of the current crew, rebuilt by buscarTWelnolin and handed to ltWelnolin.
     */
    List<Item> Ltrabajadore = new ArrayList<>();
    NfcAdapter adapter;
    /**
     * Set only when the typed or picked crew code exists in detalle_welnolin_cosecha for this
     * campo; the save button refuses to continue while it is false.
     */
    boolean esWelnolin = false;
    /**
     * Category sent in the tag payload and the telvorix row; the category spinner maps positions
     * 0, 1 and 2 to 1, 2 and 3, and the default 1 matches position 0.
     */
    int id_categoria = 1;
    /**
     * estado 2 means a summary has been confirmed and the next NFC tap will be written; 0 means
     * taps are ignored. id_unidad is the id_interno of the selected unit.
     */
    int estado=0,id_unidad = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Llamo Clas General que se encarga de poner el idioma el usuario tiene seleccionado
        idioma general = new idioma();
        general.verificar_idioma(this);

        setContentView(R.layout.activity_inicio_telvorix);

        // The extras are read before any query, because campo and usuario filter the labores and
        // cuarteles lists built below.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            campo = extras.getString("campo");
            usuario= extras.getString("user");
            fundo = extras.getString("fundo");
        }

        creaBaseDeDatos = new BD_Sofia(this);
        // This readable handle is kept for the activity's lifetime and shared by the lookup
        // helpers, which skip their query when it is null.
        db = creaBaseDeDatos.getReadableDatabase();

        cuartel  = (Spinner) findViewById(R.id.cuartel);
        categoria =  (Spinner)findViewById(R.id.categoria);
        nombre = (TextView) findViewById(R.id.nombre);
        codigo = (EditText) findViewById(R.id.codigo);
        cantidad = (EditText) findViewById(R.id.cantidad);
        valorLabor = findViewById(R.id.valorLabor);
        Labor= findViewById(R.id.labor);
         Faena=findViewById(R.id.faena);

        codigo.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The adapter is null on devices without NFC, so onResume and onPause check it before
        // touching foreground dispatch.
        adapter = NfcAdapter.getDefaultAdapter(this);

        ArrayAdapter<CharSequence> adapterc = ArrayAdapter.createFromResource(this,R.array.ListCategoria, R.layout.dimension_variedad);
        adapterc.setDropDownViewResource(R.layout.dimension_variedad);
        categoria.setAdapter(adapterc);
        categoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position)
                {
                    case 0:
                        id_categoria = 1;
                        break;
                    case 1:
                        id_categoria = 2;
                        break;
                    case 2:
                        id_categoria =3;
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            Cursor c = db.rawQuery("select id_clasificacion,descripcion  from cuartel_clasificacion ORDER BY descripcion ASC", null);
             // The prompt goes in first, so the selected position is one more than the index into
             // clasificacions.
             listaClasif.add(getResources().getString(R.string.Seleccione_clasificacion));
            if (c.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do {
                    String variedad=c.getString(1);
                    listaClasif.add(variedad);
                    Clasificacion clas= new Clasificacion(c.getString(0),c.getString(1));
                    clasificacions.add(clas);

                } while(c.moveToNext());
            }
            // With no clasificaciones, the filter box is hidden and the cuartel spinner is filled
            // unfiltered, passing "0".
            if(clasificacions.size() == 0)
            {
                findViewById(R.id.cajaClasificacion).setVisibility(View.GONE);
                CargarCuartels("0");
            }
            String[] strings = new String[listaClasif.size()];
            listaClasif.toArray(strings);
            ListaClasificacion =(Spinner) findViewById(R.id.clasificacion);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter(this,R.layout.dimension_variedad, strings);
            ListaClasificacion.setAdapter(dataAdapter);
            ListaClasificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Choosing the prompt loads every cuartel of the campo. Any other entry at
                    // position p filters by clasificacions.get(p - 1).tipo; for example, position
                    // 2 uses the second clasificacion loaded.
                    if(ListaClasificacion.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_clasificacion)))
                    {
                        CargarCuartels("0");
                    }
                    else {
                        String id_clasificacion = clasificacions.get(position-1).tipo;
                        CargarCuartels(id_clasificacion);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Only labores marked with cosecha 'C' that belong to the current user are offered.
            Cursor c1 = db.rawQuery("select labor_agricola  from labores wher" +
                    "e cosecha='C' and user=? ORDER BY labor_agricola ASC", new String[]{String.valueOf(usuario)});
            listaLab.add(getResources().getString(R.string.Seleccione_Labor));
            if (c1.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do
                {
                    String labor = c1.getString(0);
                    listaLab.add(labor);
                } while(c1.moveToNext());
            }
            String[] strings1 = new String[listaLab.size()];
            listaLab.toArray(strings1);
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter(this,R.layout.dimension_variedad, strings1);
            Faena.setAdapter(dataAdapter1);

            Faena.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // The prompt entry is skipped, so the unit spinner keeps its previous contents
                    // until a real labor is chosen.
                    if (!Faena.getSelectedItem().equals(getResources().getString(R.string.Seleccione_Labor)))
                    {
                        // The labor name is resolved back to its id_labor (0 if no row matches),
                        // and the unit spinner is rebuilt for that id.
                        int  labor = buscarIDLabor(Faena.getSelectedItem().toString());
                        buscaUnidad(labor);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            Labor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a unit resolves its id_interno under the current Faena labor, then
                    // shows that row's valor_trato. For example, unit "kilo" under labor 4 gives
                    // id_interno 9, whose value is then displayed.
                    id_unidad = buscarIDUnidad(Labor.getSelectedItem().toString());
                    String valor = buscarLaborValor(id_unidad);
                    valorLabor.setText(valor);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Leaving the code field runs the crew lookup, so the worker list follows whatever was
        // typed.
        codigo.setOnFocusChangeListener((view, b) -> {
            if(!b)
                ExisteWelnolin();
        });
        ltWelnolin = findViewById(R.id.listaTrabajadores);
        findViewById(R.id.guardar).setOnClickListener(view -> {
            // If the code was typed but focus never left the field, the list is still empty, so
            // the lookup is forced here before validating.
            if(ltWelnolin.getCountT() == 0 )
                ExisteWelnolin();

            // The checks run in order: cuartel, labor, valid crew code, a quantity other than
            // empty or the exact text "0", then at least one loaded worker. The first failure
            // shows its message and stops.
            if(!cuartel.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_cuartel))) {
                if(!Faena.getSelectedItem().toString().equals(getResources().getString(R.string.Seleccione_Labor))) {
                    if(esWelnolin) {
                        if (!cantidad.getText().toString().isEmpty() && !cantidad.getText().toString().equals("0")) {
                            if (ltWelnolin.getCountT() > 0) {
                                guardar();
                            } else
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.falta_trabajador), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
                    }else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.ingrese_n_welnolin), Toast.LENGTH_LONG).show();

                }else
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Seleccione_Labor), Toast.LENGTH_LONG).show();

            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Seleccione_cuartel), Toast.LENGTH_LONG).show();

        });
    }

    /**
     * Rebuilds the cuartel spinner for the campo. An id of "0" means no clasificacion filter; any
     * other value is appended to the query as the clasificacion to match. Any exception is
     * swallowed, which leaves the spinner and lists as they were before the failure.
     */
    public void CargarCuartels(String id_c)
    {
        try
        {
            // These locals shadow the activity's fields, so this method reads through its own
            // helper rather than the shared handle.
            BD_Sofia creaBaseDeDatos = new BD_Sofia(this);
            SQLiteDatabase db = creaBaseDeDatos.getReadableDatabase();
            Cursor c = null;
            if (id_c.equals("0"))
            {
                c = db.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=?  ORDER BY cuarteles.nombre_cuartel ASC", new String[]{String.valueOf(campo)});
            }
            else
            {
                c = db.rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad from cuarteles where campo=? and clasificacion =" + id_c + "  ORDER BY cuarteles.nombre_cuartel ASC", new String[]{String.valueOf(campo)});
            }

            // Both lists are cleared together, keeping the one-position offset between spinner
            // labels and Cuartel objects.
            cuartels.clear();
            listaCrt.clear();
            listaCrt.add(getResources().getString(R.string.Seleccione_cuartel));
            if (c.moveToFirst()) {
                //Recorremos el cursor hasta que no haya más registros
                do
                {
                    String cuartel = c.getString(1);
                    listaCrt.add(cuartel);
                    Cuartel cuart = new Cuartel(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                    cuartels.add(cuart);
                } while(c.moveToNext());
            }
            c.close();
            String[] strings = new String[listaCrt.size()];
            listaCrt.toArray(strings);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter(this,R.layout.dimension_variedad, strings);
            cuartel.setAdapter(dataAdapter);

        } catch (Exception ex) {}
    }

    /**
     * Looks up the typed crew code for this campo and updates the label, esWelnolin and the worker
     * list. Does nothing when the field is empty. On a match, it loads the crew's workers through
     * buscarTWelnolin.
     */
    public void ExisteWelnolin()
    {
        if (codigo.getText().length() > 0)
        {
            // The old crew's rows are removed before the lookup, so a failed lookup leaves no
            // stale workers visible.
            ltWelnolin.removeAllViews();
            if (db != null)
            {
                Cursor c = db.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                        new String[]{codigo.getText().toString(), String.valueOf(campo)});
                if (c.moveToFirst())
                {
                    esWelnolin = true;
                    nombre.setText(getResources().getString(R.string.Cudrilla_numero) + " " + c.getString(0));
                    cantidad_trajador = 1;
                    buscarTWelnolin(c.getString(0));
                } else
                {
                    esWelnolin = false;
                    nombre.setText(getResources().getString(R.string.Welnolin_no_existe_ingrese_welnolin_valida));
                    ltWelnolin.removeAllViews();
                }
                c.close();
            }
        }
    }

    public void guardar()
    {
        // The summary dialog reads the current spinners and code, so it is shown first. The
        // timestamp taken here is the same one written to the tag and to the telvorix row.
        AlertaRegistro(2,"");
        estado = 2;
        fecha_hora = new FuncionesGenerales().obtenerFechaHora();

    }

    /**
     * Returns the id_labor of the first labores row with that exact name, or 0 when there is no
     * match or no database.
     */
    public int buscarIDLabor(String labor)
    {
        int busqueda = 0;
        String consulta = "select id_labor from labores where labor_agricola=?";
        if (db != null)
        {
            Cursor c = db.rawQuery(consulta, new String[]{String.valueOf(labor)});
            if (c.moveToFirst())
            {
                busqueda = c.getInt(0);
            }
        }

        return busqueda;
    }

    /**
     * Resolves a unidad_trato text to its id_interno within the labor currently selected in Faena,
     * so the same unit name under another labor gives a different id. Returns 0 when nothing
     * matches.
     */
    public int buscarIDUnidad(String labor)
    {
        int valor = 0;
        String consulta="select id_interno from labores_del_campo where unidad_trato=?  and labores="+buscarIDLabor(Faena.getSelectedItem().toString())+"  ";
        if (db !=null)
        {
            Cursor c = db.rawQuery(consulta,new String[]{String.valueOf(labor)});
            if (c.moveToFirst())
            {
                valor = c.getInt(0);
            }
        }

        return valor;
    }


    /**
     * Refills the unit spinner with every unidad_trato defined for the labor. When there are none,
     * it holds a single empty entry, so the spinner is never left without items.
     */
    public void  buscaUnidad(int labor)
    {
        listaVar.clear();
        if (db != null)
        {
            Cursor c = db.rawQuery("select unidad_trato from labores_del_campo where labores='"+labor+"'", null);
            if (c.moveToFirst())
            {
                //Recorremos el cursor hasta que no haya más registros
                do {
                    String variedad=c.getString(0);
                    listaVar.add(variedad);
                } while(c.moveToNext());
            }else
            {
                listaVar.add("");
            }
        }
        String[] strings = new String[listaVar.size()];
        listaVar.toArray(strings);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter(this,R.layout.dimension_variedad, strings);
        Labor.setAdapter(dataAdapter);
    }

    /**
     * Returns valor_trato for the given id_interno as text, falling back to "0" when no row
     * matches, including when the id is the 0 returned by a failed lookup.
     */
    public String buscarLaborValor(Integer labor)
    {
        String valor = "0";
        String consulta="select valor_trato from labores_del_campo where id_interno="+labor;
        if (db !=null)
        {
            Cursor c = db.rawQuery(consulta,null);
            if (c.moveToFirst())
            {
                valor = c.getString(0);
            }
        }

        return valor;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Foreground dispatch is turned off while paused, matching the enable call in onResume;
        // Android requires the pair to bracket the resumed state.
        if (adapter != null)
            disableForegroundDispatchSystem();
    }

    /**
     * Decodes an NFC text record payload. Bit 7 of the status byte selects UTF-16 over UTF-8, and
     * the low six bits give the language code length. For example, with status 0x02 followed by
     * "es" and then "Hi", the language length is 2, so decoding starts at offset 3 and yields
     * "Hi".
     */
    public String getTextFromNdefRecord( NdefRecord ndefRecord)
    {
        String tagContent = null;
        try
        {
            byte[] payload = ndefRecord.getPayload();
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";
            int languageSize = payload[0] & 0x3F;
            tagContent = new String(payload, languageSize + 1,
                    payload.length - languageSize - 1, textEncoding);
        } catch (UnsupportedEncodingException e)
        {
            // On an unsupported charset, the error is logged and null is returned.
            Log.e("getTextFromNdefRecord", e.getMessage(), e);
        }
        return tagContent;
    }


    private void enableForegroundDispatchSystem() {
        // SINGLE_TOP reroutes tag intents into onNewIntent of this running instance instead of
        // starting a new one.
        Intent intent = new Intent(this, InicioTelvorix.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter ndefDetected = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        // All three tag actions are listed and no tech list is given, so this activity receives
        // any tag tapped while it is in the foreground.
        IntentFilter[] intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED), tagDetected, ndefDetected};
        adapter.enableForegroundDispatch(this, pendingIntent, intentFilters, null);
    }

    private void disableForegroundDispatchSystem()
    {
        adapter.disableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A tag is written only after guardar() has set estado to 2. Resetting it before the write means
        // a second tap cannot write the same record twice.
        if (estado==2)
        {
            // The payload fields are, in order: crew code, quantity, cuartel id, the workers
            // joined with ";" (with a trailing ";"), fecha_hora, category, labor name, unit id and
            // unit value. For example: 12,30,7,A;B;,<fecha_hora>,2,Poda,5,1500.
            Tag my_tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            List<Item> trabajadors  =ltWelnolin.getLista();
            StringBuilder rut= new StringBuilder();
            for(int x=0; x<ltWelnolin.getCountT(); x++)
            {
                rut.append(trabajadors.get(x).getValor1()).append(";");
            }

            estado = 0;
            // The cuartel index is position - 1 because position 0 is the prompt; the save button
            // already ensured a real cuartel was chosen.
            wirteNdefMessage(my_tag,createNdefMessage(codigo.getText()+","+cantidad.getText()+","+cuartels.get(cuartel.getSelectedItemPosition()-1).getId_cuartel()+","+rut.toString()+","+fecha_hora+","+this.id_categoria+","+Faena.getSelectedItem().toString()+","+this.id_unidad+","+valorLabor.getText()));
        }
    }

    /**
     * Writes the message to the tag, formatting the tag first if it has no NDEF support. On
     * success, it closes the summary dialog, shows a confirmation, inserts the telvorix row and
     * clears the form.
     */
    private void wirteNdefMessage(Tag tag, NdefMessage ndefMessage)
    {
        try {
            // A null or read-only tag returns without restoring estado, so another tap writes
            // nothing until guardar runs again.
            if (tag == null)
            {
                Toast.makeText(this, "Error Leer Pulsera ", Toast.LENGTH_SHORT).show();
                return;
            }
            Ndef ndef = Ndef.get(tag);
            if (ndef == null)
            {
                //format tag with the ndef format and writes the message.
                formtTag(tag, ndefMessage);
            } else {
                ndef.connect();
                if (!ndef.isWritable())
                {
                    Toast.makeText(this, "no se puede grabar la pulsera", Toast.LENGTH_SHORT).show();

                    ndef.close();
                    return;
                }
                try {
                    ndef.writeNdefMessage(ndefMessage);
                } finally {
                    ndef.close();
                }

            }
            // dialog still refers to the summary created in guardar; AlertaRegistro below replaces
            // it with the confirmation dialog.
            dialog.cancel();

            AlertaRegistro(1,getResources().getString(R.string.grabar_pulsera));
            RegistroTelvorix();
            codigo.setText("");
            estado = 0;
            ltWelnolin.removeAllViews();
            esWelnolin = false;

        } catch (Exception e)
        {
            Toast.makeText(this, "no se puede grabar la pulsera", Toast.LENGTH_SHORT).show();
            // Any write or format error sets estado back to 2, so the next tap retries with the
            // same payload and timestamp.
            estado = 2;
        }
    }

    /**
     * Formats a blank tag with the message in one step. Any failure, including a tag that cannot
     * be NDEF-formatted, is rethrown as IllegalStateException so that wirteNdefMessage's catch
     * handles it.
     */
    private void formtTag(Tag tag, NdefMessage ndefmessage)
    {
        try {
            NdefFormatable ndefFormat = NdefFormatable.get(tag);
            if (ndefFormat == null)
            {
                Toast.makeText(this, "no se puede grabar la pulsera", Toast.LENGTH_SHORT).show();
                throw new IllegalStateException("no se puede grabar la pulsera");
            }
            ndefFormat.connect();
            ndefFormat.format(ndefmessage);
            ndefFormat.close();
        } catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a well-known text record. The status byte holds the language code length, with bit 7
     * left clear to mark UTF-8. For example, language "es" gives data = [2, 'e', 's', ...text
     * bytes], of length 3 + the text's UTF-8 length. Returns null if UTF-8 is unavailable.
     */
    private NdefRecord createTextRecord(String payload)
    {
        try
        {
            byte[] langBytes = Locale.getDefault().getLanguage().getBytes("UTF-8");
            byte[] textBytes = payload.getBytes("UTF-8");
            int utfBit = 0;
            char status = (char) (utfBit + langBytes.length);
            byte[] data = new byte[1 + langBytes.length + textBytes.length];
            data[0] = (byte) (status & 0x1F);
            System.arraycopy(langBytes, 0, data, 1, langBytes.length);
            System.arraycopy(textBytes, 0, data, 1 + langBytes.length, textBytes.length);
            NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0]
                    , data);
            return record;
        } catch (UnsupportedEncodingException e)
        {
            return null;
        }
    }

    private NdefMessage createNdefMessage(String content)
    {
        NdefRecord ndefRecord = createTextRecord(content);
        NdefMessage ndefMessage = new NdefMessage(new NdefRecord[]{ndefRecord});
        return ndefMessage;
    }

    /**
     * Maps an id_trabajador to its rut for this campo and user, returning the input itself when
     * there is no match or no database.
     */
    public String id(String valor)
    {
        String dato = valor;
        if (db != null)
        {
            Cursor c = db.rawQuery("select rut from trabajador where id_trabajador=? and campo=? and user=? ",
                    new String[]{String.valueOf(valor), String.valueOf(campo), String.valueOf(usuario)});
            if (c.moveToFirst())
            {
                dato = c.getString(0);
            }
        }
      return dato;
    }

    /**
     * Opens the crew picker for a result.
     */
    public void Seach(View v)
    {
        Intent intent = new Intent(this, ListaWelnolin.class);
        intent.putExtra("user", usuario);
        intent.putExtra("campo", campo);
        intent.putExtra("fundo", fundo);
        intent.putExtra("tipo", "C");
        // opc 2 and tipo "C" are passed through unchanged to ListaWelnolin. The chosen crew
        // returns in onActivityResult.
        intent.putExtra("opc", 2);
        // REQUEST_CODE links the picker's reply back to onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Enabled on every resume, so tag dispatch follows the activity back into the foreground.
        if (adapter != null)
            enableForegroundDispatchSystem();
    }

    /**
     * Returns the campo's name by its producer code, or "" when not found or when the query fails.
     */
    public  String buscarCampo()
    {
        String campo_nombre="";
        try
        {
            if (db != null)
            {
                Cursor c = db.rawQuery("select nombre_campo from campo where codigo_productor =?", new String[]{String.valueOf(campo)});
                if (c.moveToFirst())
                {
                    campo_nombre = c.getString(0);
                }
            }
        }catch (Exception ex)
        {}

        return campo_nombre;
    }

    /**
     * Shows a rut and name in a dialog that cancels itself 2000 ms after being shown.
     */
    public void RegistroGuardado(String rut, String nombre)
    {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout, null);
        TextView userT = (TextView) dialogView.findViewById(R.id.rut);
        TextView PassT = (TextView) dialogView.findViewById(R.id.nombre);
        userT.setText(rut);
        PassT.setText(nombre);
        dialogBuilder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(dialog::cancel, 2000);
    }

    /**
     * Inserts one telvorix row for the written tag. It reuses fecha_hora from guardar, so it
     * matches the tag, and adds the current date and hour separately. Quantity, jefe, actualizar
     * and recepcion are written as fixed literals.
     */
    public void RegistroTelvorix()
    {
        if (db != null)
        {
            String SQL = "INSERT INTO telvorix (fecha_hora,fecha,hora,welnolin,cuartel,cantidad,jefe,campo,user,actualizar,categoria,recepcion)" +
                    "values(?,?,?,?,?,'1','',?,?,'1',?,'0')";
            db.execSQL(SQL, new Object[]{String.valueOf(fecha_hora),
                    String.valueOf(new FuncionesGenerales().obtenerFecha()),
                    String.valueOf(new FuncionesGenerales().obtenerHora()), codigo.getText().toString(),
                    String.valueOf(cuartels.get(cuartel.getSelectedItemPosition() - 1).getId_cuartel()),
                    String.valueOf(campo), String.valueOf(usuario), String.valueOf(id_categoria)});
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Infla el menu y agrega items a la action bar al menu
        getMenuInflater().inflate(R.menu.menu_cosecha, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The close item only asks for confirmation; the session ends only if the user presses the
        // dialog's close button.
        if (id == R.id.cerrar_cosecha)
        {
            cerrarRegistro();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        try
        {
            super.onActivityResult(requestCode, resultCode, data);
            // If the picker returns without data, this line throws and the catch below swallows
            // it, leaving the form unchanged.
            Bundle extras = data.getExtras();
            if (requestCode == REQUEST_CODE)
            {
                // The picked crew code arrives as "valor2" and replaces the typed code before the
                // lookup.
                String  hoja = Objects.requireNonNull(extras).getString("valor2");
                    codigo.setText(hoja);
                    // A separate writable handle is opened for this lookup and closed at the end,
                    // while buscarTWelnolin keeps using the shared field.
                    SQLiteDatabase db = new BD_Sofia(getApplicationContext()).getWritableDatabase();
                    if (db != null)
                    {
                        Cursor c = db.rawQuery("select n_welnolin from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                                new String[]{codigo.getText().toString(), String.valueOf(campo)});
                        // Same lookup as ExisteWelnolin, repeated here for a code picked from the
                        // list.
                        if (c.moveToFirst())
                        {
                            nombre.setText(getResources().getString(R.string.Cudrilla_numero) + " " + c.getString(0));
                            cantidad_trajador = 1;
                            buscarTWelnolin(c.getString(0));
                            esWelnolin = true;

                        } else
                        {
                            nombre.setText(getResources().getString(R.string.Welnolin_no_existe_ingrese_welnolin_valida));
                            esWelnolin = false;
                            ltWelnolin.removeAllViews();
                        }
                        db.close();
                    }
            }

        } catch (Exception ignored)
        {}
    }

    /**
     * Asks for confirmation before ending the session; cancel only closes the dialog.
     */
    public void cerrarRegistro()
    {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.cerrar_registro, null);
        TextView userT = (TextView) dialogView.findViewById(R.id.titulo);
        Button cerrar = (Button) dialogView.findViewById(R.id.cerrar);
        userT.setText(getResources().getString(R.string.Esta_seguro_quiere_cerrar_cosecha));
        Button cancelar = (Button) dialogView.findViewById(R.id.cancelar);
        dialogBuilder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        cancelar.setOnClickListener(view -> dialog.cancel());
        cerrar.setOnClickListener(v -> {
            cerrarCesion();
            dialog.cancel();
        });
    }

    public void cerrarCesion()
    {
        Intent intent = new Intent(this, Login.class);
        // makeRestartActivityTask clears the task and starts Login as its root, so the back button
        // cannot return here.
        Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
        startActivity(mainIntent);
    }

    /**
     * Code 1 shows the success layout with the message and closes it after 3000 ms. Any other code
     * shows the summary of date, cuartel, hour, category and crew code. Both cases store the
     * dialog in the dialog field, which wirteNdefMessage cancels.
     */
    public void AlertaRegistro(int cod, String mensaje)
    {

        mBuilder = new AlertDialog.Builder(this);
        if (cod == 1)
        {
            View mView = getLayoutInflater().inflate(R.layout.alerta_nfc_ok, null);
            TextView user = (TextView) mView.findViewById(R.id.titulo);
            user.setText(mensaje);
            mBuilder.setView(mView);
            android.os.Handler handler = new android.os.Handler();
            // The lambda reads the dialog field when it runs, by which point it holds the dialog
            // created below.
            handler.postDelayed(() -> dialog.cancel(), 3000);
        }
        else
        {
            String mensaje_alerta= getResources().getString(R.string.Información)+"\n"+getResources().getString(R.string.Fecha)+": "+ new FuncionesGenerales().obtenerFecha()+"\n"+getResources().getString(R.string.Cuartel)+": "+cuartel.getSelectedItem().toString()+"\n"+getResources().getString(R.string.Hora)+": "+new FuncionesGenerales().obtenerHora()+"\n"+getResources().getString(R.string.Categoria)+": "+categoria.getSelectedItem().toString()+"\n"+getResources().getString(R.string.n_welnolin)+" "+codigo.getText()+"\n" ;
            View mView = getLayoutInflater().inflate(R.layout.alert_infor, null);
            TextView user = (TextView) mView.findViewById(R.id.nombre);
            user.setText(mensaje_alerta);
            mBuilder.setView(mView);
        }
        dialog = mBuilder.create();
        dialog.show();
    }
    /**
     * Loads each rut listed for the crew in this campo, then hands the rebuilt list to ltWelnolin.
     * Ruts with no matching trabajador row are left out, so the list can be shorter than the crew.
     */
    public void buscarTWelnolin(String n_welnolin) {
        Ltrabajadore.clear();
        Cursor c = db.rawQuery("select rut from detalle_welnolin_cosecha where n_welnolin=? and campo=?",
                new String[]{String.valueOf(n_welnolin), String.valueOf(campo)});
        if (c.moveToFirst()) {
            do {
                 String rut = c.getString(0);
                  cargar_trabajadore(rut);

            } while (c.moveToNext());
        }
        c.close();
        ltWelnolin.setLista(Ltrabajadore);
    }

    /**
     * Adds an Item for the first worker with this rut in the campo, whose name is the given name
     * and both surnames separated by spaces; nothing is added when the rut is unknown.
     */
    public void cargar_trabajadore(String dato)
    {
        if (db != null)
        {
            Cursor c = db.rawQuery("select id_trabajador,nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?",
                    new String[]{String.valueOf(dato), String.valueOf(campo)});
            if (c.moveToFirst())
            {
                String nombre = c.getString(1)+" "+c.getString(2)+" "+c.getString(3);
                Ltrabajadore.add(new Item(c.getInt(0), dato, nombre, true));
            }
            c.close();
        }
    }
}
