package app.daldevio;

import G9.p_2;

import P9.n_2;

import app.data.CatalogItem;
import app.data.LaborEntry;
import app.database.LocaleHelper;
import app.database.WorkerUtils;
import app.sofia.data.LookupQueries;
import app.sofia.data.WorkerRepository;
import app.util2.TextUtilsKt;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import t9.w_2;

import u9.M_2;

/**
 * Backs the new-worker form. It loads the four option lists, reads an existing worker and inserts
 * or updates a worker.
 */
public final class DaldeVioViewModel extends ViewModel {
    private final y_2 workersLiveData = new y_2();
    private final y_2 shiftsLiveData = new y_2();
    private final y_2 rolesLiveData = new y_2();
    private final y_2 contractorsLiveData = new y_2();
    private List workers = new ArrayList();
    private List contractors = new ArrayList();
    private List roles = new ArrayList();
    private List shifts = new ArrayList();
    private WorkerUtils utils = new WorkerUtils();
    private WorkerRepository repository = new WorkerRepository();
    private y_2 workerLiveData = new y_2();
    private String bundleRut = "";
    private y_2 opcionLiveData = new y_2();

    private boolean shouldSend;
    private int opcion;
    private int role;

    /**
     * Bit 0 of mask replaces z with false, so with mask 1 the caller's z is ignored.
     */
    public static boolean fetchWorker$default(DaldeVioViewModel daldeVioViewModel, boolean z, String str, int mask, Object obj) {
        if ((mask & 1) != 0) {
            z = false;
        }
        return daldeVioViewModel.fetchWorker(z, str);
    }

    public final y_2 getWorkersLiveData() {
        return this.workersLiveData;
    }

    public final y_2 getRolesLiveData() {
        return this.rolesLiveData;
    }

    public final y_2 getContractorsLiveData() {
        return this.contractorsLiveData;
    }

    public final y_2 getShiftsLiveData() {
        return this.shiftsLiveData;
    }

    public final y_2 getWorkerLiveData() {
        return this.workerLiveData;
    }

    public final y_2 getOpcionLiveData() {
        return this.opcionLiveData;
    }

    public final List getWorkers() {
        return this.workers;
    }

    public final List getContractors() {
        return this.contractors;
    }

    public final List getRoles() {
        return this.roles;
    }

    public final List getShifts() {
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
     * Returns 0 both for a match at the first entry and for no match or an empty list, so callers
     * cannot tell these apart. The two methods below behave the same way.
     */
    public final int indexOfWorker(String rut) {
        p_2.g(rut, "rut");
        int size = this.workers.size();
        for (int index = 0; index < size; index++) {
            if (p_2.c(((CatalogItem) this.workers.get(index)).getId(), rut)) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Searches contractors by id. initFromBundle fills contractors from countryOptions.
     */
    public final int indexOfRole(String value) {
        p_2.g(value, "value");
        int size = this.contractors.size();
        for (int index = 0; index < size; index++) {
            if (p_2.c(((CatalogItem) this.contractors.get(index)).getId(), value)) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Matches on value "1", not on id.
     */
    public final int indexOfDefaultShift() {
        int size = this.shifts.size();
        for (int index = 0; index < size; index++) {
            if (p_2.c(((CatalogItem) this.shifts.get(index)).getValue(), "1")) {
                return index;
            }
        }
        return 0;
    }

    public final void initFromBundle(Bundle args) {
        // With null args, shouldSend, opcion and bundleRut keep their previous values. A missing
        // "rut" key becomes the text "null", because String.valueOf receives a null String.
        if (args != null) {
            this.shouldSend = args.getInt("enviar", 0) == 1;
            this.opcion = args.getInt("opc", 0);
            this.bundleRut = String.valueOf(args.getString("rut"));
        }
        this.role = new LocaleHelper().getCountryId();
        // Each list field holds the values behind the labels just published, in the same order.
        // workers comes from contractor options, contractors from countries, roles from contract
        // templates and shifts from document types.
        LookupQueries.OptionList contractorOptions = new LookupQueries().contractorOptions(AppSofia.getSession().getCampo());
        this.workersLiveData.m(contractorOptions.getLabels());
        this.workers = contractorOptions.getValues();
        LookupQueries.OptionList countries = new LookupQueries().countryOptions();
        this.contractorsLiveData.m(countries.getLabels());
        this.contractors = countries.getValues();
        LookupQueries.OptionList templates = new LookupQueries().contractTemplateOptions();
        this.rolesLiveData.m(templates.getLabels());
        this.roles = templates.getValues();
        LookupQueries.OptionList documentTypes = new LookupQueries().documentTypeOptions();
        this.shiftsLiveData.m(documentTypes.getLabels());
        this.shifts = documentTypes.getValues();
        int opcion = this.opcion;
        // A nonzero opcion means an existing worker is opened. The option is published, and the
        // worker is loaded and published by bundleRut.
        if (opcion != 0) {
            this.opcionLiveData.m(opcion);
            fetchWorker(true, this.bundleRut);
        }
    }

    /**
     * Looks up rut within the session's field. A found entry is published only when update is set,
     * so the return value alone can serve as an existence check.
     */
    public final boolean fetchWorker(boolean update, String rut) {
        p_2.g(rut, "rut");
        LaborEntry entry = this.repository.findByRut(M_2.g(w_2.a("rut", rut), w_2.a("campo", AppSofia.getSession().getCampo())));
        if (entry == null) {
            return false;
        }
        if (update) {
            this.workerLiveData.m(entry);
        }
        return true;
    }

    public final void submitWorker(String rut, String nombre, String apellidoPaterno, String apellidoMaterno, String fechaNacimento, String codigo, boolean monto, String rutContratista, int tipotrato, int contrato, String pais, String region, String ciudad, String direccion) {
        p_2.g(rut, "rut");
        p_2.g(nombre, "nombre");
        p_2.g(apellidoPaterno, "apellidoPaterno");
        p_2.g(apellidoMaterno, "apellidoMaterno");
        p_2.g(fechaNacimento, "fechaNacimento");
        p_2.g(codigo, "codigo");
        p_2.g(rutContratista, "rutContratista");
        p_2.g(pais, "pais");
        p_2.g(region, "region");
        p_2.g(ciudad, "ciudad");
        p_2.g(direccion, "direccion");
        // Mask 1 forces update to false, so this call only checks existence. The lookup uses rut
        // as given, while the stored rut passes through trimQuotes.
        if (fetchWorker$default(this, false, rut, 1, null)) {
            WorkerRepository workerRepository = this.repository;
            // The update entry is built from scratch. Unlike on insert, tipoTrato, fechaIngreso,
            // welnolin and campo are not set on it.
            LaborEntry entry = new LaborEntry();
            entry.setRut(TextUtilsKt.trimQuotes(rut));
            entry.setNombre(TextUtilsKt.trimQuotes(nombre));
            entry.setApellidoPaterno(TextUtilsKt.trimQuotes(apellidoPaterno));
            entry.setApellidoMaterno(TextUtilsKt.trimQuotes(apellidoMaterno));
            entry.setBandeja(TextUtilsKt.trimQuotes(codigo));
            entry.setJornada(fechaNacimento);
            // true stores "m" and false stores "f".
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
            return;
        }
        WorkerRepository workerRepository = this.repository;
        LaborEntry newEntry = new LaborEntry();
        // A new worker's tipoTrato is the repository's next id, stored as a string.
        newEntry.setTipoTrato(String.valueOf(this.repository.nextId()));
        newEntry.setRut(TextUtilsKt.trimQuotes(rut));
        newEntry.setNombre(TextUtilsKt.trimQuotes(nombre));
        newEntry.setApellidoPaterno(TextUtilsKt.trimQuotes(apellidoPaterno));
        newEntry.setApellidoMaterno(TextUtilsKt.trimQuotes(apellidoMaterno));
        newEntry.setFechaIngreso(AppSofia.getSession().getUsuario());
        // welnolin takes the session's campo, and campo takes the session's empresa.
        newEntry.setWelnolin(AppSofia.getSession().getCampo());
        newEntry.setCampo(AppSofia.getSession().getEmpresa());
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
        p_2.g(ruts, "ruts");
        try {
            // Every input passes unless isChile() returns 1 and useValidation is true. Otherwise
            // the raw length, dots and dash included, must be 11 or 12; for example "12.345.678-5"
            // has 12.
            if (new LocaleHelper().isChile() == 1 && useValidation) {
                int length = ruts.length();
                boolean z = false;
                if (11 <= length && length < 13) {
                    z = true;
                }
                if (!z) {
                    return false;
                }
                Locale locale = Locale.getDefault();
                p_2.f(locale, "getDefault()");
                // Upper-casing lets a lowercase 'k' match the 'K' check character.
                String upperCase = ruts.toUpperCase(locale);
                p_2.f(upperCase, "this as java.lang.String).toUpperCase(locale)");
                String digits = n_2.r(n_2.r(upperCase, ".", "", false, 4, null), "-", "", false, 4, null);
                // The last character is taken as the check digit and the rest must parse as an
                // int. A parse or index failure is caught below and returns false.
                String substring = digits.substring(0, digits.length() - 1);
                p_2.f(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                int parseInt = Integer.parseInt(substring);
                char charAt = digits.charAt(digits.length() - 1);
                int number = parseInt;
                int index = 0;
                int sum = 1;
                // modulo 11 check digit with weights cycling from 9 down to 4
                while (number != 0) {
                    // Weights repeat 9, 8, 7, 6, 5, 4 starting from the rightmost digit, and sum
                    // starts at 1. For 12345678 the loop ends at 6, so '5' is expected.
                    sum = ((number % 10) * (9 - (index % 6)) + sum) % 11;
                    number /= 10;
                    index++;
                }
                // 1..10 map to '0'..'9', 0 maps to 'K'
                return charAt == (char) (sum != 0 ? sum + 47 : 75);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
