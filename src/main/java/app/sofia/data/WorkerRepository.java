/*
 * Reads and writes worker rows in the local SQLite table trabajador through the shared writable
 * database from AppSofia, copying them to and from LaborEntry objects. Several LaborEntry fields
 * carry worker columns under other names, and insert, update and findByRut share that mapping, so
 * a change to one must be mirrored in the others. Each query closes its cursor before returning; a
 * miss yields null, an empty list, an empty name or the input id.
 */
package app.sofia.data;

import app.data.LaborEntry;
import app.util2.TextUtilsKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class WorkerRepository {

    public static final Companion Companion = new Companion();

    // Next free worker id: the highest numeric id plus one.
    public final int nextId(){
        // Starting at 0 means an empty table, where max() is NULL and getInt reads 0, gives id 1;
        // the cast compares ids as numbers, so "10" ranks above "9".
        int id = 0;
        Cursor c = AppSofia.getWritableDb().rawQuery("select max(cast(id_trabajador as integer)) from trabajador" , null);
        if(c.moveToFirst() == true){
            id = c.getInt(0);
        }
        c.close();
        id++;
        return id;
    }

    public void insert(LaborEntry value) {
        // Getters fill columns by position: tipoTrato to id_trabajador, fechaIngreso to user,
        // welnolin to campo, campo to fundo, horasDia to fecha_ingreso, bandeja to codigo,
        // observacion to rut_contratista, jornada to fecha_nacimiento, valorTrato and idServer to
        // the document type and contract template, and horaExtra, total, hilera and
        // rendimientoReal to pais, region, ciudad and direccion. actualizar is fixed at 1 in the
        // SQL, and String.valueOf turns a null getter result into the text "null".
        String sql = " INSERT INTO trabajador (id_trabajador,rut,nombre,apellido_paterno,apellido_materno,user,campo,fundo,fecha_ingreso,actualizar,codigo,rut_contratista,sexo,fecha_nacimiento,tipo_documento_identificacion,id_plantilla_contrato,pais,region,ciudad,direccion) " +
                "VALUES (?,?,?,?,?,?,?,?,?,1,?,?,?,?,?,?,?,?,?,?)";
        AppSofia.getWritableDb().execSQL(sql, new Object[]{
                String.valueOf(value.getTipoTrato()), String.valueOf(value.getRut()), String.valueOf(value.getNombre()),
                String.valueOf(value.getApellidoPaterno()), String.valueOf(value.getApellidoMaterno()), String.valueOf(value.getFechaIngreso()),
                String.valueOf(value.getWelnolin()), String.valueOf(value.getCampo()), String.valueOf(value.getHorasDia()),
                String.valueOf(value.getBandeja()), String.valueOf(value.getObservacion()), String.valueOf(value.getSexo()),
                String.valueOf(value.getJornada()), value.getValorTrato(), value.getIdServer(),
                String.valueOf(value.getHoraExtra()), String.valueOf(value.getTotal()), String.valueOf(value.getHilera()),
                String.valueOf(value.getRendimientoReal())});
    }



    /**
     * Changes every row with the entry's rut in any campo, using insert's field mapping;
     * id_trabajador, user, campo and fundo stay as they are. actualizar is set back to 1, the flag
     * insert writes and findUnassigned filters on.
     */
    public void update(LaborEntry value) {
        ContentValues values = new ContentValues();
        values.put("nombre", value.getNombre() );
        values.put("apellido_paterno", value.getApellidoPaterno());
        values.put("apellido_materno", value.getApellidoMaterno());
        values.put("codigo", value.getBandeja());
        values.put("rut_contratista", value.getObservacion());
        values.put("fecha_ingreso",  value.getHorasDia());
        values.put("sexo",  value.getSexo());
        values.put("fecha_nacimiento",  value.getJornada());
        values.put("actualizar",  1);
        values.put("tipo_documento_identificacion", value.getValorTrato());
        values.put("id_plantilla_contrato", value.getIdServer());
        values.put("pais", value.getHoraExtra());
        values.put("region", value.getTotal());
        values.put("ciudad", value.getHilera());
        values.put("direccion", value.getRendimientoReal());
        AppSofia.getWritableDb().update("trabajador", values, "rut=?", new String[]{String.valueOf(value.getRut())});
    }

    public List<LaborEntry> findByFunction(Map parameters) {
        // The "funcion", "user" and "campo" entries are read from the map; the function text may
        // occur anywhere inside funcion_en_aplicaciones, and a missing entry becomes the text
        // "null" in the query.
        String function = (String) parameters.get("funcion");
        List list = new ArrayList();
        SQLiteDatabase sql = AppSofia.getWritableDb();
        Cursor c = sql.rawQuery("select id_trabajador,rut,nombre,apellido_paterno,apellido_materno,estado,ifnull((select  nombre_contratista  from contratista  c where c.rut_contratista = t.rut_contratista),'') from trabajador t where  user=? and campo=? and funcion_en_aplicaciones LIKE ?  ORDER BY id_trabajador DESC",
                new String[]{String.valueOf(parameters.get("user")), String.valueOf(parameters.get("campo")), "%" + function + "%"});
        if (c.moveToFirst()){
            do {
                // Rows come highest id first, and the worker's estado fills the last constructor
                // argument; the contractor name, or '' when no contratista row matches, is carried
                // in observacion.
                LaborEntry t = new LaborEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3),c.getString(4), null, c.getString(5));
                t.setObservacion(c.getString(6));
                list.add(t);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

   public  LaborEntry findByRut(Map parameters) {
        LaborEntry t = null;
        SQLiteDatabase sql = AppSofia.getWritableDb();
        String rut = (String) parameters.get("rut");
        // The rut passes through trimQuotes, with a missing rut treated as ""; NULL codigo and
        // rut_contratista come back as "0", and only the first matching row is read.
        Cursor c = sql.rawQuery("select id_trabajador,rut,nombre,apellido_paterno,apellido_materno,ifnull(codigo,'0'),ifnull(rut_contratista,'0'),sueldo,sexo,fecha_nacimiento,tipo_documento_identificacion,id_plantilla_contrato,pais,region,ciudad,direccion from trabajador where rut=? and campo=?",
                new String[]{TextUtilsKt.trimQuotes(rut == null ? "" : rut), String.valueOf(parameters.get("campo"))});
        if (c.moveToFirst()){
            t = new LaborEntry();
            t.setTipoTrato(c.getString(0));
            t.setRut(c.getString(1));
            t.setNombre(c.getString(2));
            t.setApellidoPaterno(c.getString(3));
            t.setApellidoMaterno(c.getString(4));
            t.setBandeja(c.getString(5));
            t.setObservacion(c.getString(6));
            // Columns follow insert's mapping; sueldo lands in hora, and the two integer columns
            // read 0 when NULL.
            t.setHora(c.getString(7));
            t.setSexo(c.getString(8));
            t.setJornada(c.getString(9));
            t.setValorTrato(c.getInt(10));
            t.setIdServer(c.getInt(11));
            t.setHoraExtra(c.getString(12));
            t.setTotal(c.getString(13));
            t.setHilera(c.getString(14));
            t.setRendimientoReal(c.getString(15));
        }
        c.close();
        return t;
    }

    public final List<LaborEntry> findAttendees(String campo) {
        List list = new ArrayList();
        SQLiteDatabase sql = AppSofia.getWritableDb();
        // Each attendance row for the campo joins its worker by rut, and GROUP BY rut keeps one
        // row per worker even with several attendance entries; estado is always "1".
        Cursor c = sql.rawQuery("select  trabajador.id_trabajador, trabajador.rut,trabajador.nombre,trabajador.apellido_paterno,trabajador.apellido_materno  from trabajador INNER JOIN asistencia_  where   asistencia_.campo=? and trabajador.rut = asistencia_.trabajador  GROUP BY rut  ORDER BY id_trabajador ", new String[]{campo});
        if (c.moveToFirst()){
            do {
                LaborEntry t = new LaborEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), null, "1");
                list.add(t);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    public final  List<LaborEntry> findFingerprintWorkers(String campo, String usuario) {
        List list = new ArrayList();
        SQLiteDatabase sql = AppSofia.getWritableDb();
        // Pairs each fingerprint row with its worker on rut and campo; because the WHERE tests
        // t.user and t.campo, only fingerprint rows with a matching worker remain, and estado
        // comes from huella.
        Cursor c = sql.rawQuery("select distinct t.id_trabajador,h.rut,t.nombre,t.apellido_paterno,t.apellido_materno,h.estado from huella h left outer join trabajador t  on  t.rut = h.rut  and t.campo=h.predio where t.user=? and t.campo=?  ORDER BY t.id_trabajador DESC", new String[]{usuario, campo});
        if (c.moveToFirst()){
            do {
                LaborEntry t = new LaborEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), null, c.getString(5));
                list.add(t);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    public final List<LaborEntry> findUnassigned() {
        // campo counts as unassigned when it holds the text 'null', 0 or an empty string, and only
        // rows flagged actualizar = 1 qualify.
        Cursor c = AppSofia.getWritableDb().rawQuery("SELECT id_trabajador, rut, nombre, apellido_paterno, apellido_materno, estado, campo FROM trabajador WHERE (campo = 'null' OR campo = 0 OR campo = '') AND actualizar = 1", null);
        List list = (List)(new ArrayList());
        if (c.moveToFirst()){
            do {
                LaborEntry t = new LaborEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), null, c.getString(5));
                // The campo value is carried in the welnolin field.
                t.setWelnolin(c.getString(6));
                list.add(t);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    public static final class Companion {

        private Companion() {
        }

        // Returns "nombre apellido_paterno" of the worker, or "" when not found.
        public final String findNameByRut(String rut) {
            // Matches rut in any campo and uses the first row; a null rut is sent as the text
            // "null".
            Cursor c = AppSofia.getWritableDb().rawQuery("select nombre,apellido_paterno FROM trabajador  WHERE  rut =?", new String[]{String.valueOf(rut)});
            String name = "";
            if (c.moveToFirst()) {
                name = c.getString(0) + " " + c.getString(1);
            }
            c.close();
            return name;
        }
    }




    public final LaborEntry findByRutAndField(String rut, String Campo){
        SQLiteDatabase sql = AppSofia.getWritableDb();
        // Returns null when no worker has this rut in the campo; estado is left null.
        Cursor c = sql.rawQuery("select id_trabajador,rut,nombre,apellido_paterno,apellido_materno  from trabajador where  rut =? and campo=?  ",new String[]{rut, Campo});
        LaborEntry t=null;
        if (c.moveToFirst()){
            t = new LaborEntry(c.getString(0),c.getString(1),c.getString(2),c.getString(3),c.getString(4),null,null);

        }
        c.close();
        return t;
    }



    public final String findRutById(String id, String Campo, String user){
        Cursor c = AppSofia.getWritableDb().rawQuery("select rut from trabajador where id_trabajador=? and campo=? and user=? ",new String[]{id, Campo, user});
        // Defaults to the id itself, so an unmatched id "15" comes back as "15" rather than null.
        String rut=id;
        if (c.moveToFirst()){
            rut = c.getString(0);
        }
        c.close();
        return rut;
    }




}
