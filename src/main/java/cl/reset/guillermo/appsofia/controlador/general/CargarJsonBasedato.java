/*
 * Replaces the contents of local SQLite tables with records downloaded as JSON text, one loader
 * per table. Each loader opens its own writable database from BD_Sofia, parses the string with
 * org.json and runs DELETE and INSERT statements built from the JSON fields. The constructor fixes
 * the campo, fundo and user values that many loaders write into rows or use to limit their
 * deletes. Where a loader takes opc, the value 2 makes each row carry its own id_predio or
 * cta_cliente instead of those defaults. Boolean loaders report false when they catch an
 * exception, while SeparaJsonAplicacion drives four private helpers that record failure in the
 * shared cargaFallida flag.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.msebera.android.httpclient.extras.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits from FuncionesGenerales, and CargarJsonPendiente calls the inherited
 * existeTrabajoPendiente. Instances keep no open database between calls, because every method
 * builds a new BD_Sofia from the stored context and gets its writable database again.
 */
class CargarJsonBasedato extends FuncionesGenerales {

    /**
     * Used only to build BD_Sofia inside each loader, so it must stay valid for as long as this
     * object is used to load data.
     */
    private Context context;
    /**
     * Usuario is written into the user or usuario columns of several tables and picks the login
     * row that CargarJsonGpsOpciones updates. campoTA and fundoTA are the default campo and fundo
     * for rows, and campoTA also limits the deletes in the estado_fenologico, marcas and
     * variedades loaders.
     */
    private String Usuario, campoTA, fundoTA;
    /**
     * Shared failure flag for the multi-table load. SeparaJsonAplicacion clears it before its
     * loop, and the private helpers only ever set it to true. As a result, one failed order,
     * product, worker or machine insert makes the whole call report false.
     */
    private boolean cargaFallida;

    /**
     * Only stores the four values and opens no database. Loaders that scope rows by campo or fundo
     * therefore depend on the values given here at construction time.
     */
    CargarJsonBasedato(Context context, String campo, String fundo, String usuario) {
        this.context = context;
        this.campoTA = campo;
        this.fundoTA = fundo;
        this.Usuario = usuario;
    }


   /**
    * Replaces the campo table inside one transaction, so the DELETE and every INSERT commit
    * together. If any step throws, the transaction ends without being marked successful and SQLite
    * rolls back to the previous rows. For example, a record missing nombre_predio makes getString
    * throw at that index and leaves the old campo table unchanged.
    */
   boolean CargarJsonCampo(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

       try {
      
           // The text is parsed before the transaction starts, so malformed JSON throws here,
           // reaches the catch with no transaction open, and nothing is deleted.
           JSONArray jsonArray = new JSONArray(Json);
           db.beginTransaction();
           db.execSQL("DELETE FROM campo");
           for (int i = 0; i < jsonArray.length(); i++){
       

           // id_predio is read twice. It goes into id_campo unquoted, so it must be numeric SQL,
           // and into codigo_productor as quoted text. For example, id_predio 7 and nombre_predio
           // Norte give the values 7, 'Norte' and '7'.
           db.execSQL("INSERT INTO campo (id_campo,nombre_campo,codigo_productor)values("+ jsonArray.getJSONObject(i).getString("id_predio") +",'"+ jsonArray.getJSONObject(i).getString("nombre_predio")+"','"+ jsonArray.getJSONObject(i).getString("id_predio")+"')");

            }
       // endTransaction only commits the work if this flag was set first, so moving this line
       // below endTransaction would roll back every load.
       db.setTransactionSuccessful();
       db.endTransaction();
       db.close();
       return true;


       } catch (Exception e){
           e.printStackTrace();
           // The exception can come from the JSONArray constructor before beginTransaction ran.
           // Ending a transaction only when one is open stops the cleanup itself from throwing.
           if (db.inTransaction()) db.endTransaction();
           db.close();
           return false;
       }
   }


    /**
     * Decides whether to reload by comparing row counts only. For example, with 120 stored rows
     * and 120 received records nothing is written, even if the contents differ. With 121 received
     * records the table is cleared and 121 rows are inserted.
     */
    boolean CargarJsonProductoSAG(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        // This count runs before the try block, so a failure of this query leaves the method as an
        // exception rather than a false result.
        Cursor c = db.rawQuery("select count(*)  from producto_sag",null);
        int cantidad = 0;
        if (c.moveToFirst()) {
            cantidad = c.getInt(0);
        }
        // The cursor is closed before any write so the same connection can run the DELETE and
        // INSERTs that follow.
        c.close();

        try {

            JSONArray jsonArray = new JSONArray(Json);
            // Only reload the table when the number of rows changed
            if (cantidad != jsonArray.length()){
                db.execSQL("DELETE FROM producto_sag ");
                for (int i = 0; i < jsonArray.length(); i++){

                    db.execSQL("INSERT INTO producto_sag  (id_producto,cod_pais,codigo_sag,nombre_producto,ing_activo)values ("+ jsonArray.getJSONObject(i).getString("id_producto") +",'"
                            + jsonArray.getJSONObject(i).getString("cod_pais")+"','"
                            + jsonArray.getJSONObject(i).getString("codigo_sag")+"','"
                            + jsonArray.getJSONObject(i).getString("nombre_producto")+"','"
                            + jsonArray.getJSONObject(i).getString("ing_activo")+"')");

                }

            }
            // The work is not wrapped in a transaction, so each statement commits on its own. If
            // an INSERT throws halfway, the table keeps the rows written up to that point.
            db.close();


            // Also returned when the counts matched and no row was touched, so true means the data
            // is consistent by count, not that a reload happened.
            return true;


        } catch (Exception e){
            e.printStackTrace();
            db.close();
            return false;
        }
    }


    /**
     * With opc equal to 2, each row takes campo from id_predio and fundo from cta_cliente. With
     * any other opc, every row gets the constructor's campoTA and fundoTA.
     */
    boolean CargarJsonTipoTratamiento(String Json, int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            // The table is cleared before the JSON is parsed, so malformed input throws afterwards
            // and leaves tipos_tratamiento empty.
            db.execSQL("DELETE FROM tipos_tratamiento");
            JSONArray jsonArray = new JSONArray(Json);
            // Initialised once outside the loop. With opc 2 every iteration overwrites both values
            // before its INSERT, so each row still uses its own record's values.
            String campo = campoTA;
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String Desc = jsonArray.getJSONObject(i).getString("descripcion");

               if (opc == 2){
                   campo = jsonArray.getJSONObject(i).getString("id_predio");
                   fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
               }

                // campo is written unquoted and must therefore be a numeric literal, while fundo
                // is quoted as text. id_interno goes in unquoted too.
                db.execSQL("INSERT INTO tipos_tratamiento (id_interno,descripcion,campo,fundo)values("+id+",'"+Desc+"',"+campo+",'"+fundo+"')");

            }

            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Clears categoria_telvorix and inserts one row per record, with id_interno unquoted and
     * descripcion quoted. Each statement commits on its own, as no transaction is used.
     */
    boolean CargarJsonTipoCategoria(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            // Runs before parsing, so invalid JSON leaves this table empty and returns false.
            db.execSQL("DELETE FROM categoria_telvorix");
            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String Desc = jsonArray.getJSONObject(i).getString("descripcion");

                db.execSQL("INSERT INTO categoria_telvorix (id_interno,descripcion)values("+id+",'"+Desc+"')");

            }

            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Same replace pattern as the category loader, but for terreno_tipo_muestra. An empty array
     * leaves the table empty and still returns true.
     */
    boolean CargarJsonTipoMuestraTerreno(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            db.execSQL("DELETE FROM terreno_tipo_muestra");
            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String Desc = jsonArray.getJSONObject(i).getString("descripcion");

                db.execSQL("INSERT INTO terreno_tipo_muestra (id_interno,descripcion)values("+id+",'"+Desc+"')");

            }

            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Every inserted row is tagged with the constructor's campoTA as quoted text. The loaded rows
     * therefore all belong to that campo, whatever predio the server records came from.
     */
    boolean CargarJsonClasificacion(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM clasificacion");
            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++){
            // id_interno becomes id_clasificacion and descripcion becomes nombre, so the server's
            // key names differ from the column names here.
            db.execSQL("INSERT INTO clasificacion (id_clasificacion,nombre,campo)values("
                    + jsonArray.getJSONObject(i).getString("id_interno") +",'"
                    + jsonArray.getJSONObject(i).getString("descripcion") +"','"
                    + campoTA+"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The server key nombre is stored in the descripcion column. A record without nombre makes
     * getString throw and the method return false.
     */
    boolean CargarJsonClima(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM clima");
            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++){
                db.execSQL("INSERT INTO clima (id_interno,descripcion)values("
                        + jsonArray.getJSONObject(i).getString("id_interno") +",'"
                        + jsonArray.getJSONObject(i).getString("nombre") +"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors CargarJsonClima for the viento table, again storing the nombre key in descripcion.
     */
    boolean CargarJsonViento(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM viento");
            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++){
                db.execSQL("INSERT INTO viento (id_interno,descripcion)values("
                        + jsonArray.getJSONObject(i).getString("id_interno") +",'"
                        + jsonArray.getJSONObject(i).getString("nombre") +"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads cuartel_clasificacion. With opc 2 each row takes id_predio and cta_cliente from its
     * own record, and otherwise every row uses campoTA and fundoTA.
     */
    boolean CargarJsonClasificacion_cuartel(String Json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM cuartel_clasificacion");
            JSONArray jsonArray = new JSONArray(Json);
            String campo = campoTA;
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++){

                String idInterno = jsonArray.getJSONObject(i).getString("id_interno");
                String Desc = jsonArray.getJSONObject(i).getString("descripcion");

                if(opc ==2){
                    campo = jsonArray.getJSONObject(i).getString("id_predio");
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                // campo is spliced in unquoted, as in tipos_tratamiento, so it must be numeric,
                // while descripcion and fundo are quoted strings.
                db.execSQL("INSERT INTO cuartel_clasificacion "
                        + "(id_clasificacion,"
                        + "descripcion,"
                        + "campo,"
                        + "fundo)"
                        + "values("
                        + idInterno+",'"
                        + Desc +"',"
                        + campo +",'"
                        + fundo+"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }







    /**
     * Rebuilds potreros_descripcion_hileras from the array, one row per record.
     */
    boolean CargarJsonHilera(String _jsonHilera){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM potreros_descripcion_hileras");
            JSONArray jsonArray = new JSONArray(_jsonHilera);
            for (int i = 0; i < jsonArray.length(); i++){
                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_potrero = jsonArray.getJSONObject(i).getString("id_potrero");
                String codigo_hilera = jsonArray.getJSONObject(i).getString("codigo_hilera");
                String descripcion = jsonArray.getJSONObject(i).getString("descripcion");
                String numero_plantas = jsonArray.getJSONObject(i).getString("numero_plantas");

                // id_interno, id_potrero and numero_plantas are unquoted, so they must be numeric
                // text. codigo_hilera and descripcion are quoted. For example, a plant count of 35
                // is written as 35, while code A1 becomes 'A1'.
                db.execSQL("INSERT INTO potreros_descripcion_hileras (id_interno,id_potrero,codigo_hilera,descripcion,numero_plantas)values("+ id_interno +","+ id_potrero+",'"+ codigo_hilera+"','"+ descripcion+"',"+ numero_plantas+")");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rebuilds predio_areas_operativas. Only area_operativa is quoted, and the other three values
     * go in as numbers.
     */
    boolean CargarJsonAreaOperatica(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM predio_areas_operativas");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String area_operativa = jsonArray.getJSONObject(i).getString("area_operativa");
                String id_potrero = jsonArray.getJSONObject(i).getString("id_potrero");
                String id_predio = jsonArray.getJSONObject(i).getString("id_predio");

                db.execSQL("INSERT INTO predio_areas_operativas (id_interno,area_operativa,id_potrero,id_predio)values("+ id_interno +",'"+ area_operativa +"',"+ id_potrero +","+ id_predio + ")");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Unlike the other loaders, nothing is deleted. Each record runs an UPDATE on the login row
     * that matches Usuario, campoTA and fundoTA through bound arguments. When the array holds
     * several records, each UPDATE overwrites the previous one, so the last record's settings
     * remain. When no login row matches, the update changes nothing and true is still returned.
     */
    boolean CargarJsonGpsOpciones(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String control_gps =jsonArray.getJSONObject(i).getString("control_gps");
                String opc_tiempo_gps = jsonArray.getJSONObject(i).getString("opc_tiempo_gps");
                String gps_tiempo = jsonArray.getJSONObject(i).getString("gps_tiempo");
                String distancia = jsonArray.getJSONObject(i).getString("distancia");
                // The stored opc_tiempo is the server value plus one. For example, 0 is stored as
                // 1 and 1 as 2. getInt throws when the key is missing or not numeric, which makes
                // the method return false.
                int opc = jsonArray.getJSONObject(i).getInt("minuto_o_segundo_labores") + 1;
                int tiempo = jsonArray.getJSONObject(i).getInt("tiempo_entre_labores");
                // A time of 0 falls back to 10
                db.execSQL("update login set control_gps ="+ control_gps+",opc_tiempo_gps="+ opc_tiempo_gps+",gps_tiempo="+gps_tiempo+",distancia="+ distancia + ", opc_tiempo ="+ opc +",tiempo=" + (tiempo == 0 ? 10:tiempo) +"  where user=? and campo =? and fundo =? ", new Object[]{Usuario, campoTA, fundoTA});

            }
            // Returns true even for an empty array, in which case the login row is left as it was.
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * With opc 2 only fundo comes from each record's cta_cliente. id_predio is always read from
     * the record, so the constructor's campoTA is not used here.
     */
    boolean CargarJsonTipoBodega(String _json, int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM tipo_bodegas");
            JSONArray jsonArray = new JSONArray(_json);
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_predio = jsonArray.getJSONObject(i).getString("id_predio");
                String descripcion = jsonArray.getJSONObject(i).getString("descripcion");
                if(opc == 2){
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }
                // id_interno is stored in the id_bodega column, with id_predio unquoted and
                // descripcion and fundo quoted.
                db.execSQL("INSERT INTO tipo_bodegas (id_bodega,id_predio,descripcion,fundo)values("+ id_interno +","+ id_predio +",'"+ descripcion +"','"+fundo+"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


   /**
    * Clears acceptance rows for every user and platform, then inserts what the server sent, so
    * access rows for other users are also replaced.
    */
   boolean CargarJsonAccesoUsuario(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM acceso_usuario_app");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String acceso_principal = jsonArray.getJSONObject(i).getString("acceso_principal");
                String acceso_segundario = jsonArray.getJSONObject(i).getString("acceso_segundario");
                String estado = jsonArray.getJSONObject(i).getString("estado");
                String usuario = jsonArray.getJSONObject(i).getString("usuario");
                String plataforma = jsonArray.getJSONObject(i).getString("plataforma");

                // estado is the only unquoted value and must be numeric. The access codes, usuario
                // and plataforma are stored as text.
                db.execSQL("INSERT INTO acceso_usuario_app (acceso_principal,acceso_segundario,estado,usuario,plataforma)values('"+ acceso_principal +"','"+ acceso_segundario+"',"+ estado+",'"+ usuario+"','"+ plataforma + "')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Builds each INSERT straight from the record. id_calibre, tipo_muestra and orden are unquoted
     * numbers, and calibre is quoted text.
     */
    boolean CargarJsonCalibre(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM calibre");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                db.execSQL("INSERT INTO calibre (id_calibre,tipo_muestra,calibre,orden)values("
                        + jsonArray.getJSONObject(i).getString("id_calibre") + ","
                        + jsonArray.getJSONObject(i).getString("tipo_muestra") + ",'"
                        + jsonArray.getJSONObject(i).getString("calibre") + "',"
                        + jsonArray.getJSONObject(i).getString("orden") + ")");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * nombre_color is written to the color column. The unquoted orden value keeps numeric sorting
     * possible on the stored rows.
     */
    boolean CargarJsonColores(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM colores");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_color = jsonArray.getJSONObject(i).getString("id_color");
                String tipo_muestra = jsonArray.getJSONObject(i).getString("tipo_muestra");
                String nombre_color = jsonArray.getJSONObject(i).getString("nombre_color");
                String orden = jsonArray.getJSONObject(i).getString("orden");

                db.execSQL("INSERT INTO colores (id_color,tipo_muestra,color,orden)values("
                        + id_color + "," + tipo_muestra + ",'" + nombre_color + "'," + orden + ")");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * The local variables reuse the names from the colour loader but hold id_defecto,
     * tipo_muestra, defecto and orden, in that order, matching the column list.
     */
    boolean CargarJsonDefectos(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM defectos");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_color = jsonArray.getJSONObject(i).getString("id_defecto");
                String tipo_muestra = jsonArray.getJSONObject(i).getString("tipo_muestra");
                String nombre_color = jsonArray.getJSONObject(i).getString("defecto");
                String orden = jsonArray.getJSONObject(i).getString("orden");

                db.execSQL("INSERT INTO defectos (id_defectos,tipo_muestra,defecto,orden)values("
                        + id_color + "," + tipo_muestra + ",'" + nombre_color + "'," + orden + ")");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * One row per sample type, carrying six quoted pressure names. Any of the six keys missing
     * from a record makes getString throw, and the load stops with false.
     */
    boolean CargarJsonNombrePresion(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM nombre_presion");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_color = jsonArray.getJSONObject(i).getString("id_presion");
                String tipo_muestra = jsonArray.getJSONObject(i).getString("tipo_muestra");
                String nom_presion1 = jsonArray.getJSONObject(i).getString("nom_presion1");
                String nom_presion2 = jsonArray.getJSONObject(i).getString("nom_presion2");
                String nom_presion3 = jsonArray.getJSONObject(i).getString("nom_presion3");
                String nom_presion4 = jsonArray.getJSONObject(i).getString("nom_presion4");
                String nom_presion5 = jsonArray.getJSONObject(i).getString("nom_presion5");
                String nom_presion6 = jsonArray.getJSONObject(i).getString("nom_presion6");

                db.execSQL("INSERT INTO nombre_presion (id_presion,tipo_muestra,nom_presion1,nom_presion2,nom_presion3,nom_presion4,nom_presion5,nom_presion6)values("
                        + id_color + "," + tipo_muestra + ",'" + nom_presion1 + "','" +nom_presion2+"','"+nom_presion3+"','"+nom_presion4+"','"+nom_presion5+"','"+nom_presion6+"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Rebuilds tipo_muestra with the id unquoted and nombre_muestra quoted.
     */
    boolean CargarJsonTipoMuestra(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM tipo_muestra");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_color = jsonArray.getJSONObject(i).getString("id_tipo_muestra");
                String nombre_muestra = jsonArray.getJSONObject(i).getString("nombre_muestra");

                db.execSQL("INSERT INTO tipo_muestra (id_tipo_muestra,nombre_muestra)values("
                        + id_color + ",'" + nombre_muestra + "')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }




    /**
     * Follows the opc rule of tipos_tratamiento. campo comes from the record's id_predio only when
     * opc is 2, and campo is written unquoted.
     */
    boolean CargarJsonTipoRecomendacion(String _json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM tipo_recomendacion");
            JSONArray jsonArray = new JSONArray(_json);
            String campo = campoTA;
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_color = jsonArray.getJSONObject(i).getString("id_tipo_recomendacion");
                String nombre_muestra = jsonArray.getJSONObject(i).getString("descripcion");

                if(opc ==2){
                    campo =jsonArray.getJSONObject(i).getString("id_predio");
                    fundo =jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                db.execSQL("INSERT INTO tipo_recomendacion "
                        + "(id_tipo_recomendacion,"
                        + "descripcion,"
                        + "campo,"
                        + "fundo)"
                        + "values("
                        + id_color + ",'"
                        + nombre_muestra + "',"
                        + campo+",'"
                        + fundo+"')");

            }


            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Rebuilds asesor, storing id_asesor unquoted and nombre_asesor quoted.
     */
    boolean CargarJsonAsesor(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM asesor");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_color = jsonArray.getJSONObject(i).getString("id_asesor");
                String nombre_muestra = jsonArray.getJSONObject(i).getString("nombre_asesor");

                db.execSQL("INSERT INTO asesor (id_asesor,nombre_asesor)values("
                        + id_color + ",'" + nombre_muestra + "')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Deletes only rows whose estado is 0, so rows with any other estado survive the reload. Each
     * received record is inserted only when no stored row has the same fecha_hora. For example, a
     * kept row with estado 1 and fecha_hora X blocks a server record with fecha_hora X, while a
     * record with a new fecha_hora is added.
     */
    boolean CargarJsonRecepcionCliente(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            // In SQL, rows whose estado is NULL do not satisfy estado = 0, so they are also kept.
            db.execSQL("DELETE FROM recepcion_cliente where estado = 0 ");

            JSONArray jsonArray = new JSONArray(_json);

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_recepcion_cliente= jsonArray.getJSONObject(i).getString("id_recepcion_cliente");
                // The server keys cod_producto and nombre_producto are stored in the cod_productor
                // and nombre_productor columns.
                String cod_productor = jsonArray.getJSONObject(i).getString("cod_producto");
                String nombre_productor = jsonArray.getJSONObject(i).getString("nombre_producto");
                String fecha = jsonArray.getJSONObject(i).getString("fecha");
                String hora = jsonArray.getJSONObject(i).getString("hora");
                String guia = jsonArray.getJSONObject(i).getString("guia");
                String bins = jsonArray.getJSONObject(i).getString("n_bins");
                String lote = jsonArray.getJSONObject(i).getString("lote");
                String especie = jsonArray.getJSONObject(i).getString("especie");
                String variedad = jsonArray.getJSONObject(i).getString("variedad");
                String tipo_muestra = jsonArray.getJSONObject(i).getString("tipo_muestra");
                String listo_caja = jsonArray.getJSONObject(i).getString("listo_caja");
                String listo_fruta = jsonArray.getJSONObject(i).getString("listo_fruta");
                String fecha_hora = jsonArray.getJSONObject(i).getString("fecha_hora");


                // The lookup uses this method's open connection, so rows inserted earlier in this
                // loop are seen. Two records with the same fecha_hora in one array therefore
                // produce only one row.
                if(! ExisteRecepcion(fecha_hora,db) ){
                    db.execSQL("INSERT INTO recepcion_cliente "
                            + "(id_recepcion,"
                            + "cod_productor,"
                            + "nombre_productor,"
                            + "fecha,"
                            + "hora,"
                            + "guia,"
                            + "bins,"
                            + "lote,"
                            + "especie,"
                            + "variedad,"
                            + "tipo_muestra,"
                            + "listo_caja,"
                            + "listo_fruta,"
                            + "fecha_hora)"
                            + "values("
                            + id_recepcion_cliente + ",'"
                            + cod_productor + "','"
                            + nombre_productor + "','"
                            + fecha + "','"
                            + hora + "','"
                            + guia + "','"
                            + bins + "','"
                            + lote + "','"
                            + especie + "','"
                            + variedad + "',"
                            + tipo_muestra + ","
                            + listo_caja + ","
                            + listo_fruta + ",'"
                            + fecha_hora + "')");
                }


            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


   /**
    * Rebuilds cta_productores from the server's predio records, taking all thirteen values from
    * each record.
    */
   boolean CargarJsonCtaProductores(String _json) {

       BD_Sofia bd = new BD_Sofia(context);

       SQLiteDatabase db = bd.getWritableDatabase();
       try {
           db.execSQL("DELETE FROM cta_productores");
           JSONArray jsonArray = new JSONArray(_json);
           for (int i = 0; i < jsonArray.length(); i++) {

               // latitud and longitud are joined with a comma into one quoted coordenada_gps
               // value. For example, 1.5 and 2.5 become '1.5,2.5'. cta_cliente_predio goes into
               // codigo_predio unquoted, and cta_cliente goes into nombre_cuenta quoted.
               db.execSQL("INSERT INTO cta_productores "
                       + "(id_productor,"
                       + "nombre_campo,"
                       + "razon_social,"
                       + "rut,"
                       + "administrador,"
                       + "direccion,"
                       + "ciudad,"
                       + "pais,"
                       + "telefono,"
                       + "correo,"
                       + "coordenada_gps,"
                       + "codigo_predio,"
                       + "nombre_cuenta)"
                       + "values("

                       + jsonArray.getJSONObject(i).getString("id_interno") + ",'"
                       + jsonArray.getJSONObject(i).getString("nombre_predio") + "','"
                       + jsonArray.getJSONObject(i).getString("razon_social") + "','"
                       + jsonArray.getJSONObject(i).getString("rut_razon_social") + "','"
                       + jsonArray.getJSONObject(i).getString("administrador") + "','"
                       + jsonArray.getJSONObject(i).getString("direccion") + "','"
                       + jsonArray.getJSONObject(i).getString("ciudad") + "','"
                       + jsonArray.getJSONObject(i).getString("pais") + "','"
                       + jsonArray.getJSONObject(i).getString("fono_admin") + "','"
                       + jsonArray.getJSONObject(i).getString("email_admin") + "','"
                       + jsonArray.getJSONObject(i).getString("latitud") + ","
                       + jsonArray.getJSONObject(i).getString("longitud") + "',"
                       + jsonArray.getJSONObject(i).getString("cta_cliente_predio") + ",'"
                       + jsonArray.getJSONObject(i).getString("cta_cliente")+ "')");


           }
           db.close();
           return true;
       } catch (Exception e) {
           e.printStackTrace();
           return false;
       }
   }

    /**
     * Returns true as soon as the cursor has a first row, meaning at least one recepcion_cliente
     * row has this fecha_hora. The value is passed as a bound argument, and the cursor is closed
     * before returning so the caller can keep using the connection.
     */
    private boolean ExisteRecepcion(String fecha_hora, SQLiteDatabase db){
        boolean existe = false;
        Cursor c = db.rawQuery("Select* FROM recepcion_cliente where fecha_hora = ? ", new String[]{fecha_hora});
        if (c.moveToNext()){
            existe =true;
        }
        c.close();
        return existe;
    }




    /**
     * Deletes only rows whose campo equals campoTA, but each inserted row's campo comes from its
     * own id_predio. Rows loaded for a different predio are therefore outside the next call's
     * delete. With opc 2, fundo is taken from each record's cta_cliente.
     */
    boolean CargarJsonEstadoFenologico(String Json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            // campoTA is concatenated unquoted, so it has to be numeric text for this WHERE clause
            // to parse.
            db.execSQL("DELETE FROM estado_fenologico WHERE campo="+campoTA);
            JSONArray jsonArray = new JSONArray(Json);
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++){

                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_cultivo = jsonArray.getJSONObject(i).getString("id_cultivo");
                String estado = jsonArray.getJSONObject(i).getString("estado");
                String id_predio = jsonArray.getJSONObject(i).getString("id_predio");

                if (opc == 2 ){
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                db.execSQL("INSERT INTO estado_fenologico "
                        + "(id_fenologico,"
                        + "id_cultivo,"
                        + "estado,"
                        + "campo,"
                        + "fundo)"
                        + "values("+ id_interno
                        +","+ id_cultivo
                        +",'"+ estado
                        +"',"+ id_predio
                        +",'"+ fundo + "')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }







   /**
    * Rebuilds productores. codigo_productor and nombre_proveedor are quoted, and id_proveedor is
    * unquoted.
    */
   boolean CargarJsonProductores(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM productores ");
            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_proveedor");
                String codigo = jsonArray.getJSONObject(i).getString("codigo_productor");
                String nombre = jsonArray.getJSONObject(i).getString("nombre_proveedor");

                db.execSQL("INSERT INTO productores "
                        + "(id_proveedor,"
                        + "codigo_productor,"
                        + "nombre_proveedor)"
                        + "values("+id
                        + ",'"+ codigo
                        +"','"+nombre+"')");

            }
            db.close();
            return true;



        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Rebuilds contenido_chequiar. tipo is unquoted, so it must be numeric or the INSERT fails and
     * the load stops with false.
     */
    boolean CargarJsonContenidoCheckList(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM contenido_chequiar");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id_contenido = jsonArray.getJSONObject(i).getString("id_contenido");
                String nombre_contenido = jsonArray.getJSONObject(i).getString("nombre_contenido");
                String tipo = jsonArray.getJSONObject(i).getString("tipo");

                db.execSQL("INSERT INTO contenido_chequiar (id_contenido,nombre_contenido,tipo)values("+ id_contenido +",'"+ nombre_contenido +"',"+ tipo +")");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads the question rows of the checklist into tipo_chequeo, each tied to a contenido through
     * the unquoted id_contenido.
     */
    boolean CargarJsonPreguntaCheckList(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM tipo_chequeo");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id_tipo_chequeo = jsonArray.getJSONObject(i).getString("id_tipo_chequeo");
                String id_contenido = jsonArray.getJSONObject(i).getString("id_contenido");
                String nombre = jsonArray.getJSONObject(i).getString("nombre");
                db.execSQL("INSERT INTO tipo_chequeo (id_tipo_chequeo,id_contenido,nombre)values("+ id_tipo_chequeo +","+ id_contenido +",'"+ nombre +"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * id_interno is stored as id_contratista. Here id_predio is quoted as text, unlike the loaders
     * that write it as a number.
     */
    boolean CargarJsonContratista(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM contratista");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id_contratista =jsonArray.getJSONObject(i).getString("id_interno");
                String id_predio =jsonArray.getJSONObject(i).getString("id_predio");
                String rut_contratista =jsonArray.getJSONObject(i).getString("rut_contratista");
                String nombre_contratista =jsonArray.getJSONObject(i).getString("nombre_contratista");

                db.execSQL("INSERT INTO contratista (id_contratista,id_predio,rut_contratista,nombre_contratista)values("+ id_contratista +",'"+ id_predio +"','"+ rut_contratista +"','"+ nombre_contratista +"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rebuilds tipos_anticipos, with id_interno going into id_tipos_anticipos.
     */
    boolean CargarJsonTipoAnticipo(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM tipos_anticipos");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id =jsonArray.getJSONObject(i).getString("id_interno");
                String desc =jsonArray.getJSONObject(i).getString("descripcion");

                db.execSQL("INSERT INTO tipos_anticipos (id_tipos_anticipos,descripcion)values("+ id +",'"+ desc +"')");

            }
            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }




    /**
     * Parses before deleting, so malformed JSON leaves unidad_medida unchanged. With opc 2, both
     * fundo and campo come from each record, and both are quoted here.
     */
    boolean CargarJsonUnidad(String _Json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            JSONArray jsonArray = new JSONArray(_Json);
            db.execSQL("DELETE FROM unidad_medida");
            String fundo = fundoTA;
            String campo = campoTA;
            for (int i = 0; i < jsonArray.length(); i++){

                String id_unidad_medida =jsonArray.getJSONObject(i).getString("id_interno");
                String nombre =jsonArray.getJSONObject(i).getString("descripcion");

                if (opc == 2 ){
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                    campo = jsonArray.getJSONObject(i).getString("id_predio");
                }

                db.execSQL("INSERT INTO unidad_medida ("
                        + "id_unidad_medida,"
                        + "nombre,"
                        + "campo,"
                        + "fundo)values("
                        + id_unidad_medida
                        +",'"+ nombre
                        + "','"+ campo
                        +"','"+ fundo+"')");
            }
            db.close();
            return true;



        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * campo always comes from each record's id_predio. opc only decides whether fundo is fundoTA
     * or the record's cta_cliente. The text is parsed before the DELETE, so a parse failure keeps
     * the old rows.
     */
    boolean CargarJsonProductos(String _Json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            JSONArray jsonArray = new JSONArray(_Json);
            db.execSQL("DELETE FROM bodega_producto");
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++){

                String id_producto = jsonArray.getJSONObject(i).getString("id_producto");
                String nombre_producto = jsonArray.getJSONObject(i).getString("nombre_producto");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");
                String stock = jsonArray.getJSONObject(i).getString("cantidad_stock");
                String stock_mim = jsonArray.getJSONObject(i).getString("cantidad_minima");
                String tipo_producto = jsonArray.getJSONObject(i).getString("tipo_producto");
                String categoria = jsonArray.getJSONObject(i).getString("categoria");
                String id_bodega = jsonArray.getJSONObject(i).getString("id_bodega");
                String ing_activo = jsonArray.getJSONObject(i).getString("ing_activo");
                String dias_carencias = jsonArray.getJSONObject(i).getString("dias_carencias");
                String hr_reingreso = jsonArray.getJSONObject(i).getString("hr_reingreso");
                String reingreso = jsonArray.getJSONObject(i).getString("reingreso");
                String unidadMedida = jsonArray.getJSONObject(i).getString("unidad_medida");
                String tratamientos = jsonArray.getJSONObject(i).getString("tratamientos");

                String fecha_vencimiento = jsonArray.getJSONObject(i).getString("fecha_vencimiento");

                if (opc == 2 ){
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                // An empty unidad_medida is written as 0, because the value goes in unquoted and
                // nothing between the commas would break the statement. stock, stock_min,
                // id_bodega, hr_reingreso and dias_carencias are also unquoted numbers. The column
                // name unidad_medidad is used as it stands.
                db.execSQL("INSERT INTO bodega_producto "
                        + "(id_producto,"
                        + "nombre_producto,"
                        + "categoria,"
                        + "stock,"
                        + "stock_min,"
                        + "campo,"
                        + "tipo_producto,"
                        + "id_bodega,"
                        + "fundo,"
                        + "ing_activo,"
                        + "reingreso,"
                        + "hr_reingreso,"
                        + "dias_carencias,"
                        + "unidad_medidad,"
                        + "fecha_vencimiento,"
                        + "tratamientos)"
                        + "values("+ id_producto
                        + ",'"+ nombre_producto
                        + "','"+ categoria
                        + "',"+ stock
                        + ","+ stock_mim
                        + ",'"+ campo
                        + "','"+ tipo_producto
                        + "',"+ id_bodega
                        + ",'"+ fundo
                        + "','"+ ing_activo
                        +"','"+reingreso
                        +"',"+hr_reingreso
                        + ","+ dias_carencias
                        + ","+ (unidadMedida.equals("") ? "0": unidadMedida)
                        + ",'"+ fecha_vencimiento
                        +"','"+ tratamientos +"')");
            }
            db.close();
            return true;



        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Appends one Orden_Producto row per record without deleting anything. SeparaJsonAplicacion
     * has already cleared the rows with estado 0. On an exception it stops at that record, keeps
     * the rows already written and sets cargaFallida instead of returning a value.
     */
    private void CargarJsonProducto(JSONArray Json){

        BD_Sofia bd=new BD_Sofia(context);
        SQLiteDatabase db=bd.getWritableDatabase();

        try{

         for (int i = 0; i < Json.length(); i++){

                 // nombre_producto is trimmed before it is quoted. The record's descripcion is
                 // stored in the clasificacion column.
                 db.execSQL("INSERT INTO Orden_Producto"
                         + "(id_producto_bodega,"
                         + "id_orden,"
                         + "nombre_producto,"
                         + "cantidad,"
                         + "dosis_ha,"
                         + "mojamiento_ha,"
                         + "clasificacion)"
                         +"values("+Json.getJSONObject(i).getString("id_producto_bodega")+","
                         +Json.getJSONObject(i).getString("id_orden")+",'"
                         +Json.getJSONObject(i).getString("nombre_producto").trim()+"',"
                          +Json.getJSONObject(i).getString("cantidad")+","
                          +Json.getJSONObject(i).getString("dosis_ha")+","
                          +Json.getJSONObject(i).getString("mojamiento_ha")+",'"
                          +Json.getJSONObject(i).getString("descripcion")+"')");
                 }

            db.close();

        } catch (Exception e){
            e.printStackTrace();
            cargaFallida = true;
            db.close();

        }


    }


    /**
     * The DELETE and every INSERT are limited to campoTA, so marcas stored for other campos stay
     * in place. descripcion goes into the marca column.
     */
    boolean CargarJsonMarcas(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM marcas WHERE campo=?", new Object[]{campoTA});

            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_interno =jsonArray.getJSONObject(i).getString("id_interno");
                String descripcion = jsonArray.getJSONObject(i).getString("descripcion");

                db.execSQL("INSERT INTO marcas "
                        + "(id_marca,"
                        + "campo,"
                        + "marca)"
                        + "values("+ id_interno+",'"+ campoTA+"','"+descripcion+"')");

            }


            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Loads application orders together with their products, workers and machines. The whole text
     * is parsed first, and a parse error or a missing inner key is thrown to the caller as
     * JSONException rather than turned into false. The four tables are cleared, then each order is
     * inserted before its children, and the result is the negation of cargaFallida. For example,
     * if the second of three orders fails to insert, its children are skipped, the third still
     * loads, and the method returns false.
     */
    boolean SeparaJsonAplicacion(String _json) throws JSONException {

        JSONArray jsonArray = new JSONArray(_json);
        JSONObject orden;
        JSONArray verificar;


        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        // Orden, Orden_maquinaria and Orden_Producto keep the rows whose estado is not 0, while
        // Orden_trabajador is emptied completely.
        db.execSQL("DELETE FROM Orden where estado=0");
        db.execSQL("DELETE FROM Orden_trabajador");
        db.execSQL("DELETE FROM  Orden_maquinaria where estado = 0");
        db.execSQL("DELETE FROM Orden_Producto where estado = 0");
        // Closed here because each helper below opens and closes its own database for every order.
        db.close();

        // Reset before the loop so that the returned value reflects only this call's inserts.
        cargaFallida = false;
        for(int i = 0;i < jsonArray.length(); i++){
            // Declared inside the loop so that arrays from the previous order cannot carry over
            // when this order's Verificar flags are 0.
            JSONArray producto = null,trabajador = null,maquinaria = null;
            JSONObject jsonObj  = jsonArray.getJSONObject(i);
            jsonObj             = jsonObj.getJSONObject("RegistroAplicacion");
            orden               = jsonObj.getJSONObject("orden");
            // Each flag is compared through toString, so both the number 0 and the string "0" skip
            // their array. For example, Verificar ["1","0","2"] reads producto and trabajador and
            // leaves maquinaria null.
            verificar               = jsonObj.getJSONArray("Verificar");

            // Verificar flags, in order, whether products, machines and workers are present
            if(!verificar.get(0).toString().equals("0")){ producto               = jsonObj.getJSONArray("producto");}
            if(!verificar.get(1).toString().equals("0")){ maquinaria               = jsonObj.getJSONArray("Maquinas");}
            if(!verificar.get(2).toString().equals("0")){ trabajador               = jsonObj.getJSONArray("trabajador");}


            // CargarJsonRegistroAplicacion has already set cargaFallida when it returns false, so
            // skipping the children here still makes the final result false. Inserting children
            // for an order that was not stored is avoided.
            if (!CargarJsonRegistroAplicacion(orden)) continue;

            // Products, then workers, then machines. Each helper sets cargaFallida itself, so
            // their outcome is not checked here.
            if(producto != null){CargarJsonProducto(producto);}

            if(trabajador != null ){CargarJsonTrabajadores(trabajador);}

           if(maquinaria != null){ CargarJsonMaquinaria(maquinaria);}

        }

        // True only when the order insert and every helper succeeded for all orders. An empty
        // array yields true after the deletes.
        return !cargaFallida;
    }




    /**
     * Inserts one Orden row from the order object, with estado fixed at 0. That value places the
     * row in the set cleared by the next SeparaJsonAplicacion. The five id fields go in unquoted,
     * and all other values are quoted text.
     */
    private boolean CargarJsonRegistroAplicacion(JSONObject Json){

        BD_Sofia bd=new BD_Sofia(context);
        SQLiteDatabase db=bd.getWritableDatabase();

        try{

                       // excedentes_producto is stored as excedentes and id_orden_interno as
                       // numero_orden. Every other key matches its column name.
                       db.execSQL("INSERT INTO Orden "
                               + "( id_interno,"
                               + "id_predio,"
                               + "id_cuartel,"
                               + "id_cultivo,"
                               + "id_variedad,"
                               + "fecha_inicio, "
                               + "cosecha,"
                               + "usuario_cosecha,"
                               + "fecha_inicio_aplica,"
                               + "hora_inicio_aplica,"
                               + "fecha_termino_aplica,"
                               + "hora_termino_aplica, "
                               + "proteccion_guantes,"
                               + "proteccion_facial, "
                               + "proteccion_nariz_boca,  "
                               + "proteccion_traje,"
                               + "proteccion_delantal, "
                               + "proteccion_respirador,"
                               + "proteccion_botas,"
                               + "proteccion_otros,"
                               + "lavado_traje_uno,"
                               + "lavado_guarda_filtro_uno,"
                               + "lavado_traje_dos,"
                               + "lavado_guarda_filtro_dos,"
                               + "lavado_traje_tres, "
                               + "lavado_guarda_filtro_tres,"
                               + "lavado_triple,"
                               + "estado,"
                               + "observaciones,"
                               + "excedentes,"
                               + "jefe_huerto,"
                               + "jefe_dosificador,"
                               + "jefe_aplicador,"
                               + "jefe_aplicador_dos,"
                               + "jefe_aplicador_tres,"
                               + "jefe_aplicador_cuatro,"
                               + "numero_orden"
                               + ") values ( "
                               + Json.getString("id_interno")+","
                               + Json.getString("id_predio")+","
                               + Json.getString("id_cuartel")+","
                               + Json.getString("id_cultivo")+","
                               + Json.getString("id_variedad")+",'"
                               +Json.getString("fecha_inicio")+"','"
                               +Json.getString("cosecha")+"','"
                               +Json.getString("usuario_cosecha")+"','"
                               +Json.getString("fecha_inicio_aplica")+"','"
                               +Json.getString("hora_inicio_aplica")+"','"
                               +Json.getString("fecha_termino_aplica")+"','"
                               +Json.getString("hora_termino_aplica")+"','"
                               +Json.getString("proteccion_guantes")+"','"
                               +Json.getString("proteccion_facial")+"','"
                               +Json.getString("proteccion_nariz_boca")+"','"
                               +Json.getString("proteccion_traje")+"','"
                               +Json.getString("proteccion_delantal")+"','"
                               +Json.getString("proteccion_respirador")+"','"
                               +Json.getString("proteccion_botas")+"','"
                               +Json.getString("proteccion_otros")+"','"
                               +Json.getString("lavado_traje_uno")+"','"
                               +Json.getString("lavado_guarda_filtro_uno")+"','"
                               +Json.getString("lavado_traje_dos")+"','"
                               +Json.getString("lavado_guarda_filtro_dos")+"','"
                               +Json.getString("lavado_traje_tres")+"','"
                               +Json.getString("lavado_guarda_filtro_tres")+"','"
                               +Json.getString("lavado_triple")+"',"
                               +"0"+",'"
                               +Json.getString("observaciones")+"','"
                               +Json.getString("excedentes_producto")+"','"
                               +Json.getString("jefe_huerto")+"','"
                               +Json.getString("jefe_dosificador")+"','"
                               +Json.getString("jefe_aplicador")+"','"
                               +Json.getString("jefe_aplicador_dos")+"','"
                               +Json.getString("jefe_aplicador_tres")+"','"
                               +Json.getString("jefe_aplicador_cuatro")+"','"
                               + Json.getString("id_orden_interno")+"')");

            // Reached only when the single INSERT ran, so true here means the order row exists.
            db.close();
            return true;
        } catch (Exception e){
            e.printStackTrace();
            cargaFallida = true;
            db.close();
            return false;
        }
    }

    /**
     * Appends the machines of one order. Each modelo column holds descripcion and modelo joined by
     * a space, for example Tractor and X1 become Tractor X1. A failure sets cargaFallida and keeps
     * the rows inserted before it.
     */
    private void CargarJsonMaquinaria(JSONArray Json){

        BD_Sofia bd=new BD_Sofia(context);
        SQLiteDatabase db=bd.getWritableDatabase();

        try{
            for (int i = 0; i < Json.length(); i++){

                String id_maquinaria = Json.getJSONObject(i).getString("id_maquinaria");
                String id_orden = Json.getJSONObject(i).getString("id_orden");
                String modelo = Json.getJSONObject(i).getString("descripcion")+" "+Json.getJSONObject(i).getString("modelo");
                db.execSQL("INSERT INTO Orden_maquinaria "
                                  + "(id_maquinaria,"
                                  + "id_orden,"
                                  +"modelo,"
                                  +"tipo)"
                                  +"values("+ id_maquinaria+","
                                  + id_orden+",'"
                                  + modelo +"','"
                                  + Json.getJSONObject(i).getString("tipo")+"')"
                                          );
                  }

           db.close();

        } catch (Exception e){
            e.printStackTrace();
            cargaFallida = true;
            db.close();

        }


    }


    /**
     * Rebuilds the maquina table from the full machine list, not from the per-order list used by
     * CargarJsonMaquinaria.
     */
    boolean CargarJsonMaquinarias(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM maquina");

            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString("id_maquinaria");
                String marca = jsonArray.getJSONObject(i).getString("descripcion");
                String modelo = jsonArray.getJSONObject(i).getString("modelo");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");
                String tipo = jsonArray.getJSONObject(i).getString("tipo");
                String clasif = jsonArray.getJSONObject(i).getString("clasif");
                String codigo = jsonArray.getJSONObject(i).getString("codigo");

                // id_maquinaria goes into id_maquinarias. clasif, tipo_equipamiento and
                // kilometro_hora go in unquoted, the last one into the horometros column, so they
                // must be numeric.
                db.execSQL("INSERT INTO maquina "
                        + "( id_maquinarias, "
                        + "marca, "
                        + "modelo, "
                        + "campo, "
                        + "tipo,"
                        + "patente,"
                        + "clasif,"
                        + "codigo,"
                        + "tipo_equipamiento,"
                        + "horometros)"
                        + "values("
                        + id + ",'"
                        + marca + "','"
                        + modelo + "','"
                        + campo + "','"
                        + tipo + "','"
                        + jsonArray.getJSONObject(i).getString("patente") + "',"
                        + clasif + ",'"
                        + codigo + "',"
                        + jsonArray.getJSONObject(i).getString("tipo_equipamiento") + ","
                        + jsonArray.getJSONObject(i).getString("kilometro_hora") + ")"

                );

            }


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        // Close and true are reached only when the try block completes.
        db.close();
        return true;

    }


    /**
     * Rebuilds labores with every value quoted, including the numeric id. Each row is stamped with
     * the constructor's Usuario in the user column.
     */
    boolean CargarJsonLabores(String _Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM labores");
            JSONArray jsonArray = new JSONArray(_Json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String labores = jsonArray.getJSONObject(i).getString("labor_agricola");
                String cosecha = jsonArray.getJSONObject(i).getString("cosecha");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");

                db.execSQL("INSERT INTO labores "
                        + "( id_labor, "
                        + "labor_agricola, "
                        + "cosecha, "
                        + "user, "
                        + "campo) "
                        + "values ('" + id + "','"
                        + labores + "','"
                        + cosecha + "','" + Usuario + "','"
                        + campo + "')"
                );

            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * With opc 1 the text must be an object with a cultivos array and a verificar.cantidad count,
     * and with any other opc it is the array itself. For example, cantidad 8 with only 7 stored
     * rows for campoTA returns false. The 7 rows stay inserted.
     */
    boolean CargarJsonCultivo(String _Json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            // Parsing and the shape check finish before the DELETE, so a missing verificar or
            // cultivos key leaves the old cultivos rows in place.
            JSONArray jsonArray = null;
            int contados = 0;

            if (opc == 1){
                JSONObject jsonObject = new JSONObject(_Json);
                JSONObject veri = jsonObject.getJSONObject("verificar");
                jsonArray = jsonObject.getJSONArray("cultivos");
                // getInt throws when cantidad is missing or not numeric, which ends the load with
                // false before anything is deleted.
                contados = veri.getInt("cantidad");
            } else{
                jsonArray = new JSONArray(_Json);
            }

            db.execSQL("DELETE FROM cultivos");

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_cultivo = jsonArray.getJSONObject(i).getString("id_interno");
                String id_predioo = jsonArray.getJSONObject(i).getString("id_predio");
                String cultivo = jsonArray.getJSONObject(i).getString("nombre_cultivo");

                // Reset for every record, so with opc other than 2 each row uses fundoTA.
                String fundo = fundoTA;
                if (opc == 2){
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                db.execSQL("INSERT INTO cultivos "
                        + "( id_cultivo, "
                        + "campo,"
                        + "cultivo, "
                        + "user,"
                        + "fundo)"
                        + "values('" + id_cultivo + "','"
                        + id_predioo + "','"
                        + cultivo + "','" + Usuario + "','"
                        + fundo + "' )"
                );
            }
            // Fails when the stored count differs from the count announced by the server
            Cursor cantidad = db.rawQuery("Select count(*) from cultivos where campo = '"+campoTA+"' ",null);
            // The count covers only rows whose campo equals campoTA. For example, 10 announced
            // cultivos of which 2 belong to another id_predio give a stored count of 8 and a false
            // result.
            if (opc == 1 && cantidad.moveToFirst()){
                if (contados != cantidad.getInt(0)){
                    cantidad.close();
                    db.close();
                    return false;
                }
            }
            // Closed on the matching path. The mismatch path above closes the cursor and the
            // database itself before returning.
            cantidad.close();


        } catch (Exception e) {
            e.printStackTrace();
            db.close();
            return false;
        }
        db.close();
        return true;
    }


    /**
     * Appends one Orden_trabajador row per worker of an order. Single quotes in nombres and
     * primer_apellido are doubled for SQL, so a'b is stored as a''b and reads back as a'b.
     * rut_trabajador is quoted without this step.
     */
    private void CargarJsonTrabajadores(JSONArray Json){

        BD_Sofia bd=new BD_Sofia(context);
        SQLiteDatabase db=bd.getWritableDatabase();

        try{

            for (int i = 0; i < Json.length(); i++){
                db.execSQL("INSERT INTO Orden_trabajador "
                        + "(rut,"
                        +"nombre,"
                        +"apellido,"
                        + "id_orden) "
                        +"values('"+ Json.getJSONObject(i).getString("rut_trabajador") +"','"
                        +Json.getJSONObject(i).getString("nombres").replace("'","''")+"','"
                        +Json.getJSONObject(i).getString("primer_apellido").replace("'","''")+"',"
                        +Json.getJSONObject(i).getString("id_trabajos_agricolas")+")");
            }

            db.close();

        } catch (Exception e){
            e.printStackTrace();
            cargaFallida = true;
            db.close();

        }
    }

    /**
     * Clears only detalle_welnolin_cosecha rows with estado 0, using SQLite's == as equality, and
     * keeps the others. Every value is quoted, and fundo is always the constructor's fundoTA.
     */
    boolean CargarJsonDetalleWelnolin(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();


         try {

                db.execSQL("DELETE FROM detalle_welnolin_cosecha WHERE estado == 0");
                JSONArray jsonArray = new JSONArray(_json);
                for (int i = 0; i < jsonArray.length(); i++){
                   String id_trab =  jsonArray.getJSONObject(i).getString("id_trabajador");
                   String id_des =  jsonArray.getJSONObject(i).getString("id_interno");
                   String id_cuad =  jsonArray.getJSONObject(i).getString("id_padre_welnolin");
                   String rut =  jsonArray.getJSONObject(i).getString("rut_trabajador");

                    // id_interno becomes id_detalle, id_padre_welnolin becomes welnolin and
                    // id_trabajador becomes trabajador, so the column names do not match the keys.
                    db.execSQL("INSERT INTO detalle_welnolin_cosecha "
                            + "(id_detalle,"
                            +"welnolin,"
                            +"trabajador,"
                            +"n_welnolin,"
                            +"rut,"
                            +"campo,"
                            +"fundo )"
                            +"values( '"+ id_des + "','"
                            + id_cuad +"','"
                            + id_trab+"','"
                            +jsonArray.getJSONObject(i).getString("numero_welnolin")+"','"
                            + rut +"','"
                            +jsonArray.getJSONObject(i).getString("id_predio")+"','"
                            + fundoTA+"'  )");

                }


         } catch (Exception e){
             e.printStackTrace();
             return false;
         }
         db.close();
         return true;

    }

    /**
     * Adds pending jobs to trabajos_agriclas without deleting any rows. A record is skipped when
     * existeTrabajoPendiente reports that its id_interno already exists. Every inserted row gets
     * activo '0', actualizar '1', pendiente 'si', kg_sistema 1 and the constructor's Usuario.
     */
    boolean CargarJsonPendiente(String _Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            JSONArray jsonArray = new JSONArray(_Json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");
                String cuartel = jsonArray.getJSONObject(i).getString("id_cuartel");
                String fecha = jsonArray.getJSONObject(i).getString("fecha_inicio");
                String labor = jsonArray.getJSONObject(i).getString("id_labor");

                String cosecha = jsonArray.getJSONObject(i).getString("cosecha");
                String valor_trato = jsonArray.getJSONObject(i).getString("valor_trato");
                String valor_cat1 = jsonArray.getJSONObject(i).getString("valor_cat1");
                String valor_cat2 = jsonArray.getJSONObject(i).getString("valor_cat2");
                String valor_cat3 = jsonArray.getJSONObject(i).getString("valor_cat3");
                String por_hacer = jsonArray.getJSONObject(i).getString("por_hacer");
                String welnolin = jsonArray.getJSONObject(i).getString("con_welnolin");
                String canatidad1 = jsonArray.getJSONObject(i).getString("cantidad1");
                String canatidad2 = jsonArray.getJSONObject(i).getString("cantidad2");
                String canatidad3 = jsonArray.getJSONObject(i).getString("cantidad3");
                String canatidad4 = jsonArray.getJSONObject(i).getString("cantidad4");
                String canatidad5 = jsonArray.getJSONObject(i).getString("cantidad5");
                String valor2 = jsonArray.getJSONObject(i).getString("valor2");
                String valor3 = jsonArray.getJSONObject(i).getString("valor3");
                String valor4 = jsonArray.getJSONObject(i).getString("valor4");
                String valor5 = jsonArray.getJSONObject(i).getString("valor5");
                String tipo_trato = jsonArray.getJSONObject(i).getString("tipo_trato");
                String varios_valores = jsonArray.getJSONObject(i).getString("varios_valores");
                // id_orden_interno is stored as numero_orden, the last value in the INSERT.
                String numero_orden = jsonArray.getJSONObject(i).getString("id_orden_interno");

                // The check receives the context rather than this method's open database.
                if (! existeTrabajoPendiente(id,context)){
                db.execSQL("INSERT INTO trabajos_agriclas "
                        + "(fecha_inicio,"
                        + "campo,"
                        + "cuartel,"
                        + "labor,"
                        + "cosecha,"
                        + "user,"
                        + "activo,"
                        + "con_welnolin,"
                        + "valor_trato,"
                        + "valor_cat1,"
                        + "valor_cat2,"
                        + "valor_cat3,"
                        + "actualizar,"
                        + "pendiente,"
                        + "por_hacer,"
                        + "id,"
                        + "cantidad1,"
                        + "cantidad2,"
                        + "cantidad3,"
                        + "cantidad4,"
                        + "cantidad5,"
                        + "valor2,"
                        + "valor3,"
                        + "valor4,"
                        + "valor5,"
                        + "tipo_trato,"
                        + "varios_valores,"
                        + "kg_sistema,"
                        + "numero_orden"
                        + ")"
                        + "values('"+ fecha
                        + "','"+ campo
                        +"','"+ cuartel
                        +"','"+ labor
                        + "','"+ cosecha
                        + "','"+ Usuario
                        + "','0"
                        + "','"+ welnolin
                        +"',"+ valor_trato
                        + ","+ valor_cat1
                        +","+ valor_cat2
                        +","+ valor_cat3
                        +",'1"
                        +"','si"
                        +"','"+ por_hacer
                        +"','"+ id
                        +"',"+canatidad1
                        +","+canatidad2
                        +","+canatidad3
                        +","+canatidad4
                        +","+canatidad5
                        +","+valor2
                        +","+valor3
                        +","+valor4
                        +","+valor5
                        +","+tipo_trato
                        +","+varios_valores
                        +",1,'"+numero_orden+"')"
                );
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

        db.close();
        return true;

    }





    /**
     * The DELETE is limited to campoTA through a bound argument. With opc 2, inserted rows take
     * campo from id_predio, so they can belong to campos that this delete does not cover.
     */
    boolean CargarJsonVariedad(String _json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            db.execSQL("DELETE FROM variedades WHERE campo = ?", new Object[]{campoTA});
            JSONArray jsonArray = new JSONArray(_json);
            String campo = campoTA;
            String fundo = fundoTA;
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String cultivo = jsonArray.getJSONObject(i).getString("id_padre_cultivo");
                String nombre = jsonArray.getJSONObject(i).getString("nombre_cultivo");
                if (opc == 2){
                    campo = jsonArray.getJSONObject(i).getString("id_predio");
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                // id_padre_cultivo is stored as cultivo, and the variety's own name comes from
                // nombre_cultivo.
                db.execSQL("INSERT INTO variedades "
                        + "(id_variedad, "
                        + "campo, "
                        + "cultivo,"
                        + "nombre,"
                        + "fundo"
                        + ")"
                        + "values('"+id
                        +"','"+ campo
                        + "','"+ cultivo
                        +"','"+nombre
                        +"','"+ fundo+"')"
                );
            }

            db.close();
            return true;


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Keeps the rows whose estado is 1 and deletes those with other values. Rows with a NULL
     * estado are also kept, because NULL != 1 is not true in SQL.
     */
    boolean CargarJsonWelnolinCosecha(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM welnolin_de_cosecha WHERE  estado != 1");

            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String jefe_welnolin = jsonArray.getJSONObject(i).getString("jefe_welnolin");
                String numero_welnolin = jsonArray.getJSONObject(i).getString("numero_welnolin");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");

                // Each row is stamped with Usuario in the user column, and its campo comes from
                // the record's id_predio.
                db.execSQL("INSERT INTO welnolin_de_cosecha "
                        + "( id_welnolin, "
                        + "jefe_welnolin, "
                        + "numero_welnolin, "
                        + "user, "
                        + "campo)"

                        + "values("+id
                        + ",'"+ jefe_welnolin
                        + "','"+ numero_welnolin
                        + "','"+ Usuario
                        + "','"+ campo
                        + "')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

        db.close();
        return true;
    }

   /**
    * Deletes only workers with actualizar 0 and then inserts every received worker. A kept row
    * with the same id_trabajador as an incoming record can therefore coexist with it, unless a
    * table constraint rejects the INSERT and ends the load with false.
    */
   boolean CargarJsonTrabajador(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM trabajador WHERE actualizar = 0");

            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_trabajador");
                String rut = jsonArray.getJSONObject(i).getString("rut_trabajador");
                // Single quotes in the three name parts are doubled so the quoted SQL literals
                // stay intact, as in CargarJsonTrabajadores.
                String nombre = jsonArray.getJSONObject(i).getString("nombres").replace("'","''");
                String apellido = jsonArray.getJSONObject(i).getString("primer_apellido").replace("'","''");
                String apellido2 = jsonArray.getJSONObject(i).getString("segundo_apellido").replace("'","''");
                String campo = jsonArray.getJSONObject(i).getString("predio_id_predio");
                // getDouble also accepts numeric strings. The value is written using Java's double
                // text, so 450000 appears as 450000.0 in the statement.
                double sueldo = jsonArray.getJSONObject(i).getDouble("sueldo");
                String estado = jsonArray.getJSONObject(i).getString("estado");

                db.execSQL("INSERT INTO trabajador "
                        + "( id_trabajador,"
                        + "rut, "
                        + "nombre, "
                        + "apellido_paterno, "
                        + "apellido_materno, "
                        + "user, "
                        + "campo,"
                        + "sueldo,"
                        + "estado)"

                        + " values ( '"+ id
                        + "' , '"+ rut
                        +"','"+nombre
                        +"','"+apellido
                        +"','"+apellido2
                        +"','"+ Usuario
                        +"','"+ campo
                        +"',"+ sueldo
                        +","+estado+")"

                );
            }

        } catch (Exception e){
            e.printStackTrace();
            db.close();
            return false;
        }
        db.close();
        return true;
    }


   /**
    * Rebuilds cuarteles. p_valor and id_clasificacion_zona go in unquoted, and lista_hileras is
    * kept as the server's raw string. With opc 2, fundo comes from each record's cta_cliente.
    */
   boolean CargarJsonCuarteles(String _json,int opc){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM cuarteles");
            String fundo = fundoTA;
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++) {

                String id = jsonArray.getJSONObject(i).getString("id_potrero");
                String cuartel = jsonArray.getJSONObject(i).getString("nombre_potrero");
                String variedad = jsonArray.getJSONObject(i).getString("id_variedad");
                String cultivo = jsonArray.getJSONObject(i).getString("id_especie");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");
                String p_valor = jsonArray.getJSONObject(i).getString("p_valor");
                String clasi = jsonArray.getJSONObject(i).getString("id_clasificacion_zona");
                String listaHileras = jsonArray.getJSONObject(i).getString("lista_hileras");

                if (opc == 2){
                    fundo = jsonArray.getJSONObject(i).getString("cta_cliente");
                }

                db.execSQL("INSERT INTO cuarteles "
                        + "(id_cuartel, "
                        + "nombre_cuartel,"
                        + "user,"
                        + "campo, "
                        + "cultivo,"
                        + "variedad,"
                        + "p_valor,"
                        + "clasificacion,"
                        + "fundo,"
                        + "lista_hileras"
                        + ")"
                        + "values('"+id
                        +"','"+ cuartel
                        +"','"+ Usuario
                        +"','"+ campo
                        + "', '"+ cultivo
                        +"','"+variedad
                        +"',"+p_valor
                        +","+clasi
                        +",'"+fundo
                        +"','"+listaHileras+"')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }



   /**
    * Rebuilds labores_del_campo. valor_editable is stored in the estado column, and
    * valor_maximo_en_cosecha in valor_maximo.
    */
   boolean CargarJsonLabCampDatos(String _json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            db.execSQL("DELETE FROM labores_del_campo");
            JSONArray jsonArray = new JSONArray(_json);
            for (int i = 0; i < jsonArray.length(); i++){

                String id = jsonArray.getJSONObject(i).getString("id_interno");
                String labores = jsonArray.getJSONObject(i).getString("id_padre_labores");
                String valor_labor = jsonArray.getJSONObject(i).getString("valor_labor");
                String burucos_val = jsonArray.getJSONObject(i).getString("unidad_trato");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");
                String editable = jsonArray.getJSONObject(i).getString("valor_editable");
                String usa_mojamiento_h = jsonArray.getJSONObject(i).getString("usa_mojamiento_ha");
                String valor_maximo = jsonArray.getJSONObject(i).getString("valor_maximo_en_cosecha");
                String mostrarTotal = jsonArray.getJSONObject(i).getString("mostrar_total");
                String usaHora = "0";
                // isNull is true both for a missing key and for JSON null, so absent hour and row
                // flags default to 0. Older server payloads without these keys therefore still
                // load.
                if (! jsonArray.getJSONObject(i).isNull("solicita_registro_horas")){
                    usaHora = jsonArray.getJSONObject(i).getString("solicita_registro_horas");
                }

                String usaHilera = "0";
                if (! jsonArray.getJSONObject(i).isNull("solicita_numero_hileras")){
                    usaHilera = jsonArray.getJSONObject(i).getString("solicita_numero_hileras");
                }

                db.execSQL("INSERT INTO labores_del_campo "
                        + "( id_interno , "
                        + "labores , "
                        + "valor_trato , "
                        + "unidad_trato , "
                        + "user , "
                        + "campo , "
                        + "estado,"
                        + "usa_mojamiento_ha,"
                        + "valor_maximo,"
                        + "usa_hora,"
                        + "mostrar_total,"
                        + "usa_hilera)"

                        + "values("+id
                        + ",'"+ labores
                        +"','"+valor_labor
                        +"','"+burucos_val
                        +"','"+ Usuario
                        +"' ,'"+ campo
                        +"' ,"+ editable
                        +","+ usa_mojamiento_h
                        +","+ valor_maximo
                        +","+ usaHora
                        +","+ mostrarTotal
                        +","+ usaHilera
                        +")");

            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

  /**
   * Every client row gets campoTA as campo. The server's ciudad is read into camp and stored in
   * the ciudad column, and id_proveedor becomes id_producto_cliente.
   */
  boolean CargarJsonGuiaDespachoCliente(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM guia_despacho_cliente");

            JSONArray jsonArray = new JSONArray(Json);

            String campo = campoTA;

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_producto_cliente = jsonArray.getJSONObject(i).getString("id_proveedor");
                String camp = jsonArray.getJSONObject(i).getString("ciudad");
                String nombre = jsonArray.getJSONObject(i).getString("nombre_proveedor");
                String rut_cliente = jsonArray.getJSONObject(i).getString("rut_proveedor");
                String giro = jsonArray.getJSONObject(i).getString("giro");
                String direccion = jsonArray.getJSONObject(i).getString("direccion");
                db.execSQL("INSERT INTO guia_despacho_cliente "
                        + "( id_producto_cliente , "
                        + "campo , "
                        + "nombre , "
                        + "rut_cliente , "
                        + "giro , "
                        + "direccion , "
                        + "ciudad)"

                        + "values("+id_producto_cliente
                        + ",'"+ campo
                        +"','"+ nombre
                        +"','"+rut_cliente
                        +"','"+giro
                        +"' ,'"+ direccion
                        +"' ,'"+ camp
                        + "')"
                );
            }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

   /**
    * Rebuilds guia_despacho_producto_bodega, with id_interno stored as id_producto_bodega and
    * id_predio stored quoted in campo.
    */
   boolean CargarJsonGuiaDespachoProductoBodega(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM guia_despacho_producto_bodega");

            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++) {

                String id_producto_bodega = jsonArray.getJSONObject(i).getString("id_interno");
                String campo = jsonArray.getJSONObject(i).getString("id_predio");
                String descripcion = jsonArray.getJSONObject(i).getString("descripcion");

                db.execSQL("INSERT INTO guia_despacho_producto_bodega "
                        + "( id_producto_bodega , "
                        + "campo,"
                        + "descripcion)"
                        + "values("+id_producto_bodega
                        + ",'"+ campo
                        + "','"+ descripcion
                        + "')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

 /**
  * Several local names do not match their contents. descripcion holds id_predio for the campo
  * column, candidad holds id_bodega, and campo holds cantidad_stock. The positions still line up
  * with the column list, so each value lands in its own column.
  */
 boolean CargarJsonGuiaDespachoProducto(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
          
            db.execSQL("DELETE FROM guia_despacho_producto");

            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String id_producto = jsonArray.getJSONObject(i).getString("id_producto");
                String descripcion = jsonArray.getJSONObject(i).getString("id_predio");
                String candidad = jsonArray.getJSONObject(i).getString("id_bodega");
                String tipo_producto = jsonArray.getJSONObject(i).getString("tipo_producto");
                String nombre_producto = jsonArray.getJSONObject(i).getString("nombre_producto");
                String categoria = jsonArray.getJSONObject(i).getString("categoria");
                String unidad_medida = jsonArray.getJSONObject(i).getString("unidad_medida");
                String campo = jsonArray.getJSONObject(i).getString("cantidad_stock");
                String cantidad_minima = jsonArray.getJSONObject(i).getString("cantidad_minima");

                db.execSQL("INSERT INTO guia_despacho_producto "
                        + "( id_producto , "
                        + "campo , "
                        + "id_bodega , "
                        + "tipo_producto , "
                        + "nombre_producto , "
                        + "categoria , "
                        + "unidad_medida,"
                        + "cantidad_stock,"
                        + "cantidad_minima)"

                        + "values("+id_producto
                        + ",'"+ descripcion
                        +"',"+candidad
                        +",'"+tipo_producto
                        +"','"+nombre_producto
                        +"','"+categoria
                        +"' ,'"+ unidad_medida
                        +"',"+ campo
                        +","+ cantidad_minima
                        + ")"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


  /**
   * Null or missing text fields become empty strings, and null checks become 0, because the checks
   * are unquoted numbers. For example, a record with chequeo_tres null stores 0 for it.
   */
  boolean CargarJsonListaChequeo(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM lista_chequeo");
            JSONArray jsonArray = new JSONArray(Json);
           
            for (int i = 0; i < jsonArray.length(); i++) {

                  String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                  String descripcion =(! jsonArray.getJSONObject(i).isNull("descripcion")? jsonArray.getJSONObject(i).getString("descripcion"):"");
                  String comentario = (! jsonArray.getJSONObject(i).isNull("comentario")? jsonArray.getJSONObject(i).getString("comentario"):"");
                  String chequeo_uno = (! jsonArray.getJSONObject(i).isNull("chequeo_uno") ? jsonArray.getJSONObject(i).getString("chequeo_uno") : "0");
                  String chequeo_dos = (! jsonArray.getJSONObject(i).isNull("chequeo_dos") ? jsonArray.getJSONObject(i).getString("chequeo_dos") : "0");
                  String chequeo_tres = (! jsonArray.getJSONObject(i).isNull("chequeo_tres") ? jsonArray.getJSONObject(i).getString("chequeo_tres") : "0");
                  String chequeo_cuatro = (! jsonArray.getJSONObject(i).isNull("chequeo_cuatro") ? jsonArray.getJSONObject(i).getString("chequeo_cuatro") : "0");

                  String col_uno = (! jsonArray.getJSONObject(i).isNull("nom_columna_uno") ? jsonArray.getJSONObject(i).getString("nom_columna_uno") : "");
                  String col_dos = (! jsonArray.getJSONObject(i).isNull("nom_columna_dos") ? jsonArray.getJSONObject(i).getString("nom_columna_dos") : "");
                db.execSQL("INSERT INTO lista_chequeo "
                        + "( id_interno,"
                        + "descripcion , "
                        + "comentario , "
                         + "chequeo_uno , "
                        + "chequeo_dos , "
                        + "chequeo_tres , "
                        + "chequeo_cuatro , "
                        + "nom_columna_uno,"
                        + "nom_columna_dos)"

                        +"values("+ id_interno
                        + ",'"+ descripcion
                        +"','"+comentario
                        +"',"+ chequeo_uno
                        +","+ chequeo_dos
                        +"," + chequeo_tres
                        +" ," + chequeo_cuatro
                        + ",'"+ col_uno
                        +"','"+ col_dos
                        + "')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

   /**
    * controla_fecha_vencimiento is read inline and written unquoted. revisado, evalua and
    * numero_de_paso must also be numeric, while orden_pregunta and nivel are quoted.
    */
   boolean CargarJsonPreguntaChequeo(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
        
            db.execSQL("DELETE FROM lista_preguntas_chequeo");
            JSONArray jsonArray = new JSONArray(Json);
          
            for (int i = 0; i < jsonArray.length(); i++) {

                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_lista_chequeo = jsonArray.getJSONObject(i).getString("id_lista_chequeo");
                String tipo_item = jsonArray.getJSONObject(i).getString("tipo_item");
                String orden_pregunta = jsonArray.getJSONObject(i).getString("orden_pregunta");
                String nivel = jsonArray.getJSONObject(i).getString("nivel");
                String descripcion = jsonArray.getJSONObject(i).getString("descripcion");
                String revisado = jsonArray.getJSONObject(i).getString("revisado");
                String tipo = jsonArray.getJSONObject(i).getString("tipo");
                String evalua = jsonArray.getJSONObject(i).getString("evalua");
                String numero_de_paso = jsonArray.getJSONObject(i).getString("numero_de_paso");
                String aplicacion_destino = jsonArray.getJSONObject(i).getString("aplicacion_destino");

                db.execSQL("INSERT INTO lista_preguntas_chequeo "
                        + "(id_interno,"
                        + "id_lista_chequeo,"
                        + "tipo_item , "
                        + "orden_pregunta , "
                        + "nivel , "
                        + "descripcion , "
                        + "revisado , "
                        + "tipo , "
                        + "evalua,"
                        + "numero_de_paso,"
                        + "controla_fecha_vencimiento,"
                        + "aplicacion_destino)"

                        +"values("+ id_interno
                        +","+ id_lista_chequeo
                        + ",'"+ tipo_item
                        +"','"+orden_pregunta
                        +"','"+ nivel
                        +"','"+ descripcion
                        +"',"+ revisado
                        +",'"+ tipo
                        + "',"+ evalua
                        + ","+ numero_de_paso
                        + ","+ jsonArray.getJSONObject(i).getString("controla_fecha_vencimiento")
                        + ",'"+ aplicacion_destino
                        + "')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


    /**
     * The local names are shifted from the values they hold. tipo_item holds descripcion,
     * orden_pregunta holds comentario and nivel holds abreviacion, each stored in the matching
     * column. A null or missing color is stored as ffffff.
     */
    boolean CargarJsonListaChequeoCategoria(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            db.execSQL("DELETE FROM lista_chequeo_categoria");
            JSONArray jsonArray = new JSONArray(Json);

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_interno = jsonArray.getJSONObject(i).getString("cod_interno");
                String tipo_item = jsonArray.getJSONObject(i).getString("descripcion");
                String orden_pregunta = jsonArray.getJSONObject(i).getString("comentario");
                String nivel = jsonArray.getJSONObject(i).getString("abreviacion");

                String color =(! jsonArray.getJSONObject(i).isNull("color")? jsonArray.getJSONObject(i).getString("color"):"ffffff");

                db.execSQL("INSERT INTO lista_chequeo_categoria "
                        + "( cod_interno,"
                        + "descripcion,"
                        + "comentario,"
                        + "abreviacion,"
                        + "color)"


                        +"values("+ id_interno
                        + ",'"+ tipo_item
                        +"','"+orden_pregunta
                        +"','"+ nivel
                        +"','"+ color
                        + "')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

/**
 * Deletes only rows with plantilla 0, so the pending lists with plantilla 1, loaded by
 * CargarJsonNormasListaPendiente, survive. id_interno is stored as id_norma_lista_plantilla.
 */
boolean CargarJsonNormasLista(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
        
            db.execSQL("DELETE FROM normas_lista where plantilla=0");
            JSONArray jsonArray = new JSONArray(Json);
           

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_lista = jsonArray.getJSONObject(i).getString("id_interno");
                String descripcion = jsonArray.getJSONObject(i).getString("descripcion");
                String version = jsonArray.getJSONObject(i).getString("version");
                String fecha_creacion = jsonArray.getJSONObject(i).getString("fecha_creacion");


                db.execSQL("INSERT INTO normas_lista "
                        + "(id_norma_lista_plantilla,"
                        + "descripcion,"
                        + "version , "
                        + "fecha_creacion)"
                        +"values("+ id_lista
                        +",'"+descripcion
                        +"','"+version
                        +"','"+ fecha_creacion
                        +"')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


   /**
    * Same plantilla = 0 scope as the list loader. id_norma_lista links each module to its list,
    * and id_interno becomes id_modulo.
    */
   boolean CargarJsonNormasModulo(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM normas_modulo where plantilla = 0");
            JSONArray jsonArray = new JSONArray(Json);
         

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_lista = jsonArray.getJSONObject(i).getString("id_norma_lista");
                String id_modulo = jsonArray.getJSONObject(i).getString("id_interno");
                String nombre_modulo = jsonArray.getJSONObject(i).getString("nombre_modulo");
                String contenido_modulo = jsonArray.getJSONObject(i).getString("contenido_modulo");
                String numero_contenidos = jsonArray.getJSONObject(i).getString("numero_contenidos");


                db.execSQL("INSERT INTO normas_modulo "
                        + "( id_norma_lista,"
                        + "id_modulo , "
                        + "nombre_modulo , "
                        + "contenido_modulo,"
                        + "numero_contenidos)"
                        +"values("+ id_lista
                        +","+id_modulo
                        +",'"+nombre_modulo
                        +"','"+ contenido_modulo
                        +"',"+ numero_contenidos
                        +")"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


   /**
    * Loads module contents for the plantilla = 0 set. id_norma_modulo links each row to its
    * module, and id_interno becomes id_contenido.
    */
   boolean CargarJsonNormasModuloContenido(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {

            db.execSQL("DELETE FROM normas_modulo_contenido where plantilla = 0");
            JSONArray jsonArray = new JSONArray(Json);

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_lista_modulo = jsonArray.getJSONObject(i).getString("id_norma_modulo");
                String id_modulo_contenido = jsonArray.getJSONObject(i).getString("id_interno");
                String numero = jsonArray.getJSONObject(i).getString("numero");
                String descripcion_contenido = jsonArray.getJSONObject(i).getString("descripcion_contenido");
                String numero_preguntas = jsonArray.getJSONObject(i).getString("numero_preguntas");


                db.execSQL("INSERT INTO normas_modulo_contenido "
                        + "( id_norma_modulo,"
                        + "id_contenido , "
                        + "numero , "
                        + "descripcion_contenido,"
                        + "numero_preguntas)"
                        +"values("+ id_lista_modulo
                        +","+ id_modulo_contenido
                        +",'"+numero
                        +"','"+descripcion_contenido
                        +"',"+ numero_preguntas
                        +")"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

  /**
   * Template questions for the plantilla = 0 set. exigencia and evaluacion go in unquoted as
   * numbers, and descripcion_criterio is quoted.
   */
  boolean CargarJsonNormasModuloPregunta(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM normas_modulo_pregunta where plantilla=0");
            JSONArray jsonArray = new JSONArray(Json);

            for (int i = 0; i < jsonArray.length(); i++) {

                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_normas_modulo_contenido = jsonArray.getJSONObject(i).getString("id_normas_modulo_contenido");
                String n_pregunta = jsonArray.getJSONObject(i).getString("n_pregunta");
                String n_item = jsonArray.getJSONObject(i).getString("n_item");
                String descripcion_preguntas = jsonArray.getJSONObject(i).getString("descripcion_preguntas");
                String exigencia = jsonArray.getJSONObject(i).getString("exigencia");
                String exigencia_text = jsonArray.getJSONObject(i).getString("exigencia_text");
                String color = jsonArray.getJSONObject(i).getString("color");

                // id_interno is stored as id_pregunta, and the link to module content goes in
                // unquoted.
                db.execSQL("INSERT INTO normas_modulo_pregunta "
                        + "(id_pregunta,"
                        + "id_normas_modulo_contenido,"
                        + "n_pregunta , "
                        + "n_item,"
                        + "descripcion_preguntas,"
                        + "exigencia,"
                        + "exigencia_text,"
                        + "descripcion_criterio,"
                        + "evaluacion,"
                        + "color)"
                        +"values("+ id_interno
                        +","+ id_normas_modulo_contenido
                        +",'"+n_pregunta
                        +"','"+n_item
                        +"','"+descripcion_preguntas
                        +"',"+ exigencia
                        +",'"+exigencia_text
                        +"','"+jsonArray.getJSONObject(i).getString("descripcion_criterio")
                        +"',"+jsonArray.getJSONObject(i).getString("evaluacion")
                        +",'"+color
                        +"')"
                );
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


    /**
     * Parsing and the DELETE sit outside the try block, so malformed JSON or a failing DELETE is
     * thrown to the caller. Only a failure inside the loop yields false. Only rows with plantilla
     * 1, subido 1 and a nonzero id_interno_plataforma are replaced, and other plantilla 1 rows
     * remain.
     */
    boolean CargarJsonNormasModuloPendiente(String Json) throws JSONException{

        JSONArray jsonArray = new JSONArray(Json);

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        db.execSQL("DELETE FROM normas_modulo where plantilla=1 and subido =1 and id_interno_plataforma!=0");

        int i = 0;
        try {
            for (i = 0; i < jsonArray.length(); i++) {

                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_norma_lista = jsonArray.getJSONObject(i).getString("id_norma_lista");
                String id_modulo_plantilla = jsonArray.getJSONObject(i).getString("id_norma_modulo_plantilla");
                String nombre_modulo = jsonArray.getJSONObject(i).getString("nombre_modulo");
                String contenido_modulo = jsonArray.getJSONObject(i).getString("contenido_modulo");
                String numero_contenidos = jsonArray.getJSONObject(i).getString("numero_contenidos");
                String total_mayor = jsonArray.getJSONObject(i).getString("total_mayor");
                String porcenta_mayor = jsonArray.getJSONObject(i).getString("porcenta_mayor");
                String total_menor = jsonArray.getJSONObject(i).getString("total_menor");
                String porcenta_menor = jsonArray.getJSONObject(i).getString("porcenta_menor");
                String total_recomenda = jsonArray.getJSONObject(i).getString("total_recomenda");
                String porcenta_recomenda = jsonArray.getJSONObject(i).getString("porcenta_recomenda");

                // ContentValues binds each value, so no quoting or escaping is needed, unlike the
                // concatenated INSERTs above. Every row is marked subido 1, plantilla 1 and
                // creado_app 1, with an empty fecha_hora.
                ContentValues c = new ContentValues();
                c.put("id_interno_plataforma", id_interno);
                c.put("id_norma_lista", id_norma_lista);
                // The server's module id goes into id_interno_plataforma, while its plantilla
                // module id is stored in id_modulo.
                c.put("id_modulo", id_modulo_plantilla);
                c.put("nombre_modulo", nombre_modulo);
                c.put("contenido_modulo", contenido_modulo);
                c.put("numero_contenidos", numero_contenidos);
                c.put("total_mayor", total_mayor);
                c.put("porcenta_mayor", porcenta_mayor);
                c.put("total_menor", total_menor);
                c.put("porcenta_menor", porcenta_menor);
                c.put("total_recomenda", total_recomenda);
                c.put("porcenta_recomenda", porcenta_recomenda);
                c.put("subido", 1);
                c.put("plantilla", 1);
                c.put("fecha_hora", "");
                c.put("campo", campoTA);
                c.put("fundo", fundoTA);
                c.put("creado_app",1);
          

               // SQLiteDatabase.insert reports a rejected row by returning -1 instead of throwing,
               // so such a row is skipped and the method can still return true.
               db.insert("normas_modulo",null,c);
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }
/**
 * Counterpart of the module loader for normas_modulo_contenido, with the same DELETE filter and
 * the same parse outside the try. id_norma_contenido_plantilla is stored as id_contenido.
 */
boolean CargarJsonNormasContenidosPendiente(String Json) throws JSONException{

        JSONArray jsonArray = new JSONArray(Json);

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        db.execSQL("DELETE FROM normas_modulo_contenido where plantilla=1 and subido =1 and id_interno_plataforma!=0");

        int i = 0;
        try {
            for (i = 0; i < jsonArray.length(); i++) {

                String id_interno = jsonArray.getJSONObject(i).getString("id_interno");
                String id_norma_modulo = jsonArray.getJSONObject(i).getString("id_norma_modulo");
                String id_norma_cont_plantilla = jsonArray.getJSONObject(i).getString("id_norma_contenido_plantilla");
                String numero = jsonArray.getJSONObject(i).getString("numero");
                String descripcion_contenido = jsonArray.getJSONObject(i).getString("descripcion_contenido");

                String numero_preguntas = jsonArray.getJSONObject(i).getString("numero_preguntas");
                String total_mayor = jsonArray.getJSONObject(i).getString("total_mayor");
                String porcenta_mayor = jsonArray.getJSONObject(i).getString("porcenta_mayor");
                String total_menor = jsonArray.getJSONObject(i).getString("total_menor");
                String porcenta_menor = jsonArray.getJSONObject(i).getString("porcenta_menor");
                String total_recomenda = jsonArray.getJSONObject(i).getString("total_recomenda");
                String porcenta_recomenda = jsonArray.getJSONObject(i).getString("porcenta_recomenda");






                ContentValues c = new ContentValues();
                c.put("id_interno_plataforma", id_interno);
                c.put("id_norma_modulo", id_norma_modulo);
                c.put("id_contenido", id_norma_cont_plantilla);
                c.put("numero", numero);
                c.put("descripcion_contenido", descripcion_contenido);
                c.put("numero_preguntas", numero_preguntas);
                c.put("total_mayor", total_mayor);
                c.put("porcenta_mayor", porcenta_mayor);
                c.put("total_menor", total_menor);
                c.put("porcenta_menor", porcenta_menor);
                c.put("total_recomenda", total_recomenda);
                c.put("porcenta_recomenda", porcenta_recomenda);
                c.put("fecha_hora","");
                c.put("subido", 1);
                c.put("plantilla", 1);
                c.put("campo", campoTA);
                c.put("fundo", fundoTA);
                c.put("creado_app",1);



                db.insert("normas_modulo_contenido",null,c);
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

 /**
  * The DELETE runs before the try, but parsing is inside it, so malformed JSON here returns false
  * after the pending questions were already removed.
  */
 boolean CargarJsonNormasPregutasPendiente(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        db.execSQL("DELETE FROM normas_modulo_pregunta where plantilla=1 and subido =1 and id_interno_plataforma!=0");

        try {
            JSONArray jsonArray = new JSONArray(Json);

            for (int i = 0; i < jsonArray.length(); i++) {

                ContentValues c = new ContentValues();
                c.put("id_interno_plataforma", jsonArray.getJSONObject(i).getString("id_interno"));
                // id_norma_pregunta_plantilla becomes id_pregunta, and the server's own id goes
                // into id_interno_plataforma. The answer fields respuesta, justificado and
                // tipo_respuesta are kept as well.
                c.put("id_pregunta",jsonArray.getJSONObject(i).getString("id_norma_pregunta_plantilla"));
                c.put("id_normas_modulo_contenido",jsonArray.getJSONObject(i).getString("id_normas_modulo_contenido"));
                c.put("n_pregunta",jsonArray.getJSONObject(i).getString("n_pregunta"));
                c.put("n_item",jsonArray.getJSONObject(i).getString("n_item"));
                c.put("descripcion_preguntas",jsonArray.getJSONObject(i).getString("descripcion_preguntas"));
                c.put("exigencia",jsonArray.getJSONObject(i).getString("exigencia"));
                c.put("exigencia_text",jsonArray.getJSONObject(i).getString("exigencia_text"));
                c.put("color",jsonArray.getJSONObject(i).getString("color"));
                c.put("descripcion_criterio",jsonArray.getJSONObject(i).getString("descripcion_criterio"));
                c.put("evaluacion",jsonArray.getJSONObject(i).getString("evaluacion"));
                c.put("respuesta",jsonArray.getJSONObject(i).getString("respuesta"));
                c.put("justificado",jsonArray.getJSONObject(i).getString("justificado"));
                c.put("tipo_respuesta",jsonArray.getJSONObject(i).getString("tipo_respuesta"));
                c.put("fecha_hora","");
                c.put("subido",1);
                c.put("plantilla", 1);
                c.put("campo", campoTA);
                c.put("fundo", fundoTA);
                c.put("creado_app",1);


             db.insert("normas_modulo_pregunta",null,c);
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


 /**
  * Both the DELETE and the parse sit inside the try, so either failure returns false. Rows get the
  * constructor's fundoTA but no campo value, because id_predio comes from the record.
  */
 boolean CargarJsonNormasListaPendiente(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM normas_lista where plantilla=1 and subido =1 and id_interno_plataforma!=0");

            JSONArray jsonArray = new JSONArray(Json);


            for (int i = 0; i < jsonArray.length(); i++) {
                ContentValues c = new ContentValues();
                c.put("id_interno_plataforma", jsonArray.getJSONObject(i).getString("id_interno"));
                c.put("id_predio",jsonArray.getJSONObject(i).getString("id_predio"));
                c.put("id_norma_lista_plantilla",jsonArray.getJSONObject(i).getString("id_norma_lista_plantilla"));
                c.put("descripcion",jsonArray.getJSONObject(i).getString("descripcion"));
                c.put("version",jsonArray.getJSONObject(i).getString("version"));
                c.put("fecha_inicio",jsonArray.getJSONObject(i).getString("fecha_inicio"));
                c.put("fecha_termino",jsonArray.getJSONObject(i).getString("fecha_termino"));
                c.put("fecha_hora_sistema","");
                c.put("comentario",jsonArray.getJSONObject(i).getString("comentario"));
                c.put("usuario",jsonArray.getJSONObject(i).getString("usuario"));
                c.put("creado_en",jsonArray.getJSONObject(i).getString("creado_en"));
                c.put("estado",jsonArray.getJSONObject(i).getString("estado"));

                c.put("subido", 1);
                c.put("plantilla", 1);
                c.put("fundo", fundoTA);
                c.put("creado_app",1);



                db.insert("normas_lista",null,c);
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Each array element wraps a ListaEvalucion object holding one evaluacion and its
     * ListaPregunta array. The evaluation row is inserted first, then its questions. Both tables
     * lose only rows with subido 1 and a nonzero id_interno_plataforma, and those deletes run
     * before the try.
     */
    boolean CargarJsonListaChequeEvaluacionPendiente(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();

        db.execSQL("DELETE FROM lista_chequeo_evaluacion where  subido =1 and id_interno_plataforma!=0");
        db.execSQL("DELETE FROM lista_chequeo_pregunta where  subido =1 and id_interno_plataforma!=0");

        try {

            JSONArray jsonArray = new JSONArray(Json);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("ListaEvalucion");
                JSONObject evaObj = jsonObject.getJSONObject("evaluacion");
                JSONArray pregJs = jsonObject.getJSONArray("ListaPregunta");
                ContentValues c = new ContentValues();
                c.put("id_interno_plataforma",evaObj.getString("id_interno"));
                c.put("id_predio",evaObj.getString("id_predio"));
                c.put("id_chequeo",evaObj.getString("id_chequeo"));
                c.put("tipo_chequeo",evaObj.getString("tipo_chequeo"));
                c.put("descripcion",evaObj.getString("descripcion"));
                c.put("fecha_inicio",evaObj.getString("fecha_inicio"));
                c.put("fecha_termino",evaObj.getString("fecha_termino"));
                c.put("n_fundamentales",evaObj.getString("n_fundamentales"));
                c.put("n_fundamentales_cumplir",evaObj.getString("n_fundamentales_cumplir"));
                c.put("porcentaje_fundamentales_cumplir",evaObj.getString("porcentaje_fundamentales_cumplir"));
                c.put("n_mayores",evaObj.getString("n_mayores"));
                c.put("n_mayores_cumplir",evaObj.getString("n_mayores_cumplir"));
                c.put("porcentaje_mayores_cumplir",evaObj.getString("porcentaje_mayores_cumplir"));
                c.put("n_menores",evaObj.getString("n_menores"));
                c.put("n_menores_cumplir",evaObj.getString("n_menores_cumplir"));
                c.put("porcentaje_menores_cumplir",evaObj.getString("porcentaje_menores_cumplir"));
                c.put("fecha",evaObj.getString("fecha"));
                c.put("hora",evaObj.getString("hora"));
                c.put("comentario",evaObj.getString("comentario"));
                c.put("usuario",evaObj.getString("usuario"));
                c.put("numero_evaluaciones",evaObj.getString("numero_evaluaciones"));
                c.put("numero_evaluaciones_realizadas",evaObj.getString("numero_evaluaciones_realizadas"));
                c.put("n_recomeda_uno",evaObj.getString("n_recomeda_uno"));
                c.put("n_recomenda_cumplir",evaObj.getString("n_recomenda_cumplir"));
                c.put("porcentaje_recumenda_cumplir",evaObj.getString("porcentaje_recumenda_cumplir"));
                c.put("nom_columna_uno",evaObj.getString("nom_columna_uno"));
                c.put("nom_columna_dos",evaObj.getString("nom_columna_dos"));
                c.put("fecha_hora",evaObj.getString("fecha_hora"));
                c.put("subido", 1);
                c.put("fundo", fundoTA);

                // An insert rejected by a constraint returns -1 without throwing, and the question
                // rows of this evaluation are still inserted after it.
                db.insert("lista_chequeo_evaluacion",null,c);

              for (int o = 0;o < pregJs.length(); o++){
                  // Each question is wrapped in its own pregunta object. id_padre links it to the
                  // evaluation and is stored in id_interno_lista.
                  JSONObject jsonPreg = pregJs.getJSONObject(o).getJSONObject("pregunta");
                  ContentValues p = new ContentValues();
                  p.put("id_interno_plataforma",jsonPreg.getString("id_interno"));
                  p.put("id_interno_lista",jsonPreg.getString("id_padre"));
                  p.put("fecha_hora",jsonPreg.getString("fecha_hora"));
                  p.put("id_pregunta",jsonPreg.getString("id_interno_pregunta"));
                  p.put("orden_preguntas",jsonPreg.getString("orden_pregunta"));
                  p.put("nivel",jsonPreg.getString("nivel"));
                  p.put("tipo_item",jsonPreg.getString("tipo_item"));
                  p.put("descripcion",jsonPreg.getString("descripcion"));
                  p.put("aplicacion_destino",jsonPreg.getString("aplicacion_destino"));
                  p.put("revisado",jsonPreg.getString("revisado"));
                  p.put("tipo",jsonPreg.getString("tipo"));
                  p.put("num_documentos",jsonPreg.getString("num_documentos"));
                  p.put("evalua",jsonPreg.getString("evalua"));
                  p.put("controla_fecha_vencimiento",jsonPreg.getString("controla_fecha_vencimiento"));
                  p.put("numero_evaluaciones",jsonPreg.getString("numero_evaluaciones"));
                  p.put("aprobado",jsonPreg.getString("aprobado"));
                  p.put("subido", 1);
                  // Question rows get both campoTA and fundoTA, while the evaluation row above
                  // gets only fundoTA.
                  p.put("campo", campoTA);
                  p.put("fundo", fundoTA);


                  db.insert("lista_chequeo_pregunta",null,p);
              }
            }


        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


  /**
   * Rebuilds producto_pendiente from the server's pending stock movements. The
   * devolucion_observacion column is always written as an empty string, whatever the record holds.
   */
  boolean CargarJsonPendienteBodega(String Json){

        BD_Sofia bd = new BD_Sofia(context);

        SQLiteDatabase db=bd.getWritableDatabase();
        try {
            db.execSQL("DELETE FROM producto_pendiente");


            JSONArray jsonArray = new JSONArray(Json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Most ids and the cantidad go in unquoted, while fecha_operacion, usuario,
                // devolucion_fecha and cosecha are quoted. A missing id_labor_valores or
                // tipo_trato key throws and ends the load with false.
                db.execSQL("INSERT INTO producto_pendiente "
                        + "(id_interno,"
                        + "id_padre_movimiento,"
                        + "id_area_operativa , "
                        + "id_producto_bodega , "
                        + "fecha_operacion , "
                        + "usuario , "
                        + "cantidad , "
                        + "devolucion_observacion , "
                        + "devolucion_fecha , "
                        + "id_tabla_externa,"
                        + "id_cuartel,"
                        + "id_labor,"
                        + "id_labor_valores,"
                        + "tipo_trato,"
                        + "cosecha,"
                        + "id_predio)"

                        +"values("+ jsonArray.getJSONObject(i).getString("id_interno")
                        +","+ jsonArray.getJSONObject(i).getString("id_padre_movimiento")
                        +"," + jsonArray.getJSONObject(i).getString("id_area_operativa")
                        +"," + jsonArray.getJSONObject(i).getString("id_producto_bodega")
                        +",'"+ jsonArray.getJSONObject(i).getString("fecha_operacion")
                        + "','"+ jsonArray.getJSONObject(i).getString("usuario")
                        +"'," + jsonArray.getJSONObject(i).getString("cantidad")
                        +",'"
                        +"','"+ jsonArray.getJSONObject(i).getString("devolucion_fecha")
                        +"'," + jsonArray.getJSONObject(i).getString("id_tabla_externa")
                        + "," + jsonArray.getJSONObject(i).getString("id_cuartel")
                        + "," + jsonArray.getJSONObject(i).getString("id_labor")
                        + "," + jsonArray.getJSONObject(i).getString("id_labor_valores")
                        + "," + jsonArray.getJSONObject(i).getString("tipo_trato")
                        + ",'" + jsonArray.getJSONObject(i).getString("cosecha")
                        + "'," + jsonArray.getJSONObject(i).getString("id_predio")+ ")"
                );

               }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Replaces usuario_editar with one row per account, storing the login key as usuario and pin
     * as password, both quoted.
     */
    boolean CargarJsonUsuarios(String json){

        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM usuario_editar");
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {

                db.execSQL("INSERT INTO usuario_editar "
                        + "(usuario,password)"
                        +"values('"+ jsonArray.getJSONObject(i).getString("login")
                        +"','"+ jsonArray.getJSONObject(i).getString("pin")
                        +"')");

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }

    /**
     * Clears only Huella rows with estado 0, then inserts each record. foto_huella is stored as
     * text, while codigo_huella is decoded from Base64 into bytes.
     */
    boolean CargarJsonHuella(String json){

        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM Huella WHERE estado =0");

            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {

                String numero = jsonArray.getJSONObject(i).getString("numero");
                String rut = jsonArray.getJSONObject(i).getString("rut_trabajador");
                String foto = jsonArray.getJSONObject(i).getString("foto_huella");
                String hu = jsonArray.getJSONObject(i).getString("codigo_huella");
                String predio = jsonArray.getJSONObject(i).getString("id_predio");

                ContentValues c = new ContentValues();
                c.put("numero_huella",numero);
                c.put("rut",rut);
                c.put("img_huella",foto);
                // Base64.NO_WRAP expects input without line breaks. Text that is not valid Base64
                // throws IllegalArgumentException, which the catch turns into false, with earlier
                // rows already inserted.
                c.put("huella", Base64.decode(hu,Base64.NO_WRAP));
                c.put("predio",predio);

              db.insert("Huella",null,c);



            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


    /**
     * Rebuilds tipos_trato. codigo and id_predio go in unquoted as numbers, and descripcion is
     * quoted text.
     */
    boolean CargarJsonTiposTrato(String json){

        BD_Sofia bd = new BD_Sofia(context);
        SQLiteDatabase db = bd.getWritableDatabase();
        try {

            db.execSQL("DELETE FROM tipos_trato");

            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {

                db.execSQL("INSERT INTO tipos_trato "
                        + "(codigo,id_predio,descripcion)"
                        +"values("+ jsonArray.getJSONObject(i).getString("codigo")
                        +","+ jsonArray.getJSONObject(i).getString("id_predio")
                        +",'"+ jsonArray.getJSONObject(i).getString("descripcion")
                        +"')");

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        db.close();
        return true;
    }


}
