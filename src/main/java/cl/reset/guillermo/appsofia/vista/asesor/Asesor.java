/*
 * Records a recommendation for the cuarteles of the session's campo and fundo, with an asesor, a
 * title and a description, as one row in the recomendacion table. onCreate loads the cuarteles
 * together with the crops and varieties they reference, loads the asesores, and wires three
 * selection lists into a cascade: picking cultivos rebuilds the variedad list, and picking
 * variedades rebuilds the cuartel list. The save button reads the checked cuarteles from whichever
 * cuartel adapter is current and stores their ids and distinct crop and variety ids as
 * comma-terminated strings. The loaded lists and the current adapters are activity fields shared
 * by these steps.
 */
package cl.reset.guillermo.appsofia.vista.asesor;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.SpinnerFormBinding3;

import app.data.CatalogItem;
import app.data.CheckItem;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.adapter3.SelectionAdapter;
import app.adapter3.CheckAllAdapter;

public final class Asesor extends AppCompatActivity {
    private SpinnerFormBinding3 binding;

    /**
     * Read from the launching intent's extras; tipo decides whether fecha_hora, estado and subido
     * are also read, and opc equal to 1 makes the saved asesor 0.
     */
    private int tipo;
    private int opc;
    /**
     * Replaced with the current timestamp when saving, so a value passed in the extras is never
     * what gets stored.
     */
    private String fechaHora = "";
    private int estado;
    private int subido;
    /**
     * Kept index-aligned with nombresCultivos, both with a placeholder at index 0, so a spinner
     * position maps directly to the asesor's CatalogItem.
     */
    private List asesores = new ArrayList();
    /**
     * The crop, variety and cuartel lists each start with a placeholder item whose id is "0"; the
     * crop and variety entries come only from rows referenced by the loaded cuarteles.
     */
    private List cultivos = new ArrayList();
    private List variedades = new ArrayList();
    private List cuarteles = new ArrayList();
    /**
     * Holds asesor display names, not crop names, and backs the asesor spinner.
     */
    private final List nombresCultivos = new ArrayList();
    private SelectionAdapter cultivoAdapter;
    private SelectionAdapter variedadAdapter;
    /**
     * Reassigned whenever the variety selection changes, so it always points at the adapter
     * currently shown.
     */
    private CheckAllAdapter cuartelAdapter;

    /**
     * Static helpers that the adapter listeners and click handler delegate to, routing each event
     * to the matching instance method.
     */
    private static final void onCultivoSelected(cl.reset.guillermo.appsofia.vista.asesor.Asesor activity, List it) {
        activity.actualizarVariedades(it);
    }

    private static final void onVariedadSelected(cl.reset.guillermo.appsofia.vista.asesor.Asesor activity, List it) {
        activity.actualizarCuarteles(it);
    }

    private static final void onGuardarClicked(cl.reset.guillermo.appsofia.vista.asesor.Asesor activity, View it) {
        activity.guardarRecomendacion();
    }

    private static final void onVariedadFiltered(cl.reset.guillermo.appsofia.vista.asesor.Asesor activity, List filteredVariedades) {
        activity.actualizarCuarteles(filteredVariedades);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper localeHelper = new LocaleHelper();
        localeHelper.applyLocale(this);

        // The binding must be inflated before cargarAsesores runs, because that method sets an
        // adapter on one of its spinners.
        binding = SpinnerFormBinding3.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tipo = extras.getInt("tipo");
            opc = extras.getInt("opc");

            // With tipo 0 the remaining extras are skipped and the fields keep their defaults.
            if (tipo != 0) {
                fechaHora = extras.getString("fecha_hora");
                estado = extras.getInt("estado");
                subido = extras.getInt("subido");
            }
        }

        // Must run before the adapters are built, since they are created over the cultivos,
        // variedades and cuarteles lists this call fills.
        cargarCuarteles();
        cargarAsesores();

        final Asesor asesor = this;
        cultivoAdapter = new SelectionAdapter(this, 0, cultivos, true);
        cultivoAdapter.setListener(list -> Asesor.onCultivoSelected(asesor, list));

        this.binding.typeSpinner.setAdapter(cultivoAdapter);

        // Starts by showing every cuartel; it is replaced later only through actualizarCuarteles.
        cuartelAdapter = new CheckAllAdapter(this, 0, cuarteles, true);
        this.binding.monobolan.setAdapter(cuartelAdapter);

        variedadAdapter = new SelectionAdapter(this, 0, variedades, true);
        variedadAdapter.setListener(variedades -> onVariedadSelected(asesor, variedades));

        this.binding.monoreason.setAdapter(variedadAdapter);
        this.binding.button.setOnClickListener(v -> onGuardarClicked(asesor, v));
    }

    /**
     * Fills the asesor spinner with a localized placeholder followed by every asesor ordered by
     * name, adding each row to both parallel lists.
     */
    public final void cargarAsesores() {
        nombresCultivos.add(getResources().getString(R.string.Seleccione_asesor));

        asesores.add(new CatalogItem(0, getResources().getString(R.string.Seleccione_asesor)));

        // Takes no filter, so every stored asesor is listed regardless of session.
        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_asesor,nombre_asesor from asesor  ORDER BY nombre_asesor ASC", null);
        if (c.moveToFirst()) {
            do {
                nombresCultivos.add(c.getString(1));
                asesores.add(new CatalogItem(c.getInt(0), c.getString(1)));
            } while (c.moveToNext());
        }
        c.close();

        this.binding.categorySpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_item, nombresCultivos));
    }

    /**
     * Loads the cuarteles of the session's campo and fundo and, for each one, makes sure its crop
     * and variety are present in the crop and variety lists.
     */
    public final void cargarCuarteles() {
        // The third and fourth CheckItem fields carry the crop and variety ids that the filters
        // compare; the placeholders use "0" in both.
        cuarteles.add(new CheckItem("0", getResources().getString(R.string.Seleccione_cuartel), "0", "0", false));
        cultivos.add(new CheckItem("0", getResources().getString(R.string.Seleccione_cultivo), "0", "0", false));
        variedades.add(new CheckItem("0", getResources().getString(R.string.seleccione_nivel_uno), "0", "0", false));

        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_cuartel,nombre_cuartel,cultivo,variedad,p_valor from cuarteles where campo=? and fundo =?  ORDER BY nombre_cuartel ASC",
                new String[]{String.valueOf(AppSofia.getSesion().getCampo()), String.valueOf(AppSofia.getSesion().getFundo())});
        if (c.moveToFirst()) {
            do {
                String cuartelId = c.getString(0);
                String cuartelNombre = c.getString(1);
                String cuartelCultivo = c.getString(2);
                String cuartelVariedad = c.getString(3);
                // The cuartel keeps its crop and variety ids so that both the variety filter and
                // the save step can read them without another query.
                cuarteles.add(new CheckItem(cuartelId, cuartelNombre, cuartelCultivo, cuartelVariedad, false));
                String cultivoId = c.getString(2);
                // Called once per cuartel; the duplicate check inside keeps a crop shared by many
                // cuarteles from being added twice.
                cargarCultivo(cultivoId);
                String variedadId = c.getString(3);
                cargarVariedad(variedadId);
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * Looks up the crop by id within the session's fundo and adds it once; if no row matches,
     * nothing is added.
     */
    public final void cargarCultivo(String id_cultivo) {
        // Si el cultivo ya está en la lista no se vuelve a cargar
        for (CheckItem item : (List<CheckItem>) this.cultivos) {
            // The placeholder's id is "0", so an id of "0" returns here without querying.
            if (Intrinsics.areEqual(item.getId(), id_cultivo)) {
                return;
            }
        }

        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_cultivo,cultivo  from cultivos  where id_cultivo=" + id_cultivo + "  and fundo =?",
                new String[]{String.valueOf(AppSofia.getSesion().getFundo())});
        if (c.moveToFirst()) {
            this.cultivos.add(new CheckItem(c.getString(0), c.getString(1), "", "", false));
        }

        c.close();
    }

    /**
     * Same pattern as cargarCultivo, but the lookup ignores the fundo, and the crop id from the
     * row goes into the item's third field, which actualizarVariedades filters on.
     */
    public final void cargarVariedad(String id_variedad) {
        // Si la variedad ya está en la lista no se vuelve a cargar
        for (CheckItem item : (List<CheckItem>) this.variedades) {
            if (Intrinsics.areEqual(item.getId(), id_variedad)) {
                return;
            }
        }

        Cursor c = AppSofia.getSQLiteDatabase().rawQuery("select id_variedad,nombre,cultivo  from variedades  where id_variedad=" + id_variedad, null);
        if (c.moveToFirst()) {
            this.variedades.add(new CheckItem(c.getString(0), c.getString(1), c.getString(2), "", false));
        }

        c.close();
    }

    /**
     * Builds the recommendation from the checked cuarteles and inserts it, or shows a toast when
     * no cuartel is checked or the title is empty.
     */
    public final void guardarRecomendacion() {
        // Generar fecha actual
        this.fechaHora = new WorkerUtils().currentDateTimeStamp();

        // Inicializar StringBuilders para los valores
        StringBuilder cuartelesBuilder = new StringBuilder();
        StringBuilder cultivosBuilder = new StringBuilder();
        StringBuilder variedadesBuilder = new StringBuilder();

        // Detectar cultivos y variedades seleccionados
        List cultivosSeleccionados = new ArrayList();
        List variedadesSeleccionadas = new ArrayList();
        boolean isCultivoSeleccionado = false;

        // Obtener los cuarteles seleccionados desde el adaptador
        // Iterar sobre los cuarteles y procesar los seleccionados
        Iterator iterator = this.cuartelAdapter.getItems().iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            CheckItem itemSelect = (CheckItem) item;
            if (itemSelect.isChecked()) {
                // Each id is followed by a comma, so the strings always end in one. For example,
                // checked cuarteles a (crop 3, variety 7) and b (crop 3, variety 8) give "a,",
                // then "a,b,", with crops "3," and varieties "7,8,".
                cuartelesBuilder.append(itemSelect.getId()).append(",");

                // Obtener cultivo y variedad para el registro actual
                String cultivoValue = itemSelect.getCultivo();
                String variedadValue = itemSelect.getVariedad();

                // The first checked cuartel is added without any lookup, since both lists are
                // still empty.
                if (!isCultivoSeleccionado) {
                    // Si es el primer cuartel seleccionado, registrar su cultivo y variedad
                    isCultivoSeleccionado = true;
                    cultivosSeleccionados.add(cultivoValue);
                    variedadesSeleccionadas.add(variedadValue);

                    cultivosBuilder.append(itemSelect.getCultivo()).append(",");
                    variedadesBuilder.append(itemSelect.getVariedad()).append(",");
                } else {
                    // Verificar si el cultivo actual ya está incluido
                    boolean isCultivoIncluido = false;
                    Iterator cultivosIterator = cultivosSeleccionados.iterator();

                    while (cultivosIterator.hasNext()) {
                        String cultivo = (String) cultivosIterator.next();
                        if (Intrinsics.areEqual(cultivo, itemSelect.getCultivo())) {
                            isCultivoIncluido = true;
                            break;
                        }
                    }

                    // Crops and varieties are de-duplicated separately, each against every id
                    // already collected.
                    if (!isCultivoIncluido) {
                        // Agregar el cultivo a la lista seleccionada
                        cultivosSeleccionados.add(cultivoValue);
                        cultivosBuilder.append(itemSelect.getCultivo()).append(",");
                    }

                    // Verificar si la variedad ya está incluida
                    boolean isVariedadIncluida = false;
                    Iterator cultivosVariedades = variedadesSeleccionadas.iterator();

                    while (cultivosVariedades.hasNext()) {
                        String v = (String) cultivosVariedades.next();
                        if (Intrinsics.areEqual(v, itemSelect.getVariedad())) {
                            isVariedadIncluida = true;
                            break;
                        }
                    }

                    // A variety id already collected is not appended again, even when it came from
                    // a cuartel with a different crop.
                    if (!isVariedadIncluida) {
                        // Agregar la variedad a la lista seleccionada
                        variedadesSeleccionadas.add(variedadValue);

                        variedadesBuilder.append(itemSelect.getVariedad()).append(",");
                    }
                }
            }
        }

        // Validar si hay selección válida de cuartel y contenido en el campo de texto
        if (cuartelesBuilder.length() > 0) {
            SpinnerFormBinding3 binding = this.binding;
            // The title field must be non-empty; the description may be blank.
            if (String.valueOf(binding.text.getText()).length() > 0) {
                // Crear los valores para insertar en la base de datos
                ContentValues values = new ContentValues();
                values.put("fecha_hora", this.fechaHora);
                values.put("cuartels", cuartelesBuilder.toString());
                values.put("cultivos", cultivosBuilder.toString());
                values.put("variedades", variedadesBuilder.toString());

                if (this.opc != 1) {
                    // getOrNull returns null for a position outside the list, such as a negative
                    // one, and that case stores 0. Position 0 is the placeholder, whose id is also
                    // 0.
                    CatalogItem selectedAsesor = (CatalogItem) CollectionsKt.getOrNull(this.asesores, binding.categorySpinner.getSelectedItemPosition());
                    values.put("asesor", selectedAsesor != null ? selectedAsesor.getId() : 0);
                } else {
                    values.put("asesor", 0);
                }

                values.put("titulo", String.valueOf(binding.text.getText()));
                values.put("descripcion", String.valueOf(binding.monotree.getText()));
                values.put("fecha_programacion", new WorkerUtils().currentDate());
                values.put("hora_programacion", new WorkerUtils().currentTime());
                values.put("fecha_realizacion", new WorkerUtils().currentDate());
                values.put("hora_realizacion", new WorkerUtils().currentTime());
                values.put("fundo", AppSofia.getSesion().getFundo());
                values.put("campo", AppSofia.getSesion().getCampo());
                // The scheduled and completed date and time are both set to the moment of saving,
                // from separate WorkerUtils calls.
                values.put("estado", 1);
                // Insertar los valores en la base de datos
                AppSofia.getSQLiteDatabase().insert("recomendacion", null, values);

                // Salir de la actividad
                this.setResult(-1, this.getIntent());
                // The result code -1 equals Activity.RESULT_OK and is only set after the insert
                // has been attempted.
                this.finish();
            } else {
                WorkerUtils workerUtils = new WorkerUtils();
                String mensaje = this.getString(R.string.debe_ingresar_el_titulo_de_la_recomendacion);
                workerUtils.showToast(mensaje, 1, this);
            }
        } else {
            WorkerUtils workerUtils = new WorkerUtils();
            String mensaje = this.getString(R.string.debe_seleccionar_al_menos_un_cuartel);
            workerUtils.showToast(mensaje, 1, this);
        }
    }
    /**
     * Rebuilds the variety selector so it shows only varieties whose crop id matches one of the
     * selected crops. For example, selecting crop "3" from varieties (7, crop 3) and (9, crop 5)
     * yields a placeholder followed by 7.
     */
    public final void actualizarVariedades(List list) {
        // Crear una nueva lista para las variedades filtradas
        List filteredVariedades = new ArrayList();

        // Agregar el elemento inicial de selección
        filteredVariedades.add(new CheckItem("0", getResources().getString(R.string.seleccione_nivel_uno), "0", "0", false));

        // Filtrar las variedades según los elementos de la lista seleccionada
        Iterable seleccionados = (Iterable) list;
        // The initial capacity is the selection's size when it is a Collection, otherwise 10; it
        // holds one group of matches per selected crop.
        Collection porCultivo = new ArrayList(CollectionsKt.collectionSizeOrDefault(seleccionados, 10));

        Iterator iterator = seleccionados.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            CheckItem listItem = (CheckItem) element;

            Iterable todasVariedades = (Iterable) this.variedades;
            Collection coincidentes = new ArrayList();
            Iterator variedadIterator = todasVariedades.iterator();

            while (variedadIterator.hasNext()) {
                Object variedad = variedadIterator.next();
                CheckItem variedadItem = (CheckItem) variedad;
                // The variety's third field, its crop id, is compared with the selected crop's id.
                boolean coincide = Intrinsics.areEqual(listItem.getId(), variedadItem.getCultivo());
                if (coincide) {
                    coincidentes.add(variedad);
                }
            }

            porCultivo.add(coincidentes);
        }

        // Merges the per-crop groups in selection order, so varieties appear grouped by the order
        // in which crops were selected.
        Collection aplanadas = new ArrayList();
        iterator = porCultivo.iterator();

        while (iterator.hasNext()) {
            Object grupo = iterator.next();
            aplanadas.addAll((Collection) grupo);
        }

        // A fresh placeholder is placed at index 0 so the filtered list has the same shape as the
        // full list.
        filteredVariedades.addAll(aplanadas);

        // Configurar el nuevo adaptador con las variedades filtradas
        final Asesor asesor = this;
        // An empty selection falls back to the full variety list, which already carries its own
        // placeholder. The new adapter's listener also drives actualizarCuarteles, so the cascade
        // continues after filtering.
        variedadAdapter = new SelectionAdapter(this, 0, ((Collection) list).isEmpty() ? variedades : filteredVariedades, true);
        variedadAdapter.setListener(items -> Asesor.onVariedadFiltered(asesor, items));

        binding.monoreason.setAdapter(variedadAdapter);
    }
    /**
     * Rebuilds the cuartel selector so it shows only cuarteles whose variety id matches a selected
     * variety, or every cuartel when nothing is selected.
     */
    public final void actualizarCuarteles(List list) {
        // Lista para almacenar nuevos ítems del tipo CheckItem
        List filteredCuarteles = new ArrayList();

        // Añadir el ítem inicial de selección
        filteredCuarteles.add(new CheckItem("0", getResources().getString(R.string.Seleccione_cuartel), "0", "0", false));

        // Filtrar los cuarteles según las variedades seleccionadas
        for (Object listItem : list) {
            // The filtered list holds the same CheckItem objects as cuarteles rather than copies,
            // so a check mark set in either view is visible in the other.
            CheckItem selectableItem = (CheckItem) listItem;
            for (Object cuartel : cuarteles) {
                CheckItem checkItem = (CheckItem) cuartel;
                // A cuartel matches only on variety, so selecting several varieties adds each
                // one's cuarteles, grouped in selection order.
                if (Intrinsics.areEqual(selectableItem.getId(), checkItem.getVariedad())) {
                    filteredCuarteles.add(cuartel);
                }
            }
        }

        // Crear una nueva instancia del adaptador con las listas filtradas
        cuartelAdapter = new CheckAllAdapter(this, 0, ((Collection) list).isEmpty() ? cuarteles : filteredCuarteles, true);

        // Actualizar el Spinner de cuarteles
        this.binding.monobolan.setAdapter(cuartelAdapter);
    }


}
