/*
 * Builds a spray application order from chosen barracks, products and machines, saves it to local
 * SQLite tables, reads one back by row id, and maps its estado and grupo values onto a SyncState.
 * setResources fills the product and machine arrays that saveOrder walks; until it is called, both
 * arrays are empty and saveOrder writes only the header and check rows. saveOrder stamps a
 * date_time key and inserts the header into orden_aplicacion_app through the database it is given.
 * It then writes machine rows, product movements, stock decrements and an orden_ckeck row through
 * getWritableDb(), each keyed by that same fecha_hora text. countWorkers finds rows by that key,
 * and loadOrder finds the header by the row id saveOrder returns.
 */
package app.spray;

import app.data.Cuartel;
import app.data.Maquinaria;
import app.data.Product;
import app.database.WorkerUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.text.StringsKt;

public final class ApplicationOrder extends SprayJob {
    /**
     * Products that saveOrder records as warehouse movements. The array starts empty, so the
     * product loop does nothing until setResources replaces it.
     */
    private Product[] products = new  Product[0];
    /**
     * Machines that saveOrder logs as machine movements. The array starts empty until setResources
     * replaces it.
     */
    private Maquinaria[] machines = new Maquinaria[0];

    /**
     * A new order starts with estado 1 and grupo 1, the pair that getSyncState reports as
     * EXISTENTE once the internal id is above zero.
     */
    public ApplicationOrder() {
        super();
        this.setEstado(1);
        this.setGrupo(1);
    }

    /**
     * Counts orden_trabajadores rows whose fecha_hora equals this order's fecha inicio, which
     * saveOrder sets to its date_time key. The key is placed between single quotes in the SQL, so
     * it is compared as text. The method returns 0 when the cursor has no first row.
     */
    public final int countWorkers() {
        Cursor c = AppSofia.getWritableDb().rawQuery("SELECT COUNT(*) FROM " +
                "orden_trabajadores WHERE fecha_hora = '" + this.getFechaInicio() + "'", null);
        int answer = 0;
        if (c.moveToFirst()) {
            answer = c.getInt(0);
        }
        c.close();
        return answer;
    }

    /**
     * Returns the header insert's row id cast to int. SQLiteDatabase.insert gives -1 when the
     * insert fails, and the machine, product and check writes below still run with the same key in
     * that case.
     */
    public int saveOrder(SQLiteDatabase database) {
        WorkerUtils work = new WorkerUtils();
        String date = work.currentDate();
        String time = work.currentTime();
        // If currentDate gives D and currentTime gives T, the key is D_T. Every row this method
        // writes carries that key in its fecha_hora column.
        String dateTime = date + "_" + time;
        // loadOrder reads fecha_hora back into fecha inicio, fecha into detalle and hora into
        // fecha registro, so a reloaded order gets the same three values.
        this.setFechaInicio(dateTime);
        this.setDetalle(date);
        this.setFechaRegistro(time);
        final int totalBarracks = getCuarteles().length;
        StringBuilder barracksId = new StringBuilder();
        // Every id is followed by a comma, so barracks 4 and 9 give "4,9," with a trailing comma.
        // No barracks give an empty string.
        for (Cuartel cuartel : getCuarteles()) {
            barracksId.append(cuartel.getIdCuartel()).append(",");
        }

        ContentValues values = new ContentValues();

        // loadOrder reads finalizado back into grupo, so a reloaded order again has estado 1 and
        // grupo 1.
        values.put("estado", 1);
        values.put("finalizado", 1);
        values.put("fecha_hora", dateTime);
        values.put("fecha", date);
        values.put("hora", time);
        values.put("fecha_inicio_aplica", this.getFechaInicioAplica());
        values.put("hora_inicio_aplica", this.getHoraInicioAplica());
        values.put("fecha_termino_aplica", this.getFechaTerminoAplica());
        values.put("hora_termino_aplica", this.getHoraTerminoAplica());
        // Several columns take getters with unrelated names: faena takes numero envase and labor
        // takes id clasificacion. loadOrder reads each one back into the matching setter.
        values.put("faena", this.getNumeroEnvase());
        values.put("labor", this.getIdClasificacion());

        values.put("cuartel", barracksId.toString());
        values.put("cuartel_listo", 0);
        // cuartel_por_hacer starts at the number of barracks and cuartel_listo starts at 0.
        values.put("cuartel_por_hacer", totalBarracks);
        values.put("resposable", this.getResponsable());
        values.put("dosificador", this.getDosificador());
        values.put("aplicador", this.getAplicador());
        values.put("aplicador2", this.getAplicador2());
        values.put("aplicador3", this.getAplicador3());
        values.put("aplicador4", this.getAplicador4());
        values.put("aplicador5", this.getAplicador5());
        values.put("aplicador6", this.getAplicador6());
        values.put("aplicador7", this.getAplicador7());
        values.put("aplicador8", this.getAplicador8());
        values.put("aplicador9", this.getAplicador9());
        values.put("aplicador10", this.getAplicador10());
        values.put("aplicador11", this.getAplicador11());
        values.put("aplicador12", this.getAplicador12());

        values.put("verificador_tecnico", this.getVerificador());
        values.put("mojamiento", this.getVolumenAgua());
        // The boolean is stored as 1 or 0. loadOrder treats only the value 1 as true.
        values.put("prorrateo", this.isSincronizado() ? 1 : 0);
        // estado_fenologico holds id maquinaria, cobertura holds id supervisor and
        // hectareas_aplicadas holds dosis. loadOrder reverses these same pairs.
        values.put("estado_fenologico", this.getIdMaquinaria());
        values.put("cobertura", this.getIdSupervisor());
        values.put("hectareas_aplicadas", this.getDosis());

        values.put("clima", this.getIdClimaCondicion());
        values.put("vientos", this.getIdClimaCondicionViento());
        values.put("temperatura", this.getTemperatura());

        // opc receives the machine-count status that setResources placed in id clima velocidad,
        // which is 1, 2 or 3.
        values.put("opc", this.getIdClimaVelocidad());


        // Only this insert goes through the database parameter. Every later write in this method
        // goes through getWritableDb().
        int insertId = (int) database.insert("orden_aplicacion_app", null, values);

        // Writes one maquina_moviento row per machine, with its horometros reading as the start
        // value.
        for (Maquinaria maquinaria : this.machines) {
            ContentValues machineValues = new ContentValues();
            machineValues.put("fecha_hora", dateTime);
            machineValues.put("id_maquinarias", maquinaria.getId());
            machineValues.put("inicio", maquinaria.getHorometros());
            AppSofia.getWritableDb().insert("maquina_moviento", null, machineValues);
        }

        // Each product causes three writes in order: a movement row, a second movement row, and a
        // stock decrement in bodega_producto.
        for (Product p : this.products) {
            ContentValues detailsProduct = new ContentValues();
            detailsProduct.put("fecha_hora", dateTime);
            detailsProduct.put("id_producto", p.getId());
            detailsProduct.put("nombre_producto", p.getName());
            detailsProduct.put("cantidad", p.getQuantity());
            detailsProduct.put("dosis_ha", p.getDose());


            detailsProduct.put("mojamiento_ha", p.getWetness());
            detailsProduct.put("clasificacion", p.getClassification());
            detailsProduct.put("fecha_ingreso", p.getDate());
            detailsProduct.put("tipo_producto", p.getProductType());
            detailsProduct.put("tratamiento", p.getTreatment());
            detailsProduct.put("tipo_dosis", p.getStage());

            // This first insert runs before respaldo is put, so this row carries no respaldo value
            // of its own. The second row is otherwise identical because it reuses the same
            // ContentValues.
            AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, detailsProduct);
            // Second copy of the movement, flagged as backup
            detailsProduct.put("respaldo", 1);
            AppSofia.getWritableDb().insert("movimiento_producto_bodega", null, detailsProduct);
            // A quantity of 3 on product 7 gives "update bodega_producto set stock= stock-3  where
            // id_producto =7", so stock falls once per product entry.
            final String query = "update bodega_producto set stock= stock-" + p.getQuantity() + "  where id_producto =" +
                    p.getId();
            AppSofia.getWritableDb().execSQL(query);
        }

        // The orden_ckeck row is written last, with estado 1, after every other row for this key.
        final String transQuery = "insert into orden_ckeck(fecha_hora,estado)values('" +
                dateTime + "',1)";

        AppSofia.getWritableDb().execSQL(transQuery);
        return insertId;
    }

    /**
     * Returns a new ApplicationOrder and leaves this instance unchanged. The returned order's
     * products and machines stay empty. When no row has the id, the order keeps its constructor
     * values, estado 1 and grupo 1.
     */
    public ApplicationOrder loadOrder(SQLiteDatabase database, int id) {
        ApplicationOrder order = new ApplicationOrder();

        final String selectCommand = "SELECT id_orden, fecha_hora, fecha_inicio_aplica," +
                " hora_inicio_aplica, fecha_termino_aplica, hora_termino_aplica, cuartel, clasif, cuartel_listo," +
                " cuartel_por_hacer, lista_cuarteles_listo, cuartel_subido, faena, labor, hora, fecha," +
                "resposable, dosificador, aplicador, aplicador2, aplicador3, verificador_tecnico," +
                "finalizado, estado, opc, rastreo," +
                "vientos, clima, temperatura, mojamiento, objetivo_general," +
                " prorrateo, estado_fenologico, cobertura, hectareas_aplicadas," +
                "aplicador4, aplicador5, aplicador6, aplicador7, aplicador8," +
                " aplicador9, aplicador10, aplicador11, aplicador12" +
                " FROM orden_aplicacion_app WHERE id_orden = " + id;

        Cursor cursor = database.rawQuery(selectCommand, null);

        if (cursor.moveToFirst()) {
            int columnValue;
            columnValue = cursor.getColumnIndexOrThrow("id_orden");
            // A NULL id becomes 0, which getSyncState reports as INEXISTENTE.
            order.setIdInterno(cursor.isNull(columnValue) ? 0 : cursor.getInt(columnValue));
            columnValue = cursor.getColumnIndexOrThrow("fecha_hora");
            order.setFechaInicio(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("fecha_inicio_aplica");
            order.setFechaInicioAplica(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("hora_inicio_aplica");
            order.setHoraInicioAplica(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("fecha_termino_aplica");
            order.setFechaTerminoAplica(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("hora_termino_aplica");
            order.setHoraTerminoAplica(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("hora");
            order.setFechaRegistro(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("fecha");
            order.setDetalle(cursor.getString(columnValue));
            // The comma-separated barrack list goes into cultivo as text; it is not rebuilt into
            // the barracks array.
            columnValue = cursor.getColumnIndexOrThrow("cuartel");
            order.setCultivo(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("clasif");
            order.setTipoTrato(cursor.getInt(columnValue));

            // cuartel_listo is read into cantidad agua and cuartel_por_hacer into tara.
            columnValue = cursor.getColumnIndexOrThrow("cuartel_listo");
            order.setCantidadAgua(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("cuartel_por_hacer");
            order.setTara(cursor.getInt(columnValue));

            // lista_cuarteles_listo goes into vientos and cuartel_subido into objetivo general,
            // and NULL stays null for both.
            columnValue = cursor.getColumnIndexOrThrow("lista_cuarteles_listo");
            String cads = cursor.getString(columnValue);
            order.setVientos(cads == null ? null : cads);

            columnValue = cursor.getColumnIndexOrThrow("cuartel_subido");
            cads = cursor.getString(columnValue);
            order.setObjetivoGeneral(cads == null ? null : cads);

            columnValue = cursor.getColumnIndexOrThrow("faena");
            order.setNumeroEnvase(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("labor");
            order.setIdClasificacion(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("resposable");
            order.setResponsable(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("dosificador");
            order.setDosificador(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador");
            order.setAplicador(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador2");
            order.setAplicador2(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador3");
            order.setAplicador3(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador4");
            order.setAplicador4(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador5");
            order.setAplicador5(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador6");
            order.setAplicador6(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador7");
            order.setAplicador7(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador8");
            order.setAplicador8(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador9");
            order.setAplicador9(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador10");
            order.setAplicador10(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador11");
            order.setAplicador11(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("aplicador12");
            order.setAplicador12(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("verificador_tecnico");
            order.setVerificador(cursor.getString(columnValue));

            // finalizado is read back into grupo, and together with estado it decides
            // getSyncState.
            columnValue = cursor.getColumnIndexOrThrow("finalizado");
            order.setGrupo(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("estado");
            order.setEstado(cursor.getInt(columnValue));
            columnValue = cursor.getColumnIndexOrThrow("opc");
            order.setIdClimaVelocidad(cursor.getInt(columnValue));

            // rastreo is read into numero cuarteles.
            columnValue = cursor.getColumnIndexOrThrow("rastreo");
            order.setNumeroCuarteles(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("vientos");
            order.setIdClimaCondicionViento(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("clima");
            order.setIdClimaCondicion(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("temperatura");
            order.setTemperatura(cursor.getDouble(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("mojamiento");
            order.setVolumenAgua(cursor.getDouble(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("objetivo_general");
            order.setNota(cursor.getString(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("prorrateo");
            order.setSincronizado(cursor.getInt(columnValue) == 1);

            columnValue = cursor.getColumnIndexOrThrow("estado_fenologico");
            order.setIdMaquinaria(cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("cobertura");
            // A NULL cobertura gives a null Integer rather than 0. This lets a missing supervisor
            // stay distinct from id 0.
            order.setIdSupervisor(cursor.isNull(columnValue) ? null : cursor.getInt(columnValue));

            columnValue = cursor.getColumnIndexOrThrow("hectareas_aplicadas");
            String temp = cursor.isNull(columnValue) ? null : cursor.getString(columnValue);
            // NULL stays null. Other text goes through toDoubleOrNull before setDosis.
            order.setDosis(temp != null ? StringsKt.toDoubleOrNull(temp) : null);

        }

        // The cursor is closed whether or not a row matched.
        cursor.close();
        return order;
    }

    /**
     * Keeps the three arrays by reference and derives a machine-count status into id clima
     * velocidad, which saveOrder writes to opc. The machines array must not be null because its
     * length is read.
     */
    public final void setResources(Cuartel[] barracks,
                                   Product[] products, Maquinaria[] machines) {
        this.setCuarteles(barracks);
        this.products = products;

        this.machines = machines;

        // 1: no machinery, 2: a single machine, 3: several machines
        int status = 1;
        // Length 0 keeps 1, length 1 gives 2, and length 4 gives 3.
        if (machines.length == 1) {
            status = 2;
        } else if (machines.length > 0) {
            status = 3;
        }

        this.setIdClimaVelocidad(status);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public SyncState getSyncState() {
        SyncState state;
        if (this.getIdInterno() > 0) {
            if (this.getEstado() == 1 && this.getGrupo() == 0) {
                    state = SyncState.LISTO_ENVIO;
                } else if (this.getEstado() == 1 && this.getGrupo() == 1) {
                    state = SyncState.EXISTENTE;
                } else if (this.getEstado() == 0) {
                    state = SyncState.SINCRONIZADO;
                } else {
                    state = SyncState.INEXISTENTE;
                }
        } else {
            state = SyncState.INEXISTENTE;
        }

        return state;
    }
}
