package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The rule that prorates a labour before a sync. A labour captured over several cuarteles at once
 * (NuevoLabores with "múltiples cuarteles" and manual entry) is stored as one trabajos_agriclas row
 * with prorrateo=1 and its cuartel ids in lista_cuarteles ("12,15,"). Once it is closed (activo=0)
 * and still pending upload, inicio() replaces it with one labour per cuartel: each gets the share
 * of every worker's rendimiento and jornada (trabajadores_en_labor) and of every entry (log_app)
 * that its cuartel's p_valor bears in the list's total, the last cuartel taking the rounding
 * remainder, under the key fecha_hora + "_" + cuartel id. A cuartel that is missing or has
 * p_valor 0 stops the whole proration and nothing is changed, as in the machinery close.
 * The caller (the screen, which implements {@link estado}) hears 1 when a proration starts, 2 when
 * it ended and 3 when it failed; written from MenuAppSofia's calls.
 */
public class Prorrateo {

    /** What the screen implements to follow the proration. */
    public interface estado {
        void EstadoProrrateo(int estado);
    }

    private static final String PENDIENTES =
            "select fecha_hora,lista_cuarteles from trabajos_agriclas where prorrateo=1 and activo=0 and actualizar='1' and user=? and campo=?";

    private final estado listener;
    private final SQLiteDatabase db;
    private final String usuario;
    private final String campo;

    public Prorrateo(Context ctx, SQLiteDatabase db, String usuario, String campo) {
        this.listener = (estado) ctx;
        this.db = db;
        this.usuario = usuario;
        this.campo = campo;
    }

    /** Whether a closed labour of this user and campo still has to be prorated. */
    public boolean ExisteProrrateo() {
        try (Cursor cursor = db.rawQuery(PENDIENTES, new String[]{String.valueOf(usuario), String.valueOf(campo)})) {
            return cursor.moveToFirst();
        }
    }

    /** Prorates every pending labour in one transaction and reports the outcome. */
    public void inicio() {
        listener.EstadoProrrateo(1);
        boolean ok = true;
        db.beginTransaction();
        try {
            List<String[]> labores = new ArrayList<>();
            try (Cursor cursor = db.rawQuery(PENDIENTES, new String[]{String.valueOf(usuario), String.valueOf(campo)})) {
                while (cursor.moveToNext()) labores.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
            for (String[] labor : labores) {
                if (!prorratear(labor[0], labor[1])) {
                    ok = false;
                    break;
                }
            }
            if (ok) db.setTransactionSuccessful();
        } catch (RuntimeException e) {
            ok = false;
        } finally {
            db.endTransaction();
        }
        listener.EstadoProrrateo(ok ? 2 : 3);
    }

    private boolean prorratear(String fechaHora, String listaCuarteles) {
        List<String> ids = new ArrayList<>();
        List<String> nombres = new ArrayList<>();
        List<Double> pesos = new ArrayList<>();
        double total = 0;
        for (String id : String.valueOf(listaCuarteles).split(",")) {
            if (id.trim().isEmpty()) continue;
            try (Cursor cursor = db.rawQuery("select nombre_cuartel,p_valor from cuarteles where id_cuartel=? and campo=?",
                    new String[]{id.trim(), String.valueOf(campo)})) {
                if (!cursor.moveToFirst() || cursor.getDouble(1) <= 0) return false;
                ids.add(id.trim());
                nombres.add(cursor.getString(0));
                pesos.add(cursor.getDouble(1));
                total += cursor.getDouble(1);
            }
        }
        if (ids.isEmpty()) return false;

        ContentValues labor = fila("trabajos_agriclas", fechaHora).get(0);
        List<ContentValues> trabajadores = fila("trabajadores_en_labor", fechaHora);
        List<ContentValues> registros = fila("log_app", fechaHora);
        double[] restoTrabajador = new double[trabajadores.size() * 2];
        double[] restoRegistro = new double[registros.size()];

        for (int i = 0; i < ids.size(); i++) {
            boolean ultimo = i == ids.size() - 1;
            double parte = pesos.get(i) / total;
            String clave = fechaHora + "_" + ids.get(i);

            ContentValues nueva = new ContentValues(labor);
            nueva.put("fecha_hora", clave);
            nueva.put("cuartel", nombres.get(i));
            nueva.put("id_cuartel", ids.get(i));
            nueva.put("lista_cuarteles", ids.get(i) + ",");
            nueva.put("prorrateo", 0);
            db.insertOrThrow("trabajos_agriclas", null, nueva);

            for (int t = 0; t < trabajadores.size(); t++) {
                ContentValues fila = new ContentValues(trabajadores.get(t));
                fila.put("fecha_hora", clave);
                fila.put("rendimiento", repartir(trabajadores.get(t).getAsDouble("rendimiento"), parte, ultimo, restoTrabajador, t * 2));
                fila.put("jornada", String.valueOf(repartir(numero(trabajadores.get(t).getAsString("jornada")), parte, ultimo, restoTrabajador, t * 2 + 1)));
                db.insertOrThrow("trabajadores_en_labor", null, fila);
            }
            for (int r = 0; r < registros.size(); r++) {
                ContentValues fila = new ContentValues(registros.get(r));
                fila.put("fecha_hora", clave);
                fila.put("rendimiento", repartir(registros.get(r).getAsDouble("rendimiento"), parte, ultimo, restoRegistro, r));
                db.insertOrThrow("log_app", null, fila);
            }
        }
        String[] args = {fechaHora};
        db.delete("log_app", "fecha_hora=?", args);
        db.delete("trabajadores_en_labor", "fecha_hora=?", args);
        db.delete("trabajos_agriclas", "fecha_hora=?", args);
        return true;
    }

    /** The share of a value, two decimals; the last cuartel gets what the others left. */
    private static double repartir(Double valor, double parte, boolean ultimo, double[] repartido, int i) {
        double v = valor == null ? 0 : valor;
        double cuota = ultimo ? v - repartido[i] : BigDecimal.valueOf(v * parte).setScale(2, RoundingMode.HALF_UP).doubleValue();
        repartido[i] += cuota;
        return BigDecimal.valueOf(cuota).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double numero(String texto) {
        try {
            return Double.parseDouble(texto);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private List<ContentValues> fila(String tabla, String fechaHora) {
        List<ContentValues> filas = new ArrayList<>();
        try (Cursor cursor = db.query(tabla, null, "fecha_hora=?", new String[]{fechaHora}, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues valores = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, valores);
                filas.add(valores);
            }
        }
        return filas;
    }
}
