/*
 * Holds one immutable work record and exposes it through the WorkData interface. The constructor
 * stores each argument into a final field of the same name, and each plain getter returns its
 * field unchanged. equals, hashCode and toString all walk the fields in declaration order, so
 * records with identical contents compare equal, hash alike and print alike. The last group of
 * methods answers generic interface questions such as getTipo, getTotal or getVersion by returning
 * one of those same fields, sometimes converted. Because nothing is ever reassigned after
 * construction, every method gives the same answer for the whole life of an instance.
 */
package app.rendimiento;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared final, so no subclass can add state; equals can therefore rely on instanceof
 * WorkDataImpl without breaking symmetry. Any field added here must also be added to the
 * constructor, equals, hashCode and toString, or two records differing only in that field would
 * compare equal.
 */
public final class WorkDataImpl implements WorkData {
    /**
     * Compared first in equals, so records with different ids are rejected after a single string
     * comparison. The constructor does not check it for null, so it can be null.
     */
    private final String id;
    /**
     * Date and time values are kept as raw strings. No class member parses or validates them, so
     * their format is whatever the caller supplied.
     */
    private final String fechaHora;
    private final String cuartel;
    /**
     * The first int field; int fields are compared with == in equals and hashed with
     * Integer.hashCode, which returns the value itself (a cultivo of 2 contributes 2).
     */
    private final int cultivo;
    private final String fechaInicio;
    private final String horaInicio;
    private final int labor;
    private final int idUnidad;
    private final String tipoLabor;
    /**
     * valorTrato is also what getTotal returns, so the two getters always agree.
     */
    private final double valorTrato;
    /**
     * The valorCat fields are doubles and are compared with Double.compare, not ==. valorCat1 and
     * valorCat2 are also exposed as getValorA and getValorB.
     */
    private final double valorCat1;
    private final double valorCat2;
    private final double valorCat3;
    private final double valorCat4;
    private final double valorCat5;
    private final double valorCat6;
    /**
     * cosecha is returned both by getCosecha and by getTipo.
     */
    private final String cosecha;
    private final String user;
    /**
     * activo is returned both by getActivo and by getActive.
     */
    private final int activo;
    private final String fundo;
    private final String campo;
    /**
     * cantidad1 doubles as getCantidad; cantidad2 to cantidad5 are reachable only through their
     * own getters.
     */
    private final int cantidad1;
    private final int cantidad2;
    private final int cantidad3;
    private final int cantidad4;
    private final int cantidad5;
    private final int valor2;
    private final int valor3;
    private final int valor4;
    private final int valor5;
    private final String conWelnolin;
    private final String actualizar;
    /**
     * registro backs getRegistro and getTipoTrabajo.
     */
    private final String registro;
    private final String porHacer;
    /**
     * pendiente backs getPendiente and getEstado.
     */
    private final String pendiente;
    private final String variedad;
    /**
     * kgSistema is a string, not a number, so it takes part in equality as text: "10" and "10.0"
     * are different values.
     */
    private final String kgSistema;
    private final int variosValores;
    private final int tipoTrato;
    private final int tara;
    private final int tipoManual;
    private final int bins;
    private final int tipoTrabajador;
    private final int tipoMetodoCosecha;
    private final int cosechaBins;
    /**
     * idClasif is an int here but reaches interface callers as a string through getCategoria.
     */
    private final int idClasif;
    private final String fechaInicioAplica;
    private final String horaInicioAplica;
    private final String fechaTerminoAplica;
    private final String horaTerminoAplica;
    private final String proteccionGuantes;
    private final String proteccionFacial;
    private final String proteccionNarizBoca;
    private final String proteccionTraje;
    private final String proteccionDelantal;
    private final String proteccionRespirador;
    private final String proteccionBotas;
    private final String proteccionOtros;
    private final String lavadoTrajeUno;
    private final String lavadoGuardaFiltroUno;
    private final String lavadoTrajeDos;
    private final String lavadoGuardaFiltroDos;
    private final String lavadoTrajeTres;
    private final String lavadoGuardaFiltroTres;
    private final String lavadoTriple;
    /**
     * observaciones backs both getObservaciones and getObservacion.
     */
    private final String observaciones;
    private final String excedentes;
    private final String jefeHuerto;
    private final String jefeDosificador;
    private final String verificadorTecnico;
    private final String aplicador;
    private final String aplicador2;
    private final String aplicador3;
    private final String aplicador4;
    private final String aplicador5;
    private final String aplicador6;
    private final String aplicador7;
    private final String aplicador8;
    private final String aplicador9;
    private final String aplicador10;
    private final String aplicador11;
    private final String aplicador12;
    /**
     * idNumHilera is returned as-is by getOrdinal.
     */
    private final int idNumHilera;
    private final double cantMax;
    private final String listaCuarteles;
    private final int prorrateo;
    private final double mojamiento;
    private final int realAplicar;
    private final int opcTopeMaximo;
    private final String objetivoGeneral;
    private final String idAsesor;
    private final int usaHora;
    private final String numeroOrden;
    private final int idFaenaServer;
    private final int vientos;
    private final int clima;
    private final int mostrarTotal;
    /**
     * temperatura is a double. Under Double.compare a NaN here still equals a NaN in another
     * record, so a record holding NaN still equals itself.
     */
    private final double temperatura;
    /**
     * rendimientoReal is stored as an int, while getRendimiento widens it to double.
     */
    private final int rendimientoReal;
    private final int idCuartel;
    private final int usaHilera;
    private final int estadoFenologico;
    private final int cobertura;
    /**
     * triesServer is returned as-is by getVersion.
     */
    private final int triesServer;
    /**
     * hectareasAplicadas is held as a string, so equality and hashing treat it as text rather than
     * as an area value.
     */
    private final String hectareasAplicadas;

    /**
     * The parameters are positional, and many neighbours share a type (runs of String, int or
     * double). Swapping two of them still compiles, so a caller must pass values in exactly this
     * order. No argument is checked, so any String may be null and any number may be zero,
     * negative or NaN.
     */
    public WorkDataImpl(String id, String fechaHora, String cuartel, int cultivo, String fechaInicio,
            String horaInicio, int labor, int idUnidad, String tipoLabor, double valorTrato, double valorCat1,
            double valorCat2, double valorCat3, double valorCat4, double valorCat5, double valorCat6,
            String cosecha, String user, int activo, String fundo, String campo, int cantidad1, int cantidad2,
            int cantidad3, int cantidad4, int cantidad5, int valor2, int valor3, int valor4, int valor5,
            String conWelnolin, String actualizar, String registro, String porHacer, String pendiente,
            String variedad, String kgSistema, int variosValores, int tipoTrato, int tara, int tipoManual,
            int bins, int tipoTrabajador, int tipoMetodoCosecha, int cosechaBins, int idClasif,
            String fechaInicioAplica, String horaInicioAplica, String fechaTerminoAplica,
            String horaTerminoAplica, String proteccionGuantes, String proteccionFacial,
            String proteccionNarizBoca, String proteccionTraje, String proteccionDelantal,
            String proteccionRespirador, String proteccionBotas, String proteccionOtros, String lavadoTrajeUno,
            String lavadoGuardaFiltroUno, String lavadoTrajeDos, String lavadoGuardaFiltroDos,
            String lavadoTrajeTres, String lavadoGuardaFiltroTres, String lavadoTriple, String observaciones,
            String excedentes, String jefeHuerto, String jefeDosificador, String verificadorTecnico,
            String aplicador, String aplicador2, String aplicador3, String aplicador4, String aplicador5,
            String aplicador6, String aplicador7, String aplicador8, String aplicador9, String aplicador10,
            String aplicador11, String aplicador12, int idNumHilera, double cantMax, String listaCuarteles,
            int prorrateo, double mojamiento, int realAplicar, int opcTopeMaximo, String objetivoGeneral,
            String idAsesor, int usaHora, String numeroOrden, int idFaenaServer, int vientos, int clima,
            int mostrarTotal, double temperatura, int rendimientoReal, int idCuartel, int usaHilera,
            int estadoFenologico, int cobertura, int triesServer, String hectareasAplicadas) {
        // Assignments follow the parameter order one to one. The fields are final, so each must be
        // assigned exactly once here or the class does not compile.
        this.id = id;
        this.fechaHora = fechaHora;
        this.cuartel = cuartel;
        this.cultivo = cultivo;
        this.fechaInicio = fechaInicio;
        this.horaInicio = horaInicio;
        this.labor = labor;
        this.idUnidad = idUnidad;
        this.tipoLabor = tipoLabor;
        this.valorTrato = valorTrato;
        this.valorCat1 = valorCat1;
        this.valorCat2 = valorCat2;
        this.valorCat3 = valorCat3;
        this.valorCat4 = valorCat4;
        this.valorCat5 = valorCat5;
        this.valorCat6 = valorCat6;
        this.cosecha = cosecha;
        this.user = user;
        this.activo = activo;
        this.fundo = fundo;
        this.campo = campo;
        this.cantidad1 = cantidad1;
        this.cantidad2 = cantidad2;
        this.cantidad3 = cantidad3;
        this.cantidad4 = cantidad4;
        this.cantidad5 = cantidad5;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.valor5 = valor5;
        this.conWelnolin = conWelnolin;
        this.actualizar = actualizar;
        this.registro = registro;
        this.porHacer = porHacer;
        this.pendiente = pendiente;
        this.variedad = variedad;
        this.kgSistema = kgSistema;
        this.variosValores = variosValores;
        this.tipoTrato = tipoTrato;
        this.tara = tara;
        this.tipoManual = tipoManual;
        this.bins = bins;
        this.tipoTrabajador = tipoTrabajador;
        this.tipoMetodoCosecha = tipoMetodoCosecha;
        this.cosechaBins = cosechaBins;
        this.idClasif = idClasif;
        this.fechaInicioAplica = fechaInicioAplica;
        this.horaInicioAplica = horaInicioAplica;
        this.fechaTerminoAplica = fechaTerminoAplica;
        this.horaTerminoAplica = horaTerminoAplica;
        this.proteccionGuantes = proteccionGuantes;
        this.proteccionFacial = proteccionFacial;
        this.proteccionNarizBoca = proteccionNarizBoca;
        this.proteccionTraje = proteccionTraje;
        this.proteccionDelantal = proteccionDelantal;
        this.proteccionRespirador = proteccionRespirador;
        this.proteccionBotas = proteccionBotas;
        this.proteccionOtros = proteccionOtros;
        this.lavadoTrajeUno = lavadoTrajeUno;
        this.lavadoGuardaFiltroUno = lavadoGuardaFiltroUno;
        this.lavadoTrajeDos = lavadoTrajeDos;
        this.lavadoGuardaFiltroDos = lavadoGuardaFiltroDos;
        this.lavadoTrajeTres = lavadoTrajeTres;
        this.lavadoGuardaFiltroTres = lavadoGuardaFiltroTres;
        this.lavadoTriple = lavadoTriple;
        this.observaciones = observaciones;
        this.excedentes = excedentes;
        this.jefeHuerto = jefeHuerto;
        this.jefeDosificador = jefeDosificador;
        this.verificadorTecnico = verificadorTecnico;
        this.aplicador = aplicador;
        this.aplicador2 = aplicador2;
        this.aplicador3 = aplicador3;
        this.aplicador4 = aplicador4;
        this.aplicador5 = aplicador5;
        this.aplicador6 = aplicador6;
        this.aplicador7 = aplicador7;
        this.aplicador8 = aplicador8;
        this.aplicador9 = aplicador9;
        this.aplicador10 = aplicador10;
        this.aplicador11 = aplicador11;
        this.aplicador12 = aplicador12;
        this.idNumHilera = idNumHilera;
        this.cantMax = cantMax;
        this.listaCuarteles = listaCuarteles;
        this.prorrateo = prorrateo;
        this.mojamiento = mojamiento;
        this.realAplicar = realAplicar;
        this.opcTopeMaximo = opcTopeMaximo;
        this.objetivoGeneral = objetivoGeneral;
        this.idAsesor = idAsesor;
        this.usaHora = usaHora;
        this.numeroOrden = numeroOrden;
        this.idFaenaServer = idFaenaServer;
        this.vientos = vientos;
        this.clima = clima;
        this.mostrarTotal = mostrarTotal;
        this.temperatura = temperatura;
        this.rendimientoReal = rendimientoReal;
        this.idCuartel = idCuartel;
        this.usaHilera = usaHilera;
        this.estadoFenologico = estadoFenologico;
        this.cobertura = cobertura;
        this.triesServer = triesServer;
        // The last assignment; after it the object is fully built and never changes, so its
        // hashCode is fixed and it can serve as a HashMap or HashSet key.
        this.hectareasAplicadas = hectareasAplicadas;
    }

    @Override
    public String getId() {
        // Plain field read. equals, hashCode and toString go through these getters rather than the
        // fields, so all of them return the same values.
        return this.id;
    }

    @Override
    public String getFechaHora() {
        return this.fechaHora;
    }

    @Override
    public String getCuartel() {
        return this.cuartel;
    }

    public int getCultivo() {
        return this.cultivo;
    }

    @Override
    public String getFechaInicio() {
        return this.fechaInicio;
    }

    public String getHoraInicio() {
        return this.horaInicio;
    }

    @Override
    public int getLabor() {
        return this.labor;
    }

    @Override
    public int getIdUnidad() {
        return this.idUnidad;
    }

    public String getTipoLabor() {
        return this.tipoLabor;
    }

    /**
     * Returns the stored double exactly. The alias getTotal returns the same field.
     */
    @Override
    public double getValorTrato() {
        return this.valorTrato;
    }

    @Override
    public double getValorCat1() {
        return this.valorCat1;
    }

    @Override
    public double getValorCat2() {
        return this.valorCat2;
    }

    @Override
    public double getValorCat3() {
        return this.valorCat3;
    }

    public double getValorCat4() {
        return this.valorCat4;
    }

    public double getValorCat5() {
        return this.valorCat5;
    }

    public double getValorCat6() {
        return this.valorCat6;
    }

    @Override
    public String getCosecha() {
        return this.cosecha;
    }

    @Override
    public String getUser() {
        return this.user;
    }

    /**
     * Same value that getActive returns.
     */
    public int getActivo() {
        return this.activo;
    }

    public String getFundo() {
        return this.fundo;
    }

    @Override
    public String getCampo() {
        return this.campo;
    }

    /**
     * Same value that getCantidad returns; the other cantidad getters have no alias.
     */
    public int getCantidad1() {
        return this.cantidad1;
    }

    public int getCantidad2() {
        return this.cantidad2;
    }

    public int getCantidad3() {
        return this.cantidad3;
    }

    public int getCantidad4() {
        return this.cantidad4;
    }

    public int getCantidad5() {
        return this.cantidad5;
    }

    public int getValor2() {
        return this.valor2;
    }

    public int getValor3() {
        return this.valor3;
    }

    public int getValor4() {
        return this.valor4;
    }

    public int getValor5() {
        return this.valor5;
    }

    public String getConWelnolin() {
        return this.conWelnolin;
    }

    public String getActualizar() {
        return this.actualizar;
    }

    /**
     * Same value that getTipoTrabajo returns.
     */
    @Override
    public String getRegistro() {
        return this.registro;
    }

    @Override
    public String getPorHacer() {
        return this.porHacer;
    }

    /**
     * Same value that getEstado returns.
     */
    public String getPendiente() {
        return this.pendiente;
    }

    public String getVariedad() {
        return this.variedad;
    }

    @Override
    public String getKgSistema() {
        return this.kgSistema;
    }

    public int getVariosValores() {
        return this.variosValores;
    }

    @Override
    public int getTipoTrato() {
        return this.tipoTrato;
    }

    public int getTara() {
        return this.tara;
    }

    public int getTipoManual() {
        return this.tipoManual;
    }

    public int getBins() {
        return this.bins;
    }

    public int getTipoTrabajador() {
        return this.tipoTrabajador;
    }

    public int getTipoMetodoCosecha() {
        return this.tipoMetodoCosecha;
    }

    @Override
    public int getCosechaBins() {
        return this.cosechaBins;
    }

    /**
     * Returns the raw int; getCategoria returns the same number converted to a string.
     */
    public int getIdClasif() {
        return this.idClasif;
    }

    public String getFechaInicioAplica() {
        return this.fechaInicioAplica;
    }

    public String getHoraInicioAplica() {
        return this.horaInicioAplica;
    }

    public String getFechaTerminoAplica() {
        return this.fechaTerminoAplica;
    }

    public String getHoraTerminoAplica() {
        return this.horaTerminoAplica;
    }

    public String getProteccionGuantes() {
        return this.proteccionGuantes;
    }

    public String getProteccionFacial() {
        return this.proteccionFacial;
    }

    public String getProteccionNarizBoca() {
        return this.proteccionNarizBoca;
    }

    public String getProteccionTraje() {
        return this.proteccionTraje;
    }

    public String getProteccionDelantal() {
        return this.proteccionDelantal;
    }

    public String getProteccionRespirador() {
        return this.proteccionRespirador;
    }

    public String getProteccionBotas() {
        return this.proteccionBotas;
    }

    public String getProteccionOtros() {
        return this.proteccionOtros;
    }

    public String getLavadoTrajeUno() {
        return this.lavadoTrajeUno;
    }

    public String getLavadoGuardaFiltroUno() {
        return this.lavadoGuardaFiltroUno;
    }

    public String getLavadoTrajeDos() {
        return this.lavadoTrajeDos;
    }

    public String getLavadoGuardaFiltroDos() {
        return this.lavadoGuardaFiltroDos;
    }

    public String getLavadoTrajeTres() {
        return this.lavadoTrajeTres;
    }

    public String getLavadoGuardaFiltroTres() {
        return this.lavadoGuardaFiltroTres;
    }

    public String getLavadoTriple() {
        return this.lavadoTriple;
    }

    public String getObservaciones() {
        return this.observaciones;
    }

    public String getExcedentes() {
        return this.excedentes;
    }

    public String getJefeHuerto() {
        return this.jefeHuerto;
    }

    public String getJefeDosificador() {
        return this.jefeDosificador;
    }

    public String getVerificadorTecnico() {
        return this.verificadorTecnico;
    }

    public String getAplicador() {
        return this.aplicador;
    }

    public String getAplicador2() {
        return this.aplicador2;
    }

    public String getAplicador3() {
        return this.aplicador3;
    }

    public String getAplicador4() {
        return this.aplicador4;
    }

    public String getAplicador5() {
        return this.aplicador5;
    }

    public String getAplicador6() {
        return this.aplicador6;
    }

    public String getAplicador7() {
        return this.aplicador7;
    }

    public String getAplicador8() {
        return this.aplicador8;
    }

    public String getAplicador9() {
        return this.aplicador9;
    }

    public String getAplicador10() {
        return this.aplicador10;
    }

    public String getAplicador11() {
        return this.aplicador11;
    }

    public String getAplicador12() {
        return this.aplicador12;
    }

    /**
     * Same value that getOrdinal returns.
     */
    public int getIdNumHilera() {
        return this.idNumHilera;
    }

    /**
     * cantMax is a double, so equals compares it with Double.compare and hashCode uses
     * Double.hashCode.
     */
    public double getCantMax() {
        return this.cantMax;
    }

    public String getListaCuarteles() {
        return this.listaCuarteles;
    }

    public int getProrrateo() {
        return this.prorrateo;
    }

    /**
     * mojamiento is a double and follows the same Double.compare and Double.hashCode treatment as
     * cantMax.
     */
    public double getMojamiento() {
        return this.mojamiento;
    }

    public int getRealAplicar() {
        return this.realAplicar;
    }

    public int getOpcTopeMaximo() {
        return this.opcTopeMaximo;
    }

    public String getObjetivoGeneral() {
        return this.objetivoGeneral;
    }

    public String getIdAsesor() {
        return this.idAsesor;
    }

    public int getUsaHora() {
        return this.usaHora;
    }

    @Override
    public String getNumeroOrden() {
        return this.numeroOrden;
    }

    public int getIdFaenaServer() {
        return this.idFaenaServer;
    }

    public int getVientos() {
        return this.vientos;
    }

    public int getClima() {
        return this.clima;
    }

    public int getMostrarTotal() {
        return this.mostrarTotal;
    }

    public double getTemperatura() {
        return this.temperatura;
    }

    /**
     * Returns the int; getRendimiento returns the same value as a double, so 12 here is 12.0
     * there.
     */
    public int getRendimientoReal() {
        return this.rendimientoReal;
    }

    @Override
    public int getIdCuartel() {
        return this.idCuartel;
    }

    public int getUsaHilera() {
        return this.usaHilera;
    }

    public int getEstadoFenologico() {
        return this.estadoFenologico;
    }

    public int getCobertura() {
        return this.cobertura;
    }

    /**
     * Same value that getVersion returns.
     */
    public int getTriesServer() {
        return this.triesServer;
    }

    public String getHectareasAplicadas() {
        return this.hectareasAplicadas;
    }

    /**
     * Equality is structural: two distinct instances are equal when every field matches, and the
     * aliased getters add no extra checks since they read the same fields.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits to true without touching any field, which also covers
        // fields that would otherwise need comparing.
        if (this == o) {
            return true;
        }
        // Rejects null and every other type, since instanceof is false for null. Because the class
        // is final, no subclass instance can pass here.
        if (!(o instanceof WorkDataImpl)) {
            return false;
        }
        // The cast cannot fail because the instanceof check above already succeeded.
        WorkDataImpl other = (WorkDataImpl) o;
        // Conditions are joined with &&, so the first mismatch stops the comparison. Strings use
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals on the
        // first. Doubles use Double.compare, so 0.0 and -0.0 differ (compare returns 1) and NaN
        // equals NaN. The field order and set here must match hashCode.
        return Intrinsics.areEqual(getId(), other.getId())
                && Intrinsics.areEqual(getFechaHora(), other.getFechaHora())
                && Intrinsics.areEqual(getCuartel(), other.getCuartel())
                && getCultivo() == other.getCultivo()
                && Intrinsics.areEqual(getFechaInicio(), other.getFechaInicio())
                && Intrinsics.areEqual(getHoraInicio(), other.getHoraInicio())
                && getLabor() == other.getLabor()
                && getIdUnidad() == other.getIdUnidad()
                && Intrinsics.areEqual(getTipoLabor(), other.getTipoLabor())
                && Double.compare(getValorTrato(), other.getValorTrato()) == 0
                && Double.compare(getValorCat1(), other.getValorCat1()) == 0
                && Double.compare(getValorCat2(), other.getValorCat2()) == 0
                && Double.compare(getValorCat3(), other.getValorCat3()) == 0
                && Double.compare(getValorCat4(), other.getValorCat4()) == 0
                && Double.compare(getValorCat5(), other.getValorCat5()) == 0
                && Double.compare(getValorCat6(), other.getValorCat6()) == 0
                && Intrinsics.areEqual(getCosecha(), other.getCosecha())
                && Intrinsics.areEqual(getUser(), other.getUser())
                && getActivo() == other.getActivo()
                && Intrinsics.areEqual(getFundo(), other.getFundo())
                && Intrinsics.areEqual(getCampo(), other.getCampo())
                && getCantidad1() == other.getCantidad1()
                && getCantidad2() == other.getCantidad2()
                && getCantidad3() == other.getCantidad3()
                && getCantidad4() == other.getCantidad4()
                && getCantidad5() == other.getCantidad5()
                && getValor2() == other.getValor2()
                && getValor3() == other.getValor3()
                && getValor4() == other.getValor4()
                && getValor5() == other.getValor5()
                && Intrinsics.areEqual(getConWelnolin(), other.getConWelnolin())
                && Intrinsics.areEqual(getActualizar(), other.getActualizar())
                && Intrinsics.areEqual(getRegistro(), other.getRegistro())
                && Intrinsics.areEqual(getPorHacer(), other.getPorHacer())
                && Intrinsics.areEqual(getPendiente(), other.getPendiente())
                && Intrinsics.areEqual(getVariedad(), other.getVariedad())
                && Intrinsics.areEqual(getKgSistema(), other.getKgSistema())
                && getVariosValores() == other.getVariosValores()
                && getTipoTrato() == other.getTipoTrato()
                && getTara() == other.getTara()
                && getTipoManual() == other.getTipoManual()
                && getBins() == other.getBins()
                && getTipoTrabajador() == other.getTipoTrabajador()
                && getTipoMetodoCosecha() == other.getTipoMetodoCosecha()
                && getCosechaBins() == other.getCosechaBins()
                && getIdClasif() == other.getIdClasif()
                && Intrinsics.areEqual(getFechaInicioAplica(), other.getFechaInicioAplica())
                && Intrinsics.areEqual(getHoraInicioAplica(), other.getHoraInicioAplica())
                && Intrinsics.areEqual(getFechaTerminoAplica(), other.getFechaTerminoAplica())
                && Intrinsics.areEqual(getHoraTerminoAplica(), other.getHoraTerminoAplica())
                && Intrinsics.areEqual(getProteccionGuantes(), other.getProteccionGuantes())
                && Intrinsics.areEqual(getProteccionFacial(), other.getProteccionFacial())
                && Intrinsics.areEqual(getProteccionNarizBoca(), other.getProteccionNarizBoca())
                && Intrinsics.areEqual(getProteccionTraje(), other.getProteccionTraje())
                && Intrinsics.areEqual(getProteccionDelantal(), other.getProteccionDelantal())
                && Intrinsics.areEqual(getProteccionRespirador(), other.getProteccionRespirador())
                && Intrinsics.areEqual(getProteccionBotas(), other.getProteccionBotas())
                && Intrinsics.areEqual(getProteccionOtros(), other.getProteccionOtros())
                && Intrinsics.areEqual(getLavadoTrajeUno(), other.getLavadoTrajeUno())
                && Intrinsics.areEqual(getLavadoGuardaFiltroUno(), other.getLavadoGuardaFiltroUno())
                && Intrinsics.areEqual(getLavadoTrajeDos(), other.getLavadoTrajeDos())
                && Intrinsics.areEqual(getLavadoGuardaFiltroDos(), other.getLavadoGuardaFiltroDos())
                && Intrinsics.areEqual(getLavadoTrajeTres(), other.getLavadoTrajeTres())
                && Intrinsics.areEqual(getLavadoGuardaFiltroTres(), other.getLavadoGuardaFiltroTres())
                && Intrinsics.areEqual(getLavadoTriple(), other.getLavadoTriple())
                && Intrinsics.areEqual(getObservaciones(), other.getObservaciones())
                && Intrinsics.areEqual(getExcedentes(), other.getExcedentes())
                && Intrinsics.areEqual(getJefeHuerto(), other.getJefeHuerto())
                && Intrinsics.areEqual(getJefeDosificador(), other.getJefeDosificador())
                && Intrinsics.areEqual(getVerificadorTecnico(), other.getVerificadorTecnico())
                && Intrinsics.areEqual(getAplicador(), other.getAplicador())
                && Intrinsics.areEqual(getAplicador2(), other.getAplicador2())
                && Intrinsics.areEqual(getAplicador3(), other.getAplicador3())
                && Intrinsics.areEqual(getAplicador4(), other.getAplicador4())
                && Intrinsics.areEqual(getAplicador5(), other.getAplicador5())
                && Intrinsics.areEqual(getAplicador6(), other.getAplicador6())
                && Intrinsics.areEqual(getAplicador7(), other.getAplicador7())
                && Intrinsics.areEqual(getAplicador8(), other.getAplicador8())
                && Intrinsics.areEqual(getAplicador9(), other.getAplicador9())
                && Intrinsics.areEqual(getAplicador10(), other.getAplicador10())
                && Intrinsics.areEqual(getAplicador11(), other.getAplicador11())
                && Intrinsics.areEqual(getAplicador12(), other.getAplicador12())
                && getIdNumHilera() == other.getIdNumHilera()
                && Double.compare(getCantMax(), other.getCantMax()) == 0
                && Intrinsics.areEqual(getListaCuarteles(), other.getListaCuarteles())
                && getProrrateo() == other.getProrrateo()
                && Double.compare(getMojamiento(), other.getMojamiento()) == 0
                && getRealAplicar() == other.getRealAplicar()
                && getOpcTopeMaximo() == other.getOpcTopeMaximo()
                && Intrinsics.areEqual(getObjetivoGeneral(), other.getObjetivoGeneral())
                && Intrinsics.areEqual(getIdAsesor(), other.getIdAsesor())
                && getUsaHora() == other.getUsaHora()
                && Intrinsics.areEqual(getNumeroOrden(), other.getNumeroOrden())
                && getIdFaenaServer() == other.getIdFaenaServer()
                && getVientos() == other.getVientos()
                && getClima() == other.getClima()
                && getMostrarTotal() == other.getMostrarTotal()
                && Double.compare(getTemperatura(), other.getTemperatura()) == 0
                && getRendimientoReal() == other.getRendimientoReal()
                && getIdCuartel() == other.getIdCuartel()
                && getUsaHilera() == other.getUsaHilera()
                && getEstadoFenologico() == other.getEstadoFenologico()
                && getCobertura() == other.getCobertura()
                && getTriesServer() == other.getTriesServer()
                && Intrinsics.areEqual(getHectareasAplicadas(), other.getHectareasAplicadas());
    }

    /**
     * Mixes every field in the same order equals checks them, so equal records always produce
     * equal hashes.
     */
    @Override
    public int hashCode() {
        // String getters go through Objects.hashCode, which returns 0 for a null field, so nulls
        // are accepted here just as equals accepts them through Intrinsics.areEqual.
        int result = Objects.hashCode(getId());
        // Each step multiplies by 31 and adds the next field's hash, and int overflow wraps
        // silently. With id "a" (hash 97) and a null fechaHora, the value becomes 97 * 31 + 0 =
        // 3007.
        result = result * 31 + Objects.hashCode(getFechaHora());
        result = result * 31 + Objects.hashCode(getCuartel());
        // Continuing the example, a null cuartel gives 3007 * 31 = 93217, and a cultivo of 2 gives
        // 93217 * 31 + 2 = 2889729.
        result = result * 31 + Integer.hashCode(getCultivo());
        result = result * 31 + Objects.hashCode(getFechaInicio());
        result = result * 31 + Objects.hashCode(getHoraInicio());
        result = result * 31 + Integer.hashCode(getLabor());
        result = result * 31 + Integer.hashCode(getIdUnidad());
        result = result * 31 + Objects.hashCode(getTipoLabor());
        // Double.hashCode folds the 64-bit pattern of the value into 32 bits. For 1.0 it is
        // 1072693248. For 0.0 it is 0 and for -0.0 it is -2147483648, so the hashes differ exactly
        // where Double.compare in equals calls the values different.
        result = result * 31 + Double.hashCode(getValorTrato());
        result = result * 31 + Double.hashCode(getValorCat1());
        result = result * 31 + Double.hashCode(getValorCat2());
        result = result * 31 + Double.hashCode(getValorCat3());
        result = result * 31 + Double.hashCode(getValorCat4());
        result = result * 31 + Double.hashCode(getValorCat5());
        result = result * 31 + Double.hashCode(getValorCat6());
        result = result * 31 + Objects.hashCode(getCosecha());
        result = result * 31 + Objects.hashCode(getUser());
        result = result * 31 + Integer.hashCode(getActivo());
        result = result * 31 + Objects.hashCode(getFundo());
        result = result * 31 + Objects.hashCode(getCampo());
        result = result * 31 + Integer.hashCode(getCantidad1());
        result = result * 31 + Integer.hashCode(getCantidad2());
        result = result * 31 + Integer.hashCode(getCantidad3());
        result = result * 31 + Integer.hashCode(getCantidad4());
        result = result * 31 + Integer.hashCode(getCantidad5());
        result = result * 31 + Integer.hashCode(getValor2());
        result = result * 31 + Integer.hashCode(getValor3());
        result = result * 31 + Integer.hashCode(getValor4());
        result = result * 31 + Integer.hashCode(getValor5());
        result = result * 31 + Objects.hashCode(getConWelnolin());
        result = result * 31 + Objects.hashCode(getActualizar());
        result = result * 31 + Objects.hashCode(getRegistro());
        result = result * 31 + Objects.hashCode(getPorHacer());
        result = result * 31 + Objects.hashCode(getPendiente());
        result = result * 31 + Objects.hashCode(getVariedad());
        result = result * 31 + Objects.hashCode(getKgSistema());
        result = result * 31 + Integer.hashCode(getVariosValores());
        result = result * 31 + Integer.hashCode(getTipoTrato());
        result = result * 31 + Integer.hashCode(getTara());
        result = result * 31 + Integer.hashCode(getTipoManual());
        result = result * 31 + Integer.hashCode(getBins());
        result = result * 31 + Integer.hashCode(getTipoTrabajador());
        result = result * 31 + Integer.hashCode(getTipoMetodoCosecha());
        result = result * 31 + Integer.hashCode(getCosechaBins());
        result = result * 31 + Integer.hashCode(getIdClasif());
        result = result * 31 + Objects.hashCode(getFechaInicioAplica());
        result = result * 31 + Objects.hashCode(getHoraInicioAplica());
        result = result * 31 + Objects.hashCode(getFechaTerminoAplica());
        result = result * 31 + Objects.hashCode(getHoraTerminoAplica());
        result = result * 31 + Objects.hashCode(getProteccionGuantes());
        result = result * 31 + Objects.hashCode(getProteccionFacial());
        result = result * 31 + Objects.hashCode(getProteccionNarizBoca());
        result = result * 31 + Objects.hashCode(getProteccionTraje());
        result = result * 31 + Objects.hashCode(getProteccionDelantal());
        result = result * 31 + Objects.hashCode(getProteccionRespirador());
        result = result * 31 + Objects.hashCode(getProteccionBotas());
        result = result * 31 + Objects.hashCode(getProteccionOtros());
        result = result * 31 + Objects.hashCode(getLavadoTrajeUno());
        result = result * 31 + Objects.hashCode(getLavadoGuardaFiltroUno());
        result = result * 31 + Objects.hashCode(getLavadoTrajeDos());
        result = result * 31 + Objects.hashCode(getLavadoGuardaFiltroDos());
        result = result * 31 + Objects.hashCode(getLavadoTrajeTres());
        result = result * 31 + Objects.hashCode(getLavadoGuardaFiltroTres());
        result = result * 31 + Objects.hashCode(getLavadoTriple());
        result = result * 31 + Objects.hashCode(getObservaciones());
        result = result * 31 + Objects.hashCode(getExcedentes());
        result = result * 31 + Objects.hashCode(getJefeHuerto());
        result = result * 31 + Objects.hashCode(getJefeDosificador());
        result = result * 31 + Objects.hashCode(getVerificadorTecnico());
        result = result * 31 + Objects.hashCode(getAplicador());
        result = result * 31 + Objects.hashCode(getAplicador2());
        result = result * 31 + Objects.hashCode(getAplicador3());
        result = result * 31 + Objects.hashCode(getAplicador4());
        result = result * 31 + Objects.hashCode(getAplicador5());
        result = result * 31 + Objects.hashCode(getAplicador6());
        result = result * 31 + Objects.hashCode(getAplicador7());
        result = result * 31 + Objects.hashCode(getAplicador8());
        result = result * 31 + Objects.hashCode(getAplicador9());
        result = result * 31 + Objects.hashCode(getAplicador10());
        result = result * 31 + Objects.hashCode(getAplicador11());
        result = result * 31 + Objects.hashCode(getAplicador12());
        result = result * 31 + Integer.hashCode(getIdNumHilera());
        result = result * 31 + Double.hashCode(getCantMax());
        result = result * 31 + Objects.hashCode(getListaCuarteles());
        result = result * 31 + Integer.hashCode(getProrrateo());
        result = result * 31 + Double.hashCode(getMojamiento());
        result = result * 31 + Integer.hashCode(getRealAplicar());
        result = result * 31 + Integer.hashCode(getOpcTopeMaximo());
        result = result * 31 + Objects.hashCode(getObjetivoGeneral());
        result = result * 31 + Objects.hashCode(getIdAsesor());
        result = result * 31 + Integer.hashCode(getUsaHora());
        result = result * 31 + Objects.hashCode(getNumeroOrden());
        result = result * 31 + Integer.hashCode(getIdFaenaServer());
        result = result * 31 + Integer.hashCode(getVientos());
        result = result * 31 + Integer.hashCode(getClima());
        result = result * 31 + Integer.hashCode(getMostrarTotal());
        result = result * 31 + Double.hashCode(getTemperatura());
        result = result * 31 + Integer.hashCode(getRendimientoReal());
        result = result * 31 + Integer.hashCode(getIdCuartel());
        result = result * 31 + Integer.hashCode(getUsaHilera());
        result = result * 31 + Integer.hashCode(getEstadoFenologico());
        result = result * 31 + Integer.hashCode(getCobertura());
        result = result * 31 + Integer.hashCode(getTriesServer());
        // The last field mixed in is the same as the last one equals compares, which keeps the two
        // methods covering the same fields.
        result = result * 31 + Objects.hashCode(getHectareasAplicadas());
        // The result may be negative or zero after wrapping. Hash-based collections accept either.
        return result;
    }

    /**
     * Prints every field by name in declaration order, in the same order as equals and hashCode.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as null, so a null field and the literal text
        // "null" look the same here. Doubles print through Double.toString, so 3 stored in
        // valorTrato shows as 3.0, while int fields print without a decimal point.
        return "WorkDataImpl(id=" + getId() + ", fechaHora=" + getFechaHora() + ", cuartel=" + getCuartel()
                + ", cultivo=" + getCultivo() + ", fechaInicio=" + getFechaInicio() + ", horaInicio="
                + getHoraInicio() + ", labor=" + getLabor() + ", idUnidad=" + getIdUnidad() + ", tipoLabor="
                + getTipoLabor() + ", valorTrato=" + getValorTrato() + ", valorCat1=" + getValorCat1()
                + ", valorCat2=" + getValorCat2() + ", valorCat3=" + getValorCat3() + ", valorCat4="
                + getValorCat4() + ", valorCat5=" + getValorCat5() + ", valorCat6=" + getValorCat6()
                + ", cosecha=" + getCosecha() + ", user=" + getUser() + ", activo=" + getActivo() + ", fundo="
                + getFundo() + ", campo=" + getCampo() + ", cantidad1=" + getCantidad1() + ", cantidad2="
                + getCantidad2() + ", cantidad3=" + getCantidad3() + ", cantidad4=" + getCantidad4()
                + ", cantidad5=" + getCantidad5() + ", valor2=" + getValor2() + ", valor3=" + getValor3()
                + ", valor4=" + getValor4() + ", valor5=" + getValor5() + ", conWelnolin=" + getConWelnolin()
                + ", actualizar=" + getActualizar() + ", registro=" + getRegistro() + ", porHacer="
                + getPorHacer() + ", pendiente=" + getPendiente() + ", variedad=" + getVariedad()
                + ", kgSistema=" + getKgSistema() + ", variosValores=" + getVariosValores() + ", tipoTrato="
                + getTipoTrato() + ", tara=" + getTara() + ", tipoManual=" + getTipoManual() + ", bins="
                + getBins() + ", tipoTrabajador=" + getTipoTrabajador() + ", tipoMetodoCosecha="
                + getTipoMetodoCosecha() + ", cosechaBins=" + getCosechaBins() + ", idClasif=" + getIdClasif()
                + ", fechaInicioAplica=" + getFechaInicioAplica() + ", horaInicioAplica="
                + getHoraInicioAplica() + ", fechaTerminoAplica=" + getFechaTerminoAplica()
                + ", horaTerminoAplica=" + getHoraTerminoAplica() + ", proteccionGuantes="
                + getProteccionGuantes() + ", proteccionFacial=" + getProteccionFacial()
                + ", proteccionNarizBoca=" + getProteccionNarizBoca() + ", proteccionTraje="
                + getProteccionTraje() + ", proteccionDelantal=" + getProteccionDelantal()
                + ", proteccionRespirador=" + getProteccionRespirador() + ", proteccionBotas="
                + getProteccionBotas() + ", proteccionOtros=" + getProteccionOtros() + ", lavadoTrajeUno="
                + getLavadoTrajeUno() + ", lavadoGuardaFiltroUno=" + getLavadoGuardaFiltroUno()
                + ", lavadoTrajeDos=" + getLavadoTrajeDos() + ", lavadoGuardaFiltroDos="
                + getLavadoGuardaFiltroDos() + ", lavadoTrajeTres=" + getLavadoTrajeTres()
                + ", lavadoGuardaFiltroTres=" + getLavadoGuardaFiltroTres() + ", lavadoTriple="
                + getLavadoTriple() + ", observaciones=" + getObservaciones() + ", excedentes="
                + getExcedentes() + ", jefeHuerto=" + getJefeHuerto() + ", jefeDosificador="
                + getJefeDosificador() + ", verificadorTecnico=" + getVerificadorTecnico() + ", aplicador="
                + getAplicador() + ", aplicador2=" + getAplicador2() + ", aplicador3=" + getAplicador3()
                + ", aplicador4=" + getAplicador4() + ", aplicador5=" + getAplicador5() + ", aplicador6="
                + getAplicador6() + ", aplicador7=" + getAplicador7() + ", aplicador8=" + getAplicador8()
                + ", aplicador9=" + getAplicador9() + ", aplicador10=" + getAplicador10() + ", aplicador11="
                + getAplicador11() + ", aplicador12=" + getAplicador12() + ", idNumHilera=" + getIdNumHilera()
                + ", cantMax=" + getCantMax() + ", listaCuarteles=" + getListaCuarteles() + ", prorrateo="
                + getProrrateo() + ", mojamiento=" + getMojamiento() + ", realAplicar=" + getRealAplicar()
                + ", opcTopeMaximo=" + getOpcTopeMaximo() + ", objetivoGeneral=" + getObjetivoGeneral()
                + ", idAsesor=" + getIdAsesor() + ", usaHora=" + getUsaHora() + ", numeroOrden="
                + getNumeroOrden() + ", idFaenaServer=" + getIdFaenaServer() + ", vientos=" + getVientos()
                + ", clima=" + getClima() + ", mostrarTotal=" + getMostrarTotal() + ", temperatura="
                + getTemperatura() + ", rendimientoReal=" + getRendimientoReal() + ", idCuartel="
                + getIdCuartel() + ", usaHilera=" + getUsaHilera() + ", estadoFenologico="
                + getEstadoFenologico() + ", cobertura=" + getCobertura() + ", triesServer=" + getTriesServer()
                + ", hectareasAplicadas=" + getHectareasAplicadas() + ")";
    }

    // The WorkData members read by the work lists and BinsConfig, off this trabajos_agriclas row.
    @Override
    public String getTipo() {
        // Answers the interface's getTipo with the cosecha field, so it equals getCosecha for
        // every instance.
        return this.cosecha;
    }

    @Override
    public String getTipoTrabajo() {
        // Answers getTipoTrabajo with registro, the same value as getRegistro.
        return this.registro;
    }

    @Override
    public String getCategoria() {
        // Converts idClasif with String.valueOf, so 3 becomes "3" and 0 becomes "0". Unlike the
        // string fields, this result is never null.
        return String.valueOf(this.idClasif);
    }

    @Override
    public String getEstado() {
        // Answers getEstado with pendiente, which may be null because the constructor accepts
        // null.
        return this.pendiente;
    }

    @Override
    public int getCantidad() {
        // Only cantidad1 is exposed as the single quantity; cantidad2 to cantidad5 do not
        // contribute to it.
        return this.cantidad1;
    }

    @Override
    public double getTotal() {
        // Returns valorTrato directly. Nothing is summed across valorCat1 to valorCat6 despite the
        // name, so a record with valorTrato 0.0 reports a total of 0.0.
        return this.valorTrato;
    }

    @Override
    public double getRendimiento() {
        // Widens the int rendimientoReal to double. The result always has no fractional part, for
        // example 7 becomes 7.0.
        return this.rendimientoReal;
    }

    @Override
    public int getActive() {
        // Same int as getActivo, passed through unchanged.
        return this.activo;
    }

    @Override
    public int getVersion() {
        // Reports triesServer as the version; no counter is incremented, since the field is final.
        return this.triesServer;
    }

    @Override
    public int getOrdinal() {
        // Reports idNumHilera as the ordinal, unchanged.
        return this.idNumHilera;
    }

    @Override
    public double getValorA() {
        // Same double as getValorCat1.
        return this.valorCat1;
    }

    @Override
    public double getValorB() {
        // Same double as getValorCat2; valorCat3 to valorCat6 have no short alias.
        return this.valorCat2;
    }

    @Override
    public String getObservacion() {
        // Same string as getObservaciones, including null when none was given.
        return this.observaciones;
    }
}
