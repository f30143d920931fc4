/*
 * Holds one field-work record entirely as strings, turns it into a JSONObject, and marks local
 * SQLite rows once that object has been handled. Json copies the fields under their JSON keys. It
 * adds values computed by helpers inherited from FuncionesGenerales: a cuartel id from
 * buscarIDCuartel when id_cuartel is "0", totals from mostrartodos, and month and year from
 * fecha_inicio. Update reads the "fecha_hora", "registro" and "id_registro" keys, which are the
 * names Json writes. It sets actualizar from 1 to 0 in trabajos_agriclas and, depending on
 * registro, sets estado from 1 to 0 in maquina_vehiculo or orden_aplicacion_app.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends FuncionesGenerales only so that Json can call buscarIDCuartel, mostrartodos, mes and ano
 * without a qualifier. Quantities, prices and flags are all kept as String values and passed on
 * unconverted.
 */
public  class Trabajos_agriclas extends  FuncionesGenerales {

    /**
     * Serves two roles: Json sends it as "fecha_hora" and also passes it to mostrartodos, and
     * Update uses that same key to pick rows in trabajos_agriclas.
     */
    private String fecha_hora;
    /**
     * Json reads this only when id_cuartel is "0"; it is then passed with campo and id_clasif to
     * buscarIDCuartel, and in every other case it is never sent.
     */
    private String cuartel;
    private String labor;
    private String fecha_inicio;
    private String hora_inicio;
    private String tipo_labor;
    private String valor_trato;
    private String valor_cat1;
    private String valor_cat2;
    private String valor_cat3;
    private String cosecha;
    private String campo;
    /**
     * Sent as "con_welnolin" and also passed as the last argument to mostrartodos, so it can
     * change the totals that Json sends.
     */
    private String con_welnolin;
    private String cultivo;
    private String variedad;
    private String kg_sistema;
    private String por_hacer;
    /**
     * Json sends this as "Varios_valores", and it must be non-null there because equals is called
     * on it. The exact value "3" selects the branch that sends real category counts and prices.
     */
    private String valo;
    private String tara;
    private String tipo_trato;
    private String cantidad1;
    private String cantidad2;
    private String cantidad3;
    private String cantidad4;
    private String cantidad5;
    private String valor2;
    private String valor3;
    private String valor4;
    private String valor5;
    private String id_unidad;
    private String fecha_inicio_aplica;
    private String hora_inicio_aplica;
    private String fecha_termino_aplica;
    private String hora_termino_aplica;
    private String proteccion_guantes;
    private String proteccion_facial;
    private String proteccion_nariz_boca;
    private String proteccion_traje;
    private String proteccion_delantal;
    private String proteccion_respirador;
    private String proteccion_botas;
    private String proteccion_otros;
    private String lavado_traje_uno;
    private String lavado_guarda_filtro_uno;
    private String lavado_traje_dos;
    private String lavado_guarda_filtro_dos;
    private String lavado_traje_tres;
    private String lavado_guarda_filtro_tres;
    private String lavado_triple;
    private String  excedentes;
    /**
     * Resposable and the next field are sent under the keys "jefe_huerto" and "jefe_dosificador",
     * not under their own names.
     */
    private String Resposable;
    private String Dosificador;
    private String id_clasif;
    /**
     * Both full constructors fill this from their id_num_hilera parameter. Json does not send it,
     * so it is only visible through its accessors and toString.
     */
    private String ListaCuartels;
    private String objetivo_general;
    /**
     * Update compares this value, read back from the JSON, against "Maquinaria" and "Aplicacion"
     * to decide which extra table to mark.
     */
    private String registro;
    private String id_registro;
    private String observacion_general;
    private String clima;
    private String viento;
    private String temp;
    /**
     * The string "0" makes Json look up the cuartel id through buscarIDCuartel. Any other non-null
     * value is sent unchanged as "cuartel".
     */
    private String id_cuartel;

    /**
     * Leaves every field null. At least id_cuartel and valo must be set before Json runs, since
     * Json calls equals on both.
     */
    public Trabajos_agriclas() {
    }

    /**
     * Leaves registro, id_registro, observacion_general, clima, viento, temp and id_cuartel null.
     * id_cuartel has to be set through setId_cuartel before Json is called. The other null fields
     * are simply missing from the JSON, because JSONObject.put with a null value removes the key.
     */
    public Trabajos_agriclas(String fecha_hora, String cuartel, String labor, String fecha_inicio, String hora_inicio, String tipo_labor, String valor_trato, String valor_cat1, String valor_cat2, String valor_cat3, String cosecha, String campo, String con_welnolin, String cultivo, String variedad, String kg_sistema, String por_hacer, String valo, String tara, String tipo_trato, String cantidad1, String cantidad2, String cantidad3, String cantidad4, String cantidad5, String valor2, String valor3, String valor4, String valor5, String id_unidad, String fecha_inicio_aplica, String hora_inicio_aplica, String fecha_termino_aplica, String hora_termino_aplica, String proteccion_guantes, String proteccion_facial, String proteccion_nariz_boca, String proteccion_traje, String proteccion_delantal, String proteccion_respirador, String proteccion_botas, String proteccion_otros, String lavado_traje_uno, String lavado_guarda_filtro_uno, String lavado_traje_dos, String lavado_guarda_filtro_dos, String lavado_traje_tres, String lavado_guarda_filtro_tres, String lavado_triple, String excedentes, String resposable, String dosificador, String id_clasif, String id_num_hilera, String objetivo_general) {
        this.fecha_hora = fecha_hora;
        this.cuartel = cuartel;
        this.labor = labor;
        this.fecha_inicio = fecha_inicio;
        this.hora_inicio = hora_inicio;
        this.tipo_labor = tipo_labor;
        this.valor_trato = valor_trato;
        this.valor_cat1 = valor_cat1;
        this.valor_cat2 = valor_cat2;
        this.valor_cat3 = valor_cat3;
        this.cosecha = cosecha;
        this.campo = campo;
        this.con_welnolin = con_welnolin;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.kg_sistema = kg_sistema;
        this.por_hacer = por_hacer;
        this.valo = valo;
        this.tara = tara;
        this.tipo_trato = tipo_trato;
        this.cantidad1 = cantidad1;
        this.cantidad2 = cantidad2;
        this.cantidad3 = cantidad3;
        this.cantidad4 = cantidad4;
        this.cantidad5 = cantidad5;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.valor5 = valor5;
        this.id_unidad = id_unidad;
        this.fecha_inicio_aplica = fecha_inicio_aplica;
        this.hora_inicio_aplica = hora_inicio_aplica;
        this.fecha_termino_aplica = fecha_termino_aplica;
        this.hora_termino_aplica = hora_termino_aplica;
        this.proteccion_guantes = proteccion_guantes;
        this.proteccion_facial = proteccion_facial;
        this.proteccion_nariz_boca = proteccion_nariz_boca;
        this.proteccion_traje = proteccion_traje;
        this.proteccion_delantal = proteccion_delantal;
        this.proteccion_respirador = proteccion_respirador;
        this.proteccion_botas = proteccion_botas;
        this.proteccion_otros = proteccion_otros;
        this.lavado_traje_uno = lavado_traje_uno;
        this.lavado_guarda_filtro_uno = lavado_guarda_filtro_uno;
        this.lavado_traje_dos = lavado_traje_dos;
        this.lavado_guarda_filtro_dos = lavado_guarda_filtro_dos;
        this.lavado_traje_tres = lavado_traje_tres;
        this.lavado_guarda_filtro_tres = lavado_guarda_filtro_tres;
        this.lavado_triple = lavado_triple;
        this.excedentes = excedentes;
        Resposable = resposable;
        Dosificador = dosificador;
        this.id_clasif = id_clasif;
        // The parameter named id_num_hilera is what fills ListaCuartels.
        ListaCuartels = id_num_hilera;
        this.objetivo_general = objetivo_general;

    }

    /**
     * Sets every field. Arguments are matched by position only, and objetivo_general and
     * id_cuartel come after temp here, unlike the shorter constructor. Passing them in the other
     * constructor's order would silently swap values without any compile error.
     */
    public Trabajos_agriclas(String fecha_hora, String cuartel, String labor, String fecha_inicio, String hora_inicio, String tipo_labor, String valor_trato, String valor_cat1, String valor_cat2, String valor_cat3, String cosecha, String campo, String con_welnolin, String cultivo, String variedad, String kg_sistema, String por_hacer, String valo, String tara, String tipo_trato, String cantidad1, String cantidad2, String cantidad3, String cantidad4, String cantidad5, String valor2, String valor3, String valor4, String valor5, String id_unidad, String fecha_inicio_aplica, String hora_inicio_aplica, String fecha_termino_aplica, String hora_termino_aplica, String proteccion_guantes, String proteccion_facial, String proteccion_nariz_boca, String proteccion_traje, String proteccion_delantal, String proteccion_respirador, String proteccion_botas, String proteccion_otros, String lavado_traje_uno, String lavado_guarda_filtro_uno, String lavado_traje_dos, String lavado_guarda_filtro_dos, String lavado_traje_tres, String lavado_guarda_filtro_tres, String lavado_triple, String excedentes, String resposable, String dosificador, String id_clasif, String id_num_hilera, String registro, String id_registro,String observacion_general, String clima, String viento, String temp, String objetivo_general, String id_cuartel) {
        this.fecha_hora = fecha_hora;
        this.cuartel = cuartel;
        this.labor = labor;
        this.fecha_inicio = fecha_inicio;
        this.hora_inicio = hora_inicio;
        this.tipo_labor = tipo_labor;
        this.valor_trato = valor_trato;
        this.valor_cat1 = valor_cat1;
        this.valor_cat2 = valor_cat2;
        this.valor_cat3 = valor_cat3;
        this.cosecha = cosecha;
        this.campo = campo;
        this.con_welnolin = con_welnolin;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.kg_sistema = kg_sistema;
        this.por_hacer = por_hacer;
        this.valo = valo;
        this.tara = tara;
        this.tipo_trato = tipo_trato;
        this.cantidad1 = cantidad1;
        this.cantidad2 = cantidad2;
        this.cantidad3 = cantidad3;
        this.cantidad4 = cantidad4;
        this.cantidad5 = cantidad5;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.valor5 = valor5;
        this.id_unidad = id_unidad;
        this.fecha_inicio_aplica = fecha_inicio_aplica;
        this.hora_inicio_aplica = hora_inicio_aplica;
        this.fecha_termino_aplica = fecha_termino_aplica;
        this.hora_termino_aplica = hora_termino_aplica;
        this.proteccion_guantes = proteccion_guantes;
        this.proteccion_facial = proteccion_facial;
        this.proteccion_nariz_boca = proteccion_nariz_boca;
        this.proteccion_traje = proteccion_traje;
        this.proteccion_delantal = proteccion_delantal;
        this.proteccion_respirador = proteccion_respirador;
        this.proteccion_botas = proteccion_botas;
        this.proteccion_otros = proteccion_otros;
        this.lavado_traje_uno = lavado_traje_uno;
        this.lavado_guarda_filtro_uno = lavado_guarda_filtro_uno;
        this.lavado_traje_dos = lavado_traje_dos;
        this.lavado_guarda_filtro_dos = lavado_guarda_filtro_dos;
        this.lavado_traje_tres = lavado_traje_tres;
        this.lavado_guarda_filtro_tres = lavado_guarda_filtro_tres;
        this.lavado_triple = lavado_triple;
        this.excedentes = excedentes;
        Resposable = resposable;
        Dosificador = dosificador;
        this.id_clasif = id_clasif;
        ListaCuartels = id_num_hilera;
        this.registro = registro;
        this.id_registro = id_registro;
        this.observacion_general = observacion_general;
        this.clima = clima;
        this.viento = viento;
        this.temp = temp;
        this.objetivo_general = objetivo_general;
        this.id_cuartel=id_cuartel;
    }

    /**
     * Json sends this under the key "observacion", not "observacion_general".
     */
    public String getObservacion_general() {
        return observacion_general;
    }

    public void setObservacion_general(String observacion_general) {
        this.observacion_general = observacion_general;
    }

    /**
     * Update passes this, read back from the "id_registro" key, as the bound id in the
     * maquina_vehiculo or orden_aplicacion_app update.
     */
    public String getId_registro() {
        return id_registro;
    }

    public void setId_registro(String id_registro) {
        this.id_registro = id_registro;
    }

    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    /**
     * Json passes this value to mostrartodos, so changing it after construction also changes the
     * totals computed for the record.
     */
    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    /**
     * Read by Json only when id_cuartel is "0".
     */
    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    /**
     * Json derives both the "mes" and "ano" keys from this value, so it must be in whatever form
     * mes and ano accept.
     */
    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public String getHora_inicio() {
        return hora_inicio;
    }

    public void setHora_inicio(String hora_inicio) {
        this.hora_inicio = hora_inicio;
    }

    public String getTipo_labor() {
        return tipo_labor;
    }

    public void setTipo_labor(String tipo_labor) {
        this.tipo_labor = tipo_labor;
    }

    public String getValor_trato() {
        return valor_trato;
    }

    public void setValor_trato(String valor_trato) {
        this.valor_trato = valor_trato;
    }

    /**
     * Json sends this category price as the value given only when valo is "3"; otherwise it sends
     * 0.
     */
    public String getValor_cat1() {
        return valor_cat1;
    }

    public void setValor_cat1(String valor_cat1) {
        this.valor_cat1 = valor_cat1;
    }

    public String getValor_cat2() {
        return valor_cat2;
    }

    public void setValor_cat2(String valor_cat2) {
        this.valor_cat2 = valor_cat2;
    }

    public String getValor_cat3() {
        return valor_cat3;
    }

    public void setValor_cat3(String valor_cat3) {
        this.valor_cat3 = valor_cat3;
    }

    public String getCosecha() {
        return cosecha;
    }

    public void setCosecha(String cosecha) {
        this.cosecha = cosecha;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public String getCon_welnolin() {
        return con_welnolin;
    }

    public void setCon_welnolin(String con_welnolin) {
        this.con_welnolin = con_welnolin;
    }

    public String getCultivo() {
        return cultivo;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getKg_sistema() {
        return kg_sistema;
    }

    public void setKg_sistema(String kg_sistema) {
        this.kg_sistema = kg_sistema;
    }

    /**
     * Serialized under the key "x_hacer".
     */
    public String getPor_hacer() {
        return por_hacer;
    }

    public void setPor_hacer(String por_hacer) {
        this.por_hacer = por_hacer;
    }

    /**
     * Json sends this as "Varios_valores"; only "3" enables real category counts and prices.
     */
    public String getValo() {
        return valo;
    }

    public void setValo(String valo) {
        this.valo = valo;
    }

    public String getTara() {
        return tara;
    }

    public void setTara(String tara) {
        this.tara = tara;
    }

    public String getTipo_trato() {
        return tipo_trato;
    }

    public void setTipo_trato(String tipo_trato) {
        this.tipo_trato = tipo_trato;
    }

    public String getCantidad1() {
        return cantidad1;
    }

    public void setCantidad1(String cantidad1) {
        this.cantidad1 = cantidad1;
    }

    public String getCantidad2() {
        return cantidad2;
    }

    public void setCantidad2(String cantidad2) {
        this.cantidad2 = cantidad2;
    }

    public String getCantidad3() {
        return cantidad3;
    }

    public void setCantidad3(String cantidad3) {
        this.cantidad3 = cantidad3;
    }

    public String getCantidad4() {
        return cantidad4;
    }

    public void setCantidad4(String cantidad4) {
        this.cantidad4 = cantidad4;
    }

    public String getCantidad5() {
        return cantidad5;
    }

    public void setCantidad5(String cantidad5) {
        this.cantidad5 = cantidad5;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getValor3() {
        return valor3;
    }

    public void setValor3(String valor3) {
        this.valor3 = valor3;
    }

    public String getValor4() {
        return valor4;
    }

    public void setValor4(String valor4) {
        this.valor4 = valor4;
    }

    public String getValor5() {
        return valor5;
    }

    public void setValor5(String valor5) {
        this.valor5 = valor5;
    }

    public String getFecha_inicio_aplica() {
        return fecha_inicio_aplica;
    }

    public void setFecha_inicio_aplica(String fecha_inicio_aplica) {
        this.fecha_inicio_aplica = fecha_inicio_aplica;
    }

    public String getHora_inicio_aplica() {
        return hora_inicio_aplica;
    }

    public void setHora_inicio_aplica(String hora_inicio_aplica) {
        this.hora_inicio_aplica = hora_inicio_aplica;
    }

    public String getFecha_termino_aplica() {
        return fecha_termino_aplica;
    }

    public void setFecha_termino_aplica(String fecha_termino_aplica) {
        this.fecha_termino_aplica = fecha_termino_aplica;
    }

    public String getHora_termino_aplica() {
        return hora_termino_aplica;
    }

    public void setHora_termino_aplica(String hora_termino_aplica) {
        this.hora_termino_aplica = hora_termino_aplica;
    }

    public String getProteccion_guantes() {
        return proteccion_guantes;
    }

    public void setProteccion_guantes(String proteccion_guantes) {
        this.proteccion_guantes = proteccion_guantes;
    }

    public String getProteccion_facial() {
        return proteccion_facial;
    }

    public void setProteccion_facial(String proteccion_facial) {
        this.proteccion_facial = proteccion_facial;
    }

    public String getProteccion_nariz_boca() {
        return proteccion_nariz_boca;
    }

    public void setProteccion_nariz_boca(String proteccion_nariz_boca) {
        this.proteccion_nariz_boca = proteccion_nariz_boca;
    }

    public String getProteccion_traje() {
        return proteccion_traje;
    }

    public void setProteccion_traje(String proteccion_traje) {
        this.proteccion_traje = proteccion_traje;
    }

    public String getProteccion_delantal() {
        return proteccion_delantal;
    }

    public void setProteccion_delantal(String proteccion_delantal) {
        this.proteccion_delantal = proteccion_delantal;
    }

    public String getProteccion_respirador() {
        return proteccion_respirador;
    }

    public void setProteccion_respirador(String proteccion_respirador) {
        this.proteccion_respirador = proteccion_respirador;
    }

    public String getProteccion_botas() {
        return proteccion_botas;
    }

    public void setProteccion_botas(String proteccion_botas) {
        this.proteccion_botas = proteccion_botas;
    }

    public String getProteccion_otros() {
        return proteccion_otros;
    }

    public void setProteccion_otros(String proteccion_otros) {
        this.proteccion_otros = proteccion_otros;
    }

    public String getLavado_traje_uno() {
        return lavado_traje_uno;
    }

    public void setLavado_traje_uno(String lavado_traje_uno) {
        this.lavado_traje_uno = lavado_traje_uno;
    }

    public String getLavado_guarda_filtro_uno() {
        return lavado_guarda_filtro_uno;
    }

    public void setLavado_guarda_filtro_uno(String lavado_guarda_filtro_uno) {
        this.lavado_guarda_filtro_uno = lavado_guarda_filtro_uno;
    }

    public String getLavado_traje_dos() {
        return lavado_traje_dos;
    }

    public void setLavado_traje_dos(String lavado_traje_dos) {
        this.lavado_traje_dos = lavado_traje_dos;
    }

    public String getLavado_guarda_filtro_dos() {
        return lavado_guarda_filtro_dos;
    }

    public void setLavado_guarda_filtro_dos(String lavado_guarda_filtro_dos) {
        this.lavado_guarda_filtro_dos = lavado_guarda_filtro_dos;
    }

    public String getLavado_traje_tres() {
        return lavado_traje_tres;
    }

    public void setLavado_traje_tres(String lavado_traje_tres) {
        this.lavado_traje_tres = lavado_traje_tres;
    }

    public String getLavado_guarda_filtro_tres() {
        return lavado_guarda_filtro_tres;
    }

    public void setLavado_guarda_filtro_tres(String lavado_guarda_filtro_tres) {
        this.lavado_guarda_filtro_tres = lavado_guarda_filtro_tres;
    }

    public String getLavado_triple() {
        return lavado_triple;
    }

    public void setLavado_triple(String lavado_triple) {
        this.lavado_triple = lavado_triple;
    }

    public String getObjetivo_general() {
        return objetivo_general;
    }

    public void setObjetivo_general(String objetivo_general) {
        this.objetivo_general = objetivo_general;
    }

    public String getClima() {
        return clima;
    }

    public void setClima(String clima) {
        this.clima = clima;
    }

    public String getViento() {
        return viento;
    }

    public void setViento(String viento) {
        this.viento = viento;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getExcedentes() {
        return excedentes;
    }

    public void setExcedentes(String excedentes) {
        this.excedentes = excedentes;
    }

    /**
     * Serialized as "jefe_huerto".
     */
    public String getResposable() {
        return Resposable;
    }

    public void setResposable(String resposable) {
        Resposable = resposable;
    }

    /**
     * Serialized as "jefe_dosificador".
     */
    public String getDosificador() {
        return Dosificador;
    }

    public void setDosificador(String dosificador) {
        Dosificador = dosificador;
    }

    public String getId_clasif() {
        return id_clasif;
    }

    public void setId_clasif(String id_clasif) {
        this.id_clasif = id_clasif;
    }

    /**
     * Holds the id_num_hilera value given to the constructors; Json does not send it.
     */
    public String getListaCuartels() {
        return ListaCuartels;
    }

    public void setListaCuartels(String listaCuartels) {
        ListaCuartels = listaCuartels;
    }

    /**
     * "0" triggers the cuartel lookup in Json; must be non-null before Json runs.
     */
    public String getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(String id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    /**
     * Builds a new JSONObject on each call, and Context is only forwarded to the inherited
     * helpers. Returns null if a JSONException is thrown. Other runtime exceptions, such as a null
     * id_cuartel or valo, or a short totals array, are not caught here.
     */
    public JSONObject Json(Context context) {
        JSONObject jsona = new JSONObject();

        try {
            jsona.put("fecha_hora", fecha_hora);
            // Example: with id_cuartel "0", cuartel, campo and id_clasif go to buscarIDCuartel and
            // its result is sent. With id_cuartel "17", "17" is sent directly as "cuartel".
            if(id_cuartel.equals("0"))
            {
                jsona.put("cuartel", buscarIDCuartel(cuartel, campo, id_clasif, context));
            }

            else {
                jsona.put("cuartel", id_cuartel);
            }


            jsona.put("labor", labor);
            jsona.put("fecha_inicio", fecha_inicio);
            jsona.put("hora_inicio", hora_inicio);
            jsona.put("tipo_labor", tipo_labor);
            jsona.put("valor_trato", valor_trato);
            // These three keys are written again in the valo branch below: with the same values
            // when valo is "3", and with 0 otherwise. So only the later put decides what is sent.
            jsona.put("valor_cat1", valor_cat1);
            jsona.put("valor_cat2", valor_cat2);
            jsona.put("valor_cat3", valor_cat3);
            jsona.put("cantidad1", cantidad1);
            jsona.put("cantidad2", cantidad2);
            jsona.put("cantidad3", cantidad3);
            jsona.put("cantidad4", cantidad4);
            jsona.put("cantidad5", cantidad5);
            jsona.put("valor2", valor2);
            jsona.put("valor3", valor3);
            jsona.put("valor4", valor4);
            jsona.put("valor5", valor5);
            jsona.put("cosecha", cosecha);
            jsona.put("id_unidad", id_unidad);
            jsona.put("campo", campo);
            jsona.put("con_welnolin", con_welnolin);
            jsona.put("cultivo", cultivo);
            jsona.put("variedad", variedad);
            jsona.put("kg_sistema", kg_sistema);
            // The JSON key names differ from the field names here: por_hacer goes out as "x_hacer"
            // and valo as "Varios_valores".
            jsona.put("x_hacer", por_hacer);
            jsona.put("Varios_valores", valo);
            jsona.put("tara", tara);

            // Json reads indexes 0 to 6 of this array: 0 cantidad, 1 valor_total, 2 to 4 cant_cat1
            // to cant_cat3, 5 bandeja, 6 rendimiento_real. mostrartodos must therefore return at
            // least seven elements.
            String[] totales = mostrartodos(fecha_hora, campo, context, con_welnolin);

            // Example: valo "3" sends cant_cat1 = totales[2], cant_cat2 = totales[3], cant_cat3 =
            // totales[4] and the stored category prices. Any other valo, such as "1", sends all
            // six keys as the integer 0 rather than as strings.
            if (valo.equals("3")) {
                jsona.put("cant_cat1", totales[2]);
                jsona.put("cant_cat2", totales[3]);
                jsona.put("cant_cat3", totales[4]);
                jsona.put("valor_cat1", valor_cat1);
                jsona.put("valor_cat2", valor_cat2);
                jsona.put("valor_cat3", valor_cat3);

            } else {

                jsona.put("cant_cat1", 0);
                jsona.put("cant_cat2", 0);
                jsona.put("cant_cat3", 0);
                jsona.put("valor_cat1", 0);
                jsona.put("valor_cat2", 0);
                jsona.put("valor_cat3", 0);

            }
            // Total value and total quantity are always taken from the mostrartodos result,
            // whatever the valo branch.
            jsona.put("valor_total", totales[1]);
            jsona.put("cantidad", totales[0]);
            jsona.put("rendimiento_real", totales[6]);
            // Month and year both come from fecha_inicio, not from fecha_hora.
            jsona.put("mes", mes(fecha_inicio));
            jsona.put("ano", ano(fecha_inicio));
            jsona.put("tipo_trato", tipo_trato);
            jsona.put("fecha_inicio_aplica", fecha_inicio_aplica);
            jsona.put("hora_inicio_aplica", hora_inicio_aplica);
            jsona.put("fecha_termino_aplica", fecha_termino_aplica);
            jsona.put("hora_termino_aplica", hora_termino_aplica);
            jsona.put("proteccion_guantes", proteccion_guantes);
            jsona.put("proteccion_facial", proteccion_facial);
            jsona.put("proteccion_nariz_boca", proteccion_nariz_boca);
            jsona.put("proteccion_traje", proteccion_traje);
            jsona.put("proteccion_delantal", proteccion_delantal);
            jsona.put("proteccion_respirador", proteccion_respirador);
            jsona.put("proteccion_botas", proteccion_botas);
            jsona.put("proteccion_otros", proteccion_otros);
            jsona.put("lavado_traje_uno", lavado_traje_uno);
            jsona.put("lavado_guarda_filtro_uno", lavado_guarda_filtro_uno);
            jsona.put("lavado_traje_dos", lavado_traje_dos);
            jsona.put("lavado_guarda_filtro_dos", lavado_guarda_filtro_dos);
            jsona.put("lavado_traje_tres", lavado_traje_tres);
            jsona.put("lavado_guarda_filtro_tres", lavado_guarda_filtro_tres);
            jsona.put("lavado_triple", lavado_triple);
            jsona.put("excedentes", excedentes);
            // The field names Resposable and Dosificador map to the keys "jefe_huerto" and
            // "jefe_dosificador".
            jsona.put("jefe_huerto", Resposable);
            jsona.put("jefe_dosificador", Dosificador);
            jsona.put("id_clasif", id_clasif);
            // "bandeja" is the sixth element of the totals array, at index 5.
            jsona.put("bandeja", totales[5]);
            // A null registro or id_registro leaves its key out of the JSON, and Update then skips
            // its second step.
            jsona.put("registro", registro);
            jsona.put("id_registro", id_registro);
            jsona.put("observacion", observacion_general);
            jsona.put("clima", clima);
            jsona.put("viento", viento);
            jsona.put("temp", temp);
            jsona.put("objetivo_general", objetivo_general);


            return jsona;


        } catch (JSONException e) {
            // Callers get null instead of a partial object when any put fails.
            return null;
        }

    }

    public String getId_unidad() {
        return id_unidad;
    }

    public void setId_unidad(String id_unidad) {
        this.id_unidad = id_unidad;
    }

    /**
     * Opens its own writable database through BD_Sofia and closes it on both return paths. It
     * returns false only when the first step fails. A missing "registro" or "id_registro" key
     * still gives true, with only the first table updated.
     */
    public boolean Update(JSONObject jsona, final Context context) {

        BD_Sofia condb = new BD_Sofia(context);
        final SQLiteDatabase db = condb.getWritableDatabase();
        try {

            // Only rows whose actualizar is 1 and whose fecha_hora matches are changed. A second
            // call with the same object therefore changes nothing further. fecha_hora is passed as
            // a bound argument, not concatenated into the SQL.
            String script = "UPDATE trabajos_agriclas SET actualizar=0 where actualizar=1 and fecha_hora=? ";
            db.execSQL(script, new Object[]{jsona.getString("fecha_hora")});

        } catch (Exception e) {
            // Reached when the "fecha_hora" key is missing or the update throws. The database is
            // closed first, and the registro step is never attempted.
            db.close();
            return false;

        }

        try {
            // If Json left out "registro" because the field was null, getString throws here. The
            // catch below ignores that and the method still returns true.
            String regis = jsona.getString("registro");
            String id_registro = jsona.getString("id_registro");

            // The match is exact and case-sensitive, and only these two values trigger an update.
            // Any other registro, such as "Cosecha", leaves maquina_vehiculo and
            // orden_aplicacion_app untouched.
            if (regis.equals("Maquinaria")) {
                String script_maquina = "UPDATE maquina_vehiculo SET estado=0 where estado=1 and id_maquina_vehiculo=? ";
                db.execSQL(script_maquina, new Object[]{id_registro});
            }

            // Uses the same id_registro value, but here it is matched against id_orden, and only
            // rows still at estado 1 are reset.
            if (regis.equals("Aplicacion")) {
                String script_aplicacion = "UPDATE orden_aplicacion_app SET estado=0 where estado=1 and id_orden=? ";
                db.execSQL(script_aplicacion, new Object[]{id_registro});
            }
        } catch (JSONException e) {

        }
        // Closed here only after both steps have run, so the connection stays open through the
        // optional second update.
        db.close();
        return true;

    }

    @Override
    public String toString() {
        // Lists every field except id_cuartel, in declaration order, including ListaCuartels,
        // which Json does not send. Null fields print as the text null inside the quotes.
        return "Trabajos_agriclas{" +
                "fecha_hora='" + fecha_hora + '\'' +
                ", cuartel='" + cuartel + '\'' +
                ", labor='" + labor + '\'' +
                ", fecha_inicio='" + fecha_inicio + '\'' +
                ", hora_inicio='" + hora_inicio + '\'' +
                ", tipo_labor='" + tipo_labor + '\'' +
                ", valor_trato='" + valor_trato + '\'' +
                ", valor_cat1='" + valor_cat1 + '\'' +
                ", valor_cat2='" + valor_cat2 + '\'' +
                ", valor_cat3='" + valor_cat3 + '\'' +
                ", cosecha='" + cosecha + '\'' +
                ", campo='" + campo + '\'' +
                ", con_welnolin='" + con_welnolin + '\'' +
                ", cultivo='" + cultivo + '\'' +
                ", variedad='" + variedad + '\'' +
                ", kg_sistema='" + kg_sistema + '\'' +
                ", por_hacer='" + por_hacer + '\'' +
                ", valo='" + valo + '\'' +
                ", tara='" + tara + '\'' +
                ", tipo_trato='" + tipo_trato + '\'' +
                ", cantidad1='" + cantidad1 + '\'' +
                ", cantidad2='" + cantidad2 + '\'' +
                ", cantidad3='" + cantidad3 + '\'' +
                ", cantidad4='" + cantidad4 + '\'' +
                ", cantidad5='" + cantidad5 + '\'' +
                ", valor2='" + valor2 + '\'' +
                ", valor3='" + valor3 + '\'' +
                ", valor4='" + valor4 + '\'' +
                ", valor5='" + valor5 + '\'' +
                ", id_unidad='" + id_unidad + '\'' +
                ", fecha_inicio_aplica='" + fecha_inicio_aplica + '\'' +
                ", hora_inicio_aplica='" + hora_inicio_aplica + '\'' +
                ", fecha_termino_aplica='" + fecha_termino_aplica + '\'' +
                ", hora_termino_aplica='" + hora_termino_aplica + '\'' +
                ", proteccion_guantes='" + proteccion_guantes + '\'' +
                ", proteccion_facial='" + proteccion_facial + '\'' +
                ", proteccion_nariz_boca='" + proteccion_nariz_boca + '\'' +
                ", proteccion_traje='" + proteccion_traje + '\'' +
                ", proteccion_delantal='" + proteccion_delantal + '\'' +
                ", proteccion_respirador='" + proteccion_respirador + '\'' +
                ", proteccion_botas='" + proteccion_botas + '\'' +
                ", proteccion_otros='" + proteccion_otros + '\'' +
                ", lavado_traje_uno='" + lavado_traje_uno + '\'' +
                ", lavado_guarda_filtro_uno='" + lavado_guarda_filtro_uno + '\'' +
                ", lavado_traje_dos='" + lavado_traje_dos + '\'' +
                ", lavado_guarda_filtro_dos='" + lavado_guarda_filtro_dos + '\'' +
                ", lavado_traje_tres='" + lavado_traje_tres + '\'' +
                ", lavado_guarda_filtro_tres='" + lavado_guarda_filtro_tres + '\'' +
                ", lavado_triple='" + lavado_triple + '\'' +
                ", excedentes='" + excedentes + '\'' +
                ", Resposable='" + Resposable + '\'' +
                ", Dosificador='" + Dosificador + '\'' +
                ", id_clasif='" + id_clasif + '\'' +
                ", ListaCuartels='" + ListaCuartels + '\'' +
                ", registro='" + registro + '\'' +
                ", id_registro='" + id_registro + '\'' +
                ", observacion_general='" + observacion_general + '\'' +
                ", clima='" + clima + '\'' +
                ", viento='" + viento + '\'' +
                ", temp='" + temp + '\'' +
                ", objetivo_general='" + objetivo_general + '\'' +
                '}';
    }
}
