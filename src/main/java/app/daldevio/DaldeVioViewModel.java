/*
 * Backs a worker entry form. initFromBundle reads the form mode from the arguments, loads four
 * option lists from LookupQueries, and publishes each list's labels while keeping its CatalogItem
 * values in a matching list, so a selected label's position also indexes its value. fetchWorker
 * looks a worker up by rut and the session's campo; submitWorker uses it to choose between
 * updating and inserting. validateRut checks the Chilean RUT check digit only when LocaleHelper
 * reports Chile and the caller asks for validation.
 */
package app.daldevio;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;
import app.data.LaborEntry;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;
import app.util2.TextUtilsKt;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class DaldeVioViewModel extends ViewModel {
    /**
     * Each labels list is published in the same order as its values list below, so position i of
     * the labels matches position i of the values.
     */
    private final MutableLiveData<List<String>> workersLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> shiftsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> rolesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<String>> contractorsLiveData = new MutableLiveData<>();
    /**
     * The four lists are replaced by initFromBundle as the names stand: workers takes the
     * contractor options, contractors the country options, roles the contract templates and shifts
     * the document types.
     */
    private List<CatalogItem> workers = new ArrayList<>();
    private List<CatalogItem> contractors = new ArrayList<>();
    private List<CatalogItem> roles = new ArrayList<>();
    private List<CatalogItem> shifts = new ArrayList<>();
    private WorkerUtils utils = new WorkerUtils();
    private WorkerRepository repository = new WorkerRepository();
    private MutableLiveData<LaborEntry> workerLiveData = new MutableLiveData<>();
    /**
     * initFromBundle stores String.valueOf(args.getString("rut")), so a missing key turns into the
     * four-letter string "null" rather than a null reference.
     */
    private String bundleRut = "";
    private MutableLiveData<Integer> opcionLiveData = new MutableLiveData<>();

    private boolean shouldSend;
    private int opcion;
    private int role;

    /**
     * Bit 0 of mask replaces update with false, so with mask 1 the caller's update is ignored.
     */
    public static boolean fetchWorker$default(DaldeVioViewModel daldeVioViewModel, boolean update, String rut, int mask, Object marker) {
        if ((mask & 1) != 0) {
            update = false;
        }
        return daldeVioViewModel.fetchWorker(update, rut);
    }

    public final MutableLiveData<List<String>> getWorkersLiveData() {
        return this.workersLiveData;
    }

    public final MutableLiveData<List<String>> getRolesLiveData() {
        return this.rolesLiveData;
    }

    public final MutableLiveData<List<String>> getContractorsLiveData() {
        return this.contractorsLiveData;
    }

    public final MutableLiveData<List<String>> getShiftsLiveData() {
        return this.shiftsLiveData;
    }

    public final MutableLiveData<LaborEntry> getWorkerLiveData() {
        return this.workerLiveData;
    }

    public final MutableLiveData<Integer> getOpcionLiveData() {
        return this.opcionLiveData;
    }

    public final List<CatalogItem> getWorkers() {
        return this.workers;
    }

    public final List<CatalogItem> getContractors() {
        return this.contractors;
    }

    public final List<CatalogItem> getRoles() {
        return this.roles;
    }

    public final List<CatalogItem> getShifts() {
        return this.shifts;
    }

    public final boolean isShouldSend() {
        return this.shouldSend;
    }

    public final int getOpcion() {
        return this.opcion;
    }

    public final int getRole() {
        return this.role;
    }

    /**
     * Returns the first index whose codigo equals rut; an empty list or no match also gives 0,
     * which the caller cannot tell apart from a match at the first entry.
     */
    public final int indexOfWorker(String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        int size = this.workers.size();
        for (int index = 0; index < size; index++) {
            if (Intrinsics.areEqual(((CatalogItem) this.workers.get(index)).getCodigo(), rut)) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Searches contractors by codigo. initFromBundle fills contractors from countryOptions.
     */
    public final int indexOfRole(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        int size = this.contractors.size();
        for (int index = 0; index < size; index++) {
            if (Intrinsics.areEqual(((CatalogItem) this.contractors.get(index)).getCodigo(), value)) {
                return index;
            }
        }
        // As in indexOfWorker, 0 covers both a match at the first entry and no match.
        return 0;
    }

    /**
     * Returns the first shift whose value is "1", falling back to 0 when none has that value.
     */
    public final int indexOfDefaultShift() {
        int size = this.shifts.size();
        for (int index = 0; index < size; index++) {
            if (Intrinsics.areEqual(((CatalogItem) this.shifts.get(index)).getValue(), "1")) {
                return index;
            }
        }
        return 0;
    }

    /**
     * A null bundle keeps the earlier shouldSend, opcion and bundleRut (false, 0 and "" on the
     * first call), but the option lists are still loaded.
     */
    public final void initFromBundle(Bundle args) {
        if (args != null) {
            // Only an "enviar" value of exactly 1 sets shouldSend; any other value, or a missing
            // key, gives false.
            this.shouldSend = args.getInt("enviar", 0) == 1;
            this.opcion = args.getInt("opc", 0);
            this.bundleRut = String.valueOf(args.getString("rut"));
        }
        this.role = new LocaleHelper().getCountryId();
        LookupQueries.Data contractorOptions = new LookupQueries().contractorOptions(AppSofia.getSession().getCampo());
        // setValue notifies active observers right away, before workers is replaced on the next
        // line, so an observer that reads getWorkers() inside its callback sees the previous list.
        // The same order holds for the other three lists.
        this.workersLiveData.setValue(contractorOptions.getLabels());
        this.workers = contractorOptions.getValues();
        LookupQueries.Data countries = new LookupQueries().countryOptions();
        this.contractorsLiveData.setValue(countries.getLabels());
        this.contractors = countries.getValues();
        LookupQueries.Data templates = new LookupQueries().contractTemplateOptions();
        this.rolesLiveData.setValue(templates.getLabels());
        this.roles = templates.getValues();
        LookupQueries.Data documentTypes = new LookupQueries().documentTypeOptions();
        this.shiftsLiveData.setValue(documentTypes.getLabels());
        this.shifts = documentTypes.getValues();
        int opcion = this.opcion;
        // Only a nonzero "opc" publishes the mode and loads the bundled worker, with update true
        // so workerLiveData receives the entry if one is found.
        if (opcion != 0) {
            this.opcionLiveData.setValue(opcion);
            fetchWorker(true, this.bundleRut);
        }
    }

    /**
     * Returns whether a worker exists for rut in the session's campo; it pushes the entry to
     * workerLiveData only when update is true.
     */
    public final boolean fetchWorker(boolean update, String rut) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        LaborEntry entry = this.repository.findByRut(MapsKt.mapOf(TuplesKt.to("rut", rut), TuplesKt.to("campo", AppSofia.getSession().getCampo())));
        if (entry == null) {
            return false;
        }
        if (update) {
            this.workerLiveData.setValue(entry);
        }
        return true;
    }

    public final void submitWorker(String rut, String nombre, String apellidoPaterno, String apellidoMaterno, String fechaNacimento, String codigo, boolean monto, String rutContratista, int tipotrato, int contrato, String pais, String region, String ciudad, String direccion) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(nombre, "nombre");
        Intrinsics.checkNotNullParameter(apellidoPaterno, "apellidoPaterno");
        Intrinsics.checkNotNullParameter(apellidoMaterno, "apellidoMaterno");
        Intrinsics.checkNotNullParameter(fechaNacimento, "fechaNacimento");
        Intrinsics.checkNotNullParameter(codigo, "codigo");
        Intrinsics.checkNotNullParameter(rutContratista, "rutContratista");
        Intrinsics.checkNotNullParameter(pais, "pais");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(ciudad, "ciudad");
        Intrinsics.checkNotNullParameter(direccion, "direccion");
        // Called through the default helper with mask 1, which forces update to false, so this
        // check only tests whether the worker exists and publishes nothing.
        if (fetchWorker$default(this, false, rut, 1, null)) {
            WorkerRepository workerRepository = this.repository;
            // The update entry is built from scratch. Unlike on insert, tipoTrato, fechaIngreso,
            // welnolin and campo are not set on it.
            LaborEntry entry = new LaborEntry();
            entry.setRut(TextUtilsKt.trimQuotes(rut));
            entry.setNombre(TextUtilsKt.trimQuotes(nombre));
            entry.setApellidoPaterno(TextUtilsKt.trimQuotes(apellidoPaterno));
            entry.setApellidoMaterno(TextUtilsKt.trimQuotes(apellidoMaterno));
            // Arguments go to setters with different names: codigo to bandeja, fechaNacimento to
            // jornada, rutContratista to observacion, region to total, ciudad to hilera, direccion
            // to rendimientoReal, pais to horaExtra, tipotrato to valorTrato and contrato to
            // idServer. The insert branch uses the same mapping.
            entry.setBandeja(TextUtilsKt.trimQuotes(codigo));
            entry.setJornada(fechaNacimento);
            // monto true stores "m"; false stores "f".
            entry.setSexo(monto ? "m" : "f");
            entry.setObservacion(rutContratista);
            entry.setHorasDia(this.utils.currentDate());
            entry.setTotal(TextUtilsKt.trimQuotes(region));
            entry.setHilera(TextUtilsKt.trimQuotes(ciudad));
            entry.setRendimientoReal(TextUtilsKt.trimQuotes(direccion));
            entry.setHoraExtra(pais);
            entry.setValorTrato(tipotrato);
            entry.setIdServer(contrato);
            workerRepository.update(entry);
            // Returning here keeps an existing worker from also being inserted as a second row.
            return;
        }
        WorkerRepository workerRepository = this.repository;
        LaborEntry newEntry = new LaborEntry();
        // tipoTrato holds the repository's next id as a string; WelnolinViewModel later parses it
        // with Integer.parseInt as the worker's id.
        newEntry.setTipoTrato(String.valueOf(this.repository.nextId()));
        newEntry.setRut(TextUtilsKt.trimQuotes(rut));
        newEntry.setNombre(TextUtilsKt.trimQuotes(nombre));
        newEntry.setApellidoPaterno(TextUtilsKt.trimQuotes(apellidoPaterno));
        newEntry.setApellidoMaterno(TextUtilsKt.trimQuotes(apellidoMaterno));
        // fechaIngreso records the session's usuario.
        newEntry.setFechaIngreso(AppSofia.getSession().getUsuario());
        // welnolin takes the session's campo, and campo takes the session's fundo.
        newEntry.setWelnolin(AppSofia.getSession().getCampo());
        newEntry.setCampo(AppSofia.getSession().getFundo());
        newEntry.setBandeja(TextUtilsKt.trimQuotes(codigo));
        newEntry.setHorasDia(this.utils.currentDate());
        newEntry.setJornada(fechaNacimento);
        newEntry.setSexo(monto ? "m" : "f");
        newEntry.setObservacion(rutContratista);
        newEntry.setTotal(TextUtilsKt.trimQuotes(region));
        newEntry.setHilera(TextUtilsKt.trimQuotes(ciudad));
        newEntry.setRendimientoReal(TextUtilsKt.trimQuotes(direccion));
        newEntry.setHoraExtra(pais);
        newEntry.setValorTrato(tipotrato);
        newEntry.setIdServer(contrato);
        workerRepository.insert(newEntry);
    }

    public final boolean validateRut(String ruts, boolean useValidation) {
        Intrinsics.checkNotNullParameter(ruts, "ruts");
        try {
            // Any other country id, or useValidation false, skips every check and accepts the
            // string as it is.
            if (new LocaleHelper().isChile() == 1 && useValidation) {
                int length = ruts.length();
                boolean lengthOk = false;
                // The length counts dots and dash, so it accepts 11 or 12 characters; for example
                // "12.345.678-5" has 12 and passes.
                if (11 <= length && length < 13) {
                    lengthOk = true;
                }
                if (!lengthOk) {
                    return false;
                }
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // Upper-casing lets a lowercase "k" check digit match the 'K' that the calculation
                // produces.
                String upperCase = ruts.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                // For "12.345.678-5" this gives "123456785": the body is "12345678" and the check
                // character is '5'.
                String digits = upperCase.replace(".", "").replace("-", "");
                String body = digits.substring(0, digits.length() - 1);
                Intrinsics.checkNotNullExpressionValue(body, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // A non-numeric or too long body throws NumberFormatException, and the catch below
                // turns it into false.
                int number = Integer.parseInt(body);
                char checkChar = digits.charAt(digits.length() - 1);
                int index = 0;
                int sum = 1;
                // modulo 11 check digit with weights cycling from 9 down to 4
                while (number != 0) {
                    // Worked for body 12345678 from the last digit: sum goes 1→7→8→6→3→1→2→9→6
                    // with weights 9,8,7,6,5,4,9,8, and a final 6 maps to '5', so "12.345.678-5"
                    // is accepted.
                    sum = ((number % 10) * (9 - (index % 6)) + sum) % 11;
                    number /= 10;
                    index++;
                }
                // 1..10 map to '0'..'9', 0 maps to 'K'
                return checkChar == (char) (sum != 0 ? sum + 47 : 75);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
