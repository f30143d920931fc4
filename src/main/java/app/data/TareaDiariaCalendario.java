/*
 * Represents one calendar task plus an optional visit, which has its own start and end dates,
 * times and coordinates. The class turns the task into the JSON exchanged for sync and takes that
 * JSON back to settle the local tareas_diarias_calendario row. Instances come from the long
 * constructors, or from the empty one plus setters; toJson writes the sync fields, and
 * deleteFromCalendar reads id_interno and opc from such a JSON. Writes go through AppSofia's
 * application-wide writable database, which this class never opens or closes. Fields are
 * package-private, so other app.data classes can access them directly besides the accessors.
 */
package app.data;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class TareaDiariaCalendario {

    int idInterno;
    String titulo;
    String descripcion;
    String fechaInicio;
    String horaInicio;
    String fechaTermino;
    String horaTermino;
    String recurrencia;
    String periodo;
    String usuarioCreador;
    String usuarioAgenda;
    String idsDepartamentos;
    String listaUsuarios;
    int idPredioVisita;
    String fechaInicioVisita;
    String horaInicioVisita;
    String latitudInicioVisita;
    String longitudInicioVisita;
    String fechaTerminoVisita;
    String horaTerminoVisita;
    String latitudTerminoVisita;
    String longitudTerminoVisita;
    String comentarioVisita;
    int tareaRealizada;
    /**
     * toJson does not send the object's estado; deleteFromCalendar filters on the row's stored
     * estado instead, and only rows at 1 are affected.
     */
    int estado;
    /**
     * Sent in the JSON and later picks the branch in deleteFromCalendar: 1 deletes the row, and
     * any other value keeps it and sets estado to 0.
     */
    int opc;
    /**
     * extra and extraNumero are filled only by the 28-argument constructor, and neither appears in
     * toJson or toString.
     */
    String extra;
    int extraNumero;

    public void setIdPredioVisita(int id_predio_visita) {
        this.idPredioVisita = id_predio_visita;
    }


    public void setOpc(int opc) {
        this.opc = opc;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setUsuarioAgenda(String usuario_agenda) {
        this.usuarioAgenda = usuario_agenda;
    }

    public void setUsuarioCreador(String usuario_creador) {
        this.usuarioCreador = usuario_creador;
    }

    public boolean deleteFromCalendar(JSONObject json) {

        String id_interno;
        int opc;
        try {

            // getString also accepts the int that toJson writes and converts it, so an id_interno
            // of 12 is bound as "12".
            id_interno = json.getString("id_interno");
            opc = json.getInt("opc");
        } catch (Exception e) {
            // A JSON missing id_interno or opc returns false and leaves the table untouched.
            return false;
        }

        if (opc == 1) {
            // Removes the row only when both its stored estado and its stored opc are 1; a row
            // whose stored opc differs stays in place even though the JSON said 1.
            AppSofia.getWritableDb().execSQL("delete from tareas_diarias_calendario where id_interno = ? and estado = 1 and opc = 1", new Object[]{id_interno});
        } else {
            // Any opc other than 1 keeps the row and resets estado from 1 to 0; rows already at 0
            // are left as they are.
            AppSofia.getWritableDb().execSQL("UPDATE tareas_diarias_calendario SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_interno});

        }


        // true only means both keys were present; it is returned whether or not any row matched.
        return true;


    }
    public JSONObject toJson() {


        JSONObject json = new JSONObject();
        try {
            // Sends 25 keys and leaves out estado, extra and extraNumero; JSONObject.put drops any
            // key whose String field is null instead of sending it.
            json.put("id_interno", idInterno);
            json.put("titulo", titulo);
            json.put("descripcion", descripcion);
            json.put("fecha_inicio", fechaInicio);
            json.put("hora_inicio", horaInicio);
            json.put("fecha_termino", fechaTermino);
            json.put("hora_termino", horaTermino);
            json.put("recurrencia", recurrencia);
            json.put("periodo", periodo);
            json.put("usuario_creador", usuarioCreador);
            json.put("usuario_agenda", usuarioAgenda);
            json.put("ids_departamentos", idsDepartamentos);
            json.put("lista_usuarios", listaUsuarios);
            json.put("id_predio_visita", idPredioVisita);
            json.put("fecha_inicio_visita", fechaInicioVisita);
            json.put("hora_inicio_visita", horaInicioVisita);
            json.put("latitud_inicio_visita", latitudInicioVisita);
            json.put("longitud_inicio_visita", longitudInicioVisita);
            json.put("fecha_termino_visita", fechaTerminoVisita);
            json.put("hora_termino_visita", horaTerminoVisita);
            json.put("latitud_termino_visita", latitudTerminoVisita);
            json.put("longitud_termino_visita", longitudTerminoVisita);
            json.put("comentario_visita", comentarioVisita);
            json.put("tarea_realizada", tareaRealizada);
            json.put("opc", opc);

            return json;
        } catch (JSONException e) {
            // A failing put gives null for the whole task.
            return null;
        }
    }

    public String getExtra() {
        return extra;
    }

    public String getComentarioVisita() {
        return comentarioVisita;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public int getEstado() {
        return estado;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public String getFechaInicioVisita() {
        return fechaInicioVisita;
    }

    public String getFechaTermino() {
        return fechaTermino;
    }

    public String getFechaTerminoVisita() {
        return fechaTerminoVisita;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public String getHoraInicioVisita() {
        return horaInicioVisita;
    }

    public String getHoraTermino() {
        return horaTermino;
    }

    public String getHoraTerminoVisita() {
        return horaTerminoVisita;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getIdPredioVisita() {
        return idPredioVisita;
    }

    public int getOpc() {
        return opc;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getUsuarioAgenda() {
        return usuarioAgenda;
    }

    public String getUsuarioCreador() {
        return usuarioCreador;
    }

    public void setComentarioVisita(String comentarioVisita) {
        this.comentarioVisita = comentarioVisita;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setFechaTermino(String fechaTermino) {
        this.fechaTermino = fechaTermino;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public void setHoraTermino(String horaTermino) {
        this.horaTermino = horaTermino;
    }

    public void setIdInterno(int id_interno) {
        this.idInterno = id_interno;
    }

    @Override
    public String toString() {
        // Includes estado but not opc, extra or extraNumero, and prints id_predio_visita in quotes
        // although it is an int.
        return "TareasDiariasCalendario{" +
                "id_interno=" + idInterno +
                ", titulo='" + titulo + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", fecha_inicio='" + fechaInicio + '\'' +
                ", hora_inicio='" + horaInicio + '\'' +
                ", fecha_termino='" + fechaTermino + '\'' +
                ", hora_termino='" + horaTermino + '\'' +
                ", recurrencia='" + recurrencia + '\'' +
                ", periodo='" + periodo + '\'' +
                ", usuario_creador='" + usuarioCreador + '\'' +
                ", usuario_agenda='" + usuarioAgenda + '\'' +
                ", ids_departamentos='" + idsDepartamentos + '\'' +
                ", lista_usuarios='" + listaUsuarios + '\'' +
                ", id_predio_visita='" + idPredioVisita + '\'' +
                ", fecha_inicio_visita='" + fechaInicioVisita + '\'' +
                ", hora_inicio_visita='" + horaInicioVisita + '\'' +
                ", latitud_inicio_visita='" + latitudInicioVisita + '\'' +
                ", longitud_inicio_visita='" + longitudInicioVisita + '\'' +
                ", fecha_termino_visita='" + fechaTerminoVisita + '\'' +
                ", hora_termino_visita='" + horaTerminoVisita + '\'' +
                ", latitud_termino_visita='" + latitudTerminoVisita + '\'' +
                ", longitud_termino_visita='" + longitudTerminoVisita + '\'' +
                ", comentario_visita='" + comentarioVisita + '\'' +
                ", tarea_realizada=" + tareaRealizada +
                ", estado=" + estado +
                '}';
    }


    /**
     * Takes opc before estado, while the field list and toString have them the other way round;
     * the 28-argument constructor keeps this order and appends extra and extraNumero.
     */
    public TareaDiariaCalendario(int id_interno, String titulo, String descripcion, String fecha_inicio, String hora_inicio, String fecha_termino, String hora_termino, String recurrencia, String periodo, String usuario_creador, String usuario_agenda, String ids_departamentos, String lista_usuarios, int idPredioVisita, String fechaInicioVisita, String horaInicioVisita, String latitudInicioVisita, String longitudInicioVisita, String fechaTerminoVisita, String horaTerminoVisita, String latitudTerminoVisita, String longitudTerminoVisita, String comentarioVisita, int tareaRealizada, int opc, int estado) {
        this.idInterno = id_interno;
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.fechaInicio = fecha_inicio;
        this.horaInicio = hora_inicio;
        this.fechaTermino = fecha_termino;
        this.horaTermino = hora_termino;
        this.recurrencia = recurrencia;
        this.periodo = periodo;
        this.usuarioCreador = usuario_creador;
        this.usuarioAgenda = usuario_agenda;
        this.idsDepartamentos = ids_departamentos;
        this.listaUsuarios = lista_usuarios;
        this.idPredioVisita = idPredioVisita;
        this.fechaInicioVisita = fechaInicioVisita;
        this.horaInicioVisita = horaInicioVisita;
        this.latitudInicioVisita = latitudInicioVisita;
        this.longitudInicioVisita = longitudInicioVisita;
        this.fechaTerminoVisita = fechaTerminoVisita;
        this.horaTerminoVisita = horaTerminoVisita;
        this.latitudTerminoVisita = latitudTerminoVisita;
        this.longitudTerminoVisita = longitudTerminoVisita;
        this.comentarioVisita = comentarioVisita;
        this.tareaRealizada = tareaRealizada;
        this.estado = estado;
        this.opc = opc;
    }


    public TareaDiariaCalendario(int idInterno, String titulo, String descripcion, String fechaInicio, String horaInicio, String fechaTermino, String horaTermino, String recurrencia, String periodo, String usuarioCreador, String usuarioAgenda, String idsDepartamentos, String listaUsuarios, int idPredioVisita, String fechaInicioVisita, String horaInicioVisita, String latitudInicioVisita, String longitudInicioVisita, String fechaTerminoVisita, String horaTerminoVisita, String latitudTerminoVisita, String longitudTerminoVisita, String comentarioVisita, int tareaRealizada, int opc, int estado, String extra, int extraNumero) {
        this.idInterno = idInterno;
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.fechaInicio = fechaInicio;
        this.horaInicio = horaInicio;
        this.fechaTermino = fechaTermino;
        this.horaTermino = horaTermino;
        this.recurrencia = recurrencia;
        this.periodo = periodo;
        this.usuarioCreador = usuarioCreador;
        this.usuarioAgenda = usuarioAgenda;
        this.idsDepartamentos = idsDepartamentos;
        this.listaUsuarios = listaUsuarios;
        this.idPredioVisita = idPredioVisita;
        this.fechaInicioVisita = fechaInicioVisita;
        this.horaInicioVisita = horaInicioVisita;
        this.latitudInicioVisita = latitudInicioVisita;
        this.longitudInicioVisita = longitudInicioVisita;
        this.fechaTerminoVisita = fechaTerminoVisita;
        this.horaTerminoVisita = horaTerminoVisita;
        this.latitudTerminoVisita = latitudTerminoVisita;
        this.longitudTerminoVisita = longitudTerminoVisita;
        this.comentarioVisita = comentarioVisita;
        this.tareaRealizada = tareaRealizada;
        this.estado = estado;
        this.opc = opc;
        this.extra = extra;
        this.extraNumero = extraNumero;
    }
    /**
     * Leaves every String null and every int 0, so toJson on an unfilled instance carries only
     * id_interno, id_predio_visita, tarea_realizada and opc, all 0.
     */
    public TareaDiariaCalendario() {

    }





}
