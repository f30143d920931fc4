/*
 * Holds one spray application record in memory and writes such records as rows of the
 * trabajos_agriclas SQLite table. SprayJob is a mutable bean: its getters and setters cover
 * applicators, protective gear, washing steps, weather and selected cuarteles, and
 * buildCuartelesInfo turns an array of cuarteles into counts plus a comma-joined id list. The
 * shared SprayJobInserter in Companion does not read a SprayJob; every value comes in as an
 * argument. It maps a TallyRecord onto the protection columns and a Metrics onto the washing
 * columns, builds one INSERT statement, and runs it with bound text values on the database from
 * AppSofia.getWritableDb(). insert$default lets callers leave out trailing arguments by setting
 * bits in two masks.
 */
package app.spray;

import app.data.Cuartel;
import app.data.Metrics;
import app.data.TallyRecord;
import app.db.CoverageTypes;

import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Mutable record of a single application. The id fields start at -1 and the optional text fields
 * start at null until their setters run, so a freshly built job already prints and reads without
 * throwing.
 */
public class SprayJob {

    /**
     * Four sync states in declared order; the base getSyncState below returns only the first of
     * them.
     */
    public enum SyncState {
        INEXISTENTE,
        EXISTENTE,
        LISTO_ENVIO,
        SINCRONIZADO
    }

    /**
     * Immutable summary of a cuartel array, built by buildCuartelesInfo. total is the array
     * length, listos is the count of active entries, checked is the count of selected entries, and
     * listaCheckedString holds the selected ids, each followed by a comma.
     */
    public static final class CuartelesInfo {
        private final int total;
        private final int listos;
        private final int checked;
        private final String listaCheckedString;

        public CuartelesInfo(int total, int listos, int checked, String listaCheckedString) {
            // A null list string is rejected with an exception here, so hashCode and toString can
            // call methods on it without a null check.
            Intrinsics.checkNotNullParameter(listaCheckedString, "listaCheckedString");
            this.total = total;
            this.listos = listos;
            this.checked = checked;
            this.listaCheckedString = listaCheckedString;
        }

        public int getTotal() { return total; }
        public int getListos() { return listos; }
        public int getChecked() { return checked; }
        public String getListaCheckedString() { return listaCheckedString; }

        /**
         * Equality covers all four fields, so two summaries built from arrays in the same state
         * compare equal even when they are different objects.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CuartelesInfo)) return false;
            CuartelesInfo that = (CuartelesInfo) other;
            if (this.total != that.total) return false;
            if (this.listos != that.listos) return false;
            if (this.checked != that.checked) return false;
            if (!Intrinsics.areEqual(this.listaCheckedString, that.listaCheckedString)) return false;
            return true;
        }

        /**
         * Combines the fields with the usual multiplier of 31. For total 2, listos 1, checked 0
         * and an empty string, the steps give 2, then 63, then 1953, then 1953 * 31 + 0 = 60543.
         */
        @Override
        public int hashCode() {
            int result = Integer.hashCode(total);
            result = 31 * result + Integer.hashCode(listos);
            result = 31 * result + Integer.hashCode(checked);
            result = 31 * result + listaCheckedString.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "CuartelesInfo(total=" + total + ", listos=" + listos + ", checked=" + checked + ", listaCheckedString=" + listaCheckedString + ")";
        }
    }

    /**
     * One shared, stateless inserter for every caller, built through the marker constructor with a
     * null argument.
     */
    public static final SprayJobInserter Companion = new SprayJobInserter(null);
    public static final int MAX_SIZE = 8;
    private int id_clima_condicion_viento;
    private int estado;
    /**
     * Together with id_predio, id_cultivo, id_variedad and id_cuartel, this starts at -1 rather
     * than 0, so an id that was never set shows as -1 in getters and in toString.
     */
    private int id_interno = -1;
    private int numero_orden;
    private int id_predio = -1;
    private int id_cultivo = -1;
    private int id_variedad = -1;
    /**
     * The setters for this field, cosecha, usuario, cultivo, proteccion_otros, observaciones,
     * observacionesApp and nota reject null. Because each one also starts with a non-null value,
     * their getters never return null.
     */
    private String fecha_inicio = "";
    /**
     * The job defaults to "A", but the inserter writes the literal 'A' into the cosecha column no
     * matter what this field holds.
     */
    private String cosecha = "A";
    private String usuario = "";
    /**
     * The application dates and times, the people fields and the aplicador slots start as null,
     * and their setters accept null.
     */
    private String fecha_inicio_aplica;
    private String hora_inicio_aplica;
    private String fecha_termino_aplica;
    private String hora_termino_aplica;
    private int proteccion_guantes;
    private int proteccion_facial;
    private int proteccion_nariz_boca;
    private int proteccion_traje;
    private int proteccion_delantal;
    private int proteccion_respirador;
    private int proteccion_botas;
    private int lavado_traje1;
    private int lavado_filtro1;
    private int lavado_traje2;
    private int lavado_filtro2;
    private int lavado_traje3;
    private int lavado_filtro3;
    private int lavado_triple;
    private int excedentes;
    private String responsable;
    private String dosificador;
    private String aplicador;
    private String aplicador2;
    private String aplicador3;
    private String aplicador4;
    private String aplicador5;
    private String aplicador6;
    private String aplicador7;
    private String aplicador8;
    private String aplicador9;
    private String aplicador10;
    private String aplicador11;
    private String aplicador12;
    private String verificador;
    private int id_clima_condicion;
    /**
     * This field is written by setCantidadAgua.
     */
    private int peso;
    private int tipo_trato;
    private Integer id_clasificacion;
    private Integer numeroEnvase;
    private int id_cuartel = -1;
    /**
     * Starts as TaskKind.Aplicacion; setModo rejects null, so getModo never returns null.
     */
    private TaskKind modo = TaskKind.Aplicacion;
    private String cultivo = "";
    private int tara;
    private String proteccion_otros = "";
    private int id_clima_velocidad;
    private String observaciones = "";
    private String observacionesApp = "";
    private boolean guardado;
    private boolean sincronizado;
    private String fechaRegistro;
    private Double dosis;
    private double temperatura;
    private Integer id_maquinaria;
    private Integer id_operador;
    private String vientos;
    private String detalle;
    private Integer id_super;
    private String clima;
    private String objetivoGeneral;
    private Double volumenAgua;
    /**
     * Starts as an empty array and setCuarteles rejects null, so getCuarteles never returns null
     * and can be looped over directly.
     */
    private Cuartel[] cuarteles = new Cuartel[0];
    /**
     * Set on its own through setNumeroCuarteles; nothing in this class keeps it in step with
     * cuarteles.length.
     */
    private int numeroCuarteles;
    /**
     * Starts at 1 rather than 0.
     */
    private int grupo = 1;
    private String nota = "";

    public final String getFechaInicioAplica() {
        return this.fecha_inicio_aplica;
    }

    public final void setAplicador8(String aplicador8) {
        this.aplicador8 = aplicador8;
    }

    public final void setProteccionDelantal(int proteccionDelantal) {
        this.proteccion_delantal = proteccionDelantal;
    }

    public final String getFechaTerminoAplica() {
        return this.fecha_termino_aplica;
    }

    public final void setAplicador9(String aplicador9) {
        this.aplicador9 = aplicador9;
    }

    public final void setProteccionFacial(int proteccionFacial) {
        this.proteccion_facial = proteccionFacial;
    }

    public final int getGrupo() {
        return this.grupo;
    }

    /**
     * Writes slot index + 1, except that index 0 goes to the plain aplicador field: for example, 0
     * writes aplicador, 1 writes aplicador2 and 11 writes aplicador12. Any other index, such as -1
     * or 12, returns false and leaves every field unchanged, so callers can use the return value
     * to stop filling slots. A null value is stored as given.
     */
    public final boolean setAplicadorByIndex(int index, String value) {
        switch (index) {
            case 0:
                this.aplicador = value;
                return true;
            case 1:
                this.aplicador2 = value;
                return true;
            case 2:
                this.aplicador3 = value;
                return true;
            case 3:
                this.aplicador4 = value;
                return true;
            case 4:
                this.aplicador5 = value;
                return true;
            case 5:
                this.aplicador6 = value;
                return true;
            case 6:
                this.aplicador7 = value;
                return true;
            case 7:
                this.aplicador8 = value;
                return true;
            case 8:
                this.aplicador9 = value;
                return true;
            case 9:
                this.aplicador10 = value;
                return true;
            case 10:
                this.aplicador11 = value;
                return true;
            case 11:
                this.aplicador12 = value;
                return true;
            default:
                return false;
        }
    }

    public final void setProteccionGuantes(int proteccionGuantes) {
        this.proteccion_guantes = proteccionGuantes;
    }

    public final Double getDosis() {
        return this.dosis;
    }

    public final void setTipoTrato(int tipoTrato) {
        this.tipo_trato = tipoTrato;
    }

    public final void setProteccionNarizBoca(int proteccionNarizBoca) {
        this.proteccion_nariz_boca = proteccionNarizBoca;
    }

    public final String getHoraInicioAplica() {
        return this.hora_inicio_aplica;
    }

    public final void setIdSupervisor(Integer idSupervisor) {
        this.id_super = idSupervisor;
    }

    public final void setProteccionOtros(String proteccionOtros) {
        Intrinsics.checkNotNullParameter(proteccionOtros, "<set-?>");
        this.proteccion_otros = proteccionOtros;
    }

    public final String getHoraTerminoAplica() {
        return this.hora_termino_aplica;
    }

    /**
     * Stores the caller's array reference as is. Later changes the caller makes to that array show
     * up through getCuarteles and in any summary built from it.
     */
    public final void setCuarteles(Cuartel[] cuarteles) {
        Intrinsics.checkNotNullParameter(cuarteles, "<set-?>");
        this.cuarteles = cuarteles;
    }

    public final void setProteccionRespirador(int proteccionRespirador) {
        this.proteccion_respirador = proteccionRespirador;
    }

    public final int getIdClimaCondicion() {
        return this.id_clima_condicion;
    }

    public final void setCosecha(String cosecha) {
        Intrinsics.checkNotNullParameter(cosecha, "<set-?>");
        this.cosecha = cosecha;
    }

    public final void setProteccionTraje(int proteccionTraje) {
        this.proteccion_traje = proteccionTraje;
    }

    public final int getIdClimaCondicionViento() {
        return this.id_clima_condicion_viento;
    }

    /**
     * The amount is stored in the peso field.
     */
    public final void setCantidadAgua(int cantidadAgua) {
        this.peso = cantidadAgua;
    }

    public final void setNumeroCuarteles(int numeroCuarteles) {
        this.numeroCuarteles = numeroCuarteles;
    }

    public final int getIdCuartel() {
        return this.id_cuartel;
    }

    public final void setTara(int tara) {
        this.tara = tara;
    }

    public final void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public final int getIdCultivo() {
        return this.id_cultivo;
    }

    public final void setCultivo(String cultivo) {
        Intrinsics.checkNotNullParameter(cultivo, "<set-?>");
        this.cultivo = cultivo;
    }

    public final void setTemperatura(double temperatura) {
        this.temperatura = temperatura;
    }

    public final int getIdInterno() {
        return this.id_interno;
    }

    public final void setVientos(String vientos) {
        this.vientos = vientos;
    }

    public void setModo(TaskKind modo) {
        Intrinsics.checkNotNullParameter(modo, "<set-?>");
        this.modo = modo;
    }

    public final Integer getIdOperador() {
        return this.id_operador;
    }

    public final void setObjetivoGeneral(String objetivoGeneral) {
        this.objetivoGeneral = objetivoGeneral;
    }

    public final void setUsuario(String usuario) {
        Intrinsics.checkNotNullParameter(usuario, "<set-?>");
        this.usuario = usuario;
    }

    /**
     * Works only on the argument and never reads or changes this job's own cuarteles field, so the
     * same method can summarise any array. It makes two passes over the array, one for active
     * entries and one for selected ones; an entry can count in both.
     */
    public final CuartelesInfo buildCuartelesInfo(Cuartel[] cuarteles) {
        Intrinsics.checkNotNullParameter(cuarteles, "cuarteles");
        int total = cuarteles.length;
        StringBuilder sb = new StringBuilder();
        int listos = 0;
        // First pass: count the entries whose isActivo is true. Selection plays no part in this
        // count.
        for (Cuartel cuartel : cuarteles) {
            if (cuartel.isActivo()) {
                listos++;
            }
        }
        int checked = 0;
        // Second pass: append each selected id followed by a comma, so the last id also ends in
        // one. If ids 4 and 9 are selected, the result is checked 2 and "4,9,". An empty array
        // gives total 0, listos 0, checked 0 and an empty string.
        for (Cuartel cuartel : cuarteles) {
            if (cuartel.isOpcion()) {
                sb.append(cuartel.getIdCuartel());
                sb.append(",");
                checked++;
            }
        }
        String checkedIds = sb.toString();
        Intrinsics.checkNotNullExpressionValue(checkedIds, "listaCheckedString.toString()");
        return new CuartelesInfo(total, listos, checked, checkedIds);
    }

    public final void setDosificador(String dosificador) {
        this.dosificador = dosificador;
    }

    public final void setVerificador(String verificador) {
        this.verificador = verificador;
    }

    public final Integer getIdClasificacion() {
        return this.id_clasificacion;
    }

    public final void setEstado(int estado) {
        this.estado = estado;
    }

    public final int getLavadoFiltro1() {
        return this.lavado_filtro1;
    }

    public final void setIdMaquinaria(Integer idMaquinaria) {
        this.id_maquinaria = idMaquinaria;
    }

    public final int getLavadoFiltro2() {
        return this.lavado_filtro2;
    }

    public final void setExcedentes(int excedentes) {
        this.excedentes = excedentes;
    }

    public final int getLavadoFiltro3() {
        return this.lavado_filtro3;
    }

    public final void setNumeroEnvase(Integer numeroEnvase) {
        this.numeroEnvase = numeroEnvase;
    }

    public final int getLavadoTraje1() {
        return this.lavado_traje1;
    }

    public final void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public final int getLavadoTraje2() {
        return this.lavado_traje2;
    }

    public final void setFechaInicio(String fechaInicio) {
        Intrinsics.checkNotNullParameter(fechaInicio, "<set-?>");
        this.fecha_inicio = fechaInicio;
    }

    public final int getLavadoTraje3() {
        return this.lavado_traje3;
    }

    public final void setFechaInicioAplica(String fechaInicioAplica) {
        this.fecha_inicio_aplica = fechaInicioAplica;
    }

    public final int getLavadoTriple() {
        return this.lavado_triple;
    }

    public final void setFechaTerminoAplica(String fechaTerminoAplica) {
        this.fecha_termino_aplica = fechaTerminoAplica;
    }

    public final Double getVolumenAgua() {
        return this.volumenAgua;
    }

    public final void setGrupo(int grupo) {
        this.grupo = grupo;
    }

    public final String getClima() {
        return this.clima;
    }

    public final void setDosis(Double dosis) {
        this.dosis = dosis;
    }

    public final String getNota() {
        return this.nota;
    }

    public final void setFechaRegistro(String fechaRegistro) {
        this.fechaRegistro = fechaRegistro;
    }

    public final String getObservaciones() {
        return this.observaciones;
    }

    public final void setHoraInicioAplica(String horaInicioAplica) {
        this.hora_inicio_aplica = horaInicioAplica;
    }

    public final String getObservacionesApp() {
        return this.observacionesApp;
    }

    public final void setHoraTerminoAplica(String horaTerminoAplica) {
        this.hora_termino_aplica = horaTerminoAplica;
    }

    public final String getAplicador() {
        return this.aplicador;
    }

    public final int getIdClimaVelocidad() {
        return this.id_clima_velocidad;
    }

    public final void setIdClimaCondicion(int idClimaCondicion) {
        this.id_clima_condicion = idClimaCondicion;
    }

    public final String getAplicador10() {
        return this.aplicador10;
    }

    public final boolean isSincronizado() {
        return this.sincronizado;
    }

    public final void setIdClimaCondicionViento(int idClimaCondicionViento) {
        this.id_clima_condicion_viento = idClimaCondicionViento;
    }

    public final String getAplicador11() {
        return this.aplicador11;
    }

    public final int getProteccionBotas() {
        return this.proteccion_botas;
    }

    public final void setIdCuartel(int idCuartel) {
        this.id_cuartel = idCuartel;
    }

    public final String getAplicador12() {
        return this.aplicador12;
    }

    public final int getProteccionDelantal() {
        return this.proteccion_delantal;
    }

    public final void setIdCultivo(int idCultivo) {
        this.id_cultivo = idCultivo;
    }

    public final String getAplicador2() {
        return this.aplicador2;
    }

    public final int getProteccionFacial() {
        return this.proteccion_facial;
    }

    public final void setIdInterno(int idInterno) {
        this.id_interno = idInterno;
    }

    public final String getAplicador3() {
        return this.aplicador3;
    }

    public final int getProteccionGuantes() {
        return this.proteccion_guantes;
    }

    public final void setIdPredio(int idPredio) {
        this.id_predio = idPredio;
    }

    public final String getAplicador4() {
        return this.aplicador4;
    }

    public final int getProteccionNarizBoca() {
        return this.proteccion_nariz_boca;
    }

    public final void setIdOperador(Integer idOperador) {
        this.id_operador = idOperador;
    }

    public final String getAplicador5() {
        return this.aplicador5;
    }

    public final String getProteccionOtros() {
        return this.proteccion_otros;
    }

    public final void setIdVariedad(int idVariedad) {
        this.id_variedad = idVariedad;
    }

    public final String getAplicador6() {
        return this.aplicador6;
    }

    public final int getProteccionRespirador() {
        return this.proteccion_respirador;
    }

    public final void setIdClasificacion(Integer idClasificacion) {
        this.id_clasificacion = idClasificacion;
    }

    public final String getAplicador7() {
        return this.aplicador7;
    }

    public final int getProteccionTraje() {
        return this.proteccion_traje;
    }

    public final void setLavadoFiltro1(int lavadoFiltro1) {
        this.lavado_filtro1 = lavadoFiltro1;
    }

    public final String getAplicador8() {
        return this.aplicador8;
    }

    public final String getResponsable() {
        return this.responsable;
    }

    public final void setLavadoFiltro2(int lavadoFiltro2) {
        this.lavado_filtro2 = lavadoFiltro2;
    }

    public final String getAplicador9() {
        return this.aplicador9;
    }

    public final double getTemperatura() {
        return this.temperatura;
    }

    public final void setLavadoFiltro3(int lavadoFiltro3) {
        this.lavado_filtro3 = lavadoFiltro3;
    }

    /**
     * Uses the same index-to-field mapping as setAplicadorByIndex. It returns null both for an
     * index outside 0 to 11 and for a slot that was never filled, so a null result alone does not
     * show which case happened.
     */
    public final String getAplicadorByIndex(int index) {
        switch (index) {
            case 0:
                return this.aplicador;
            case 1:
                return this.aplicador2;
            case 2:
                return this.aplicador3;
            case 3:
                return this.aplicador4;
            case 4:
                return this.aplicador5;
            case 5:
                return this.aplicador6;
            case 6:
                return this.aplicador7;
            case 7:
                return this.aplicador8;
            case 8:
                return this.aplicador9;
            case 9:
                return this.aplicador10;
            case 10:
                return this.aplicador11;
            case 11:
                return this.aplicador12;
            default:
                return null;
        }
    }

    public TaskKind getModo() {
        return this.modo;
    }

    public final void setLavadoTraje1(int lavadoTraje1) {
        this.lavado_traje1 = lavadoTraje1;
    }

    public final int getTipoTrato() {
        return this.tipo_trato;
    }

    public final String getVerificador() {
        return this.verificador;
    }

    public final void setLavadoTraje2(int lavadoTraje2) {
        this.lavado_traje2 = lavadoTraje2;
    }

    public final Integer getIdSupervisor() {
        return this.id_super;
    }

    public final boolean isGuardado() {
        return this.guardado;
    }

    public final void setLavadoTraje3(int lavadoTraje3) {
        this.lavado_traje3 = lavadoTraje3;
    }

    public final Cuartel[] getCuarteles() {
        return this.cuarteles;
    }

    public void validate(SQLiteDatabase database, SprayJob trabajo, List trabajadoresUI, List maquinariasUI) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(trabajo, "trabajo");
        Intrinsics.checkNotNullParameter(trabajadoresUI, "trabajadoresUI");
        Intrinsics.checkNotNullParameter(maquinariasUI, "maquinariasUI");
    }

    public final void setLavadoTriple(int lavadoTriple) {
        this.lavado_triple = lavadoTriple;
    }

    public final String getCultivo() {
        return this.cultivo;
    }

    public final void setAplicador(String aplicador) {
        this.aplicador = aplicador;
    }

    public final void setVolumenAgua(Double volumenAgua) {
        this.volumenAgua = volumenAgua;
    }

    public final String getVientos() {
        return this.vientos;
    }

    public final void setAplicador10(String aplicador10) {
        this.aplicador10 = aplicador10;
    }

    public final void setClima(String clima) {
        this.clima = clima;
    }

    public final String getObjetivoGeneral() {
        return this.objetivoGeneral;
    }

    public final void setAplicador11(String aplicador11) {
        this.aplicador11 = aplicador11;
    }

    public final void setNumeroOrden(int numeroOrden) {
        this.numero_orden = numeroOrden;
    }

    public final String getDosificador() {
        return this.dosificador;
    }

    public final void setAplicador12(String aplicador12) {
        this.aplicador12 = aplicador12;
    }

    public final void setNota(String nota) {
        Intrinsics.checkNotNullParameter(nota, "<set-?>");
        this.nota = nota;
    }

    /**
     * Builds a multi-line dump of state, ids, dates, protection, washing, observations, people and
     * climate, with each section marked off by a line of equals signs. Fields such as peso, dosis,
     * cuarteles, modo, grupo and nota are not included.
     */
    public String toString() {
        return ("=========================================\nestado: " + this.estado + " \nid_interno: " + this.id_interno + " \nnumero_orden: " + this.numero_orden + " \nid_predio: " + this.id_predio + " \nid_cuartel: " + this.id_cuartel + " \nid_cultivo: " + this.id_cultivo + " \nid_variedad: " + this.id_variedad + " \nfecha_inicio: " + this.fecha_inicio + " \ncosecha: " + this.cosecha + " \nusuario: " + this.usuario + " \nfecha_inicio_aplica: " + this.fecha_inicio_aplica + " \nhora_inicio_aplica: " + this.hora_inicio_aplica + " \nfecha_termino_aplica: " + this.fecha_termino_aplica + " \nhora_termino_aplica: " + this.hora_termino_aplica + " \n=========================================\nproteccion_guantes: " + this.proteccion_guantes + " \nproteccion_facial: " + this.proteccion_facial + " \nproteccion_nariz_boca: " + this.proteccion_nariz_boca + " \nproteccion_traje: " + this.proteccion_traje + " \nproteccion_delantal: " + this.proteccion_delantal + " \nproteccion_respirador: " + this.proteccion_respirador + " \nproteccion_botas: " + this.proteccion_botas + " \nproteccion_otros: " + this.proteccion_otros + " \n=========================================\nlavado_traje1: " + this.lavado_traje1 + " \nlavado_traje2: " + this.lavado_traje2 + " \nlavado_traje3: " + this.lavado_traje3 + " \nlavado_filtro1: " + this.lavado_filtro1 + " \nlavado_filtro2: " + this.lavado_filtro2 + " \nlavado_filtro3: " + this.lavado_filtro3 + " \nlavado_triple: " + this.lavado_triple + " \n=========================================\nobservaciones: " + this.observaciones + " \nobservaciones_app: " + this.observacionesApp + " \nexcedentes: " + this.excedentes + " \n=========================================\nresponsable: " + this.responsable + " \ndosificador: " + this.dosificador + " \nverificador: " + this.verificador + " \naplicador: " + this.aplicador + " \naplicador2: " + this.aplicador2 + " \naplicador3: " + this.aplicador3 + " \naplicador4: " + this.aplicador4 + " \naplicador5: " + this.aplicador5 + " \naplicador6: " + this.aplicador6 + " \naplicador7: " + this.aplicador7 + " \naplicador8: " + this.aplicador8 + " \naplicador9: " + this.aplicador9 + " \naplicador10: " + this.aplicador10 + " \naplicador11: " + this.aplicador11 + " \naplicador12: " + this.aplicador12 + " \n=========================================\nid_clima_condicion: " + this.id_clima_condicion + " \nid_clima_condicion_viento: " + this.id_clima_condicion_viento + " \ntemperatura: " + this.temperatura + " \n");
    }

    public final int getEstado() {
        return this.estado;
    }

    public final void setAplicador2(String aplicador2) {
        this.aplicador2 = aplicador2;
    }

    public final void setObservaciones(String observaciones) {
        Intrinsics.checkNotNullParameter(observaciones, "<set-?>");
        this.observaciones = observaciones;
    }

    public final Integer getIdMaquinaria() {
        return this.id_maquinaria;
    }

    public final void setAplicador3(String aplicador3) {
        this.aplicador3 = aplicador3;
    }

    public final void setObservacionesApp(String observacionesApp) {
        Intrinsics.checkNotNullParameter(observacionesApp, "<set-?>");
        this.observacionesApp = observacionesApp;
    }

    /**
     * Returns INEXISTENTE whatever the fields hold. The method is not final, so a subclass can
     * override it to report other states.
     */
    public SyncState getSyncState() {
        return SyncState.INEXISTENTE;
    }

    public final void setAplicador4(String aplicador4) {
        this.aplicador4 = aplicador4;
    }

    public final void setIdClimaVelocidad(int idClimaVelocidad) {
        this.id_clima_velocidad = idClimaVelocidad;
    }

    public final int getExcedentes() {
        return this.excedentes;
    }

    public final void setAplicador5(String aplicador5) {
        this.aplicador5 = aplicador5;
    }

    public final void setGuardado(boolean guardado) {
        this.guardado = guardado;
    }

    public final Integer getNumeroEnvase() {
        return this.numeroEnvase;
    }

    public final void setAplicador6(String aplicador6) {
        this.aplicador6 = aplicador6;
    }

    public final void setSincronizado(boolean sincronizado) {
        this.sincronizado = sincronizado;
    }

    public final String getFechaInicio() {
        return this.fecha_inicio;
    }

    public final void setAplicador7(String aplicador7) {
        this.aplicador7 = aplicador7;
    }

    public final void setProteccionBotas(int proteccionBotas) {
        this.proteccion_botas = proteccionBotas;
    }

    /**
     * Holds no fields, so a single instance in Companion serves every insert.
     */
    public static final class SprayJobInserter {
        private SprayJobInserter() {
        }

        /**
         * Delegates to the private constructor; the marker argument is never read.
         */
        public SprayJobInserter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Fills in the default values of the optional arguments whose bit is set in the masks
        public static void insert$default(SprayJobInserter inserter, String fecha_hora, String fecha, String hora, String fechaInicioAplica, String horaInicioAplica, String fechaTerminoAplica, String horaTerminoAplica, Cuartel cuartelData, int id, int labor, int id_unidad, int id_clasificacion, TallyRecord proteccion, Metrics lavado, String responsable, String dosificador, int clima, int vientos, String temperatura, String objetivoGeneral, String mojamiento, int estado_fenologico, Integer cobertura, Double hectareas_aplicadas, String campo, String usuario, String aplicador, String aplicador2, String aplicador3, String aplicador4, String aplicador5, String aplicador6, String aplicador7, String aplicador8, String aplicador9, String aplicador10, String aplicador11, String aplicador12, String verificador, int mask, int mask2, Object marker) {
            // Bit n of mask stands for the n-th parameter of insert, counting from zero. So
            // 0x400000 (bit 22) is cobertura, 0x1000000 is campo and 0x80000000 (bit 31) is
            // aplicador6. mask2 carries on from parameter 32: bit 1 is aplicador7 and 0x40 is
            // verificador. Bits for the first 22 parameters are ignored, because those values
            // always pass through. A marked cobertura or hectareas_aplicadas becomes null, a
            // marked campo or usuario is read from AppSofia.getSession(), and a marked aplicador
            // slot or verificador becomes an empty string. For example, mask 0x3000000 with mask2
            // 0 takes both campo and usuario from the session.
            inserter.insert(fecha_hora, fecha, hora, fechaInicioAplica, horaInicioAplica, fechaTerminoAplica, horaTerminoAplica, cuartelData, id, labor, id_unidad, id_clasificacion, proteccion, lavado, responsable, dosificador, clima, vientos, temperatura, objetivoGeneral, mojamiento, estado_fenologico,
                    (mask & 0x400000) != 0 ? null : cobertura, (mask & 0x800000) != 0 ? null : hectareas_aplicadas,
                    (mask & 0x1000000) != 0 ? AppSofia.getSession().getCampo() : campo, (mask & 0x2000000) != 0 ? AppSofia.getSession().getUsuario() : usuario,
                    (mask & 0x4000000) != 0 ? "" : aplicador, (mask & 0x8000000) != 0 ? "" : aplicador2,
                    (mask & 0x10000000) != 0 ? "" : aplicador3, (mask & 0x20000000) != 0 ? "" : aplicador4,
                    (mask & 0x40000000) != 0 ? "" : aplicador5, (mask & 0x80000000) != 0 ? "" : aplicador6, (mask2 & 1) != 0 ? "" : aplicador7,
                    (mask2 & 2) != 0 ? "" : aplicador8, (mask2 & 4) != 0 ? "" : aplicador9, (mask2 & 8) != 0 ? "" : aplicador10,
                    (mask2 & 0x10) != 0 ? "" : aplicador11, (mask2 & 0x20) != 0 ? "" : aplicador12, (mask2 & 0x40) != 0 ? "" : verificador);
        }

        /**
         * Inserts one row into trabajos_agriclas from the arguments alone. Text arguments are
         * bound as parameters, while ints and the two nullable numbers are put straight into the
         * SQL text. Nothing is returned; any SQLite error from execSQL reaches the caller as an
         * exception.
         */
        public final void insert(String fecha_hora, String fecha, String hora, String fechaInicioAplica, String horaInicioAplica, String fechaTerminoAplica, String horaTerminoAplica, Cuartel cuartelData, int id, int labor, int id_unidad, int id_clasificacion, TallyRecord proteccion, Metrics lavado, String responsable, String dosificador, int clima, int vientos, String temperatura, String objetivoGeneral, String mojamiento, int estado_fenologico, Integer cobertura, Double hectareas_aplicadas, String campo, String usuario, String aplicador, String aplicador2, String aplicador3, String aplicador4, String aplicador5, String aplicador6, String aplicador7, String aplicador8, String aplicador9, String aplicador10, String aplicador11, String aplicador12, String verificador) {
            // Every null check runs before the statement is built, so a null text or object
            // argument throws before anything is written.
            Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
            Intrinsics.checkNotNullParameter(fecha, "fecha");
            Intrinsics.checkNotNullParameter(hora, "hora");
            Intrinsics.checkNotNullParameter(fechaInicioAplica, "fechaInicioAplica");
            Intrinsics.checkNotNullParameter(horaInicioAplica, "horaInicioAplica");
            Intrinsics.checkNotNullParameter(fechaTerminoAplica, "fechaTerminoAplica");
            Intrinsics.checkNotNullParameter(horaTerminoAplica, "horaTerminoAplica");
            Intrinsics.checkNotNullParameter(cuartelData, "cuartelData");
            Intrinsics.checkNotNullParameter(proteccion, "proteccion");
            Intrinsics.checkNotNullParameter(lavado, "lavado");
            Intrinsics.checkNotNullParameter(responsable, "responsable");
            Intrinsics.checkNotNullParameter(dosificador, "dosificador");
            Intrinsics.checkNotNullParameter(temperatura, "temperatura");
            Intrinsics.checkNotNullParameter(objetivoGeneral, "objetivoGeneral");
            Intrinsics.checkNotNullParameter(mojamiento, "mojamiento");
            Intrinsics.checkNotNullParameter(campo, "campo");
            Intrinsics.checkNotNullParameter(usuario, "usuario");
            Intrinsics.checkNotNullParameter(aplicador, "aplicador");
            Intrinsics.checkNotNullParameter(aplicador2, "aplicador2");
            Intrinsics.checkNotNullParameter(aplicador3, "aplicador3");
            Intrinsics.checkNotNullParameter(aplicador4, "aplicador4");
            Intrinsics.checkNotNullParameter(aplicador5, "aplicador5");
            Intrinsics.checkNotNullParameter(aplicador6, "aplicador6");
            Intrinsics.checkNotNullParameter(aplicador7, "aplicador7");
            Intrinsics.checkNotNullParameter(aplicador8, "aplicador8");
            Intrinsics.checkNotNullParameter(aplicador9, "aplicador9");
            Intrinsics.checkNotNullParameter(aplicador10, "aplicador10");
            Intrinsics.checkNotNullParameter(aplicador11, "aplicador11");
            Intrinsics.checkNotNullParameter(aplicador12, "aplicador12");
            Intrinsics.checkNotNullParameter(verificador, "verificador");

            // Without a coverage the "Total" one is used
            if (cobertura == null || cobertura.intValue() == 0) {
                // findTotalEntry() may give null, and then cobertura stays null. A cobertura of 0
                // is replaced the same way as a missing one.
                Map.Entry coberturaItem = CoverageTypes.INSTANCE.findTotalEntry();
                // When neither a positive value nor a total entry is available, the statement ends
                // up with NULL in the cobertura column, as handled when the last values are
                // appended.
                cobertura = (coberturaItem != null ? (Integer) coberturaItem.getKey() : null);
            }
            // The cuartel name goes into the cuartel column, while the cuartel id string further
            // down goes into id_cuartel.
            String nombreCuartel = cuartelData.getNombreCuartel();
            // The values from getCultivo and getVariedad are what the cultivo and variedad
            // columns receive.
            String cultivo = cuartelData.getCultivo();
            String variedad = cuartelData.getVariedad();
            // The protection columns come from the TallyRecord getters in this fixed pairing:
            // total to guantes, skipped to facial, retried to nariz_boca, succeeded to traje,
            // uploaded to delantal, failed to respirador, pending to botas and label to otros.
            // Changing any getter here changes which column receives that value.
            int proteccion_guantes = proteccion.getTotal();
            int proteccion_facial = proteccion.getSkipped();
            int proteccion_nariz_boca = proteccion.getRetried();
            int proteccion_traje = proteccion.getSucceeded();
            int proteccion_delantal = proteccion.getUploaded();
            int proteccion_respirador = proteccion.getFailed();
            int proteccion_botas = proteccion.getPending();
            String proteccion_otros = proteccion.getLabel();
            // The washing columns come from the Metrics getters in this fixed pairing: leftBound
            // to traje1, bottomBound to filtro1, topBound to traje2, centerX to filtro2,
            // rightBound to traje3, centerY to filtro3, padding to the triple rinse and margin to
            // excedentes.
            int lavado_traje1 = lavado.getLeftBound();
            int lavado_filtro1 = lavado.getBottomBound();
            int lavado_traje2 = lavado.getTopBound();
            int lavado_filtro2 = lavado.getCenterX();
            int lavado_traje3 = lavado.getRightBound();
            int lavado_filtro3 = lavado.getCenterY();
            int lavado_triple = lavado.getPadding();
            int excedentes = lavado.getMargin();
            // This id is bound as text, not concatenated into the SQL, and fills the id_cuartel
            // placeholder near the end of the values.
            String idCuartel = cuartelData.getIdCuartel();

            // The 71 column names listed here line up one to one with the 71 entries in the values
            // clause built below. Adding or moving a column means changing both lists, and the
            // args array as well whenever the value is a placeholder.
            StringBuilder sb = new StringBuilder();
            sb.append("INSERT INTO trabajos_agriclas (");
            sb.append("id,fecha_hora,fecha_inicio,hora_inicio,");
            sb.append("campo,cuartel,labor,id_unidad,");
            sb.append(" cosecha,user,activo,con_welnolin,");
            sb.append("valor_trato,valor_cat1,valor_cat2,valor_cat3,");
            sb.append("actualizar,registro,pendiente,cultivo,por_hacer,");
            sb.append("variedad,kg_sistema,varios_valores,tara,tipo_trato,id_clasif,");
            sb.append("fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica,");
            sb.append("proteccion_guantes,proteccion_facial,proteccion_nariz_boca,");
            sb.append("proteccion_traje,proteccion_delantal,proteccion_respirador,");
            sb.append("proteccion_botas,proteccion_otros,");
            sb.append("lavado_traje_uno,lavado_guarda_filtro_uno,lavado_traje_dos,");
            sb.append("lavado_guarda_filtro_dos,lavado_traje_tres,lavado_guarda_filtro_tres,");
            sb.append("lavado_triple,excedentes,jefe_huerto,jefe_dosificador, verificador_tecnico, aplicador, aplicador2, aplicador3, aplicador4, aplicador5, aplicador6, aplicador7, aplicador8, aplicador9, aplicador10, aplicador11, aplicador12, ");
            sb.append("clima,vientos,temperatura,objetivo_general,id_cuartel,mojamiento, estado_fenologico, cobertura, hectareas_aplicadas");
            sb.append(")");
            sb.append("values(");

            // id is written as a quoted literal, and the three placeholders take fecha_hora, fecha
            // and hora from the start of args.
            sb.append("'" + id + "',?,?,?");  //id,fecha_hora,fecha_inicio,hora_inicio,
            // labor is quoted and id_unidad is left bare; the two placeholders take campo and the
            // cuartel name.
            sb.append(",?,?,'" + labor + "'," + id_unidad);   // campo,cuartel,labor,id_unidad,
            // cosecha is always 'A' and activo is always 0; the placeholder takes usuario.
            sb.append(",'A',?,0");   //cosecha,user,activo,
            sb.append(",'no'," + 0);                // con_welnolin,valor_trato,
            sb.append("," + 0);                      // valor_cat1
            sb.append("," + 0);    // valor_cat2
            sb.append("," + 0);    // valor_cat3
            sb.append(" , '1' ");                              // actualizar,
            sb.append(",'Aplicacion'");   // registro
            sb.append(",'no'");                     // pendiente
            sb.append(",?");    //cultivo
            sb.append(",'no'");                       // por_hacer
            sb.append(",?");        // variedad,
            sb.append(",'0'");                             // kg_sistema,
            // Fixed values for every inserted row: varios_valores 2, tara written as 0.0, and
            // tipo_trato 3. None of the job's tara or tipo_trato fields are used.
            sb.append("," + 2);   // varios_valores,
            sb.append("," + 0.0);                //tara,
            sb.append("," + 3);                // tipo_trato,
            // The int is written into the SQL text without quotes.
            sb.append("," + id_clasificacion);    //id_clasif
            // These four placeholders take the application start and end dates and times, in the
            // same order as in args.
            sb.append(",?,?,?,?");   // fecha_inicio_aplica,hora_inicio_aplica,fecha_termino_aplica,hora_termino_aplica
            // The seven protection counts and the eight washing values go into the SQL as quoted
            // text literals. The single placeholder between them takes proteccion_otros, and the
            // final fifteen take responsable, dosificador, verificador and then aplicador through
            // aplicador12.
            sb.append(",'" + proteccion_guantes + "','" + proteccion_facial + "','" + proteccion_nariz_boca + "','" + proteccion_traje + "','" + proteccion_delantal + "','" + proteccion_respirador + "','" + proteccion_botas + "',?,'" + lavado_traje1 + "','" + lavado_filtro1 + "','" + lavado_traje2 + "','" + lavado_filtro2 + "','" + lavado_traje3 + "','" + lavado_filtro3 + "','" + lavado_triple + "','"
                    + excedentes + "',?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?");   // jefe_huerto .. aplicador12

            // clima and vientos are bare ints. The two placeholders take temperatura, which
            // arrives as a string, and objetivoGeneral.
            sb.append("," + clima + "," + vientos + ",?, ?");
            // Takes the cuartel id string.
            sb.append(",?");
            // The placeholder takes mojamiento. A null cobertura or hectareas_aplicadas becomes
            // the SQL keyword NULL; otherwise the number's string form is inserted, so 2.5
            // hectares becomes 2.5 in the statement.
            sb.append(",?, " + estado_fenologico + ", " + (cobertura == null ? "NULL" : cobertura) + ", " + ((hectareas_aplicadas != null) ? hectareas_aplicadas : "NULL"));
            sb.append(")");

            // Text values are bound instead of quoted into the statement
            Object[] args = new Object[]{
                    fecha_hora, fecha, hora,
                    campo, nombreCuartel,
                    usuario,
                    cultivo,
                    variedad,
                    fechaInicioAplica, horaInicioAplica, fechaTerminoAplica, horaTerminoAplica,
                    proteccion_otros,
                    responsable, dosificador, verificador,
                    aplicador, aplicador2, aplicador3, aplicador4, aplicador5, aplicador6,
                    aplicador7, aplicador8, aplicador9, aplicador10, aplicador11, aplicador12,
                    temperatura, objetivoGeneral,
                    idCuartel,
                    mojamiento
            };

            // The args array holds 32 values, matching the 32 placeholders from left to right. A
            // placeholder added anywhere above needs its value at the same position in args, or
            // later values bind to the wrong columns.
            AppSofia.getWritableDb().execSQL(sb.toString(), args);
        }
    }
}
