/*
 * Reads one row of the Orden table into a new OrderRecord, writes an edited order back with its
 * worker and machinery lists, and maps its estado onto a SyncState. When loadOrder finds a row, it
 * sets application mode and the saved flag, the two conditions validate checks before writing
 * anything. validate updates the Orden row by id_interno, then clears and refills Orden_trabajador
 * and Orden_maquinaria with one row per list item. It writes estado 1 to the Orden row, which
 * getSyncState here reports as SINCRONIZADO once the row is loaded again.
 */
package app.spray;

import app.data.MachineryOrder;
import app.data.WorkerRecord;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

public final class OrderRecord extends SprayJob {

    /**
     * Returns a new OrderRecord rather than filling this one. When no row has the id, mode and the
     * saved flag are never set, so validate skips that order.
     */
    public OrderRecord loadOrder(SQLiteDatabase database, int id) {
        OrderRecord order = new OrderRecord();

        Cursor cursor = database.rawQuery("SELECT * FROM Orden WHERE id_interno = " + id, null);
        if (cursor.moveToFirst()) {

            int column = cursor.getColumnIndexOrThrow("id_interno");
            // A NULL id becomes 0, which getSyncState reports as INEXISTENTE.
            int interno = cursor.isNull(column) ? 0 : cursor.getInt(column);
            int idPredio = cursor.getInt(cursor.getColumnIndexOrThrow("id_predio"));
            int idCuartel = cursor.getInt(cursor.getColumnIndexOrThrow("id_cuartel"));
            int idCultivo = cursor.getInt(cursor.getColumnIndexOrThrow("id_cultivo"));
            int idVariedad = cursor.getInt(cursor.getColumnIndexOrThrow("id_variedad"));
            String fechaInicio = cursor.getString(cursor.getColumnIndexOrThrow("fecha_inicio"));
            String usuario = cursor.getString(cursor.getColumnIndexOrThrow("usuario_cosecha"));

            String fechaInicioAplica = cursor.getString(cursor.getColumnIndexOrThrow("fecha_inicio_aplica"));
            String horaInicioAplica = cursor.getString(cursor.getColumnIndexOrThrow("hora_inicio_aplica"));
            String fechaTerminoAplica = cursor.getString(cursor.getColumnIndexOrThrow("fecha_termino_aplica"));
            String horaTerminoAplica = cursor.getString(cursor.getColumnIndexOrThrow("hora_termino_aplica"));
            int protGuantes = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_guantes"));
            int protFacial = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_facial"));
            int protNarizBoca = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_nariz_boca"));
            int protTraje = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_traje"));
            int protDelantal = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_delantal"));
            int protRespirador = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_respirador"));
            int protBotas = cursor.getInt(cursor.getColumnIndexOrThrow("proteccion_botas"));
            String protOtros = cursor.getString(cursor.getColumnIndexOrThrow("proteccion_otros"));
            // A NULL value becomes empty text. validate then binds an empty string for this column
            // instead of String.valueOf(null), which gives the text null.
            if (protOtros == null) {
                protOtros = "";
            }
            int lavTraje1 = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_traje_uno"));
            int lavFiltro1 = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_guarda_filtro_uno"));
            int lavTraje2 = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_traje_dos"));
            int lavFiltro2 = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_guarda_filtro_dos"));
            int lavTraje3 = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_traje_tres"));
            int lavFiltro3 = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_guarda_filtro_tres"));
            int lavTriple = cursor.getInt(cursor.getColumnIndexOrThrow("lavado_triple"));

            String ob = cursor.getString(cursor.getColumnIndexOrThrow("observaciones"));
            String apob = cursor.getString(cursor.getColumnIndexOrThrow("observaciones_app"));
            int ex = cursor.getInt(cursor.getColumnIndexOrThrow("excedentes"));

            // Each jefe column is read into a role setter. jefe_aplicador_cuatro goes into
            // verificador, and validate writes verificador back to that same column.
            String huerto = cursor.getString(cursor.getColumnIndexOrThrow("jefe_huerto"));
            String dosi = cursor.getString(cursor.getColumnIndexOrThrow("jefe_dosificador"));
            String aplicador = cursor.getString(cursor.getColumnIndexOrThrow("jefe_aplicador"));
            String aplicador2 = cursor.getString(cursor.getColumnIndexOrThrow("jefe_aplicador_dos"));
            String aplicadorTres = cursor.getString(cursor.getColumnIndexOrThrow("jefe_aplicador_tres"));
            String aplicadorCuatro = cursor.getString(cursor.getColumnIndexOrThrow("jefe_aplicador_cuatro"));
            int estado = cursor.getInt(cursor.getColumnIndexOrThrow("estado"));
            int climacondicion = cursor.getInt(cursor.getColumnIndexOrThrow("id_clima_condicion"));
            int climavientos = cursor.getInt(cursor.getColumnIndexOrThrow("id_clima_condicion_viento"));
            double temperatura = cursor.getDouble(cursor.getColumnIndexOrThrow("temperatura"));
            // numero_orden goes into numero orden, estado_fenologico into id maquinaria and
            // cobertura into id supervisor. validate writes the last two back to the same columns.
            int supe = cursor.getInt(cursor.getColumnIndexOrThrow("numero_orden"));
            int fenologi = cursor.getInt(cursor.getColumnIndexOrThrow("estado_fenologico"));
            int cob = cursor.getInt(cursor.getColumnIndexOrThrow("cobertura"));

            // Application mode and the saved flag set here are what validate requires before it
            // updates anything.
            order.setModo(TaskKind.Aplicacion);
            order.setIdInterno(interno);
            order.setIdPredio(idPredio);
            order.setIdCuartel(idCuartel);
            order.setIdCultivo(idCultivo);
            order.setIdVariedad(idVariedad);
            order.setFechaInicio(fechaInicio);
            order.setUsuario(usuario);
            order.setFechaInicioAplica(fechaInicioAplica);
            order.setHoraInicioAplica(horaInicioAplica);
            order.setFechaTerminoAplica(fechaTerminoAplica);
            order.setHoraTerminoAplica(horaTerminoAplica);
            order.setProteccionGuantes(protGuantes);
            order.setProteccionFacial(protFacial);
            order.setProteccionNarizBoca(protNarizBoca);
            order.setProteccionTraje(protTraje);
            order.setProteccionDelantal(protDelantal);
            order.setProteccionRespirador(protRespirador);
            order.setProteccionBotas(protBotas);
            order.setProteccionOtros(protOtros);
            order.setLavadoTraje1(lavTraje1);
            order.setLavadoTraje2(lavTraje2);
            order.setLavadoTraje3(lavTraje3);
            order.setLavadoFiltro1(lavFiltro1);
            order.setLavadoFiltro2(lavFiltro2);
            order.setLavadoFiltro3(lavFiltro3);
            order.setLavadoTriple(lavTriple);
            order.setObservaciones(ob);
            order.setObservacionesApp(apob);
            order.setExcedentes(ex);
            order.setResponsable(huerto);
            order.setDosificador(dosi);
            order.setVerificador(aplicadorCuatro);
            order.setAplicador(aplicador);
            order.setAplicador2(aplicador2);
            order.setAplicador3(aplicadorTres);
            order.setEstado(estado);
            order.setIdClimaCondicion(climacondicion);
            order.setIdClimaCondicionViento(climavientos);
            order.setTemperatura(temperatura);
            order.setNumeroOrden(supe);
            order.setIdMaquinaria(fenologi);
            order.setGuardado(true);
            order.setIdSupervisor(cob);
        }

        cursor.close();
        return order;
    }

    /**
     * Writes the job argument, not this instance, and only when it is in application mode and
     * marked saved; otherwise nothing is touched. Each list element is cast to WorkerRecord or
     * MachineryOrder, so any other element type throws ClassCastException.
     */
    @Override
    public void validate(SQLiteDatabase database, SprayJob job, List trabajadoresUI,
                         List maquinariasUI) {
        if (job.getModo() == TaskKind.Aplicacion && job.isGuardado()) {

            String fai = job.getFechaInicioAplica();
            String hai = job.getHoraInicioAplica();
            String fta = job.getFechaTerminoAplica();
            String hta = job.getHoraTerminoAplica();
            String huerto = job.getResponsable();
            String dosi = job.getDosificador();
            String aplicadorCuatro = job.getVerificador();
            String aplicador1 = job.getAplicador();
            String aplicador2 = job.getAplicador2();
            String aplicador3 = job.getAplicador3();
            int protGuantes = job.getProteccionGuantes();
            int protFacial = job.getProteccionFacial();
            int protNarizBoca = job.getProteccionNarizBoca();
            int protTraje = job.getProteccionTraje();
            int protDelantal = job.getProteccionDelantal();
            int protRespirador = job.getProteccionRespirador();
            int protBotas = job.getProteccionBotas();
            String protOtros = job.getProteccionOtros();
            int lavTraje1 = job.getLavadoTraje1();
            int lavFiltro1 = job.getLavadoFiltro1();
            int lavTraje2 = job.getLavadoTraje2();
            int lavFiltro2 = job.getLavadoFiltro2();
            int lavTraje3 = job.getLavadoTraje3();
            int lavFiltro3 = job.getLavadoFiltro3();
            int lavTriple = job.getLavadoTriple();
            int excedentes = job.getExcedentes();
            String ob = job.getObservaciones();
            String obapp = job.getObservacionesApp();
            // These are Integer objects concatenated into the SQL. A null becomes the word null,
            // which SQLite reads as NULL, so "cobertura = null" clears that column.
            Integer idMaquinaria = job.getIdMaquinaria();
            Integer supervisor = job.getIdSupervisor();
            int idInterno = job.getIdInterno();
            // Text values are bound as parameters so quotes in them cannot break the statement
            final String sql = "UPDATE Orden SET " + "fecha_inicio_aplica = ?" +
                    "," + "hora_inicio_aplica = ?," + "fecha_termino_aplica = ?," + "hora_termino_aplica = ?" +
                    "," + "jefe_huerto = ?," + "jefe_dosificador = ?," + "jefe_aplicador_cuatro = ?" +
                    "," + "jefe_aplicador = ?," + "jefe_aplicador_dos = ?," + "jefe_aplicador_tres = ?" +
                    "," + "proteccion_guantes = " + protGuantes + "," + "proteccion_facial = " + protFacial + "," + "proteccion_nariz_boca = " + protNarizBoca +
                    "," + "proteccion_traje = " + protTraje + "," + "proteccion_delantal = " + protDelantal + "," + "proteccion_respirador = " + protRespirador +
                    "," + "proteccion_botas = " + protBotas + "," + "proteccion_otros = ?," + "lavado_traje_uno = " + lavTraje1 +
                    "," + "lavado_guarda_filtro_uno = " + lavFiltro1 + "," + "lavado_traje_dos = " + lavTraje2 + "," + "lavado_guarda_filtro_dos = " + lavFiltro2 +
                    "," + "lavado_traje_tres = " + lavTraje3 + "," + "lavado_guarda_filtro_tres = " + lavFiltro3 + "," + "lavado_triple = " + lavTriple +
                    "," + "excedentes = " + excedentes + "," + "observaciones = ?," + "observaciones_app = ?,estado = 1," + "estado_fenologico = " + idMaquinaria +
                    "," + "cobertura = " + supervisor + " WHERE id_interno = " + idInterno;
            // The thirteen values must follow the placeholder order: four dates and times, then
            // the huerto, dosificador, cuatro, aplicador, dos and tres roles, then otros and the
            // two observations. String.valueOf turns a null text into the word null, and that word
            // is what gets stored.
            database.execSQL(sql, new Object[]{String.valueOf(fai), String.valueOf(hai), String.valueOf(fta),
                    String.valueOf(hta), String.valueOf(huerto), String.valueOf(dosi), String.valueOf(aplicadorCuatro),
                    String.valueOf(aplicador1), String.valueOf(aplicador2), String.valueOf(aplicador3),
                    String.valueOf(protOtros), String.valueOf(ob), String.valueOf(obapp)});
            // Rows are deleted by the job's id, but each new row uses the item's own order id. The
            // new rows belong to this order only if the items carry that same id.
            AppSofia.getWritableDb().delete("Orden_trabajador", "id_orden=" + job.getIdInterno(), null);
            WorkerRecord trabajador;
            ContentValues values;

            // Método para agregar los datos de trabajadores uno por uno
            for (final Object anTrabajadoresUI : trabajadoresUI) {
                trabajador = (WorkerRecord) anTrabajadoresUI;
                values = new ContentValues();
                values.put("id_orden", trabajador.getOrderId());
                values.put("rut", trabajador.getRut());
                values.put("nombre", trabajador.getFirstName());
                values.put("apellido", trabajador.getLastName());
                values.put("plataforma", trabajador.getPlatform());
                values.put("estado", trabajador.getStatus());
                values.put("jornada", trabajador.getWorkday());
                values.put("horas_dia", trabajador.getDayHours());
                values.put("horas_extras", trabajador.getExtraHours());
                // When the GPS code is null the column is left out of the insert, so codigo_gps
                // gets the table's default.
                if (trabajador.getGpsCode() != null) {
                    values.put("codigo_gps", trabajador.getGpsCode());
                }
                AppSofia.getWritableDb().insert("Orden_trabajador", null, values);
            }
            // Machinery rows are replaced the same way as worker rows: all rows for the job's id
            // are deleted, then one row is inserted per list item.
            AppSofia.getWritableDb().delete("Orden_maquinaria", "id_orden=" + job.getIdInterno(), null);
            MachineryOrder maquinaria;

            // Método para agregar los datos de maquinaria uno por uno
            for (final Object aMaquinariasUI : maquinariasUI) {
                maquinaria = (MachineryOrder) aMaquinariasUI;
                values = new ContentValues();
                values.put("modelo", maquinaria.getName());
                values.put("tipo", maquinaria.getCode());
                values.put("inicio", maquinaria.getStartTime());
                values.put("final", maquinaria.getEndTime());
                values.put("hora", maquinaria.getHours());
                values.put("plataforma", maquinaria.getPlatform());
                values.put("id_maquinaria", maquinaria.getMachineryId());
                values.put("estado", maquinaria.getStatus());
                values.put("id_orden", maquinaria.getOrderId());

                AppSofia.getWritableDb().insert("Orden_maquinaria", null, values);
            }
        }
    }

    /**
     * Estado here has the opposite sense to ApplicationOrder: estado 0 gives EXISTENTE and any
     * other estado gives SINCRONIZADO. For example, id 3 with estado 1 gives SINCRONIZADO, and an
     * id of 0 or less gives INEXISTENTE.
     */
    @Override
    public SyncState getSyncState() {
        SyncState state;

        if (this.getIdInterno() > 0) {
            if (this.getEstado() == 0) {
                state = SyncState.EXISTENTE;
            } else {
                state = SyncState.SINCRONIZADO;
            }
        } else {
            state = SyncState.INEXISTENTE;
        }

        return state;
    }
}
