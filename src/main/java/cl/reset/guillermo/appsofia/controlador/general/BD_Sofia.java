/*
 * Defines the app's local SQLite schema as raw SQL inside an SQLiteOpenHelper whose readable and
 * writable getters return the connection from AppDatabaseHelper.getInstance for the stored
 * context, instead of opening one of their own. onCreate declares every table in one run.
 * onUpgrade walks blocks guarded by oldVersion < N in ascending order, so a file several versions
 * behind runs every block above its stored version in one pass, and a later block may alter a
 * table an earlier block has just created. Most blocks either append columns with ALTER TABLE ...
 * ADD COLUMN or create tables with IF NOT EXISTS, and a few wrap an ALTER in a try that only
 * prints the error so a column that already exists does not stop the pass. The only instance state
 * is the context, and no method here reads or writes rows.
 */
package cl.reset.guillermo.appsofia.controlador.general;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.AppDatabaseHelper;

/**
 * The older version (74) of app.database.AppDatabaseHelper (112), which opens the same file: every
 * BD_Sofia hands out that helper's connection, so the file keeps the newer schema and is never
 * opened here at 74 (a downgrade that SQLiteOpenHelper refuses). The text below tells of the
 * schema as this version wrote it.
 * Owns the whole local schema of the app. A device reaches the current layout by one of two paths:
 * a fresh install runs onCreate only, and an existing install runs onUpgrade only. Every table and
 * column therefore has to be reachable by both. A column added in an upgrade block must also
 * appear in the matching CREATE in onCreate. A table added to onCreate needs a CREATE TABLE IF NOT
 * EXISTS in a new upgrade block.
 */
public class BD_Sofia extends SQLiteOpenHelper {
    /**
     * File name passed to SQLiteOpenHelper, which resolves it inside the app's databases
     * directory. The superclass checks the stored schema version against the file with this exact
     * name when it picks onCreate or onUpgrade, so under a different name an existing install
     * would look like a fresh, empty one to this helper.
     */
    private static final String name = "bd_AppSofia";
    /**
     * A null factory makes SQLiteDatabase build its default cursors, so no custom Cursor subclass
     * is involved in queries on a connection this helper would open through its superclass.
     */
    private static final SQLiteDatabase.CursorFactory factory = null;
    /**
     * Target schema version for SQLiteOpenHelper. A file with no stored version gets onCreate, a
     * file storing a lower number gets onUpgrade(old, 74), and an equal number calls neither. The
     * last upgrade block tests oldVersion < 74, so this constant and the highest block move
     * together. For example, a file stored at 70 runs the blocks for 71, 72, 73 and 74, and the
     * superclass then stamps it 74.
     */
    private static final int version = 74;

    /**
     * Only records the arguments. SQLiteOpenHelper does not open the file until one of its
     * get...Database methods runs, so building a BD_Sofia touches no disk and triggers neither
     * onCreate nor onUpgrade.
     */
    public BD_Sofia(Context context) {
        super(context,name,factory,version);
        // Kept so that each getter can ask AppDatabaseHelper.getInstance for a connection on every
        // call; this class caches no connection of its own.
        this.context = context;
    }

    /**
     * Declared after the constructor but assigned exactly once inside it, which Java allows for a
     * final instance field. It is the same context that was handed to the superclass constructor.
     */
    private final Context context;

    /**
     * Returns whatever connection AppDatabaseHelper.getInstance(context) provides and never calls
     * super.getWritableDatabase. Through this path the superclass therefore never opens the file,
     * never compares versions and never calls this class's onCreate or onUpgrade. The inherited
     * close() only closes a connection the superclass opened, and these overrides never ask it to
     * open one, so closing a BD_Sofia leaves the returned connection as it was.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return AppDatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Same delegation as getWritableDatabase, for read access. Whether the returned connection is
     * read-only or the same writable one is decided by AppDatabaseHelper, not by anything in this
     * class.
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        return AppDatabaseHelper.getInstance(context).getReadableDatabase();
    }


    /**
     * SQLiteOpenHelper calls this only when the file has no stored version, inside a transaction
     * it opens for the call, and it stores 74 once the method returns. Every statement except the
     * one for tracking_labores is a plain CREATE TABLE, so running this on a file that already
     * holds one of these tables throws SQLException. The exception leaves the method, the
     * transaction rolls back, none of the tables persist, and the next open starts again from
     * nothing. No statement declares a FOREIGN KEY, so the order of the CREATEs has no effect on
     * whether they succeed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Formulario de amarre .
        db.execSQL("CREATE TABLE trabajos_agriclas " +
                "(id TEXT," +
                "fecha_hora TEXT," +
                "cuartel TEXT," +
                "cultivo INTEGER DEFAULT 0," +
                "fecha_inicio TEXT," +
                "hora_inicio TEXT," +
                "labor INTEGER DEFAULT 0," +
                "id_unidad INTEGER DEFAULT 0," +
                "tipo_labor TEXT," +
                "valor_trato INTEGER DEFAULT 0," +
                "valor_cat1 INTEGER DEFAULT 0," +
                "valor_cat2 INTEGER DEFAULT 0," +
                "valor_cat3 INTEGER DEFAULT 0," +
                "valor_cat4 INTEGER DEFAULT 0," +
                "valor_cat5 INTEGER DEFAULT 0," +
                "valor_cat6 INTEGER DEFAULT 0," +
                "cosecha TEXT," +
                "user TEXT," +
                "activo INTEGER DEFAULT 0," +
                "fundo TEXT," +
                "campo TEXT," +
                "cantidad1 INTEGER DEFAULT 0," +
                "cantidad2 INTEGER DEFAULT 0," +
                "cantidad3 INTEGER DEFAULT 0," +
                "cantidad4 INTEGER DEFAULT 0," +
                "cantidad5 INTEGER DEFAULT 0," +
                "valor2 INTEGER DEFAULT 0," +
                "valor3 INTEGER DEFAULT 0," +
                "valor4 INTEGER DEFAULT 0," +
                "valor5 INTEGER DEFAULT 0," +
                "con_welnolin TEXT," +
                "actualizar TEXT," +
                "registro TEXT," +
                "por_hacer TEXT," +
                "pendiente TEXT," +
                "variedad TEXT," +
                "kg_sistema TEXT," +
                "Varios_valores INTEGER DEFAULT 0," +
                "tipo_trato INTEGER DEFAULT 1," +
                "tara INTEGER DEFAULT 0," +
                "tipo_manual INTEGER DEFAULT 0," +
                "bins INTEGER DEFAULT 0," +
                "tipo_trabajador INTEGER DEFAULT 0," +
                "tipo_metodo_cosecha INTEGER DEFAULT 0," +
                "cosecha_bins INTEGER DEFAULT 0," +
                "id_clasif INTEGER DEFAULT 0," +
                "fecha_inicio_aplica TEXT DEFAULT ''," +
                "hora_inicio_aplica TEXT DEFAULT ''," +
                "fecha_termino_aplica TEXT DEFAULT ''," +
                "hora_termino_aplica TEXT DEFAULT ''," +
                "proteccion_guantes TEXT DEFAULT ''," +
                "proteccion_facial TEXT DEFAULT ''," +
                "proteccion_nariz_boca TEXT DEFAULT ''," +
                "proteccion_traje TEXT DEFAULT ''," +
                "proteccion_delantal TEXT DEFAULT ''," +
                "proteccion_respirador TEXT DEFAULT ''," +
                "proteccion_botas TEXT DEFAULT ''," +
                "proteccion_otros TEXT DEFAULT ''," +
                "lavado_traje_uno TEXT DEFAULT ''," +
                "lavado_guarda_filtro_uno TEXT DEFAULT ''," +
                "lavado_traje_dos TEXT DEFAULT ''," +
                "lavado_guarda_filtro_dos TEXT DEFAULT ''," +
                "lavado_traje_tres TEXT DEFAULT ''," +
                "lavado_guarda_filtro_tres TEXT DEFAULT ''," +
                "lavado_triple TEXT DEFAULT ''," +
                "observaciones TEXT DEFAULT ''," +
                "excedentes TEXT DEFAULT ''," +
                "jefe_huerto TEXT DEFAULT ''," +
                "jefe_dosificador TEXT DEFAULT ''," +
                "id_num_hilera INTEGER DEFAULT 0," +
                "cant_max INTEGER DEFAULT 0," +
                "lista_cuarteles TEXT," +
                "prorrateo INTEGER DEFAULT 0," + // columna prorrateo como parte del arbol de decicion 0=no prorratear,1=con prorrateo
                "mojamiento INTEGER DEFAULT 0," + // para las columnas donde se ingresara el mojamiento
                "real_aplicar INTEGER DEFAULT 0," + // para las columnas donde se ingresan las aplicaciones reales
                "opc_tope_maximo INTEGER DEFAULT 0," +
                "objetivo_general TEXT DEFAULT '',"+
                "id_asesor TEXT DEFAULT ''," +
                "usa_hora INTEGER DEFAULT 0,"+
                "numero_orden TEXT DEFAULT ''," +
                "vientos INTEGER DEFAULT 0," +
                "clima INTEGER DEFAULT 0," +
                "mostrar_total INTEGER DEFAULT 1," + // este campo es ingresa el valor del mostrar total que trae desde el panel administrativo
                "temperatura INTEGER DEFAULT 0,"+ // este campo se llena del valor del panel administrativo  de la opcion temperatura
                "rendimiento_real INTEGER DEFAULT 0,"+ //este campo de habilitara cuando la configuracion de este habilitada se dejara el total real
                "id_cuartel INTEGER DEFAULT 0,"+
                "usa_hilera INTEGER DEFAULT 0"+
                ")");
        //Tabla de tabajadores
        db.execSQL("CREATE TABLE trabajador (" +
                "id_trabajador TEXT," +
                "rut TEXT," +
                "nombre TEXT," +
                "apellido_paterno TEXT," +
                "apellido_materno TEXT," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT," +
                "codigo TEXT," +
                "rut_contratista TEXT," +
                "estado INTEGER DEFAULT 1," + // trae: 1 vigente, 2 inactivo.
                "observacion TEXT," +
                "fecha_cambio TEXT DEFAULT ''," +
                "sueldo INTEGER DEFAULT 0," +
                "fecha_ingreso TEXT DEFAULT '0'," +
                "cambiar_estado INTEGER DEFAULT 0," + // el valor 1 para aquellos que se desean pasar a las tablas de trabajadores inactivos
                "actualizar INTEGER DEFAULT 0)");
        //Tabla de variedades
        db.execSQL("CREATE TABLE variedades(" +
                "id_variedad TEXT," +
                "campo TEXT," +
                "cultivo TEXT," +
                "nombre TEXT," +
                "estado INTEGER DEFAULT 0," +
                "fundo TEXT)");
        //Tabla variedades - cuarteles
        db.execSQL("CREATE TABLE variedad_cuarteles(" +
                "id_variedad_cuartel TEXT," +
                "cuartel TEXT," +
                "variedad TEXT," +
                "superficie_pla TEXT," +
                "plantas TEXT," +
                "campo TEXT)");
        //Tabla Campo
        db.execSQL("CREATE TABLE campo(id_campo Text,nombre_campo Text,codigo_productor TEXT)");
        //Tabla Cuarteles.
        db.execSQL("CREATE TABLE cuarteles (" +
                "id_cuartel INTEGER," +
                "nombre_cuartel TEXT," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT," +
                "cultivo  TEXT DEFAULT '0'," +
                "variedad TEXT DEFAULT '0'," +
                "p_valor  INTEGER," +
                "clasificacion INTEGER," +
                "lista_hileras TEXT DEFAULT '')");
        //Tabla Labores del Campo .
        db.execSQL("CREATE TABLE labores_del_campo(id_interno INTEGER,labores INTEGER,valor_trato TEXT,unidad_trato TEXT," +
                "estado INTEGER DEFAULT 0," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT," +
                "usa_mojamiento_ha INTEGER DEFAULT 0," +
                "valor_maximo INTEGER DEFAULT 0," +
                "mostrar_total INTEGER DEFAULT 1," +
                "usa_hora INTEGER DEFAULT 0,"+
                "usa_hilera INTEGER DEFAULT 0"+// campo para saber si la labor usa hilera
                ")");

        //Tabla de las labores() del campo.
        db.execSQL("CREATE TABLE labores(" +
                "labor_agricola TEXT," +
                "id_labor INTEGER," +
                "cosecha INTEGER," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT)"); // La cosecha trae: 0 no acepta cosecha, 1 si acepta cosecha.
        // Matenedor de trabajadores y labores por trabajador :
        db.execSQL("CREATE TABLE trabajadores_en_labor(" +
                "trabajador TEXT," +
                "rendimiento REAL," +
                "valor_dia INTEGER , " +
                "cant1 INTEGER  DEFAULT 0, " +
                "precio1 INTEGER  DEFAULT 0," +
                "cant2 INTEGER  DEFAULT 0," +
                "precio2 INTEGER  DEFAULT 0," +
                "cant3 INTEGER  DEFAULT 0, " +
                "precio3 INTEGER  DEFAULT 0, " +
                "jornada TEXT DEFAULT '1'," +
                "fecha_hora TEXT," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT," +
                "tipo_trato_trabajador INTEGER  DEFAULT 1," +
                "actualizar TEXT," +
                "welnolin INTEGER DEFAULT 0," +
                "id_orden INTEGER DEFAULT 0," +
                "bandeja INTEGER DEFAULT 0,"+
                "rendimiento_real INTEGER DEFAULT 0,"+
                "valor_trato INTEGER DEFAULT 0)"); // campo utilizado para almacenar el valor del trato seleccionado.
        //Tabla Log de la Aplicacion
        db.execSQL("CREATE TABLE log_app(" +
                "trabajador TEXT," +
                "rendimiento REAL," +
                "valor_dia INTEGER  DEFAULT 0, " +
                "cant1 INTEGER   DEFAULT 0," +
                "precio1 INTEGER  DEFAULT 0," +
                "cant2 INTEGER  DEFAULT 0, " +
                "precio2 INTEGER  DEFAULT 0," +
                "cant3 INTEGER  DEFAULT 0," +
                "precio3 INTEGER DEFAULT 0," +
                "jornada TEXT," +
                "fecha_hora TEXT," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT," +
                "fecha TEXT," +
                "hora TEXT," +
                "editado TEXT," +
                "actualizar TEXT," +
                "n_welnolin INTEGER DEFAULT 0," +
                "welnolin TEXT DEFAULT 'no'," +
                "bandeja INTEGER DEFAULT 0,"+
                "codigo_qr TEXT DEFAULT ''," +
                "hora_inicio  TEXT DEFAULT ''," +
                "hora_termino TEXT DEFAULT ''," +
                "categoria INTEGER DEFAULT 1," +
                "hilera TEXT DEFAULT '0'," +
                "rendimiento_real INTEGER DEFAULT 0"+
                ")");
        //tabla para el inicio de sesion.
        db.execSQL("CREATE TABLE login (" +
                "user TEXT," +
                "pass TEXT," +
                "activo INTEGER," +
                "campo TEXT," +
                "fundo TEXT," +
                "serie TEXT," +
                "activacion TEXT," +
                "fecha_termino TEXT," +
                "pais TEXT DEFAULT 'chile'," +
                "opc INTEGER DEFAULT 1," +
                "opc_tiempo INTEGER DEFAULT 1," +
                "tiempo INTEGER DEFAULT 10," +
                "control_gps INTEGER DEFAULT 0," +
                "opc_tiempo_gps INTEGER DEFAULT 0," +
                "gps_tiempo INTEGER DEFAULT 60," +
                "distancia INTEGER DEFAULT 5," +
                "size_printer INTEGER DEFAULT 0,"+
                "balanza INTEGER DEFAULT 0" + // indica cuando la balanza ocupa el puerto serial
                ")");
        //Tablas generadas por la implementacion de las cuadrillas.
        db.execSQL("CREATE TABLE trabajadores_en_labor_welnolin(" +
                "trabajador TEXT," +
                "rendimiento REAL," +
                "valor_dia INTEGER DEFAULT 0, " +
                "cant1 INTEGER  DEFAULT 0," +
                "precio1 INTEGER  DEFAULT 0," +
                "cant2 INTEGER  DEFAULT 0, " +
                "precio2 INTEGER  DEFAULT 0," +
                "cant3 INTEGER  DEFAULT 0," +
                "precio3 INTEGER  DEFAULT 0," +
                "jornada TEXT DEFAULT '1'," +
                "fecha_hora TEXT," +
                "user TEXT," +
                "campo TEXT," +
                "fundo TEXT," +
                "tipo_trato_trabajador INTEGER  DEFAULT 1," +
                "actualizar TEXT)");
        //Detalle en el campo welnolin
        //La nomina enlaza los trabajadores con las cuadrillas.
        db.execSQL("CREATE TABLE detalle_welnolin_cosecha(" +
                "id_detalle     TEXT," +
                "welnolin      TEXT," +
                "trabajador     TEXT," +
                "n_welnolin    TEXT," +
                "rut            TEXT," +
                "campo          TEXT," +
                "fundo          TEXT," +
                "estado         INTEGER DEFAULT 0," +
                "fecha          TEXT)");
        //Cada welnolin tendra un jefe y al ingresso desde el amarre se debera pedir un numero de temporada
        db.execSQL("CREATE TABLE welnolin_de_cosecha(" +
                "id_welnolin   INTEGER," +
                "jefe_welnolin TEXT," +
                "temporada      TEXT," +
                "user           TEXT," +
                "campo          TEXT," +
                "estado         INTEGER DEFAULT 0," +
                "fecha          TEXT," +
                "numero_welnolin TEXT,"+
                "correlativo_codigos INTEGER DEFAULT 0)");
        //Cultivos del campo .
        db.execSQL("CREATE TABLE cultivos(" +
                "id_cultivo TEXT," +
                "campo TEXT," +
                "cultivo TEXT," +
                "user TEXT," +
                "fundo TEXT)");
        // Existing installs get the first fourteen columns, campo through ano, from the step 35
        // copy. Step 36 appends the four ubicacion columns, step 51 appends clasificacion, and
        // step 71 appends the photo columns and foto, which keeps the order used here. Only ano
        // has no default, so an insert that sets only trabajador reads '' from every text column,
        // 0 from foto and NULL from ano. There is no key or UNIQUE constraint, so the same worker
        // and date can be stored twice unless callers check first.
        db.execSQL("CREATE TABLE asistencia_ (" +
                "campo              TEXT DEFAULT ''," +
                "fecha              TEXT DEFAULT ''," +
                "cuartel            TEXT DEFAULT ''," +
                "labor              TEXT DEFAULT ''," +
                "trabajador         TEXT DEFAULT ''," +
                "hora_entrada       TEXT DEFAULT ''," +
                "hora_salida        TEXT DEFAULT ''," +
                "hora_entrada2      TEXT DEFAULT ''," +
                "hora_salida2       TEXT DEFAULT ''," +
                "actualizar         TEXT DEFAULT ''," +
                "user               TEXT DEFAULT ''," +
                "cerrada            TEXT DEFAULT ''," +
                "mes                TEXT DEFAULT ''," +
                "ano                INTEGER," +
                "ubicacion_entrada  TEXT DEFAULT ''," +
                "ubicacion_salida   TEXT DEFAULT ''," +
                "ubicacion_entrada2 TEXT DEFAULT ''," +
                "ubicacion_salida2  TEXT DEFAULT ''," +
                "foto_entrada       TEXT DEFAULT ''," +
                "foto_salida        TEXT DEFAULT ''," +
                "foto_entrada2      TEXT DEFAULT ''," +
                "foto_salida2       TEXT DEFAULT ''," +
                "foto               INTEGER DEFAULT 0," +
                "clasificacion      TEXT DEFAULT ''"+
                ")");
        // tabla para registrar la cosecha en formato telvorix
        db.execSQL("CREATE TABLE telvorix(" +
                "fecha_hora TEXT," +
                "fecha TEXT," +
                "hora TEXT," +
                "welnolin TEXT," +
                "cuartel TEXT," +
                "cantidad TEXT," +
                "jefe TEXT," +
                "campo TEXT," +
                "user TEXT," +
                "actualizar TEXT," +
                "categoria TEXT," +
                "recepcion TEXT," +
                "total TEXT," +
                "codigo_qr TEXT DEFAULT ''," +
                "tipo INTEGER DEFAULT 0"+
                ")");
        // tabla para el registro de telvorix por bandejas.
        db.execSQL("CREATE TABLE telvorix_bandeja(" +
                "fecha_hora TEXT," +
                "fecha TEXT," +
                "hora TEXT," +
                "temporada TEXT," +
                "fundo TEXT," +
                "zona TEXT," +
                "capataz TEXT," +
                "chofer TEXT," +
                "folio TEXT," +
                "cuartel TEXT," +
                "cultivo TEXT," +
                "variedad TEXT," +
                "tipo_categoria INTEGER," +
                "cantidad INTEGER DEFAULT 0," +
                "peso INTEGER DEFAULT 0," +
                "observacion TEXT," +
                "recepcion TEXT DEFAULT '0'," +
                "subido INTEGER DEFAULT 0" +
                ")");
        // TABLAS Y CAMPOS PARA LA IMPLEMENTACION DE EL MODULO DE ANTICIPOS.
        db.execSQL("CREATE TABLE anticipos(" +
                "id_anticipos INTEGER PRIMARY KEY AUTOINCREMENT," +
                "rut_trabajador TEXT," +
                "fecha_sistema TEXT," +
                "hora_sistema TEXT," +
                "tipo_anticipo INTEGER," +
                "monto INTEGER," +
                "fecha_solicitud TEXT," + //desde la app solo se le agregar al fecha del dia.
                "estado TEXT," + // este estado es para saber si esta aprobado o no desde los servicios web.
                "solicitud_app INTEGER," + // identifica que la solicitud se esta ingresando desde la aplicacion.
                "actualizar INTEGER" + // indica si se actualizara o no.
                ")");
        // Only onCreate creates this table, and no upgrade block touches it. It has no key or
        // UNIQUE constraint, so loading the same id_tipos_anticipos twice leaves two rows. Code
        // that refills it has to clear it or check before inserting.
        db.execSQL("CREATE TABLE tipos_anticipos(" +
                "id_tipos_anticipos INTEGER," +
                "descripcion TEXT" +
                ")");


        /***************************************************
         *                                                  *
         *           TABLA PARA LOS PESTICIDAS              *
         *                                                  *
         ****************************************************/
        db.execSQL("CREATE TABLE  registro_de_aplicacion (" +
                "id_registro_aplicacion INTEGER ," +
                "campo TEXT," +
                "fecha_emision TEXT," +
                "fecha_inicio TEXT ," +
                "fecha_termino TEXT NOT NULL DEFAULT ''," +
                "responsable TEXT," +
                "observacion TEXT," +
                "cuartel TEXT," +
                "cultivo TEXT," +
                "tractor TEXT," +
                "maquina_aplicadora TEXT," +
                "litros_aplicados TEXT," +
                "dosificador TEXT," +
                "aplicador TEXT," +
                "bomba TEXT," +
                "variedad TEXT," +
                "p_guantes TEXT," +
                "p_traje TEXT," +
                "p_respirador TEXT," +
                "p_proteccion TEXT," +
                "p_delantal TEXT," +
                "p_botas TEXT," +
                "p_protector_nariz TEXT," +
                "p_otro TEXT," +
                "l_traje1 TEXT," +
                "l_filtro1 TEXT," +
                "l_traje2 TEXT," +
                "l_filtro2 TEXT," +
                "l_traje3 TEXT," +
                "l_filtro3 TEXT," +
                "labado TEXT," +
                "creado INTEGER," +
                "actualizar INTEGER," +
                "hora_inicio TEXT," +
                "hora_termino TEXT"+
                ")");
        // No upgrade block creates or alters this table. The registro_de_aplicacion column is a
        // plain INTEGER with no FOREIGN KEY clause, so SQLite accepts any value and leaves these
        // rows in place when the matching registro_de_aplicacion row is deleted. SQLite column
        // names are case-insensitive for ASCII, so Cantidad2 is also reachable as cantidad2, and a
        // second column named cantidad2 could not be added to this table.
        db.execSQL("CREATE TABLE  productos_aplicacion (" +
                "id_producto_aplicacion INTEGER," +
                "registro_de_aplicacion INTEGER," +
                "tipo_aplicacion TEXT," +
                "producto TEXT," +
                "dosis TEXT," +
                "cantidad_producto INTEGER," +
                "fecha_reingreso TEXT," +
                "ingrediente_activo TEXT," +
                "dosis_ha TEXT," +
                "carencia INTEGER," +
                "unidad_medida TEXT," +
                "creado INTEGER," +
                "actualizar INTEGER," +
                "Cantidad2 INTEGER," +
                "campo TEXT," +
                "tipo_producto TEXT," +
                "codigo_producto TEXT"+
                ")");
        // Only onCreate creates this table. It has no key, so id_marca is not unique by itself and
        // a repeated load stores duplicate brands.
        db.execSQL("CREATE TABLE marcas ( " +
                "id_marca INTEGER ,  " +
                "campo TEXT,  " +
                "marca TEXT)"); // marcas es estaticos
        // No upgrade block touches this table. Stock keeps its capital letter in the schema, but
        // SQLite resolves column names without regard to ASCII case, so queries may spell it
        // stock. Rows have no key, so the same id_producto can appear more than once.
        db.execSQL("CREATE TABLE productos(" +
                "id_producto INTEGER," +
                "ing_activo TEXT," +
                "clasificacion INTEGER," +
                "unidad_medida INTEGER," +
                "producto TEXT," +
                "tipo_producto TEXT," +
                "Stock INTEGER," +
                "campo TEXT," +
                "carencia INTEGER)");
        // Only onCreate creates this table. With no key or UNIQUE constraint, each
        // id_clasificacion is unique only if the code that fills it keeps it so.
        db.execSQL("CREATE TABLE clasificacion (  " +
                "id_clasificacion INTEGER,  " +
                "nombre TEXT,  " +
                "campo TEXT )");
        // Step 20 adds fundo to this table on existing installs without a default, so rows already
        // stored there read NULL for it. On both paths fundo is the last column.
        db.execSQL("CREATE TABLE unidad_medida (" +
                "id_unidad_medida INTEGER," +
                "nombre TEXT," +
                "campo TEXT," +
                "fundo TEXT)");
        /***************************************************
         *                                                  *
         *               FIN TABLA PESTICIDAS               *
         *                                                  *
         ****************************************************/

        /***************************************************
         *                                                  *
         *           TABLA PARA EXPORTACION                 *
         *                                                  *
         ****************************************************/
        db.execSQL("CREATE TABLE Orden(" +
                "id_interno INTEGER," +
                "id_predio INTEGER," +
                "id_cuartel INTEGER," +
                "id_cultivo INTEGER," +
                "id_variedad INTEGER," +
                "fecha_inicio TEXT," + // fecha de inicio de cosecha trae por amarre
                "cosecha TEXT," + // cosecha es si(S)o no (N)
                "usuario_cosecha TEXT," +
                "fecha_inicio_aplica TEXT," +
                "hora_inicio_aplica TEXT," +
                "fecha_termino_aplica TEXT," +
                "hora_termino_aplica TEXT," +
                "proteccion_guantes TEXT," +
                "proteccion_facial TEXT," +
                "proteccion_nariz_boca TEXT," +
                "proteccion_traje TEXT," +
                "proteccion_delantal TEXT," +
                "proteccion_respirador TEXT," +
                "proteccion_botas TEXT," +
                "proteccion_otros TEXT," +
                "lavado_traje_uno TEXT," +
                "lavado_guarda_filtro_uno TEXT," +
                "lavado_traje_dos TEXT," +
                "lavado_guarda_filtro_dos TEXT," +
                "lavado_traje_tres TEXT," +
                "lavado_guarda_filtro_tres TEXT," +
                "lavado_triple TEXT," +
                "observaciones TEXT," +
                "excedentes TEXT," +
                "jefe_huerto TEXT," +
                "jefe_dosificador TEXT," +
                "jefe_aplicador TEXT," +
                "jefe_aplicador_dos TEXT," +
                "estado INTEGER DEFAULT 0," +
                "jefe_aplicador_tres  TEXT," +
                "jefe_aplicador_cuatro TEXT," +
                "numero_orden TEXT DEFAULT ''"+
                ")");//campo estado puede almacenar solo 2 estados . estado 0 (cero) no se ha guardado, estado 1 (uno) ha sido guardado su informacion.

        /***************************************************
         *                                                  *
         *         TABLAS PARA EXPORTACION Y PESTICIDAS     *
         *          CAMBIOS AÑADIDOS                        *
         *                                                  *
         ****************************************************/
        db.execSQL("CREATE TABLE Orden_Producto(" +
                "id_producto_bodega INTEGER," +
                "id_orden INTEGER," +
                "nombre_producto TEXT," +
                "cantidad INTEGER," +
                "dosis_ha INTEGER," +
                "mojamiento_ha INTEGER, " +
                "clasificacion TEXT," +
                "estado INTEGER DEFAULT 0" +
                ")");
        // Only onCreate creates this table, and no upgrade block alters it. id_orden is a plain
        // INTEGER with no FOREIGN KEY, so rows survive the deletion of the Orden row they point to
        // unless callers delete them too. estado reads 0 whenever an insert omits it.
        db.execSQL("CREATE TABLE Orden_maquinaria(" +
                "id_maquinaria INTEGER," +
                "id_orden INTEGER," +
                "modelo TEXT," +
                "tipo TEXT," +
                "estado INTEGER DEFAULT 0"+
                ")"); // como tabla detalle encargada de almacenar todos los id de intervalos de la orden
        // Step 29 appends estado with DEFAULT 0, so rows stored before that step read 0, the same
        // value this CREATE gives inserts that omit it. The column order matches on both paths
        // because estado is last in each.
        db.execSQL("CREATE TABLE Orden_trabajador(" +
                "rut TEXT," +
                "nombre TEXT," +
                "apellido TEXT," +
                "id_orden INTEGER," +
                "estado INTEGER DEFAULT 0" +
        " )"); // como tabla detalle encargada de almacenar todos los id de intervalos de la orden
        /***************************************************
         *                                                  *
         *         TABLAS PARA CHEQUES                      *
         *                                                  *
         ****************************************************/
        db.execSQL("CREATE TABLE contenido_chequiar(" +
                "id_contenido INTEGER," +// id asignado a contenido
                "nombre_contenido TEXT," +
                "tipo INTEGER" + // este valor en 1 identifica el tipo de chequeo por luz ,  2 para los reguistros de humedad, 3 para registro de simple de argentina
                ")");
        // Only onCreate creates this table. id_contenido is a plain INTEGER with no constraint, so
        // a tipo_chequeo row can point at a contenido_chequiar id that is not stored.
        db.execSQL("CREATE TABLE tipo_chequeo(" +
                "id_tipo_chequeo INTEGER," +
                "id_contenido INTEGER," +
                "nombre TEXT" +
                ")");
        // tabla general de registro.
        db.execSQL("CREATE TABLE registro_chequeo(" +
                "id_registro TEXT," +// id registro identificador principal de las fotos.
                "id_contenido INTEGER," +// identificador de modulo por el cual se a realizado el registro.
                "id_objeto TEXT," +// a decir id cabeza guia o un identificador del arbol que se escoja
                "id_tipo_chequeo TEXT," + // identificador para la opcion tipo chequeo
                "fecha TEXT," + // cada accion se registra
                "hora TEXT," +
                "id_campo INTEGER," + // identificador para el campo
                "id_cuartel INTEGER," + // id cuartel identifica donde se encontraba el objeto.
                "estado INTEGER," +
                "temperatira TEXT DEFAULT '0'," +// este campo solo funciona con los que envian temperatura .
                "observacion TEXT DEFAULT ''," +// parametro de comentario para cada registro.
                "ubicacion TEXT DEFAULT ''," + // ubicacion donde se genero el registro de chequeo.
                "registro_chequeo_app INTEGER" +
                ")");
        // Only onCreate creates this table. id_registro here is INTEGER, while registro_chequeo
        // stores id_registro as TEXT. When the two are compared, SQLite applies numeric affinity
        // to the text side, so a stored '12' matches 12 here, but text that is not a well-formed
        // number never matches.
        db.execSQL("CREATE TABLE registro_chequeo_app(" +
                "id_registro INTEGER," + // ese id se rescata del registro anterior
                "id_contenido INTEGER," +
                "fecha TEXT," + // fecha y hora donde quedo registro la foto en el area.
                "hora TEXT," + // hora y hora donde quedo registro la foto en el area.
                "id_campo INTEGER," + // identificador para el campo
                "id_cuartel INTEGER," + // id cuartel identifica donde se encontraba el objeto.
                "estado INTEGER," +
                "lila TEXT," +// esta referencia almacenara los ID de los registro  (robot)
                "nlila TEXT" +
                ")");
        // A different table from estado_fenologicos, which steps 72 and onCreate build for the
        // form module. Step 20 appends fundo here without a default, so rows present before that
        // step read NULL for it. campo is INTEGER in this table, while many older tables keep
        // campo as TEXT.
        db.execSQL("CREATE TABLE estado_fenologico(" +
                "id_fenologico INTEGER," +
                "id_cultivo INTEGER," +
                "estado TEXT," +
                "campo INTEGER," +
                "fundo TEXT "+
                ")");
        // tabla encargada de registrar parte a parte estados fenologicos
        db.execSQL("CREATE TABLE monitoreo_estados_fenologico(" +
                "id_monitoreo Text," +
                "campo INTEGER," +
                "id_cuartel INTEGER," +
                "id_cultivo INTEGER," +
                "id_variedad INTEGER," +
                "fecha_inicio TEXT," +
                "fecha_pleno TEXT," +
                "id_estado_fenologico INTEGER," +
                "observacion TEXT," +
                "controles_objetivo TEXT," +
                "controles_tratamiento TEXT," +
                "controles_especifico TEXT," +
                "controles_objetivo2 TEXT," +
                "controles_tratamiento2 TEXT," +
                "controles_especifico2 TEXT," +
                "controles_objetivo3 TEXT," +
                "controles_tratamiento3 TEXT," +
                "controles_especifico3 TEXT," +
                "fertiliza_objetivo TEXT," +
                "fertiliza_tratamiento TEXT," +
                "fertiliza_especifico TEXT," +
                "fertiliza_objetivo2 TEXT," +
                "fertiliza_tratamiento2 TEXT," +
                "fertiliza_especifico2 TEXT," +
                "riego_objetivo TEXT," +
                "riego_tratamiento TEXT," +
                "riego_especifico TEXT," +
                "riego_objetivo2 TEXT," +
                "riego_tratamiento2 TEXT," +
                "riego_especifico2 TEXT," +
                "otros_objetivo TEXT," +
                "otros_tratamiento TEXT," +
                "otros_especifico TEXT," +
                "otros_objetivo2 TEXT," +
                "otros_tratamiento2 TEXT," +
                "otros_especifico2 TEXT," +
                "estado INTEGER DEFAULT 1" +
                ")");
        // id_foto uses AUTOINCREMENT, so SQLite never hands out an id again after its row is
        // deleted. id_monitoreo_estados is TEXT, like id_monitoreo in the monitoreo table, so a
        // join between them compares text with text and needs no conversion. estado starts at 1,
        // not 0, when an insert omits it.
        db.execSQL("CREATE TABLE monitoreo_estados_fenologicos_fotos(" +
                "id_foto  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_monitoreo_estados TEXT," +
                "campo INTEGER," +
                "id_cuartel INTEGER," +
                "fecha TEXT," +
                "ruta TEXT," +
                "nombre_archivo TEXT," +
                "estado INTEGER DEFAULT 1"+
                ")");
        // Only onCreate creates this table; the doubled spaces in the column list do not change
        // the schema. With no key, the same contractor can be stored more than once.
        db.execSQL("CREATE TABLE  contratista(" +
                "id_contratista INTEGER," +
                "id_predio  TEXT," +
                "rut_contratista  TEXT," +
                "nombre_contratista  TEXT)");
        // almacena los codigos de bodegas y los producto.
        db.execSQL("CREATE TABLE bodega_producto(" +
                "id_producto INTEGER," +
                "nombre_producto TEXT," +
                "id_bodega INTEGER DEFAULT 0," +
                "categoria TEXT," +
                "stock INTEGER," +
                "stock_min INTEGER DEFAULT 0," +
                "campo TEXT," +
                "tipo_producto TEXT," +
                "fundo TEXT," +
                "ing_activo TEXT," +
                "reingreso TEXT,"+
                "hr_reingreso INTEGER,"+ // este campo es en horas requeridas cuando un producto ingrese a bodega.
                "tratamientos TEXT,"+
                "dias_carencias INTEGER," +  // este campo almacena las cantidades de dias que tiene un producto de carencia.
                "unidad_medidad INTEGER,"+
                "fecha_vencimiento INTEGER DEFAULT 0"+ //campo para almacenar la fecha vencimiento desde el momento de compra.
                ")");
        // esta tabla por el momento se un una bodega tendra un nombre y por fecha de vencimiento.
        db.execSQL("CREATE TABLE tipo_bodegas(" +
                "id_bodega INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "descripcion TEXT,"+
                "campo INTEGER," +
                "fundo TEXT"+
                ")");
        // tabla para regigistrar lo necesario para que la bodega quede con sus registros de entrada , salida , devolucion , respaldo , etc
        db.execSQL("CREATE TABLE movimiento_bodega(" +
                "id_movimiento INTEGER PRIMARY KEY AUTOINCREMENT," +
                "campo TEXT,"+
                "id_cuartel TEXT," +
                "rut TEXT,"+
                "transacción INTEGER DEFAULT 0," +
                "fecha TEXT," +
                "fecha_hora TEXT," +
                "observacion TEXT,"+
                "opcion INTEGER," +
                "estado INTEGER DEFAULT 0," +
                "id_maquinaria INTEGER)");
        //opcion contiene. 1=entradaproducto, 2=pre orden de aplicacion (Buton opcion salida), 3=devolucion .
        // esta tabla destinada para registrar los productos que salieron y entraron .
        db.execSQL("CREATE TABLE movimiento_producto_bodega(" +
                "id_movimiento_producto INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "id_producto INTEGER," +
                "cantidad INTEGER," +
                "dosis_ha INTEGER," +
                "nombre_producto TEXT," +
                "mojamiento_ha INTEGER, "+
                "clasificacion TEXT,"+
                "respaldo   INTEGER DEFAULT 0," +// tiene las cantidades de las compras o el producto que se tiene respaldo para la aplicacion .
                "reporte    INTEGER DEFAULT 0," +// cantidades utilizados en los reportes , entrega al agricultor . ya sea por capataz corresponda
                "estado     INTEGER DEFAULT 0," + // 1 cuando se  suba a tabla compra y 2 cuando se suba a tabla reporte y 3 cuando este aprobado en la mezcla.
                "retorno    INTEGER DEFAULT 0," + // cuantas sobraron de una mezcla y que entraron al stock.
                "tratamiento INTEGER DEFAULT 0," + // Que se utilizara realmente segun decicion del capataz .
                "id_maquinaria INTEGER DEFAULT 0," + // identifica la maquinaria por la cual esta pasando o saliendo el producto.
                "fecha_ingreso TEXT,"+ // fecha_ingreso para cada producto.
                "tipo_producto TEXT"+
        ")");


        // On existing installs codigo comes from step 19, tipo_equipamiento from step 21 and
        // horometros from step 28, in the same order this CREATE lists them. tipo_equipamiento has
        // no default on either path, so rows that omit it read NULL, whereas horometros and clasif
        // read 0.
        db.execSQL("CREATE TABLE maquina (" +
                "id_maquinarias INTEGER," +
                "marca TEXT," +
                "campo TEXT," +
                "modelo TEXT," +
                "tipo TEXT," +
                "patente TEXT," +
                "clasif INTEGER DEFAULT 0,"+
                "codigo TEXT," +
                "tipo_equipamiento INTEGER," + //Identificara los tipos de equipos (Vehiculos,equipos, etc)
                "horometros INTEGER DEFAULT 0"+
                ")");
        // la finalidad de esta tabla es llevar los ingresos y egresos de las maquinarias
        // 0= ingreso, 1=egreso
        db.execSQL("CREATE TABLE maquina_moviento(" +
                "id_maquinarias_moviento INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "id_maquinarias INTEGER," +
                "equipo_maq INTEGER," +
                "inicio INTEGER," +
                "final INTEGER," +
                "hora TEXT,"+
                "estado INTEGER DEFAULT 0" +
                ")");
        // Existing installs reach this layout through step 18 (cuartel_subido), step 38 (rastreo),
        // step 58 (objetivo_general) and step 59 (tipo_trato), appended in that order, which is
        // also the order used here. id_maquina_vehiculo is AUTOINCREMENT, so ids are never reused
        // after a delete.
        db.execSQL("CREATE TABLE maquina_vehiculo(" +
                "id_maquina_vehiculo INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "cuartel TEXT," +
                "cuartel_listo INTEGER," +//identificador que el sincronizar que trajo el dato
                "cuartel_por_hacer INTEGER," +// solo un correlativo para identificar el cuartel que se a ingresado .
                "lista_cuarteles_listo TEXT," +//almacenara todo lo que ya subio el sincro
                "cuartel_subido TEXT DEFAULT ''," +// campo para identificar si ya subio o no el cuartel.
                "faena TEXT," +
                "labor TEXT," +
                "hora TEXT," +
                "fecha TEXT," +
                "finalizado INTEGER," +//estado cuado finalice las operaciones .
                "id_clasif INTEGER DEFAULT 0,"+
                "estado INTEGER DEFAULT 0,"+ //"Estado para identificar que se tiene una maquinaria instalada o no"
                "rastreo INTEGER DEFAULT 0,"+
                "objetivo_general TEXT DEFAULT '',"+
                "tipo_trato INTEGER DEFAULT 0"+
                ")");
        // su estado es:(estado:1 para almacenar datos, estado 2:almacena todo un trabajador con toda su jornada )
        db.execSQL("CREATE TABLE maquina_trabajadores(" +
                "id_maquina_trabajadores INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT,"+
                "rut TEXT," +
                "tipo INTEGER," +
                "estado INTEGER," +
                "jornada INTEGER DEFAULT 0"+
                ")"); // se le crea la jornada para poder llegar con el trabajador al final de su trabajo diario.
        // registro de visitas
        db.execSQL("CREATE TABLE visita(" +
                "id_visita INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_inicio TEXT," +
                "hora_inicio TEXT," +
                "fecha_termino TEXT," +
                "hora_termino TEXT," +
                "nombre TEXT," +
                "procedencia TEXT," +
                "objetivo TEXT," +
                "patente TEXT," +
                "comentario TEXT," +
                "temperatura INTEGER DEFAULT 0," +
                "firma TEXT DEFAULT ''," +
                "estado_visita INTEGER," +
                "estado INTEGER DEFAULT 0" +
                ")");
        // TABLAS PARA EL REGISTRO DE LAS RECOMENDACIONES DE LOS CULTIVOS.
        // tabla principal para el registro de las recomdendaciones
        // estado = 0 significa que esta para crear el documento. =1 significa que esta guardado el principal pero falta su recomendacion.
        // estado 2 para actualizar y estado 3 para botar el registro.
        db.execSQL("create table recomendacion(" +
                "id_recomedacion INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "cuartel integer," +
                "cultivo integer," +
                "variedad integer," +
                "asesor integer," +
                "fecha_programacion text," +
                "hora_programacion text," +
                "fecha_realizacion text," +
                "hora_realizacion text," +
                "titulo text," +
                "descripcion text," +
                "estado1 integer," +
                "estado2 integer," +
                "estado3 integer," +
                "por_estado1 integer default 0," +
                "por_estado2 integer default 0," +
                "por_estado3 integer default 0," +
                "estado integer default 0," +
                "subido integer default 0," +
                "campo INTEGER ," +
                "fundo TEXT, " +
                "clasificacion INTEGER,"+
                "cuartels TEXT,"+
                "cultivos TEXT,"+
                "variedades TEXT,"+
                "longitud TEXT,"+
                "latitud TEXT,"+
                "opcion INTEGER DEFAULT 0,"+ // campo para identificar que tipo de documento es realmente
                "faena INTEGER DEFAULT 0,"+ // campo donde se guardar el ID de la faena
                "labor INTEGER DEFAULT 0"+ // campo donde se guardar el ID de la labor encargada de la aplicacion)
        ")");
        // muestras generadas por la recomendacion
        db.execSQL("create table recomendacion_muestra(" +
                "id_muestra INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora text," +
                "monitoreo integer," +
                "nombre text," +
                "organismo text," +
                "promedio integer," +
                "total integer," +
                "n_afectado integer," +
                "por_afectado integer," +
                "estado integer default 0," +
                "subido integer default 0,"+
                "campo INTEGER," +
                "fundo TEXT,"+
                "longitud TEXT,"+
                "latitud TEXT"+
                ")");
        // productos utilizados para la recomendaciones
        db.execSQL("create table recomendacion_producto(" +
                "id_producto INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora text," +
                "tipo_recomendacion integer," + // tipo_receta = 1 (aplicacion de) , tipo_recomendacion = 2 (prevencion de). camo dado por el servicio .
                "id_producto_bodega integer," +
                "tipo_tratamiento integer," +
                "codigo_producto_bodega text," +
                "ingrediente_activo text," +
                "objetivo text," +
                "especifico text," +
                "unidad_medida text," +
                "dosis integer," +
                "dosis_ha integer," +
                "mojamiento_ha integer," +
                "estado_cultivo text," +
                "estado integer default 0," +
                "subido integer default 0," +
                "campo INTEGER ," +
                "fundo TEXT,"+
                "fecha_aplicacion TEXT,"+
                "dias_carencias INTEGER,"+
                "hr_reingreso INTEGER"+
                // tipo de tratamiento suelo 1, foliar 2, vivero 3 , foliar tambien da origen a la balanza , vivero no tiene operacional
                ")");
        // todas las fotos generadas por la recomendacion
        db.execSQL("create table recomendacion_fotos(" +
                "id_foto INTEGER PRIMARY KEY AUTOINCREMENT," +
                "n_foto INTEGER," +
                "fecha_hora text," +
                "foto text," +
                "nombre_archivo text," +
                "obser text default ''," +
                "subido integer default 0,"+
                "campo INTEGER default 0," +
                "fundo TEXT ,"+
                "tipo_foto INTEGER DEFAULT 0,"+
                "longitud TEXT,"+
                "latitud TEXT"+
                ")");
        // los tipo recomendacion los fije por ID unico apetecido por el servicio, por lo mientras.
        db.execSQL("create table tipo_recomendacion(" +
                "id_tipo_recomendacion INTEGER," +
                "descripcion  text," +
                "campo INTEGER," +
                "fundo TEXT"+
                ")");
        // Step 74 creates the same table with the same columns and IF NOT EXISTS, so a file that
        // already holds it keeps its rows. id_otros is AUTOINCREMENT, and estado reads 0 whenever
        // an insert omits it.
        db.execSQL("create table otra_recomendacions(" +
                "id_otros INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_ejecucion TEXT," +
                "recomendacion  text," +
                "fecha_hora TEXT," +
                "campo INTEGER," +
                "fundo TEXT,"+
                "estado INTEGER DEFAULT 0"+
                ")");
        // Only onCreate creates this table. The three columns carry no key or constraint, so
        // uniqueness of id_proveedor or codigo_productor depends entirely on the code that fills
        // the table.
        db.execSQL("create table productores(" +
                "id_proveedor INTEGER," +
                "codigo_productor  text," +
                "nombre_proveedor  text"+
        ")");
        // producto SAG no esta limitado solo guarda la informacion del producto
        db.execSQL("create table producto_sag(" +
                "id_producto INTEGER," +
                "cod_pais TEXT," +
                "codigo_sag TEXT," +
                "nombre_producto TEXT," +
                "ing_activo TEXT"+
                ")");
        // tipos de tratamiento (FOLIAR, SUELO, VIVERO)
        // todo limitado por campo FUNDO.
        db.execSQL("create table tipos_tratamiento (" +
                "id_interno INTEGER ," +
                "descripcion TEXT," +
                "campo INTEGER,"+
                "fundo TEXT"+
                ")");
        // tablas para implementar terreno con el area comercial.
        db.execSQL("create table control_terreno(" +
                "id_control_terreno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_recepcion_cliente TEXT," +
                "cod_productor TEXT," +
                "cuartel INTEGER," +
                "clasificacion INTEGER," +
                "nombre_productor TEXT," +
                "especie TEXT DEFAULT ''," +
                "variedad TEXT," +
                "fecha TEXT," +
                "fecha_hora TEXT," +
                "rut_contratista TEXT," +
                "tipo_muestra INTEGER," +
                "estado INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // id_control_terreno is TEXT here but an INTEGER AUTOINCREMENT key in control_terreno.
        // When they are compared, SQLite applies numeric affinity to the text side, so '7' matches
        // 7. No upgrade block creates this table. Rows that omit estado, subido, fruta_buena or
        // exp read 0 in those columns.
        db.execSQL("create table control_terreno_muestra(" +
                "id_control_terreno_muestra INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_control_terreno TEXT," +
                "tipo_muestra INTEGER," +
                "hora TEXT DEFAULT ''," +
                "rut_trabajador TEXT," +
                "observacion TEXT," +
                "estada_muestra INTEGER," +
                "total_dano INTEGER DEFAULT ''," +
                "fruta_buena INTEGER DEFAULT 0," +
                "exp INTEGER default 0," +
                "fecha_hora TEXT," +
                "estado INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");

        // tablas principales para la estacion meteorologica
        db.execSQL("CREATE TABLE vilab_pronotico(fecha TEXT,temperatura INTEGER,humedad INTEGER,velocidad_viento INTEGER,direccion_viento INTEGER,precipitacion INTEGER,radiacion_solar INTEGER,estado INTEGER,p_atmosférica INTEGER DEFAULT 0)");
        // Holds the same first seven columns as vilab_pronotico, but with neither estado nor the
        // column step 31 adds there. Only onCreate creates it, and it has no key, so loading the
        // same fecha twice keeps both rows.
        db.execSQL("CREATE TABLE vilab_historico(fecha TEXT,temperatura INTEGER,humedad INTEGER,velocidad_viento INTEGER,direccion_viento INTEGER,precipitacion INTEGER,radiacion_solar INTEGER)");
        // Only onCreate creates this lookup table of id and description pairs. It has no key, so
        // ids are unique only if the loader keeps them so.
        db.execSQL("create table categoria_telvorix(" +
                "id_interno INTEGER," +
                "descripcion TEXT"+
                ")");
        // Same id and description shape as categoria_telvorix, created only here. With no key,
        // refilling it without clearing it first duplicates every entry.
        db.execSQL("create table terreno_tipo_muestra(" +
                "id_interno INTEGER," +
                "descripcion TEXT"+
                ")");

        // Step 20 creates this table for existing installs with IF NOT EXISTS and the same columns
        // in the same order, so both paths end up identical. Apart from codigo_predio and
        // id_productor, which are INTEGER, every field is TEXT.
        db.execSQL("create table cta_productores(" +
                "id_productor INTEGER," +
                "nombre_campo TEXT," +
                "razon_social TEXT," +
                "rut TEXT," +
                "administrador TEXT," +
                "direccion TEXT," +
                "ciudad TEXT," +
                "pais TEXT," +
                "contacto TEXT," +
                "telefono TEXT," +
                "correo TEXT," +
                "coordenada_gps TEXT," +
                "codigo_predio INTEGER," +
                "nombre_cuenta TEXT"+
                ")");
        // Step 27 creates the same five columns with IF NOT EXISTS. The table has no key, so a
        // user's access rows can repeat unless the code that writes them removes the old ones
        // first.
        db.execSQL("create table acceso_usuario_app(" +
                "acceso_principal TEXT," +
                "acceso_segundario TEXT," +
                "estado INTEGER," +
                "usuario TEXT," +
                "plataforma TEXT"+
                ")");
        // tabla de los tracking en las labores
        db.execSQL("create table if not exists tracking_labores(" +
                "id_tracking INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT,"+
                "fecha TEXT,"+
                "hora TEXT,"+
                "longitud TEXT,"+
                "latitud TEXT,"+
                "registro TEXT,"+
                "eventos TEXT,"+
                "subido INTEGER DEFAULT 0"+
                ")");
        // TABLA de GUIAS de DESPACHO
        db.execSQL("create table guia_despacho(" +
                "id_guia_despacho INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "campo TEXT," +
                "n_guia_despacho INTEGER DEFAULT 0," +
                "patente TEXT DEFAULT ''," +
                "id_cliente INTEGER," +
                "rut_cliente TEXT," +
                "fecha_emision TEXT," +
                "subido INTEGER DEFAULT 0"+
                ")");
        // Step 41 creates this table without nombre, and step 56 appends it. On upgraded files
        // nombre is therefore the last column, while here it follows id_producto. Code that reads
        // cursors by column name works on both layouts; code that reads by position does not.
        db.execSQL("create table guia_despacho_detalle(" +
                "id_guia_despacho_detalle INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "campo TEXT," +
                "id_producto INTEGER DEFAULT 0," +
                "nombre TEXT DEFAULT ''," +
                "comentario TEXT DEFAULT ''," +
                "cantidad INTEGER DEFAULT 0," +
                "precio INTEGER DEFAULT 0," +
                "subido INTEGER DEFAULT 0"+
                ")");
        // tabla de guias de despacho.
        db.execSQL("create table guia_despacho_producto(" +
                "id_producto INTEGER," +
                "campo TEXT," +
                "id_bodega INTEGER DEFAULT 0," +
                "tipo_producto TEXT DEFAULT ''," +
                "nombre_producto TEXT," +
                "categoria TEXT DEFAULT ''," +
                "unidad_medida TEXT DEFAULT ''," +
                "cantidad_stock INTEGER DEFAULT 0," +
                "cantidad_minima INTEGER DEFAULT 0"+
                ")");
        // tabla para setear las bodegas al servidor.
        db.execSQL("create table guia_despacho_producto_bodega (" +
                "id_producto_bodega INTEGER,"+
                "campo TEXT,"+
                "descripcion TEXT DEFAULT ''"+
                ")");
        // Step 41 creates the same columns with IF NOT EXISTS. The table has no key, so the same
        // rut_cliente can appear in several rows.
        db.execSQL("create table guia_despacho_cliente(" +
                "id_producto_cliente INTEGER," +
                "campo TEXT," +
                "nombre TEXT DEFAULT ''," +
                "rut_cliente TEXT," +
                "giro TEXT," +
                "direccion TEXT," +
                "ciudad TEXT"+
                ")");
        // tablas de la lista de chequeo y sus adjuntos.
        db.execSQL("CREATE TABLE lista_chequeo_evaluacion(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_interno_plataforma INTEGER DEFAULT 0," +
                "id_predio INTEGER," +
                "id_chequeo INTEGER," +
                "tipo_chequeo INTEGER," +
                "descripcion TEXT DEFAULT ''," +
                "fecha_inicio TEXT," +
                "fecha_termino TEXT," +
                "n_fundamentales INTEGER," +
                "n_fundamentales_cumplir INTEGER," +
                "porcentaje_fundamentales_cumplir INTEGER," +
                "n_mayores INTEGER," +
                "n_mayores_cumplir INTEGER," +
                "porcentaje_mayores_cumplir INTEGER," +
                "n_menores INTEGER," +
                "n_menores_cumplir INTEGER," +
                "porcentaje_menores_cumplir INTEGER," +
                "fecha TEXT," +
                "hora TEXT," +
                "comentario TEXT," +
                "usuario TEXT," +
                "numero_evaluaciones INTEGER," +
                "numero_evaluaciones_realizadas INTEGER," +
                "n_recomeda_uno INTEGER," +
                "n_recomenda_cumplir INTEGER," +
                "porcentaje_recumenda_cumplir INTEGER," +
                "nom_columna_uno TEXT," +
                "nom_columna_dos TEXT," +
                "fecha_hora TEXT," +
                "subido INTEGER DEFAULT 0," +
                "fundo TEXT" +
                ")");
        // Step 41 holds the same column list, so both paths give an identical table. There is no
        // key, and id_interno here is a plain INTEGER that callers supply.
        db.execSQL("CREATE TABLE lista_chequeo(" +
                "id_interno INTEGER," +
                "descripcion TEXT," +
                "comentario TEXT," +
                "chequeo_uno INTEGER," +
                "chequeo_dos INTEGER," +
                "chequeo_tres INTEGER," +
                "chequeo_cuatro INTEGER," +
                "nom_columna_uno TEXT," +
                "nom_columna_dos TEXT" +
                ")");
        // On upgraded files this table comes from step 41, with id_interno_plataforma and
        // id_interno_lista appended by step 46 and orden_preguntas by step 57. The columns
        // therefore sit in a different order than here and should be read by name. id_interno is
        // AUTOINCREMENT on both paths.
        db.execSQL("CREATE TABLE lista_chequeo_pregunta (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "id_interno_plataforma INTEGER DEFAULT 0," +
                "id_interno_lista INTEGER DEFAULT 0," +
                "id_pregunta INTEGER," +
                "orden_preguntas TEXT DEFAULT ''," +
                "orden INTEGER DEFAULT 0," +
                "nivel TEXT," +
                "tipo_item TEXT," +
                "descripcion TEXT," +
                "aplicacion_destino TEXT," +
                "revisado INTEGER DEFAULT 0," +
                "tipo TEXT," +
                "num_documentos INTEGER," +
                "evalua INTEGER," +
                "controla_fecha_vencimiento INTEGER DEFAULT 0," +
                "numero_evaluaciones INTEGER DEFAULT 0," +
                "aprobado INTEGER DEFAULT 0," +
                "subido INTEGER DEFAULT 0," +
                "campo TEXT," +
                "fundo TEXT" +
                ")");
        // Step 41 creates this table without id_interno_lista and id_interno_preguntas, and step
        // 46 appends both with DEFAULT 0. On upgraded files those two columns come last instead of
        // following id_detalle. Rows that predate step 46 read 0 for them, the same value new
        // inserts get when they omit them.
        db.execSQL("CREATE TABLE lista_chequeo_adjunto (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_detalle TEXT," +
                "id_interno_lista     INTEGER DEFAULT 0," +
                "id_interno_preguntas INTEGER DEFAULT 0," +
                "id_pregunta INTEGER," +
                "fecha_ingreso TEXT," +
                "fecha_vence TEXT," +
                "desactiva_alarma INTEGER DEFAULT 0," +
                "comentario TEXT DEFAULT ''," +
                "nombre_archivo TEXT," +
                "ubucacion_archivo TEXT," +
                "tipo INTEGER DEFAULT 0," +
                "usuario TEXT," +
                "subido INTEGER DEFAULT 0," +
                "fecha_hora TEXT," +
                "campo TEXT," +
                "fundo TEXT" +
                ") ");
        // Same history as lista_chequeo_adjunto: step 41 builds the table, step 46 appends the two
        // id_interno columns with DEFAULT 0 at the end. Column positions therefore differ between
        // fresh and upgraded files, while column names and defaults match.
        db.execSQL("CREATE TABLE lista_chequeo_tecnico(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_detalle TEXT," +
                "id_interno_lista     INTEGER DEFAULT 0," +
                "id_interno_preguntas INTEGER DEFAULT 0," +
                "id_pregunta INTEGER," +
                "fecha_ingreso TEXT," +
                "responsable TEXT," +
                "comentario TEXT," +
                "nombre_archivo TEXT," +
                "ubicacion_archivo TEXT," +
                "tipo INTEGER DEFAULT 0," +
                "usuario TEXT," +
                "subido INTEGER DEFAULT 0," +
                "fecha_hora TEXT," +
                "campo TEXT," +
                "fundo TEXT" +
                ")");
        // Step 41 creates this table with the same column list. SQLite derives column affinity
        // from the declared type text, so any declared type containing INT gets integer affinity.
        // No key is declared, and the rows are copies loaded by callers.
        db.execSQL("CREATE TABLE lista_preguntas_chequeo(" +
                "id_interno INTEGER," +
                "id_lista_chequeo INTEGER," +
                "tipo_item TEXT," +
                "orden_pregunta TEXT," +
                "orden INTEGER DEFAULT 0," +
                "aplicacion_destino TEXT," +
                "nivel TEXT," +
                "descripcion TEXT," +
                "revisado INNTEGER DEFAULT 0," +
                "tipo TEXT," +
                "evalua INTEGER DEFAULT 0," +
                "numero_de_paso INTEGER," +
                "controla_fecha_vencimiento INTEGER DEFAULT 0" +
                ")");
        // Step 41 creates this table without color, and step 44 appends color with DEFAULT
        // 'ffffff'. Categories stored before step 44 therefore read 'ffffff', and so does any
        // insert that omits the column on either path.
        db.execSQL("CREATE TABLE lista_chequeo_categoria (" +
                "cod_interno TEXT," +
                "descripcion TEXT," +
                "comentario TEXT," +
                "abreviacion TEXT," +
                "color TEXT DEFAULT 'ffffff'" +
                ")");
        // Step 41 builds this table, and step 46 appends id_interno_lista and id_interno_preguntas
        // with DEFAULT 0. id_pregunta is TEXT here but INTEGER in lista_chequeo_pregunta, so a
        // comparison between them converts the text side to a number first.
        db.execSQL("CREATE TABLE lista_chequeo_cambio_estado (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_detalle    TEXT," +
                "id_interno_lista     INTEGER DEFAULT 0," +
                "id_interno_preguntas INTEGER DEFAULT 0," +
                "id_pregunta   TEXT," +
                "fecha_ingreso TEXT," +
                "responsable   TEXT," +
                "comentario    TEXT," +
                "usuario       TEXT," +
                "subido INTEGER DEFAULT 0," +
                "fecha_hora TEXT," +
                "campo TEXT," +
                "fundo TEXT" +
                ")");
        // tablas de normas
        db.execSQL("CREATE TABLE normas_lista (" +
                "id_interno                 INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_interno_plataforma      INTEGER DEFAULT 0," +
                "id_predio                  INTEGER," +
                "id_norma_lista_plantilla   INTEGER," +
                "descripcion                TEXT," +
                "version                    TEXT," +
                "fecha_creacion             TEXT," +
                "fecha_inicio               TEXT," +
                "fecha_termino              TEXT," +
                "fecha_hora_sistema         TEXT," +
                "comentario                 TEXT," +
                "usuario                    TEXT," +
                "creado_en                  INTEGER DEFAULT 1," +
                "estado                     INTEGER DEFAULT 0," +
                "subido                     INTEGER DEFAULT 0," +
                "plantilla                  INTEGER DEFAULT 0," +
                "fundo                      TEXT," +
                "creado_app                 INTEGER DEFAULT 0" +
                ")");
        // Step 43 creates this table, and step 46 appends id_interno_plataforma and creado_app
        // with DEFAULT 0. On upgraded files id_interno_plataforma is near the end rather than
        // second, so columns must be read by name. All counters and percentages start at 0 when
        // omitted.
        db.execSQL("CREATE TABLE normas_modulo (" +
                "id_interno            INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_interno_plataforma INTEGER DEFAULT 0," +
                "id_norma_lista        INTEGER," +
                "id_modulo             INTEGER," +
                "nombre_modulo         TEXT," +
                "contenido_modulo      TEXT," +
                "numero_contenidos     INTEGER DEFAULT 0," +
                "respondido_contenidos INTEGER DEFAULT 0," +
                "total_mayor           INTEGER DEFAULT 0," +
                "porcenta_mayor        INTEGER DEFAULT 0," +
                "total_menor           INTEGER DEFAULT 0," +
                "porcenta_menor        INTEGER DEFAULT 0," +
                "total_recomenda       INTEGER DEFAULT 0," +
                "porcenta_recomenda    INTEGER DEFAULT 0," +
                "subido                INTEGER DEFAULT 0," +
                "plantilla             INTEGER DEFAULT 0," +
                "fecha_hora            TEXT," +
                "campo                 TEXT," +
                "fundo                 TEXT," +
                "creado_app            INTEGER DEFAULT 0" +
                ")");
        // Built by step 43 and widened by step 46 in the same way as normas_modulo: the two added
        // columns sit at the end on upgraded files and default to 0 on both paths. id_norma_modulo
        // is a plain INTEGER with no FOREIGN KEY.
        db.execSQL("CREATE TABLE normas_modulo_contenido (" +
                "id_interno            INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_interno_plataforma INTEGER DEFAULT 0," +
                "id_norma_modulo       INTEGER," +
                "id_contenido          INTEGER," +
                "numero                TEXT," +
                "descripcion_contenido TEXT," +
                "numero_preguntas      INTEGER DEFAULT 0," +
                "total_mayor           INTEGER DEFAULT 0," +
                "porcenta_mayor        INTEGER DEFAULT 0," +
                "total_menor           INTEGER DEFAULT 0," +
                "porcenta_menor        INTEGER DEFAULT 0," +
                "total_recomenda       INTEGER DEFAULT 0," +
                "porcenta_recomenda    INTEGER DEFAULT 0," +
                "pregunta_respondidas  INTEGER DEFAULT 0," +
                "fecha_hora            TEXT," +
                "subido                INTEGER DEFAULT 0," +
                "plantilla             INTEGER DEFAULT 0," +
                "campo                 TEXT," +
                "fundo                 TEXT," +
                "creado_app            INTEGER DEFAULT 0" +
                ")");
        // Step 43 creates this table, and step 46 adds id_interno_plataforma and creado_app, both
        // defaulting to 0. exigencia, evaluacion, respuesta and tipo_respuesta also read 0 when
        // omitted, so a stored 0 cannot be told apart from a value that was never set.
        db.execSQL("CREATE TABLE normas_modulo_pregunta (" +
                "id_interno                  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_interno_plataforma       INTEGER DEFAULT 0," +
                "id_pregunta                 INTEGER," +
                "id_normas_modulo_contenido  INTEGER," +
                "n_pregunta                  TEXT," +
                "n_item                      TEXT," +
                "descripcion_preguntas       TEXT," +
                "exigencia                   INTEGER DEFAULT 0," +
                "exigencia_text              TEXT," +
                "color                       TEXT," +
                "descripcion_criterio        TEXT," +
                "evaluacion                  INTEGER DEFAULT 0," +
                "respuesta                   INTEGER DEFAULT 0," +
                "justificado                 TEXT," +
                "tipo_respuesta              INTEGER DEFAULT 0," +
                "fecha_hora                  TEXT," +
                "subido                      INTEGER DEFAULT 0," +
                "plantilla                   INTEGER DEFAULT 0," +
                "campo                       TEXT," +
                "fundo                       TEXT," +
                "creado_app                  INTEGER DEFAULT 0" +
                ")");
        // tabla encargada de la generacion de las alertas
        db.execSQL("create table alerta_registro(" +
                "id_alerta INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "hora TEXT DEFAULT ''," +
                "contenido TEXT DEFAULT ''," +
                "usuario TEXT DEFAULT ''," +
                "campo INTEGER," +
                "modulo_origen TEXT," +
                "destinatario TEXT," +
                "subido INTEGER DEFAULT 0" +
                ")");
        //tabla para el registro de los vientos
        db.execSQL("create table viento(" +
                "id_interno   INTEGER," +
                "descripcion  TEXT DEFAULT ''" +
                ")");
        //tabla para el registro del clima
        db.execSQL("create table clima(" +
                "id_interno   INTEGER," +
                "descripcion  TEXT DEFAULT ''" +
                ")");
        // tabla de asesores
        // tabla general de charlas
        // instructor este campo solo trae el ID que es el rut del trabajador.
        // materiales este traera un caracter el cual hay que validarlo por el campo 'si' o 'S'
        // tipo = 1 charlas instructora
        // tipo = 2 charlas generica
        // estado = 1 hay relleno , estado= 2 trabajaden el proceso de subida,  estado = 3 para subir.
        db.execSQL("create table asesor(" +
                "id_asesor integer," +
                "nombre_asesor text)");
        // Only onCreate creates this table. id_charla is AUTOINCREMENT, so charlas_trabajador rows
        // that store it keep pointing at a unique charla even after other charlas are deleted.
        // estado has no default and reads NULL until written.
        db.execSQL("CREATE TABLE charlas_otros(" +
                "id_charla INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha TEXT," +
                "fecha_hora TEXT," +
                "instructor TEXT," +
                "tematica TEXT," +
                "materiales TEXT," +
                "observacion TEXT," +
                "tipo TEXT," +
                "estado INTEGER," +
                "lila TEXT," +
                "nlila TEXT"+
                ")");
        // tabla para el detalle trabajadores.
        // tipo = 1 charla, tipo = 2 trabajador.
        // estado 1 lleno normal comprensible.
        // estado 2 se sube.
        // estado 3 listo para guardar
        db.execSQL("CREATE TABLE charlas_trabajador(" +
                "id_charlas_t INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_charla INTEGER," +
                "fecha_hora TEXT," +
                "rut   TEXT," +
                "firma TEXT," +
                "nombre TEXT," +
                "estado INTEGER"+
                ")");
        // IMPLEMENTACION DE LA CLASIFICACION DE LOS CUARTELES
        db.execSQL("CREATE TABLE cuartel_clasificacion(" +
                "id_clasificacion INTEGER," +
                "descripcion TEXT,"+
                "campo INTEGER," +
                "fundo TEXT"+
                ")");
        // tabla principal de orden aplicacion
        db.execSQL("CREATE TABLE orden_aplicacion_app(" +
                "id_orden INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," + // campo usado para indicar cuando se creo por el usuario un registro.
                "fecha_inicio_aplica TEXT," +
                "hora_inicio_aplica TEXT," +
                "fecha_termino_aplica TEXT," +
                "hora_termino_aplica TEXT," +
                "cuartel TEXT," +
                "clasif  INTEGER," +
                "cuartel_listo INTEGER," +//identificador que el sincronizar que trajo el dato
                "cuartel_por_hacer INTEGER," +// solo un correlativo para identificar el cuartel que se a ingresado en conteo por hacer.
                "lista_cuarteles_listo TEXT," +// almacenara todo lo que ya subio el sincro (listo)
                "cuartel_subido TEXT," +// almacenara todo lo que ya subio el sincro (subido)
                "faena TEXT," +
                "labor TEXT," +
                "hora TEXT," +
                "fecha TEXT," +
                "resposable TEXT," +
                "dosificador TEXT," +
                "finalizado INTEGER," +//estado cuado finalice las operaciones .
                "estado INTEGER DEFAULT 0,"+ // cosas utilizadas para la subida.
                "opc INTEGER,"+
                "rastreo INTEGER DEFAULT 0,"+
                "vientos INTEGER DEFAULT 0,"+
                "clima INTEGER DEFAULT 0,"+
                "temperatura INTEGER DEFAULT 0,"+
                "objetivo_general TEXT DEFAULT '' "+
                ")");
        // estado 0 por defecto y 1 cuando se graba
        db.execSQL("CREATE TABLE orden_ckeck (" +
                "fecha_hora TEXT," +
                "proteccion_guantes INTEGER DEFAULT 0," +
                "proteccion_facial INTEGER DEFAULT 0," +
                "proteccion_nariz_boca INTEGER DEFAULT 0," +
                "proteccion_traje INTEGER DEFAULT 0," +
                "proteccion_delantal INTEGER DEFAULT 0," +
                "proteccion_respirador INTEGER DEFAULT 0," +
                "proteccion_botas INTEGER DEFAULT 0," +
                "proteccion_otros INTEGER DEFAULT 0," +
                "lavado_traje_uno INTEGER DEFAULT 0," +
                "lavado_guarda_filtro_uno INTEGER DEFAULT 0," +
                "lavado_traje_dos INTEGER DEFAULT 0," +
                "lavado_guarda_filtro_dos INTEGER DEFAULT 0," +
                "lavado_traje_tres INTEGER DEFAULT 0," +
                "lavado_guarda_filtro_tres INTEGER DEFAULT 0," +
                "lavado_triple INTEGER DEFAULT 0," +
                "observaciones TEXT DEFAULT ''," +
                "excedentes TEXT," +
                "estado INTEGER DEFAULT 0"+
                ")");
        // Only onCreate creates this table. id_orden_trabajadores is AUTOINCREMENT. tipo and
        // estado carry no default, so rows that leave them out read NULL rather than 0.
        db.execSQL("CREATE TABLE orden_trabajadores(" +
                "id_orden_trabajadores INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT,"+
                "rut TEXT," +
                "tipo INTEGER," +
                "estado INTEGER"+ // estado sin registro =0  (caso cuando no tiene nada en el arbol) estado 1 con registro = 1
                ")");
        // detalle de las hileras de los potrero.
        db.execSQL("CREATE TABLE  potreros_descripcion_hileras(" +
                "id_interno INTEGER," +
                "id_potrero  INTEGER," +
                "codigo_hilera  TEXT," +
                "descripcion  TEXT," +
                "numero_plantas  INTEGER"+
                ")");
        //Tabla de areas operativas
        db.execSQL("CREATE TABLE  predio_areas_operativas(" +
                "id_interno INTEGER," +
                "area_operativa  INTEGER," +
                "id_potrero INTEGER DEFAULT 0," +
                "id_predio INTEGER"+
                ")");
        // TABLAS PARA LA RECEPCION EN TERRENOS.
        // tabla para la recepcion en el campo desde donde se envia la fruta
        db.execSQL("create table recepcion_cliente(" +
            "id_recepcion INTEGER PRIMARY KEY AUTOINCREMENT," +
            "cod_productor TEXT," +
            "nombre_productor TEXT," +
            "fecha TEXT," +
            "hora TEXT," +
            "guia TEXT," +
            "bins TEXT," +
            "lote TEXT," +
            "especie TEXT," +
            "variedad TEXT," +
            "fecha_hora TEXT," +
            "tipo_muestra INTEGER," +
            "listo_caja INTEGER default 0," + // Campo para indicar si ya se lleno lo minimo para mostrar en pantalla
            "listo_fruta INTEGER default 0," + // Campo para que indicar toda la muestra (toda la muestra) esta rellena
            "estado INTEGER default 0," +
            "subido INTEGER default 0" +
            ")");
        // tabla general de presiones
        db.execSQL("create table recepcion_muestra_presiones(" +
                "id_muestra INTEGER PRIMARY KEY AUTOINCREMENT," +
                "n_muestra INTEGER DEFAULT 0," +
                "fecha_hora TEXT," +
                "presiones1 INTEGER DEFAULT 0," +
                "presiones2 INTEGER DEFAULT 0," +
                "presiones3 INTEGER DEFAULT 0," +
                "presiones4 INTEGER DEFAULT 0," +
                "presiones5 INTEGER DEFAULT 0," +
                "presiones6 INTEGER DEFAULT 0," +
                "estado INTEGER default 0," +
                "subido INTEGER default 0" +
                ")");
        // muestras de calibre
        db.execSQL("create table recepcion_muestra_calibre(" +
                "id_calibre INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "calibre INTEGER," +
                "cantidad INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // colores de la muestra
        db.execSQL("create table recepcion_muestra_color(" +
                "id_color INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "color INTEGER," +
                "cantidad INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // defectos de la muestra.
        db.execSQL("create table recepcion_muestra_defecto(" +
                "id_defecto INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_hora TEXT," +
                "defecto INTEGER ," +
                "cantidad INTEGER DEFAULT 0," +
                "opc INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // tabla general de fotos del campo
        db.execSQL("create table recepcion_muestra_fotos(" +
                "id_foto INTEGER PRIMARY KEY AUTOINCREMENT," +
                "n_foto INTEGER," +
                "fecha_hora TEXT," +
                "foto TEXT," +
                "obser TEXT DEFAULT ''," +
                "opc INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // tabla para la cajaTerminada
        db.execSQL("create table cajaterminada(" +
                "id_cajaterminada INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_recepcion_cliente TEXT," +
                "cod_productor TEXT," +
                "nombre_productor TEXT," +
                "especie TEXT DEFAULT ''," +
                "variedad TEXT," +
                "fecha TEXT," +
                "hora TEXT," +
                "observacion TEXT," +
                "fecha_hora TEXT," +
                "tipo_muestra INTEGER," +
                "estado INTEGER DEFAULT 0," +
                "subido INTEGER default 0,"+
                "numero_bins INTEGER DEFAULT 0,"+
                "fecha_cosecha TEXT DEFAULT ''"+
                ")");
        // cajaterminada muestra
        db.execSQL("create table cajaterminada_muestra(" +
                "id_cajaterminada_muestra INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_caja_terminada TEXT," +
                "calibre TEXT," +
                "categoria TEXT DEFAULT ''," +
                "peso INTEGER," +
                "total INTEGER," +
                "brix INTEGER," +
                "firmeza INTEGER," +
                "plu INTEGER," +
                "fecha_hora TEXT," +
                "estado INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // fruta comercial
        db.execSQL("create table fruta_comercial(" +
                "id_fruta_comercial INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_recepcion_cliente TEXT," +
                "cod_productor TEXT," +
                "nombre_productor TEXT," +
                "especie TEXT DEFAULT ''," +
                "variedad TEXT," +
                "fecha TEXT," +
                "fecha_hora TEXT," +
                "tipo_muestra INTEGER," +
                "estado INTEGER DEFAULT 0," +
                "subido INTEGER default 0,"+
                "numero_bins INTEGER DEFAULT 0,"+
                "fecha_cosecha TEXT DEFAULT '',"+
                "observacion TEXT DEFAULT ''"+
                ")");
        // fruta comercial muestra
        db.execSQL("create table fruta_comercial_muestra(" +
                "id_fruta_comercial_muestra INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_fruta_comercial TEXT," +
                "tipo_proceso INTEGER," +
                "hora TEXT DEFAULT ''," +
                "total_dano INTEGER DEFAULT ''," +
                "fruta_buena INTEGER DEFAULT 0," +
                "exp INTEGER default 0," +
                "fecha_hora TEXT," +
                "estado INTEGER DEFAULT 0," +
                "subido INTEGER default 0" +
                ")");
        // muestras de calibre
        db.execSQL("create table calibre(" +
                "id_calibre INTEGER," +
                "tipo_muestra INTEGER," +
                "calibre TEXT," +
                "orden INTEGER" +
                ")");

        // muestras de colores
        db.execSQL("create table colores(" +
                "id_color INTEGER," +
                "tipo_muestra INTEGER," +
                "color TEXT," +
                "orden INTEGER" +
                ")");
        // muestras de defectos
        db.execSQL("create table defectos(" +
                "id_defectos INTEGER," +
                "tipo_muestra INTEGER," +
                "defecto TEXT," +
                "orden INTEGER" +
                ")");
        // nombres de las presiones
        db.execSQL("create table nombre_presion(" +
                "id_presion INTEGER," +
                "tipo_muestra INTEGER," +
                "nom_presion1 TEXT," +
                "nom_presion2 TEXT," +
                "nom_presion3 TEXT," +
                "nom_presion4 TEXT," +
                "nom_presion5 TEXT," +
                "nom_presion6 TEXT" +
                ")");
        // tipos de muestra
        db.execSQL("create table tipo_muestra(" +
                "id_tipo_muestra INTEGER," +
                "nombre_muestra TEXT" +
                ")");


        // Step 70 creates this table with IF NOT EXISTS and the same columns. The leading spaces
        // before foto2, foto3 and estado are ignored by SQLite. id_interno is AUTOINCREMENT, and
        // text fields read '' when omitted, while id_predio, with no default, reads NULL.
        db.execSQL("CREATE TABLE ingreso_animales (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "sitio TEXT DEFAULT ''," +
                "codigo TEXT DEFAULT ''," +
                "area TEXT DEFAULT ''," +
                "obs TEXT DEFAULT ''," +
                "revisor TEXT DEFAULT ''," +
                "firma_revisor TEXT DEFAULT ''," +
                "supervisor TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "fecha_creacion TEXT DEFAULT ''," +
                "fundo TEXT,"+
                "fecha_hora TEXT DEFAULT ''," +
                "foto1 TEXT DEFAULT ''," +
                " foto2 TEXT DEFAULT ''," +
                " foto3 TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates the same table for existing installs. precencia, precencia_mayores,
        // pozas and contacto have no default, so they read NULL until written, unlike the text
        // fields, which read ''.
        db.execSQL("CREATE TABLE liberacion_inocuidad (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "codigo TEXT DEFAULT ''," +
                "area TEXT DEFAULT ''," +
                "razon_social TEXT DEFAULT ''," +
                "de TEXT DEFAULT ''," +
                "para TEXT DEFAULT ''," +
                "fecha_inicio TEXT DEFAULT ''," +
                "fecha_creacion TEXT DEFAULT ''," +
                "precencia INTEGER," +
                "precencia_mayores INTEGER," +
                "pozas INTEGER," +
                "contacto INTEGER," +
                "obs TEXT DEFAULT ''," +
                "firma_responsable TEXT DEFAULT ''," +
                "firma_jefe TEXT DEFAULT ''," +
                "revisor TEXT DEFAULT ''," +
                "fundo TEXT," +
                "fecha_hora TEXT DEFAULT ''," +
                "foto1 TEXT DEFAULT ''," +
                " foto2 TEXT DEFAULT ''," +
                " foto3 TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 holds the upgrade copy. id_padre is TEXT with DEFAULT '', so a child row
        // inserted without its parent id keeps '' rather than NULL, and a lookup by parent must
        // compare against the parent's id written as text.
        db.execSQL("CREATE TABLE liberacion_inocuidad_especies(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "id_padre TEXT DEFAULT ''," +
                "usuario TEXT DEFAULT ''," +
                "especie TEXT DEFAULT ''," +
                "variedad TEXT DEFAULT ''," +
                "cuartel TEXT DEFAULT ''," +
                "fundo TEXT," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Created for existing installs by step 70. id_padre is text defaulting to '', and
        // cantidad has no default, so an omitted quantity reads NULL, not 0.
        db.execSQL("CREATE TABLE ingreso_animales_detalle (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "id_padre TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "lugar TEXT DEFAULT ''," +
                "tipo_animal TEXT DEFAULT ''," +
                "cantidad INTEGER," +
                "accion TEXT DEFAULT ''," +
                "responsable TEXT DEFAULT ''," +
                "fundo TEXT," +
                "fecha_creacion TEXT DEFAULT ''," +
                "estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates the same columns. lts_min and presion are INTEGER with no default, so a
        // REAL value written there is stored as REAL unless it is a whole number, which SQLite
        // stores as an integer.
        db.execSQL("CREATE TABLE aforos_sector_riego (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "variedad TEXT DEFAULT ''," +
                "sector TEXT DEFAULT ''," +
                "centro_de_costo TEXT DEFAULT ''," +
                "lts_min INTEGER," +
                "presion INTEGER," +
                "foto1 TEXT DEFAULT ''," +
                " foto2 TEXT DEFAULT ''," +
                " foto3 TEXT DEFAULT ''," +
                " encargado TEXT DEFAULT ''," +
                " fecha_creacion TEXT DEFAULT ''," +
                "fundo TEXT," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Created for upgraded files in step 70. sitio and nivel_desarrollo are INTEGER here,
        // while sitio is TEXT in several other form tables, so values copied between them go
        // through SQLite's affinity conversion.
        db.execSQL("CREATE TABLE monitoreo_maleza_hiervas(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "usuario TEXT DEFAULT ''," +
                "id_predio INTEGER," +
                "sitio INTEGER,"+
                "fecha TEXT DEFAULT ''," +
                "especie TEXT DEFAULT ''," +
                "variedad TEXT DEFAULT ''," +
                "sector TEXT DEFAULT ''," +
                "tipo_maleza TEXT DEFAULT ''," +
                "nivel_desarrollo INTEGER,"+
                "observacion TEXT DEFAULT ''," +
                "responsable TEXT DEFAULT ''," +
                "fecha_creacion TEXT DEFAULT ''," +
                "imagen TEXT DEFAULT ''," +
                "fundo TEXT," +
                "estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 holds the upgrade copy. frecuencia and n_personas_bano have no default and read
        // NULL when omitted. Every text field reads '' when omitted, except fundo, which reads
        // NULL.
        db.execSQL("CREATE TABLE registro_limpieza_lavado (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "frecuencia INTEGER," +
                "fecha_revision TEXT DEFAULT ''," +
                "hora TEXT DEFAULT ''," +
                "identificacion_bano TEXT DEFAULT ''," +
                "tipo_bano TEXT DEFAULT ''," +
                "estacion_lavado TEXT DEFAULT ''," +
                "ubicacion_bano TEXT DEFAULT ''," +
                "n_personas_bano INTEGER," +
                "limpio_sucio TEXT DEFAULT ''," +
                "metodo_limpieza TEXT DEFAULT ''," +
                "persona_responsable TEXT DEFAULT ''," +
                "observaciones TEXT DEFAULT ''," +
                "fundo  TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 holds the upgrade copy. The integer columns n_capuchos through colgado and
        // welnolin have no default and are NULL until written.
        db.execSQL("CREATE TABLE lavado_capacho (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "sitio INTEGER DEFAULT ''," +
                "supervisor TEXT DEFAULT ''," +
                "n_capuchos INTEGER," +
                "lavado INTEGER," +
                "enjuagado INTEGER," +
                "colgado INTEGER," +
                "variedad_cosechada TEXT DEFAULT ''," +
                "welnolin INTEGER," +
                "responsable TEXT DEFAULT ''," +
                "horafecha TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "fundo  TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Master row for the chlorine sheets, created for existing installs in step 70. It has no
        // photo columns; the photos live in registro_cloro_laminas_detalle, whose id_padre is text
        // and does not have to match this integer id's type.
        db.execSQL(" CREATE TABLE  registro_cloro_laminas (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "codigo TEXT DEFAULT ''," +
                "area TEXT DEFAULT ''," +
                "sitio TEXT DEFAULT ''," +
                "frecuencia INTEGER," +
                "supervisor TEXT DEFAULT ''," +
                "observaciones TEXT DEFAULT ''," +
                "revisor TEXT DEFAULT ''," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "fecha_creacion TEXT DEFAULT ''," +
                "fundo  TEXT," +
                "fecha_hora TEXT DEFAULT ''," +
                "estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates the same detail table. id_padre defaults to '', so a detail row inserted
        // without a parent id is not linked to any registro_cloro_laminas row. n_bins and
        // litros_agua read NULL when omitted.
        db.execSQL(" CREATE TABLE  registro_cloro_laminas_detalle (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_padre TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "n_bins INTEGER," +
                "litros_agua INTEGER," +
                "responsable TEXT DEFAULT ''," +
                "firma TEXT DEFAULT ''," +
                "usuario TEXT DEFAULT ''," +
                "id_predio INTEGER," +
                "fecha_creacion TEXT DEFAULT ''," +
                "fundo  TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates this master table. Like registro_cloro_laminas it keeps no photos
        // itself, and frecuencia reads NULL when an insert leaves it out.
        db.execSQL("CREATE TABLE  cloracion_agua (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "sitio TEXT DEFAULT ''," +
                "supervisor TEXT DEFAULT ''," +
                "frecuencia INTEGER," +
                "obs TEXT DEFAULT ''," +
                "nombre TEXT DEFAULT ''," +
                "firma TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "usuario TEXT DEFAULT ''," +
                "id_predio INTEGER," +
                "fundo  TEXT," +
                "fecha_hora TEXT DEFAULT ''," +
                "estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates the same detail table. medicion and nueva_medicion have no default, so a
        // sample saved with only one reading keeps NULL in the other.
        db.execSQL("CREATE TABLE cloracion_agua_detalle (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_padre TEXT DEFAULT ''," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "fecha_muestra TEXT DEFAULT ''," +
                "punto_muestra TEXT DEFAULT ''," +
                "medicion INTEGER," +
                "nueva_medicion INTEGER," +
                "responsable TEXT DEFAULT ''," +
                "fundo  TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 holds the upgrade copy. n_sala and tipo_trabajo read NULL when omitted, while
        // all text fields except fundo read ''. id_interno is AUTOINCREMENT.
        db.execSQL("CREATE TABLE  mantencion_riego_tecnificado (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "fecha_creacion TEXT DEFAULT ''," +
                "sitio_ubicacion TEXT DEFAULT ''," +
                "supervisor TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "n_sala INTEGER," +
                "centro_costo TEXT DEFAULT ''," +
                "tipo_trabajo INTEGER," +
                "trabajo_realizado TEXT DEFAULT ''," +
                "responsable TEXT DEFAULT ''," +
                "fundo   TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado  INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates this table. It has both fechahora and fecha as separate text columns
        // with '' defaults; clasificacion and cantidad have no default and read NULL when omitted.
        db.execSQL("CREATE TABLE retiro_residuos (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "fechahora TEXT DEFAULT ''," +
                "sitio TEXT DEFAULT ''," +
                "supervisor TEXT DEFAULT ''," +
                "fecha TEXT DEFAULT ''," +
                "tipo_residuo TEXT DEFAULT ''," +
                "clasificacion INTEGER," +
                "cantidad INTEGER," +
                "guia_despacho TEXT DEFAULT ''," +
                "traslado_a TEXT DEFAULT ''," +
                "responsable TEXT DEFAULT ''," +
                "fundo  TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates the same table for existing installs. campo17 is declared before
        // campo16, so a cursor read by position gets those two in swapped order, while reads by
        // column name are unaffected. Every campo column defaults to ''.
        db.execSQL("CREATE TABLE  higiene_sanidad (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio  INTEGER DEFAULT 0," +
                "tipo       INTEGER DEFAULT 0," +
                "inicio_periodo TEXT DEFAULT ''," +
                "fin_periodo TEXT DEFAULT ''," + // NOTA. CAMPO PARA SABER TIEMPO  IDENTIFICADOR PARA EL REGISTRO.
                "creacion TEXT DEFAULT ''," + // NOTA. FECHA DE CREACION DEL REGISTRO
                "campo1 TEXT DEFAULT ''," +
                "campo2 TEXT DEFAULT ''," +
                "campo3 TEXT DEFAULT ''," +
                "campo4 TEXT DEFAULT ''," +
                "campo5 TEXT DEFAULT ''," +
                "campo6 TEXT DEFAULT ''," +
                "campo7 TEXT DEFAULT ''," +
                "campo8 TEXT DEFAULT ''," +
                "campo9 TEXT DEFAULT ''," +
                "campo10 TEXT DEFAULT ''," +
                "campo11 TEXT DEFAULT ''," +
                "campo12 TEXT DEFAULT ''," +
                "campo13 TEXT DEFAULT ''," +
                "campo14 TEXT DEFAULT ''," +
                "campo15 TEXT DEFAULT ''," +
                "campo17 TEXT DEFAULT ''," +
                "campo16 TEXT DEFAULT ''," +
                "campo18 TEXT DEFAULT ''," +
                "campo19 TEXT DEFAULT ''," +
                "campo20 TEXT DEFAULT ''," +
                "usuario TEXT DEFAULT ''," +// NOTA. USUARIO QUE REALIZO EL REGISTRO.
                "fecha_hora TEXT DEFAULT ''," + // NOTA. CAMPO DE SINCRONIZACION GUARDA SEGUNDOS.
                "fundo   TEXT," +
                "estado  INTEGER DEFAULT 0" +
                ")");
        // Unlike its sibling tables, this one has no primary key: id_interno is a plain INTEGER
        // that callers supply, so duplicates are possible. Step 70 creates the same layout, with
        // campo17 again placed before campo16.
        db.execSQL("CREATE TABLE  higiene_sanidad_plantilla(" +
                "id_interno INTEGER," +
                "id_predio  INTEGER DEFAULT 0," +
                "creacion TEXT DEFAULT ''," + // NOTA. FECHA DE CREACION DEL REGISTRO
                "campo1 TEXT DEFAULT ''," +
                "campo2 TEXT DEFAULT ''," +
                "campo3 TEXT DEFAULT ''," +
                "campo4 TEXT DEFAULT ''," +
                "campo5 TEXT DEFAULT ''," +
                "campo6 TEXT DEFAULT ''," +
                "campo7 TEXT DEFAULT ''," +
                "campo8 TEXT DEFAULT ''," +
                "campo9 TEXT DEFAULT ''," +
                "campo10 TEXT DEFAULT ''," +
                "campo11 TEXT DEFAULT ''," +
                "campo12 TEXT DEFAULT ''," +
                "campo13 TEXT DEFAULT ''," +
                "campo14 TEXT DEFAULT ''," +
                "campo15 TEXT DEFAULT ''," +
                "campo17 TEXT DEFAULT ''," +
                "campo16 TEXT DEFAULT ''," +
                "campo18 TEXT DEFAULT ''," +
                "campo19 TEXT DEFAULT ''," +
                "campo20 TEXT DEFAULT ''," +
                "titulo TEXT DEFAULT ''," +
                "fundo   TEXT," +
                "estado  INTEGER DEFAULT 0" +
                ")");
        // Step 70 holds the same column list. The campoNh integer columns default to 0 and mirror
        // the campo positions of higiene_sanidad, including campo17h before campo16h. id_padre is
        // text and links only by the value callers write.
        db.execSQL("CREATE TABLE  higiene_sanidad_items(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio  INTEGER DEFAULT 0," +
                "producto INTEGER DEFAULT 0," +
                "id_padre TEXT DEFAULT ''," + // NOTA. ID PADRE QUE HACE REFERENCIA AL REGISTRO HIGIENE_SANIDAD
                "fecha_hora TEXT DEFAULT ''," + // NOTA. FECHA CUANDO SE APLICA EL REGISTRO
                "dosis INTEGER DEFAULT 0," + // NOTA.DOSIS APLICADA EN LA OPERACION EL DATO SOLO SE POSICIONA SEGUN EL TIPO DE DOSIS QUE SEA.
                "operario TEXT DEFAULT ''," + // NOTA. NOMBRE COMPLETO DEL RESPONSABLE DE LA APLICACION
                "observacion TEXT DEFAULT ''," + // NOTA. OBSERVACION ACERCA DE LA APLICACION DEL PROCESO.
                "tipo_dosis INTEGER DEFAULT 0," + // NOTA. TIPO DE DOSIS APLICADO REFERENCIA A LA TABLA UNIDAD DE MEDIDA .
                "usuario TEXT DEFAULT ''," +
                "campos   TEXT DEFAULT ''," +
                "campo1h  INTEGER DEFAULT 0," +
                "campo2h  INTEGER DEFAULT 0," +
                "campo3h  INTEGER DEFAULT 0," +
                "campo4h  INTEGER DEFAULT 0," +
                "campo5h  INTEGER DEFAULT 0," +
                "campo6h  INTEGER DEFAULT 0," +
                "campo7h  INTEGER DEFAULT 0," +
                "campo8h  INTEGER DEFAULT 0," +
                "campo9h  INTEGER DEFAULT 0," +
                "campo10h INTEGER DEFAULT 0," +
                "campo11h INTEGER DEFAULT 0," +
                "campo12h INTEGER DEFAULT 0," +
                "campo13h INTEGER DEFAULT 0," +
                "campo14h INTEGER DEFAULT 0," +
                "campo15h INTEGER DEFAULT 0," +
                "campo17h INTEGER DEFAULT 0," +
                "campo16h INTEGER DEFAULT 0," +
                "campo18h INTEGER DEFAULT 0," +
                "campo19h INTEGER DEFAULT 0," +
                "campo20h INTEGER DEFAULT 0," +
                "fundo   TEXT," +
                "creacion TEXT DEFAULT ''," + // NOTA. FECHA DE CREACION DEL REGISTRO
                "estado  INTEGER DEFAULT 0" +
                ")");
        // Step 70 creates this table too. SQLite does not compute resultado; it stores whatever
        // the caller writes, because there is no generated column, trigger or CHECK here. Numeric
        // fields without a default read NULL when omitted.
        db.execSQL("CREATE TABLE calibrar_equipo_medicion (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "fecha TEXT DEFAULT ''," +
                "tipo_medicion INTEGER," +
                "referencia TEXT DEFAULT ''," +
                "capacidad INTEGER," +
                "tipo_patron INTEGER," +
                "peso_patron INTEGER," +
                "peso_obtenido INTEGER," +
                "resultado INTEGER," + // NOTA. RESULTADO   ES LA RESTA ENTRE EL PESO_PATRON/PESO_OBTENIDO
                "operario TEXT DEFAULT ''," +
                "accion_correctiva TEXT DEFAULT ''," +
                "fecha_dos TEXT DEFAULT ''," +
                "usuario TEXT DEFAULT ''," +
                "fundo  TEXT," +
                " foto1   TEXT DEFAULT ''," +
                " foto2   TEXT DEFAULT ''," +
                " foto3   TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0" +
                ")");
        // Step 71 creates the same table. huella is a BLOB, so raw bytes are stored as written,
        // while img_huella is TEXT. With no key, one rut can hold several rows, and numero_huella
        // is unique only if callers keep it so.
        db.execSQL("CREATE TABLE huella ("+
                "numero_huella INTEGER,"+
                "rut TEXT,"+
                "img_huella TEXT,"+
                "huella BLOB,"+
                "predio INTEGER,"+
                "estado INTEGER DEFAULT 0"+
                ")");
        // Step 72 creates this table with the same columns. Not to be confused with
        // estado_fenologico, which is the older lookup table. id_potrero defaults to 0, and existe
        // has no default.
        db.execSQL("CREATE TABLE  estado_fenologicos (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "usuario TEXT DEFAULT ''," +
                "variedad INTEGER," +
                "id_potrero INTEGER DEFAULT 0," +
                "estado_fenologico INTEGER," +
                "existe INTEGER," +
                "fecha_creacion TEXT," +
                "fecha TEXT," +
                " foto1 TEXT DEFAULT ''," +
                " foto2 TEXT DEFAULT ''," +
                " foto3 TEXT DEFAULT ''," +
                " estado INTEGER DEFAULT 0," +
                "observacion TEXT" +
                ")");
        // Step 72 creates the same layout. The declared type date gives fecha_clima NUMERIC
        // affinity in SQLite, so text that looks like a number is converted on write while any
        // other text is kept as text. The column reads 0 when omitted.
        db.execSQL("CREATE TABLE bpa_registro_clima(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER DEFAULT 0," +
                "fecha_clima date DEFAULT 0," +
                "lluvias INTEGER DEFAULT 0," +
                "temp_helada INTEGER DEFAULT 0," +
                "humedad INTEGER DEFAULT 0," +
                "velocidad_viento INTEGER DEFAULT 0," +
                "radiacion_solar INTEGER DEFAULT 0," +
                "estado INTEGER DEFAULT 0,"+
                "otros TEXT "+
                ")");
        // Step 73 holds the upgrade copy. codigo carries no key, so the same code can be stored
        // once per id_predio or more than once if loaded again.
        db.execSQL("CREATE TABLE tipos_trato (" +
                "codigo INTEGER,"+
                "id_predio INTEGER,"+
                "descripcion TEXT"+
                ")");
        // Steps 51 and 54 create this table on existing installs without estado, and step 55
        // appends estado with DEFAULT 0. The final layout therefore matches this one, with estado
        // last on both paths.
        db.execSQL("create table plaga_zona_postcosecha (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "item_1 INTEGER," +
                "item_2 INTEGER," +
                "item_3 INTEGER," +
                "item_4 INTEGER," +
                "granos_instalados INTEGER," +
                "granos_encontrados INTEGER," +
                "epoca_cosecha INTEGER," +
                "revisa TEXT," +
                "fecha TEXT," +
                "justificacion_1 TEXT," +
                "justificacion_2 TEXT," +
                "justificacion_3 TEXT," +
                "justificacion_4 TEXT," +
                "justificacion_5 TEXT," +
                "usuario TEXT," +
                "estado INTEGER DEFAULT 0"+
                ")");
        // Built for existing installs by steps 51 and 54 without estado, which step 55 then
        // appends at the end with DEFAULT 0, giving the same order as here.
        db.execSQL("create table consumos (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha TEXT," +
                "cantidad INTEGER," +
                "tipo INTEGER," +
                "fecha_creacion TEXT," +
                "id_predio INTEGER," +
                "usuario TEXT," +
                "estado INTEGER DEFAULT 0"+
                ")");
        // Same history as consumos: steps 51 and 54 create it and step 55 appends estado. The
        // three descarga_toma columns have no default and read NULL when omitted.
        db.execSQL("create table calibrar_aspercion (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "lote TEXT," +
                "fecha TEXT," +
                "equipo INTEGER," +
                "descarga_toma_1 INTEGER," +
                "descarga_toma_2 INTEGER," +
                "descarga_toma_3 INTEGER," +
                "referencia_boquilla TEXT," +
                "dato_descarga TEXT," +
                "rango_descarga TEXT," +
                "estado_boquilla TEXT," +
                "operario TEXT," +
                "observaciones TEXT," +
                "usuario TEXT," +
                "estado INTEGER DEFAULT 0"+
                ")");
        // Steps 51 and 54 create this table on existing installs, then step 55 appends estado and
        // afterwards fecha_hora. Upgraded files therefore hold estado before fecha_hora, the
        // reverse of this CREATE, so cursors should be read by name.
        db.execSQL("create table balance_de_masas_padre (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha_creacion TEXT," +
                "periodo TEXT," +
                "plantas INTEGER," +
                "hectareas INTEGER," +
                "cantidad_despachada INTEGER," +
                "res_total INTEGER," +
                "por_total INTEGER," +
                "por_merma INTEGER," +
                "res_merma INTEGER," +
                "id_predio INTEGER," +
                "kg_arbol INTEGER," +
                "ton_ha INTEGER," +
                "usuario TEXT," +
                "fecha_hora TEXT,"+
                "estado INTEGER DEFAULT 0"+
                ")");
        // Same path as the parent table: steps 51 and 54 create it, and step 55 appends estado and
        // then fecha_hora, reversing their order compared with this CREATE. id_padre is a plain
        // INTEGER with no FOREIGN KEY.
        db.execSQL("create table balance_de_masas (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio INTEGER," +
                "fecha_despacho TEXT," +
                "cantidad_despachada INTEGER," +
                "lote INTEGER," +
                "finca INTEGER," +
                "fecha_procesamiento_fruta TEXT," +
                "total_bruto INTEGER," +
                "tara INTEGER," +
                "certificada_exportacion INTEGER," +
                "no_certificada INTEGER," +
                "certificada_nacional INTEGER," +
                "id_padre INTEGER," +
                "usuario TEXT,"+
                "fecha_hora TEXT,"+
                "estado INTEGER DEFAULT 0"+
                ")");
        // Step 51 creates this table with the same columns and no defaults. The step 54 copy
        // declares DEFAULT 0 but uses IF NOT EXISTS, so on a file that already ran step 51 it
        // changes nothing, and omitted labor, clasificacion and cuartel read NULL there as they do
        // here.
        db.execSQL("create table opcion_asistencia(" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fecha TEXT," +
                "labor INTEGER,"+
                "clasificacion INTEGER,"+
                "cuartel INTEGER,"+
                "id_predio INTEGER"+
                ")");
        // Step 55 creates this table without the photo columns, and step 60 appends foto1 through
        // foto_obser3 with DEFAULT '', so both paths end with the same columns in the same order.
        // tipo and concepto_evaluacion have no default.
        db.execSQL("create table reclamo (" +
                "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fuente INTEGER," +
                "detector TEXT," +
                "fecha_deteccion TEXT," +
                "descripcion TEXT," +
                "responsable TEXT," +
                "firma_responsable TEXT," +
                "identificacion TEXT," +
                "accion TEXT," +
                "tipo INTEGER,"+  // opcion preventiva, correctiva o mejora
                "responsable_evaluador TEXT," +
                "firma_evaluado TEXT," +
                "concepto_evaluacion INTEGER," + // aceptado o no aceptado
                "fecha_evaluacion TEXT," +
                "observaciones TEXT," +
                "id_predio INTEGER," +
                "usuario TEXT,"+
                "foto1 TEXT DEFAULT ''," +
                "foto2 TEXT DEFAULT ''," +
                "foto3 TEXT DEFAULT ''," +
                "foto_obser1 TEXT DEFAULT ''," +
                "foto_obser2 TEXT DEFAULT ''," +
                "foto_obser3 TEXT DEFAULT ''," +
                "estado INTEGER DEFAULT 0"+
                ")");
        // Step 55 creates the same table. Every measurement column is INTEGER with DEFAULT 0, so a
        // result never entered reads 0 and cannot be told apart from a measured zero. A decimal
        // value is kept as REAL despite the INTEGER declaration.
        db.execSQL("create table analisis_de_agua(" +
                "id_interno         INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_predio          INTEGER DEFAULT 0," +
                "usuario            TEXT," +
                "fecha_de_recepcion TEXT," +
                "solicitado_por     TEXT," +
                "codigo_de_muestra  TEXT," + // codigo o cod_muestra.
                "sitio_de_muestreo  TEXT," + // sitio muestra ( sector donde se tomo la muestra )
                "hora_de_muestreo   TEXT," + // hora muestra (hora donde se extrajo la muestra).
                "tipo_de_agua       INTEGER DEFAULT 0," +
                "estado_del_tiempo  TEXT," +//estad del tiempo solicitado .
                "muestreado_por     TEXT," +//nombre de quien tomo la muestra (jefe huerto)
                "califormes_totales INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "escherichia_coli   INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "temperatura        INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "ph                 INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "cloro              INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "residual           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "turbiedad          INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "hierro             INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "nitritos           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "aluminio           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "cloruros           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "sulfatos           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "dureza             INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "alcalinidad        INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "conductividad      INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                "estado             INTEGER DEFAULT 0"+
                ")");
        // tabla para la gestion de productos en el campo.
        db.execSQL("create table producto_pendiente(" +
                "id_interno INTEGER," +
                "id_padre_movimiento INTEGER," + // extremo de la cadena
                "id_area_operativa INTEGER," +               // referencia el id tanque definido en la tabla Predio_Areas_Operativas
                "id_producto_bodega INTEGER," +
                "fecha_operacion TEXT," +
                "usuario TEXT," +
                "cantidad INTEGER," +
                "devolucion_observacion TEXT," +
                "devolucion_fecha INTEGER," +
                "id_tabla_externa INTEGER," + // id_registro_aplicacion ,id_trabajos_agricolas , etc.
                "id_cuartel INTEGER," +// esto aqui , para saber si tiene cuartel o no .
                "id_labor INTEGER," +    // esto aqui , para saber si tiene labor o no .
                "id_labor_valores INTEGER," +
                "tipo_trato INTEGER," +
                "id_predio INTEGER," +
                "cosecha TEXT" +
                ")");
        // Step 65 creates the same two columns. Both default to '', and the table has no key, so
        // it can hold any number of rows and readers must decide which one they use.
        db.execSQL("create table usuario_editar(" +
                "usuario   TEXT DEFAULT ''," +
                "password  TEXT DEFAULT ''"+
                ")");
        // Step 67 creates the same table. mensaje is TEXT with a numeric default, and the four
        // counters start at 0. id_interno is AUTOINCREMENT, so ids increase and are not reused
        // after deletes.
        db.execSQL("create table problema_sincronizacion(" +
                "id_interno         INTEGER PRIMARY KEY AUTOINCREMENT," +
                "estado             TEXT DEFAULT ''," +
                "mensaje            TEXT DEFAULT 0," +
                "contador           INTEGER DEFAULT 0," +
                "correcto           INTEGER DEFAULT 0," +
                "error              INTEGER DEFAULT 0," +
                "registro           INTEGER DEFAULT 0"+
                ")");
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is below 74, inside one
     * transaction, and stamps 74 after it returns. The blocks are separate ifs rather than an
     * else-if chain, so every block numbered above the stored version runs, lowest first. Order
     * matters because later blocks build on earlier ones: step 46 alters tables from steps 41 and
     * 43, step 55 alters tables from step 51, and step 60 alters the reclamo table of step 55. An
     * exception that escapes rolls back every block, so the file keeps its old version and the
     * next open retries.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int version) {
        // Step 16 is the lowest block, so a file stored at 15 or below runs every block here.
        // trabajador rows already present read cambiar_estado as 0, the same value onCreate gives
        // rows that omit it.
        if(oldVersion < 16){
            db.execSQL("ALTER TABLE trabajador ADD COLUMN cambiar_estado INTEGER DEFAULT 0;");
        }
        // ADD COLUMN always appends at the end, so on upgraded files log_app's columns follow step
        // order, such as codigo_qr, categoria, hora_inicio, hora_termino, rendimiento_real and
        // hilera, not the order onCreate lists. Cursor reads by column name work on both layouts.
        if(oldVersion < 17) { db.execSQL("ALTER TABLE log_app ADD COLUMN codigo_qr TEXT DEFAULT '';");
        }
        // Rows of maquina_vehiculo stored before step 18 read cuartel_subido as '', the same
        // default onCreate declares.
        if(oldVersion < 18) { db.execSQL("ALTER TABLE maquina_vehiculo ADD COLUMN cuartel_subido TEXT DEFAULT '';");}
        if (oldVersion < 19) {
            // Existing telvorix rows read codigo_qr as ''.
            db.execSQL("ALTER TABLE telvorix ADD COLUMN codigo_qr TEXT DEFAULT '';");
            // maquina rows stored before step 19 read codigo as ''. Both statements in this block
            // run unguarded, so a failure in the first skips the second and rolls back the whole
            // pass.
            db.execSQL("ALTER TABLE maquina ADD COLUMN  codigo TEXT DEFAULT '';");
        }
        // Step 20 adds fundo, and on some tables campo and clasificacion, without any DEFAULT, so
        // rows already stored read NULL for these columns. Each statement is unguarded; if any
        // target table were absent, the pass would stop and roll back.
        if(oldVersion < 20) {
            db.execSQL("ALTER TABLE variedades ADD COLUMN  fundo TEXT;");
            db.execSQL("ALTER TABLE unidad_medida ADD COLUMN  fundo TEXT;");
            db.execSQL("ALTER TABLE estado_fenologico ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE bodega_producto ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE bodega_producto ADD COLUMN ing_activo TEXT;");
            // tipo_bodegas receives campo and fundo here, appended after descripcion, matching the
            // column order onCreate uses for fresh installs.
            db.execSQL("ALTER TABLE tipo_bodegas ADD COLUMN campo TEXT;");
            db.execSQL("ALTER TABLE tipo_bodegas ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE cuartel_clasificacion ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE cuartel_clasificacion ADD COLUMN fundo TEXT;");
            // recomendacion gains campo, fundo and clasificacion here, then steps 25, 36 and 45
            // append cuartels through labor, so on upgraded files the column order ends up the
            // same as in onCreate.
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN clasificacion INTEGER;");
            db.execSQL("ALTER TABLE recomendacion_muestra ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE recomendacion_muestra ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE recomendacion_producto ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE recomendacion_producto ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE recomendacion_fotos ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE recomendacion_fotos ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE tipo_recomendacion ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE tipo_recomendacion ADD COLUMN fundo TEXT;");
            db.execSQL("ALTER TABLE tipos_tratamiento ADD COLUMN campo INTEGER;");
            db.execSQL("ALTER TABLE tipos_tratamiento ADD COLUMN fundo TEXT;");
            // NOTA. CARGA DE LA TABLA DE CTA PRODUCTORES.
            db.execSQL("create table if not exists cta_productores(id_productor INTEGER,nombre_campo TEXT,razon_social TEXT,rut TEXT,administrador TEXT,direccion TEXT,ciudad TEXT,pais TEXT,contacto TEXT,telefono TEXT,correo TEXT,coordenada_gps TEXT,codigo_predio INTEGER,nombre_cuenta TEXT)");
        }

        // Step 21: maquina rows stored earlier read tipo_equipamiento as NULL because the column
        // has no default.
        if(oldVersion < 21) {
            db.execSQL("ALTER TABLE maquina ADD COLUMN tipo_equipamiento INTEGER;");
        }
        // welnolin_de_cosecha rows stored before step 22 read correlativo_codigos as 0, the same
        // default onCreate uses.
        if(oldVersion < 22){ db.execSQL("ALTER TABLE welnolin_de_cosecha ADD COLUMN correlativo_codigos INTEGER DEFAULT 0;"); }
        // Step 23 appends tipo right after the codigo_qr column of step 19, the same order
        // onCreate uses, so telvorix has one column order on both paths.
        if(oldVersion < 23){
            // Existing telvorix rows read tipo as 0.
            db.execSQL("ALTER TABLE telvorix ADD COLUMN tipo INTEGER DEFAULT 0;");
        }
        if(oldVersion < 24){
            // log_app rows stored before step 24 read categoria as 1, not 0, because the default
            // applies to existing rows as well as new inserts that omit the column.
            db.execSQL("ALTER TABLE log_app ADD COLUMN  categoria INTEGER DEFAULT 1;");
        }
        // Step 25 widens recomendacion, recomendacion_producto and bodega_producto. None of these
        // added columns has a default, so rows already stored read NULL in each of them.
        if(oldVersion < 25) {
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN cuartels TEXT;");
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN cultivos TEXT;");
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN  variedades TEXT;");
            db.execSQL("ALTER TABLE recomendacion_producto ADD COLUMN fecha_aplicacion TEXT;");
            db.execSQL("ALTER TABLE recomendacion_producto ADD COLUMN dias_carencias TEXT;");
            db.execSQL("ALTER TABLE recomendacion_producto ADD COLUMN  hr_reingreso TEXT;");
            db.execSQL("create table if not exists otra_recomendacion(fecha_ejecucion TEXT,recomendacion  text,fecha_hora TEXT,campo INTEGER,fundo TEXT)");
            // bodega_producto gets reingreso, hr_reingreso and dias_carencias here. Step 36 later
            // adds unidad_medidad, step 62 fecha_vencimiento and step 64 tratamientos, each
            // appended at the end.
            db.execSQL("ALTER TABLE bodega_producto ADD COLUMN reingreso TEXT;");
            db.execSQL("ALTER TABLE bodega_producto ADD COLUMN hr_reingreso INTEGER;");
            db.execSQL("ALTER TABLE bodega_producto ADD COLUMN  dias_carencias INTEGER;");
        }

        if(oldVersion < 26) {
            // Rows that already exist read estado as 0 after this ALTER, and so do later inserts
            // that omit it.
            db.execSQL("ALTER TABLE  otra_recomendacion ADD COLUMN  estado INTEGER DEFAULT 0;");
        }
        // Step 27 runs three kinds of change in one block: an ALTER on movimiento_bodega, a
        // create-if-absent for acceso_usuario_app and two ALTERs on trabajos_agriclas. Any failure
        // among them aborts the whole pass.
        if(oldVersion < 27) {
            db.execSQL("ALTER TABLE movimiento_bodega ADD COLUMN  id_maquinaria INTEGER DEFAULT 0;");
            // IF NOT EXISTS only creates; if the table is already there, its columns stay exactly
            // as they are, even if they differ from this list.
            db.execSQL("create table if not exists acceso_usuario_app(" +
                    "acceso_principal TEXT," +
                    "acceso_segundario TEXT," +
                    "estado INTEGER," +
                    "usuario TEXT," +
                    "plataforma TEXT" +
                    ")");
            // trabajos_agriclas rows stored earlier read lista_cuarteles as NULL and prorrateo as
            // 0, since only prorrateo carries a default.
            db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN  lista_cuarteles TEXT;");
            db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN  prorrateo INTEGER DEFAULT 0;");
        }

        // Step 28 appends id_maquinaria and fecha_ingreso to movimiento_producto_bodega,
        // horometros to maquina and jornada to maquina_trabajadores. Rows already stored read 0
        // for the integer columns and NULL for fecha_ingreso.
        if(oldVersion < 28) {
            db.execSQL("ALTER TABLE movimiento_producto_bodega ADD COLUMN  id_maquinaria INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE maquina ADD COLUMN  horometros INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  movimiento_producto_bodega ADD COLUMN  fecha_ingreso TEXT;");
            db.execSQL("ALTER TABLE  maquina_trabajadores ADD COLUMN jornada INTEGER DEFAULT 0;");
        }
        // Step 29: Orden_trabajador rows already stored read estado as 0.
        if(oldVersion < 29) {
            db.execSQL("ALTER TABLE  Orden_trabajador ADD COLUMN estado INTEGER DEFAULT 0;");
            // dos aplicadores mas
            db.execSQL("ALTER TABLE  Orden ADD COLUMN jefe_aplicador_tres TEXT DEFAULT '';");
            // Each ADD COLUMN is a statement of its own because SQLite's ALTER TABLE adds a single
            // column per statement. Orden rows already stored read jefe_aplicador_tres and
            // jefe_aplicador_cuatro as ''.
            db.execSQL("ALTER TABLE  Orden ADD COLUMN jefe_aplicador_cuatro TEXT DEFAULT '';");
        }
        // Step 30: the appended tipo_producto has no default, so earlier
        // movimiento_producto_bodega rows read NULL for it.
        if(oldVersion < 30) {
            db.execSQL("ALTER TABLE  movimiento_producto_bodega ADD COLUMN tipo_producto TEXT;");
        }
        // Step 31 adds bin counts, harvest dates and an observation to the two box tables, and a
        // pressure column to vilab_pronotico. Existing rows read 0 or '' according to each
        // declared default.
        if(oldVersion < 31) {
            db.execSQL("ALTER TABLE  cajaterminada ADD COLUMN numero_bins INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  cajaterminada ADD COLUMN fecha_cosecha TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  fruta_comercial ADD COLUMN numero_bins INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  fruta_comercial ADD COLUMN fecha_cosecha TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  fruta_comercial ADD COLUMN observacion TEXT DEFAULT '';");
            // The column name contains an accented character, and statements that refer to it must
            // use exactly the same spelling, since SQLite's case folding covers only ASCII
            // letters.
            db.execSQL("ALTER TABLE  vilab_pronotico ADD COLUMN p_atmosférica INTEGER DEFAULT 0;");
        }

        // Step 32 repeats step 31's ALTER inside a try, so on files that need the column it is
        // added here, and on files that already have it the duplicate-column error is caught.
        if(oldVersion < 32) {
            // la columna ya existe cuando tambien se ejecuto el paso anterior
            try {
                db.execSQL("ALTER TABLE  vilab_pronotico ADD COLUMN p_atmosférica INTEGER DEFAULT 0;");
            }catch (SQLException e){
                // The error is only printed, and control continues with step 33. SQLiteException
                // extends android.database.SQLException, so this catch also covers the exception
                // SQLite raises for a duplicate column.
                e.printStackTrace();
            }
        }
        // Step 33 adds the GPS tracking table and four GPS settings to login. Existing login rows
        // read control_gps and opc_tiempo_gps as 0, gps_tiempo as 60 and distancia as 5, the same
        // defaults onCreate declares.
        if(oldVersion < 33 ) {
            // tabla para registrar los que manejen el control de gps
            db.execSQL("create table if not exists tracking_labores(id_tracking INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,fecha TEXT,hora TEXT,longitud TEXT,latitud TEXT,registro TEXT,eventos TEXT,subido INTEGER DEFAULT 0)");
            // configuracion del gps en la tabla login
            db.execSQL("ALTER TABLE  login ADD COLUMN control_gps INTEGER DEFAULT 0;");
            // The four login ALTERs run in the same order onCreate lists these columns, so on
            // upgraded files they sit between tiempo and size_printer exactly as on fresh ones.
            db.execSQL("ALTER TABLE  login ADD COLUMN opc_tiempo_gps INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  login ADD COLUMN gps_tiempo INTEGER DEFAULT 60;");
            db.execSQL("ALTER TABLE  login ADD COLUMN distancia INTEGER DEFAULT 5;");
        }


        // Step 34: earlier recomendacion_fotos rows read tipo_foto as 0, and earlier login rows
        // read size_printer as 0.
        if (oldVersion < 34) {
            db.execSQL("ALTER TABLE  recomendacion_fotos ADD COLUMN  tipo_foto INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  login ADD COLUMN size_printer INTEGER DEFAULT 0;");
        }
        // Step 35 adds the wetting columns and creates asistencia_ with only its first fourteen
        // columns; steps 36, 51 and 71 append the rest. If the table already exists, IF NOT EXISTS
        // leaves it as it is, and the later ALTERs act on that table.
        if (oldVersion < 35) {
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN mojamiento INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN real_aplicar INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  labores_del_campo ADD COLUMN usa_mojamiento_ha INTEGER DEFAULT 0;");
            // tabla de asistencia
            db.execSQL("CREATE TABLE if not exists asistencia_ (" +
                    "campo         TEXT DEFAULT ''," +
                    "fecha         TEXT DEFAULT ''," +
                    "cuartel       TEXT DEFAULT ''," +
                    "labor         TEXT DEFAULT ''," +
                    "trabajador    TEXT DEFAULT ''," +
                    "hora_entrada  TEXT DEFAULT ''," +
                    "hora_salida   TEXT DEFAULT ''," +
                    "hora_entrada2 TEXT DEFAULT ''," +
                    "hora_salida2  TEXT DEFAULT ''," +
                    "actualizar    TEXT DEFAULT ''," +
                    "user          TEXT DEFAULT ''," +
                    "cerrada       TEXT DEFAULT ''," +
                    "mes           TEXT DEFAULT ''," +
                    "ano           INTEGER" +
                    ")");
        }
        // Step 36 appends latitude and longitude to the three recomendacion tables, a unit to
        // bodega_producto and four location columns to asistencia_. Only the asistencia_ columns
        // and unidad_medidad carry defaults.
        if (oldVersion < 36) {
            db.execSQL("ALTER TABLE  recomendacion ADD COLUMN longitud TEXT;");
            // The statement ends without a semicolon; execSQL runs a single statement either way.
            db.execSQL("ALTER TABLE recomendacion ADD COLUMN latitud TEXT");
            db.execSQL("ALTER TABLE  recomendacion_muestra ADD COLUMN longitud TEXT;");
            db.execSQL("ALTER TABLE  recomendacion_muestra ADD COLUMN latitud TEXT;");
            db.execSQL("ALTER TABLE  recomendacion_fotos ADD COLUMN longitud TEXT;");
            db.execSQL("ALTER TABLE  recomendacion_fotos ADD COLUMN latitud TEXT;");
            db.execSQL("ALTER TABLE  bodega_producto ADD COLUMN unidad_medidad INTEGER DEFAULT 0;");
            // posicion por cada marca de registro
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN ubicacion_entrada  TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN ubicacion_salida   TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN ubicacion_entrada2 TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN ubicacion_salida2  TEXT DEFAULT '';");
        }
        // OPCION BALANZA
        if (oldVersion < 37) {
            // Step 37: login rows already stored read balanza as 0.
            db.execSQL("ALTER TABLE  login ADD COLUMN balanza INTEGER DEFAULT 0;");
        }

        // Step 38 appends rastreo with DEFAULT 0 to maquina_vehiculo and orden_aplicacion_app, so
        // rows from before the step read 0 in both tables.
        if (oldVersion < 38) {
            // columna para el rastreo de las aplicaciones en las labores.
            db.execSQL("ALTER TABLE  maquina_vehiculo ADD COLUMN rastreo INTEGER DEFAULT 0;");

            db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN rastreo INTEGER DEFAULT 0;");
        }
        // Step 39 adds id_potrero and id_predio to predio_areas_operativas with DEFAULT 0, so
        // areas stored earlier read 0 in both.
        if (oldVersion < 39) {
            // tabla padre de areas operativas .
            db.execSQL("ALTER TABLE  predio_areas_operativas ADD COLUMN id_potrero INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  predio_areas_operativas ADD COLUMN id_predio INTEGER DEFAULT 0;");
            // Rows of trabajos_agriclas stored before step 39 read opc_tope_maximo as 0.
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN opc_tope_maximo INTEGER DEFAULT 0;"); // opc  permitir pasarse del tope.
        }
        // Step 40: earlier trabajos_agriclas rows read objetivo_general as ''.
        if (oldVersion < 40) {
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN objetivo_general TEXT DEFAULT '';");
        }
        // GENERACION DE GUIAS DE DESPACHO.
        if(oldVersion < 41){
            // Same columns as onCreate's guia_despacho. IF NOT EXISTS means a file that already
            // holds the table keeps it unchanged.
            db.execSQL("create table if not exists guia_despacho(" +
                    "id_guia_despacho INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_hora TEXT," +
                    "campo TEXT," +
                    "n_guia_despacho INTEGER DEFAULT 0," +
                    "patente TEXT DEFAULT ''," +
                    "id_cliente INTEGER," +
                    "rut_cliente TEXT," +
                    "fecha_emision TEXT," +
                    "subido INTEGER DEFAULT 0" +
                    ")");
            // Created here without nombre; step 56 appends it at the end, so upgraded files differ
            // from fresh ones only in the column's position.
            db.execSQL("create table if not exists guia_despacho_detalle(" +
                    "id_guia_despacho_detalle INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_hora TEXT," +
                    "campo TEXT," +
                    "id_producto INTEGER DEFAULT 0," +
                    "comentario TEXT DEFAULT ''," +
                    "cantidad INTEGER DEFAULT 0," +
                    "precio INTEGER DEFAULT 0," +
                    "subido INTEGER DEFAULT 0" +
                    ")");
            // Same column list as onCreate. No key is declared, so a repeated load of the same
            // id_producto adds duplicate rows.
            db.execSQL("create table if not exists guia_despacho_producto(" +
                    "id_producto INTEGER," +
                    "campo TEXT," +
                    "id_bodega INTEGER DEFAULT 0," +
                    "tipo_producto TEXT DEFAULT ''," +
                    "nombre_producto TEXT," +
                    "categoria TEXT DEFAULT ''," +
                    "unidad_medida TEXT DEFAULT ''," +
                    "cantidad_stock INTEGER DEFAULT 0," +
                    "cantidad_minima INTEGER DEFAULT 0" +
                    ")");
            // Same three columns as onCreate. descripcion reads '' when an insert leaves it out.
            db.execSQL("create table if not exists guia_despacho_producto_bodega (" +
                    "id_producto_bodega INTEGER," +
                    "campo TEXT," +
                    "descripcion TEXT DEFAULT ''" +
                    ")");
            // Same columns as onCreate's guia_despacho_cliente, created only if absent.
            db.execSQL("create table if not exists guia_despacho_cliente(" +
                    "id_producto_cliente INTEGER," +
                    "campo TEXT," +
                    "nombre TEXT DEFAULT ''," +
                    "rut_cliente TEXT," +
                    "giro TEXT," +
                    "direccion TEXT," +
                    "ciudad TEXT" +
                    ")");
            // TABLAS DE LA LISTA DE CHEQUEO JUNTO CON SUS ADJUNTOS.
            db.execSQL("CREATE TABLE if not exists lista_chequeo_evaluacion(" +
                    "id_interno                        INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio                         INTEGER," +
                    "id_chequeo                        INTEGER," +
                    "tipo_chequeo                      INTEGER," +
                    "descripcion                       TEXT DEFAULT ''," +
                    "fecha_inicio                      TEXT," +
                    "fecha_termino                     TEXT," +
                    "n_fundamentales                   INTEGER," +
                    "n_fundamentales_cumplir           INTEGER," +
                    "porcentaje_fundamentales_cumplir  INTEGER," +
                    "n_mayores                         INTEGER," +
                    "n_mayores_cumplir                 INTEGER," +
                    "porcentaje_mayores_cumplir        INTEGER," +
                    "n_menores                         INTEGER," +
                    "n_menores_cumplir                 INTEGER," +
                    "porcentaje_menores_cumplir        INTEGER," +
                    "fecha                             TEXT," +
                    "hora                              TEXT," +
                    "comentario                        TEXT," +
                    "usuario                           TEXT," +
                    "numero_evaluaciones               INTEGER," +
                    "numero_evaluaciones_realizadas    INTEGER," +
                    "n_recomeda_uno                    INTEGER," +
                    "n_recomenda_cumplir               INTEGER," +
                    "porcentaje_recumenda_cumplir      INTEGER," +
                    "nom_columna_uno                   TEXT," +
                    "nom_columna_dos                   TEXT," +
                    "fecha_hora                        TEXT," +
                    "subido                            INTEGER DEFAULT 0," +
                    "fundo                             TEXT" +
                    ")");
            // Same nine columns as onCreate; the extra spaces inside the definitions do not change
            // the schema.
            db.execSQL("CREATE TABLE if not exists lista_chequeo(" +
                    "id_interno                        INTEGER," +
                    "descripcion                       TEXT," +
                    "comentario                        TEXT," +
                    "chequeo_uno                       INTEGER," +
                    "chequeo_dos                       INTEGER," +
                    "chequeo_tres                      INTEGER," +
                    "chequeo_cuatro                    INTEGER," +
                    "nom_columna_uno                   TEXT," +
                    "nom_columna_dos                   TEXT" +
                    ")");
            // Step 46 appends id_interno_plataforma and id_interno_lista to this table, and step
            // 57 appends orden_preguntas, each at the end of the column list.
            db.execSQL("CREATE TABLE if not exists lista_chequeo_pregunta (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_hora TEXT," +
                    "id_pregunta INTEGER," +
                    "orden_pregunta INTEGER," +
                    "orden INTEGER DEFAULT 0," +
                    "nivel TEXT," +
                    "tipo_item TEXT," +
                    "descripcion TEXT," +
                    "aplicacion_destino TEXT," +
                    "revisado INTEGER DEFAULT 0," +
                    "tipo TEXT," +
                    "num_documentos INTEGER," +
                    "evalua INTEGER," +
                    "controla_fecha_vencimiento INTEGER DEFAULT 0,"+
                    "numero_evaluaciones INTEGER DEFAULT 0,"+
                    "aprobado INTEGER DEFAULT 0,"+
                    "subido INTEGER DEFAULT 0," +
                    "campo TEXT," +
                    "fundo TEXT" +
                    ")");
            // Step 46 later appends id_interno_lista and id_interno_preguntas with DEFAULT 0 to
            // this table.
            db.execSQL("CREATE TABLE if not exists lista_chequeo_adjunto (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_detalle TEXT," +
                    "id_pregunta INTEGER," +
                    "fecha_ingreso TEXT," +
                    "fecha_vence TEXT," +
                    "desactiva_alarma INTEGER DEFAULT 0," +
                    "comentario TEXT DEFAULT ''," +
                    "nombre_archivo TEXT," +
                    "ubucacion_archivo TEXT," +
                    "tipo INTEGER DEFAULT 0,"+
                    "usuario TEXT,"+
                    "subido INTEGER DEFAULT 0," +
                    "fecha_hora TEXT,"+
                    "campo TEXT," +
                    "fundo TEXT" +
                    ") ");
            // Like lista_chequeo_adjunto, this table is widened by step 46 with two id_interno
            // columns that default to 0.
            db.execSQL("CREATE TABLE if not exists lista_chequeo_tecnico(" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_detalle TEXT," +
                    "id_pregunta INTEGER," +
                    "fecha_ingreso TEXT," +
                    "responsable TEXT," +
                    "comentario TEXT," +
                    "nombre_archivo TEXT," +
                    "ubicacion_archivo TEXT," +
                    "tipo INTEGER DEFAULT 0,"+
                    "usuario TEXT,"+
                    "subido INTEGER DEFAULT 0," +
                    "fecha_hora TEXT,"+
                    "campo TEXT," +
                    "fundo TEXT" +
                    ")");
            // Same columns and declared types as onCreate's copy; the table has no key.
            db.execSQL("CREATE TABLE if not exists lista_preguntas_chequeo("+
                    "id_interno INTEGER," +
                    "id_lista_chequeo INTEGER," +
                    "tipo_item TEXT,"+
                    "orden_pregunta TEXT,"+
                    "orden INTEGER DEFAULT 0,"+
                    "aplicacion_destino TEXT,"+
                    "nivel TEXT,"+
                    "descripcion TEXT,"+
                    "revisado INNTEGER DEFAULT 0,"+
                    "tipo TEXT,"+
                    "evalua INTEGER DEFAULT 0,"+
                    "numero_de_paso INTEGER,"+
                    "controla_fecha_vencimiento INTEGER DEFAULT 0"+
                    ")");
            // Created without color; step 44 appends it with DEFAULT 'ffffff'.
            db.execSQL("CREATE TABLE if not exists lista_chequeo_categoria (" +
                    "cod_interno TEXT," +
                    "descripcion TEXT," +
                    "comentario TEXT," +
                    "abreviacion TEXT"+
                    ")");
            // Step 46 appends id_interno_lista and id_interno_preguntas here with DEFAULT 0.
            db.execSQL("CREATE TABLE if not exists lista_chequeo_cambio_estado ("+
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "id_detalle    TEXT,"+
                    "id_pregunta   TEXT,"+
                    "fecha_ingreso TEXT,"+
                    "responsable   TEXT,"+
                    "comentario    TEXT,"+
                    "usuario       TEXT,"+
                    "subido INTEGER DEFAULT 0," +
                    "fecha_hora TEXT,"+
                    "campo TEXT," +
                    "fundo TEXT" +
                    ")");
        }
        if(oldVersion < 42){
            // Step 42: Orden rows already stored read numero_orden as ''.
            db.execSQL("ALTER TABLE  Orden ADD COLUMN  numero_orden TEXT DEFAULT '';");
        }
        // Step 43 creates the four normas tables with IF NOT EXISTS; step 46 then appends
        // id_interno_plataforma and creado_app to each.
        if(oldVersion<43) {

            // Created without id_interno_plataforma and creado_app; step 46 appends them at the
            // end, both defaulting to 0.
            db.execSQL("CREATE TABLE if not exists normas_lista (" +
                    "id_interno                 INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "id_predio                  INTEGER,"+
                    "id_norma_lista_plantilla   INTEGER,"+
                    "descripcion                TEXT,"+
                    "version                    TEXT,"+
                    "fecha_creacion             TEXT,"+
                    "fecha_inicio               TEXT,"+
                    "fecha_termino              TEXT,"+
                    "fecha_hora_sistema         TEXT,"+
                    "comentario                 TEXT,"+
                    "usuario                    TEXT,"+
                    "creado_en                  INTEGER DEFAULT 1,"+
                    "estado                     INTEGER DEFAULT 0,"+
                    "subido                     INTEGER DEFAULT 0,"+
                    "plantilla                  INTEGER DEFAULT 0,"+ // posiciones de registro.
                    "fundo                      TEXT"+
                    ")");
            // Step 46 later adds id_interno_plataforma and creado_app to this table.
            db.execSQL("CREATE TABLE if not exists normas_modulo (" +
                    "id_interno            INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "id_norma_lista        INTEGER,"+
                    "id_modulo             INTEGER,"+
                    "nombre_modulo         TEXT,"+
                    "contenido_modulo      TEXT,"+ // contenido del modulo
                    "numero_contenidos     INTEGER DEFAULT 0,"+
                    "respondido_contenidos INTEGER DEFAULT 0,"+
                    "total_mayor           INTEGER DEFAULT 0,"+
                    "porcenta_mayor        INTEGER DEFAULT 0,"+
                    "total_menor           INTEGER DEFAULT 0,"+
                    "porcenta_menor        INTEGER DEFAULT 0,"+
                    "total_recomenda       INTEGER DEFAULT 0,"+
                    "porcenta_recomenda    INTEGER DEFAULT 0,"+
                    "subido                INTEGER DEFAULT 0,"+
                    "plantilla             INTEGER DEFAULT 0,"+ // posiciones de registro.
                    "fecha_hora            TEXT,"+ // campo general para todos los registros en esta tabla
                    "campo                 TEXT,"+
                    "fundo                 TEXT"+
                    ")");
            // Widened by step 46 with id_interno_plataforma and creado_app, both DEFAULT 0.
            db.execSQL("CREATE TABLE if not exists normas_modulo_contenido (" +
                    "id_interno            INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "id_norma_modulo       INTEGER,"+
                    "id_contenido          INTEGER,"+
                    "numero                TEXT,"+ // numero del contenido
                    "descripcion_contenido TEXT,"+ // contenido de la descripcion.
                    "numero_preguntas      INTEGER DEFAULT 0,"+ //  numero de preguntas
                    "total_mayor           INTEGER DEFAULT 0,"+
                    "porcenta_mayor        INTEGER DEFAULT 0,"+
                    "total_menor           INTEGER DEFAULT 0,"+
                    "porcenta_menor        INTEGER DEFAULT 0,"+
                    "total_recomenda       INTEGER DEFAULT 0,"+
                    "porcenta_recomenda    INTEGER DEFAULT 0,"+
                    "pregunta_respondidas  INTEGER DEFAULT 0,"+
                    "fecha_hora            TEXT,"+
                    "subido                INTEGER DEFAULT 0,"+
                    "plantilla             INTEGER DEFAULT 0,"+ // posiciones de registro.
                    "campo                 TEXT,"+
                    "fundo                 TEXT"+
                    ")");
            // Step 46 appends id_interno_plataforma and creado_app here as well.
            db.execSQL("CREATE TABLE if not exists normas_modulo_pregunta (" +
                    "id_interno                  INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "id_pregunta                 INTEGER,"+
                    "id_normas_modulo_contenido  INTEGER,"+
                    "n_pregunta                  TEXT,"+ // numero de la pregunta
                    "n_item                      TEXT,"+ // item de la pregunta
                    "descripcion_preguntas       TEXT,"+ // descripcion de la pregunta
                    "exigencia                   INTEGER DEFAULT 0,"+ // limitado por numero con relacion a tabla color (correspondiente a la columna exigencia color)
                    "exigencia_text              TEXT,"+ // se guarda para sacra el texto de la opcion
                    "color                       TEXT,"+
                    "descripcion_criterio        TEXT,"+
                    "evaluacion                  INTEGER DEFAULT 0,"+// (aplica, no aplica, cumple, no cumple, N/A) correspondiete a la tabla color
                    "respuesta                   INTEGER DEFAULT 0,"+// respueta general de la pregunta (SI , NO , N/P , N/A)
                    "justificado                 TEXT,"+
                    "tipo_respuesta              INTEGER DEFAULT 0,"+ // Tiene un indicador del tipo de pregunta: tipo 1 positivas, tipo 2 negativas y tipo 3 de compensacion.
                    "fecha_hora                  TEXT,"+
                    "subido                      INTEGER DEFAULT 0,"+
                    "plantilla                   INTEGER DEFAULT 0,"+ // posiciones de registro.
                    "campo                       TEXT,"+
                    "fundo                       TEXT"+
                    ")");
        }

        if(oldVersion < 44){
            // Step 44: categories already stored read color as 'ffffff'.
            db.execSQL("ALTER TABLE  lista_chequeo_categoria ADD COLUMN  color TEXT DEFAULT 'ffffff';");
        }
        // Step 45 adds opcion, faena and labor to recomendacion, id_asesor to trabajos_agriclas
        // and valor_maximo to labores_del_campo. Existing rows read 0 or '' according to each
        // default.
        if(oldVersion < 45){
            db.execSQL("ALTER TABLE  recomendacion ADD COLUMN opcion INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  recomendacion ADD COLUMN faena INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  recomendacion ADD COLUMN labor INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN  id_asesor TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  labores_del_campo ADD COLUMN  valor_maximo INTEGER DEFAULT 0;");
        }
        // Step 46 alters tables that steps 41 and 43 create, so it depends on those blocks having
        // run, in this pass or an earlier one. None of its statements is in a try, so a missing
        // table or an existing column aborts the whole pass.
        if(oldVersion < 46){
            db.execSQL("ALTER TABLE  normas_lista ADD COLUMN id_interno_plataforma INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_modulo ADD COLUMN id_interno_plataforma INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_modulo_contenido ADD COLUMN id_interno_plataforma INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_modulo_pregunta ADD COLUMN  id_interno_plataforma INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_lista ADD COLUMN creado_app INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_modulo ADD COLUMN creado_app INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_modulo_contenido ADD COLUMN creado_app INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  normas_modulo_pregunta ADD COLUMN  creado_app INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_evaluacion ADD COLUMN id_interno_plataforma INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_pregunta ADD COLUMN id_interno_plataforma INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_pregunta ADD COLUMN  id_interno_lista INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_adjunto ADD COLUMN id_interno_lista INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_adjunto ADD COLUMN  id_interno_preguntas INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_tecnico ADD COLUMN id_interno_lista INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_tecnico ADD COLUMN  id_interno_preguntas INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_cambio_estado ADD COLUMN id_interno_lista INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_cambio_estado ADD COLUMN  id_interno_preguntas INTEGER DEFAULT 0;");
        }
        // Step 47: earlier trabajos_agriclas rows read numero_orden as ''.
        if(oldVersion < 47){
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN numero_orden TEXT DEFAULT '';");
        }
        // Step 48 creates alerta_registro with the same columns onCreate declares.
        if(oldVersion < 48){
            // tabla encargada de la generacion de las alertas
            db.execSQL("create table if not exists alerta_registro(" +
                    "id_alerta INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_hora TEXT DEFAULT ''," +// fecha y hora de guardado por sistema
                    "fecha TEXT DEFAULT ''," +// fecha de la recepcion a movil
                    "hora TEXT DEFAULT ''," +// hora de la recepcion a movil
                    "contenido TEXT DEFAULT ''," + // contenido del movil
                    "usuario TEXT DEFAULT ''," +
                    "campo INTEGER," +  // el campo que se ligara el valor
                    "modulo_origen TEXT," +  // modulo origen que genero la alerta
                    "destinatario TEXT," +
                    "subido INTEGER DEFAULT 0" + // subido por sincronizador
                    ")");
        }
        // Step 49 adds usa_hora to trabajos_agriclas and labores_del_campo, and hora_inicio and
        // hora_termino to log_app. Existing rows read 0 and '' respectively.
        if(oldVersion < 49){
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN  usa_hora INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  labores_del_campo ADD COLUMN usa_hora INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  log_app ADD COLUMN hora_inicio  TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  log_app ADD COLUMN hora_termino TEXT DEFAULT '';");
        }
        if(oldVersion < 50){
            // Step 50: earlier charlas_trabajador rows read firma as ''.
            db.execSQL("ALTER TABLE  charlas_trabajador ADD COLUMN firma TEXT DEFAULT '';");
        }
        // Step 51 adds wind, weather and temperature columns to the application tables, creates
        // viento and clima, the post-harvest and balance tables and opcion_asistencia, and appends
        // clasificacion to asistencia_. All statements are unguarded, so any failure undoes the
        // whole pass.
        if(oldVersion < 51){
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN vientos INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN clima INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN temperatura INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN clima INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN temperatura INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN vientos INTEGER DEFAULT 0;");
            //tabla para el registro de los vientos
            db.execSQL("create table if not exists viento(" +
                    "id_interno   INTEGER," +
                    "descripcion  TEXT DEFAULT ''" +
                    ")");
            //tabla para el registro del clima
            db.execSQL("create table if not exists clima(" +
                    "id_interno   INTEGER," +
                    "descripcion  TEXT DEFAULT ''" +
                    ")");
            // tabla para el reguistro de plaga en zona postcosecha.
            db.execSQL("create table if not exists plaga_zona_postcosecha (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "item_1 INTEGER," +
                    "item_2 INTEGER," +
                    "item_3 INTEGER," +
                    "item_4 INTEGER," +
                    "granos_instalados INTEGER," +
                    "granos_encontrados INTEGER," +
                    "epoca_cosecha INTEGER," +
                    "revisa TEXT," +
                    "fecha TEXT," +
                    "justificacion_1 TEXT," +
                    "justificacion_2 TEXT," +
                    "justificacion_3 TEXT," +
                    "justificacion_4 TEXT," +
                    "justificacion_5 TEXT," +
                    "usuario TEXT" +
                    ")");
            // tabla para el registro de consumo de agua potable
            db.execSQL("create table if not exists consumos (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha TEXT," +
                    "cantidad INTEGER," +
                    "tipo INTEGER," +
                    "fecha_creacion TEXT," +
                    "id_predio INTEGER," +
                    "usuario TEXT" +
                    ")");
            // tabla para el registro de Calibrar aspersion .
            db.execSQL("create table if not exists calibrar_aspercion (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "lote TEXT," +
                    "fecha TEXT," +
                    "equipo INTEGER," +
                    "descarga_toma_1 INTEGER," +
                    "descarga_toma_2 INTEGER," +
                    "descarga_toma_3 INTEGER," +
                    "referencia_boquilla TEXT," +
                    "dato_descarga TEXT," +
                    "rango_descarga TEXT," +
                    "estado_boquilla TEXT," +
                    "operario TEXT," +
                    "observaciones TEXT," +
                    "usuario TEXT" +
                    ")");
            // tabla padre balance de masas
            db.execSQL("create table if not exists balance_de_masas_padre (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_creacion TEXT," +
                    "periodo TEXT," +
                    "plantas INTEGER," +
                    "hectareas INTEGER," +
                    "cantidad_despachada INTEGER," +
                    "res_total INTEGER," +
                    "por_total INTEGER," +
                    "por_merma INTEGER," +
                    "res_merma INTEGER," +
                    "id_predio INTEGER," +
                    "kg_arbol INTEGER," +
                    "ton_ha INTEGER," +
                    "usuario TEXT" +
                    ")");
            // tabla para  el balance de masas
            db.execSQL("create table if not exists balance_de_masas (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "fecha_despacho TEXT," +
                    "cantidad_despachada INTEGER," +
                    "lote INTEGER," +
                    "finca INTEGER," +
                    "fecha_procesamiento_fruta TEXT," +
                    "total_bruto INTEGER," +
                    "tara INTEGER," +
                    "certificada_exportacion INTEGER," +
                    "no_certificada INTEGER," +
                    "certificada_nacional INTEGER," +
                    "id_padre INTEGER," +
                    "usuario TEXT" +
                    ")");
            // tabla opcion asistencia
            db.execSQL("create table if not exists opcion_asistencia(" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha TEXT," +
                    "labor INTEGER,"  +
                    "clasificacion INTEGER,"  +
                    "cuartel INTEGER,"  +
                    "id_predio INTEGER" +
                    ")");
            // asistencia_ rows already stored read clasificacion as ''.
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN clasificacion  TEXT DEFAULT '';");
        }
        // Step 52 retries the vientos columns inside a try. When step 51 has already run, in this
        // pass or an earlier one, the first ALTER throws SQLiteException for the duplicate column.
        // The catch prints it, and the second ALTER in the same try is skipped, leaving the
        // trabajos_agriclas column that step 51 added.
        if(oldVersion < 52){
            try {
                db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN vientos INTEGER DEFAULT 0;");
                db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN vientos INTEGER DEFAULT 0;");
            }catch (SQLiteException e){
                e.printStackTrace();
            }
        }
        // Step 53 repeats step 52 unchanged, with the same result: a duplicate-column exception is
        // printed, and the pass continues with step 54.
        if(oldVersion < 53){
            try {
                db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN vientos INTEGER DEFAULT 0;");
                db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN vientos INTEGER DEFAULT 0;");
            }catch (SQLiteException e){
                e.printStackTrace();
            }
        }
        // Step 54 re-issues step 51's table creates with IF NOT EXISTS, so on files that already
        // hold those tables nothing changes. opcion_asistencia's DEFAULT 0 values take effect only
        // where the table is absent.
        if(oldVersion < 54){
            // tabla para el reguistro de plaga en zona postcosecha.
            db.execSQL("create table if not exists plaga_zona_postcosecha (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "item_1 INTEGER," +
                    "item_2 INTEGER," +
                    "item_3 INTEGER," +
                    "item_4 INTEGER," +
                    "granos_instalados INTEGER," +
                    "granos_encontrados INTEGER," +
                    "epoca_cosecha INTEGER," +
                    "revisa TEXT," +
                    "fecha TEXT," +
                    "justificacion_1 TEXT," +
                    "justificacion_2 TEXT," +
                    "justificacion_3 TEXT," +
                    "justificacion_4 TEXT," +
                    "justificacion_5 TEXT," +
                    "usuario TEXT" +
                    ")");
            // tabla para el registro de consumo de agua potable
            db.execSQL("create table if not exists consumos (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha TEXT," +
                    "cantidad INTEGER," +
                    "tipo INTEGER," +
                    "fecha_creacion TEXT," +
                    "id_predio INTEGER," +
                    "usuario TEXT" +
                    ")");
            // tabla para el registro de Calibrar aspersion .
            db.execSQL("create table if not exists calibrar_aspercion (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "lote TEXT," +
                    "fecha TEXT," +
                    "equipo INTEGER," +
                    "descarga_toma_1 INTEGER," +
                    "descarga_toma_2 INTEGER," +
                    "descarga_toma_3 INTEGER," +
                    "referencia_boquilla TEXT," +
                    "dato_descarga TEXT," +
                    "rango_descarga TEXT," +
                    "estado_boquilla TEXT," +
                    "operario TEXT," +
                    "observaciones TEXT," +
                    "usuario TEXT" +
                    ")");
            // tabla padre balance de masas
            db.execSQL("create table if not exists balance_de_masas_padre (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_creacion TEXT," +
                    "periodo TEXT," +
                    "plantas INTEGER," +
                    "hectareas INTEGER," +
                    "cantidad_despachada INTEGER," +
                    "res_total INTEGER," +
                    "por_total INTEGER," +
                    "por_merma INTEGER," +
                    "res_merma INTEGER," +
                    "id_predio INTEGER," +
                    "kg_arbol INTEGER," +
                    "ton_ha INTEGER," +
                    "usuario TEXT" +
                    ")");
            // tabla para  el balance de masas
            db.execSQL("create table if not exists balance_de_masas (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "fecha_despacho TEXT," +
                    "cantidad_despachada INTEGER," +
                    "lote INTEGER," +
                    "finca INTEGER," +
                    "fecha_procesamiento_fruta TEXT," +
                    "total_bruto INTEGER," +
                    "tara INTEGER," +
                    "certificada_exportacion INTEGER," +
                    "no_certificada INTEGER," +
                    "certificada_nacional INTEGER," +
                    "id_padre INTEGER," +
                    "usuario TEXT" +
                    ")");
            // tabla opcion asistencia
            db.execSQL("create table if not exists opcion_asistencia(" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha TEXT," +
                    "labor INTEGER DEFAULT 0,"  +
                    "clasificacion INTEGER DEFAULT 0,"  +
                    "cuartel INTEGER DEFAULT 0,"  +
                    "id_predio INTEGER " +
                    ")");
            // On files where step 51 already added clasificacion, this ALTER throws; the catch
            // prints the error and the pass continues with step 55.
            try {
                db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN clasificacion  TEXT DEFAULT '';");
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
        // Step 55 gives each estado ALTER its own try, so a failure on one table does not skip the
        // others. The reclamo and analisis_de_agua creates and the two fecha_hora ALTERs run
        // unguarded.
        if(oldVersion < 55){
            try{
                db.execSQL("ALTER TABLE  plaga_zona_postcosecha ADD COLUMN estado INTEGER DEFAULT 0;");
            }catch (SQLException e){
                e.printStackTrace();

            }
            try{
                db.execSQL("ALTER TABLE  consumos ADD COLUMN estado INTEGER DEFAULT 0;");
            }catch (SQLException e){
                e.printStackTrace();

            }
            try{
                db.execSQL("ALTER TABLE  calibrar_aspercion ADD COLUMN estado INTEGER DEFAULT 0;");
            }catch (SQLException e){
                e.printStackTrace();

            }
            // tabla padre balance de masas
            try{
                db.execSQL("ALTER TABLE  balance_de_masas_padre ADD COLUMN estado INTEGER DEFAULT 0;");
            }catch (SQLException e){
                e.printStackTrace();

            }
            try{
                db.execSQL("ALTER TABLE  balance_de_masas ADD COLUMN estado INTEGER DEFAULT 0;");
            }catch (SQLException e){
                e.printStackTrace();

            }
            // tabla reclamo
            db.execSQL("create table if not exists reclamo (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fuente INTEGER," +
                    "detector TEXT," +
                    "fecha_deteccion TEXT," +
                    "descripcion TEXT," +
                    "responsable TEXT," +
                    "firma_responsable TEXT," +
                    "identificacion TEXT," +
                    "accion TEXT," +
                    "tipo INTEGER,"+  // opcion preventiva, correctiva o mejora
                    "responsable_evaluador TEXT," +
                    "firma_evaluado TEXT," +
                    "concepto_evaluacion INTEGER," + // aceptado o no aceptado
                    "fecha_evaluacion TEXT," +
                    "observaciones TEXT," +
                    "id_predio INTEGER," +
                    "usuario TEXT," +
                    "estado INTEGER DEFAULT 0"+
                    ")");
            // The step 51 and 54 copies of both balance tables have no fecha_hora, so these ALTERs
            // append it. Unlike the estado ALTERs above, they are not in a try, so a failure here
            // escapes onUpgrade.
            db.execSQL("ALTER TABLE  balance_de_masas ADD COLUMN fecha_hora TEXT;");
            db.execSQL("ALTER TABLE  balance_de_masas_padre ADD COLUMN fecha_hora TEXT;");
            // tabla analisis de agua
            db.execSQL("create table if not exists analisis_de_agua(" +
                    "id_interno         INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio          INTEGER DEFAULT 0," +
                    "usuario            TEXT," +
                    "fecha_de_recepcion TEXT," +
                    "solicitado_por     TEXT," +
                    "codigo_de_muestra  TEXT," + // codigo o cod_muestra.
                    "sitio_de_muestreo  TEXT," + // sitio muestra ( sector donde se tomo la muestra )
                    "hora_de_muestreo   TEXT," + // hora muestra (hora donde se extrajo la muestra).
                    "tipo_de_agua       INTEGER DEFAULT 0," +
                    "estado_del_tiempo  TEXT," +//estad del tiempo solicitado .
                    "muestreado_por     TEXT," +//nombre de quien tomo la muestra (jefe huerto)
                    "califormes_totales INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "escherichia_coli   INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "temperatura        INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "ph                 INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "cloro              INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "residual           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "turbiedad          INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "hierro             INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "nitritos           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "aluminio           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "cloruros           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "sulfatos           INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "dureza             INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "alcalinidad        INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "conductividad      INTEGER DEFAULT 0," +//valores resultado del analisis de agua.
                    "estado             INTEGER DEFAULT 0"+
                    ")");

        }
        if(oldVersion < 56){
            // Step 56 appends nombre to guia_despacho_detalle with DEFAULT '', so earlier rows
            // read '' and the column sits last on upgraded files.
            db.execSQL("ALTER TABLE  guia_despacho_detalle ADD COLUMN nombre TEXT DEFAULT '';");
        }
        // Step 57 adds rendimiento_real with DEFAULT 0 to three tables, and orden_preguntas with
        // DEFAULT '' to lista_chequeo_pregunta.
        if(oldVersion < 57){
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN rendimiento_real INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  trabajadores_en_labor ADD COLUMN rendimiento_real INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  log_app ADD COLUMN rendimiento_real INTEGER DEFAULT 0;");
            db.execSQL("ALTER TABLE  lista_chequeo_pregunta ADD COLUMN orden_preguntas TEXT DEFAULT '';");

        }
        // Step 58 adds objetivo_general with DEFAULT '' to orden_aplicacion_app and
        // maquina_vehiculo.
        if(oldVersion < 58){
            db.execSQL("ALTER TABLE  orden_aplicacion_app ADD COLUMN objetivo_general TEXT DEFAULT '';");
            db.execSQL("ALTER TABLE  maquina_vehiculo ADD COLUMN objetivo_general TEXT DEFAULT '';");
        }
        // Step 59: earlier maquina_vehiculo rows read tipo_trato as 0.
        if(oldVersion < 59){
            db.execSQL("ALTER TABLE  maquina_vehiculo ADD COLUMN tipo_trato INTEGER DEFAULT 0;");
        }
        // Step 60 adds a signature to visita, three photos and three photo notes to reclamo, and a
        // name to charlas_trabajador, all defaulting to ''. reclamo's photo columns land after
        // estado, matching onCreate's order.
        if(oldVersion < 60){
            db.execSQL("ALTER TABLE  visita ADD COLUMN firma TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  reclamo ADD COLUMN foto1 TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  reclamo ADD COLUMN foto2 TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  reclamo ADD COLUMN foto3 TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  reclamo ADD COLUMN foto_obser1 TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  reclamo ADD COLUMN foto_obser2 TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  reclamo ADD COLUMN foto_obser3 TEXT DEFAULT ''");
            // charlas_trabajador rows stored before step 60 read nombre as ''.
            db.execSQL("ALTER TABLE  charlas_trabajador ADD COLUMN nombre TEXT DEFAULT ''");
        }
        if(oldVersion < 61){
            // Step 61: earlier trabajos_agriclas rows read id_cuartel as 0.
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN id_cuartel INTEGER DEFAULT 0");
        }
        if(oldVersion < 62){
            // Step 62: products stored earlier read fecha_vencimiento as 0.
            db.execSQL("ALTER TABLE  bodega_producto ADD COLUMN fecha_vencimiento INTEGER DEFAULT 0");
        }
        // Step 63 creates producto_pendiente with the same columns as onCreate. It has no key, so
        // id_interno is unique only if callers keep it so.
        if(oldVersion < 63){
            // tabla producto pendiente, para llenar con los productos ingresados en la app diferente a los que ya vienen desde el sistema.
            db.execSQL("create table  if not exists producto_pendiente(" +
                    "id_interno INTEGER," +
                    "id_padre_movimiento INTEGER," +
                    "id_area_operativa INTEGER," +
                    "id_producto_bodega INTEGER," +
                    "fecha_operacion TEXT," +
                    "usuario TEXT," +
                    "cantidad INTEGER," +
                    "devolucion_observacion TEXT," +
                    "devolucion_fecha INTEGER," +
                    "id_tabla_externa INTEGER," + // id_registro_aplicacion ,id_trabajos_agricolas , etc.
                    "id_cuartel INTEGER," +// esto aqui , para saber si tiene cuartel o no .
                    "id_labor INTEGER," +    // esto aqui , para saber si tiene labor o no .
                    "id_labor_valores INTEGER," +
                    "tipo_trato INTEGER," +
                    "id_predio INTEGER," +
                    "cosecha TEXT" +
                    ")");
        }
        // Step 64: tratamientos has no default, so earlier bodega_producto rows read NULL, while
        // earlier visita rows read temperatura as 0.
        if(oldVersion < 64){
            // Actualizar la parte de producto
            db.execSQL("ALTER TABLE  bodega_producto ADD COLUMN tratamientos TEXT");
            db.execSQL("ALTER TABLE  visita ADD COLUMN temperatura INTEGER DEFAULT 0");
        }
        if(oldVersion < 65){
            // Step 65 creates usuario_editar with the same two columns as onCreate, both
            // defaulting to ''.
            db.execSQL("create table if not exists usuario_editar(" +
                    "usuario   TEXT DEFAULT ''," +
                    "password  TEXT DEFAULT ''"+
                    ")");
        }
        // Step 66 adds three columns to registro_chequeo; the first reads '0' and the others read
        // '' for rows stored earlier.
        if(oldVersion < 66) {
            //se le agregan detalles a registro de chequeo
            db.execSQL("ALTER TABLE  registro_chequeo ADD COLUMN temperatira TEXT DEFAULT '0'");
            db.execSQL("ALTER TABLE  registro_chequeo ADD COLUMN observacion TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  registro_chequeo ADD COLUMN ubicacion TEXT DEFAULT ''");
        }
        // Step 67 creates problema_sincronizacion with the columns onCreate declares.
        if(oldVersion < 67) {
            // tabla para capturar registros de problemas en la sincronizacion
            db.execSQL("create table if not exists problema_sincronizacion(" +
                    "id_interno         INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "estado             TEXT DEFAULT ''," +
                    "mensaje            TEXT DEFAULT 0," +
                    "contador           INTEGER DEFAULT 0," +
                    "correcto           INTEGER DEFAULT 0," +
                    "error              INTEGER DEFAULT 0," +
                    "registro           INTEGER DEFAULT 0"+
                    ")");
        }
        // Step 68: existing rows in both tables read mostrar_total as 1, not 0.
        if(oldVersion < 68){
            db.execSQL("ALTER TABLE  labores_del_campo ADD COLUMN mostrar_total INTEGER DEFAULT 1");
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN mostrar_total INTEGER DEFAULT 1");
        }
        // Step 69 adds usa_hilera to trabajos_agriclas and labores_del_campo, lista_hileras to
        // cuarteles and hilera to log_app. hilera is TEXT defaulting to '0', so earlier log rows
        // read the text '0', not the number 0.
        if(oldVersion < 69){
            db.execSQL("ALTER TABLE  trabajos_agriclas ADD COLUMN usa_hilera INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE  cuarteles ADD COLUMN lista_hileras TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  labores_del_campo ADD COLUMN usa_hilera INTEGER DEFAULT 0");
            // Step 69 appends hilera after rendimiento_real from step 57, while onCreate lists
            // hilera before rendimiento_real, so log_app must be read by column name.
            db.execSQL("ALTER TABLE  log_app ADD COLUMN hilera TEXT DEFAULT '0'");
        }
        // Step 70 creates, each with IF NOT EXISTS, the form tables onCreate declares for fresh
        // installs. A table already present is left exactly as it is.
        if(oldVersion < 70){
            // Formularios de procesos huertos
            //ingreso de animales
            db.execSQL("CREATE TABLE if not exists ingreso_animales (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "sitio TEXT DEFAULT ''," +
                    "codigo TEXT DEFAULT ''," +
                    "area TEXT DEFAULT ''," +
                    "obs TEXT DEFAULT ''," +
                    "revisor TEXT DEFAULT ''," +
                    "firma_revisor TEXT DEFAULT ''," +
                    "supervisor TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "fundo TEXT,"+
                    "fecha_hora TEXT DEFAULT ''," +
                    "foto1 TEXT DEFAULT ''," +
                    " foto2 TEXT DEFAULT ''," +
                    " foto3 TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //liberacion_inocuidad
            db.execSQL("CREATE TABLE if not exists liberacion_inocuidad (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "codigo TEXT DEFAULT ''," +
                    "area TEXT DEFAULT ''," +
                    "razon_social TEXT DEFAULT ''," +
                    "de TEXT DEFAULT ''," +
                    "para TEXT DEFAULT ''," +
                    "fecha_inicio TEXT DEFAULT ''," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "precencia INTEGER," +
                    "precencia_mayores INTEGER," +
                    "pozas INTEGER," +
                    "contacto INTEGER," +
                    "obs TEXT DEFAULT ''," +
                    "firma_responsable TEXT DEFAULT ''," +
                    "firma_jefe TEXT DEFAULT ''," +
                    "revisor TEXT DEFAULT ''," +
                    "fundo TEXT," +
                    "fecha_hora TEXT DEFAULT ''," +
                    "foto1 TEXT DEFAULT ''," +
                    " foto2 TEXT DEFAULT ''," +
                    " foto3 TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //liberacion_inocuidad_especies
            db.execSQL("CREATE TABLE if not exists liberacion_inocuidad_especies(" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "id_padre TEXT DEFAULT ''," +
                    "usuario TEXT DEFAULT ''," +
                    "especie TEXT DEFAULT ''," +
                    "variedad TEXT DEFAULT ''," +
                    "cuartel TEXT DEFAULT ''," +
                    "fundo TEXT," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //ingreso_animales_detalle
            db.execSQL("CREATE TABLE if not exists ingreso_animales_detalle (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "id_padre TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "lugar TEXT DEFAULT ''," +
                    "tipo_animal TEXT DEFAULT ''," +
                    "cantidad INTEGER," +
                    "accion TEXT DEFAULT ''," +
                    "responsable TEXT DEFAULT ''," +
                    "fundo TEXT," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "estado INTEGER DEFAULT 0" +
                    ")");
            //aforos_sector_riego
            db.execSQL("CREATE TABLE if not exists aforos_sector_riego (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "variedad TEXT DEFAULT ''," +
                    "sector TEXT DEFAULT ''," +
                    "centro_de_costo TEXT DEFAULT ''," +
                    "lts_min INTEGER," +
                    "presion INTEGER," +
                    "foto1 TEXT DEFAULT ''," +
                    " foto2 TEXT DEFAULT ''," +
                    " foto3 TEXT DEFAULT ''," +
                    " encargado TEXT DEFAULT ''," +
                    " fecha_creacion TEXT DEFAULT ''," +
                    "fundo TEXT," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //monitoreo_maleza_hiervas
            db.execSQL("CREATE TABLE if not exists monitoreo_maleza_hiervas(" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "usuario TEXT DEFAULT ''," +
                    "id_predio INTEGER," +
                    "sitio INTEGER,"+
                    "fecha TEXT DEFAULT ''," +
                    "especie TEXT DEFAULT ''," +
                    "variedad TEXT DEFAULT ''," +
                    "sector TEXT DEFAULT ''," +
                    "tipo_maleza TEXT DEFAULT ''," +
                    "nivel_desarrollo INTEGER,"+
                    "observacion TEXT DEFAULT ''," +
                    "responsable TEXT DEFAULT ''," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "imagen TEXT DEFAULT ''," +
                    "fundo TEXT," +
                    "estado INTEGER DEFAULT 0" +
                    ")");
            //registro_limpieza_lavado
            db.execSQL("CREATE TABLE if not exists registro_limpieza_lavado (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "frecuencia INTEGER," +
                    "fecha_revision TEXT DEFAULT ''," +
                    "hora TEXT DEFAULT ''," +
                    "identificacion_bano TEXT DEFAULT ''," +
                    "tipo_bano TEXT DEFAULT ''," +
                    "estacion_lavado TEXT DEFAULT ''," +
                    "ubicacion_bano TEXT DEFAULT ''," +
                    "n_personas_bano INTEGER," +
                    "limpio_sucio TEXT DEFAULT ''," +
                    "metodo_limpieza TEXT DEFAULT ''," +
                    "persona_responsable TEXT DEFAULT ''," +
                    "observaciones TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //lavado_capacho
            db.execSQL("CREATE TABLE if not exists lavado_capacho (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "sitio INTEGER DEFAULT ''," +
                    "supervisor TEXT DEFAULT ''," +
                    "n_capuchos INTEGER," +
                    "lavado INTEGER," +
                    "enjuagado INTEGER," +
                    "colgado INTEGER," +
                    "variedad_cosechada TEXT DEFAULT ''," +
                    "welnolin INTEGER," +
                    "responsable TEXT DEFAULT ''," +
                    "horafecha TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //tabla maestro registro_cloro_laminas
            db.execSQL(" CREATE TABLE  if not exists registro_cloro_laminas (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "codigo TEXT DEFAULT ''," +
                    "area TEXT DEFAULT ''," +
                    "sitio TEXT DEFAULT ''," +
                    "frecuencia INTEGER," +
                    "supervisor TEXT DEFAULT ''," +
                    "observaciones TEXT DEFAULT ''," +
                    "revisor TEXT DEFAULT ''," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    "fecha_hora TEXT DEFAULT ''," +
                    "estado INTEGER DEFAULT 0" +
                    ")");
            //tabla maestro Detalle
            db.execSQL(" CREATE TABLE  if not exists registro_cloro_laminas_detalle (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_padre TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "n_bins INTEGER," +
                    "litros_agua INTEGER," +
                    "responsable TEXT DEFAULT ''," +
                    "firma TEXT DEFAULT ''," +
                    "usuario TEXT DEFAULT ''," +
                    "id_predio INTEGER," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //tabla maestro cloracion_agua
            db.execSQL("CREATE TABLE  if not exists cloracion_agua (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sitio TEXT DEFAULT ''," +
                    "supervisor TEXT DEFAULT ''," +
                    "frecuencia INTEGER," +
                    "obs TEXT DEFAULT ''," +
                    "nombre TEXT DEFAULT ''," +
                    "firma TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "usuario TEXT DEFAULT ''," +
                    "id_predio INTEGER," +
                    "fundo  TEXT," +
                    "fecha_hora TEXT DEFAULT ''," +
                    "estado INTEGER DEFAULT 0" +
                    ")");
            //tabal detalle cloracion_agua
            db.execSQL("CREATE TABLE if not exists cloracion_agua_detalle (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_padre TEXT DEFAULT ''," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "fecha_muestra TEXT DEFAULT ''," +
                    "punto_muestra TEXT DEFAULT ''," +
                    "medicion INTEGER," +
                    "nueva_medicion INTEGER," +
                    "responsable TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //tabla mantencion_riego_tecnificado
            db.execSQL("CREATE TABLE  if not exists mantencion_riego_tecnificado (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "fecha_creacion TEXT DEFAULT ''," +
                    "sitio_ubicacion TEXT DEFAULT ''," +
                    "supervisor TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "n_sala INTEGER," +
                    "centro_costo TEXT DEFAULT ''," +
                    "tipo_trabajo INTEGER," +
                    "trabajo_realizado TEXT DEFAULT ''," +
                    "responsable TEXT DEFAULT ''," +
                    "fundo   TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado  INTEGER DEFAULT 0" +
                    ")");
            //tabla retiro_residuos
            db.execSQL("CREATE TABLE if not exists retiro_residuos (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "fechahora TEXT DEFAULT ''," +
                    "sitio TEXT DEFAULT ''," +
                    "supervisor TEXT DEFAULT ''," +
                    "fecha TEXT DEFAULT ''," +
                    "tipo_residuo TEXT DEFAULT ''," +
                    "clasificacion INTEGER," +
                    "cantidad INTEGER," +
                    "guia_despacho TEXT DEFAULT ''," +
                    "traslado_a TEXT DEFAULT ''," +
                    "responsable TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
            //higiene_sanidad
            db.execSQL("CREATE TABLE if not exists  higiene_sanidad (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio  INTEGER DEFAULT 0," +
                    "tipo       INTEGER DEFAULT 0," +
                    "inicio_periodo TEXT DEFAULT ''," +
                    "fin_periodo TEXT DEFAULT ''," + // NOTA. CAMPO PARA SABER TIEMPO  IDENTIFICADOR PARA EL REGISTRO.
                    "creacion TEXT DEFAULT ''," + // NOTA. FECHA DE CREACION DEL REGISTRO
                    "campo1 TEXT DEFAULT ''," +
                    "campo2 TEXT DEFAULT ''," +
                    "campo3 TEXT DEFAULT ''," +
                    "campo4 TEXT DEFAULT ''," +
                    "campo5 TEXT DEFAULT ''," +
                    "campo6 TEXT DEFAULT ''," +
                    "campo7 TEXT DEFAULT ''," +
                    "campo8 TEXT DEFAULT ''," +
                    "campo9 TEXT DEFAULT ''," +
                    "campo10 TEXT DEFAULT ''," +
                    "campo11 TEXT DEFAULT ''," +
                    "campo12 TEXT DEFAULT ''," +
                    "campo13 TEXT DEFAULT ''," +
                    "campo14 TEXT DEFAULT ''," +
                    "campo15 TEXT DEFAULT ''," +
                    "campo17 TEXT DEFAULT ''," +
                    "campo16 TEXT DEFAULT ''," +
                    "campo18 TEXT DEFAULT ''," +
                    "campo19 TEXT DEFAULT ''," +
                    "campo20 TEXT DEFAULT ''," +
                    "usuario TEXT DEFAULT ''," +// NOTA. USUARIO QUE REALIZO EL REGISTRO.
                    "fecha_hora TEXT DEFAULT ''," + // NOTA. CAMPO DE SINCRONIZACION GUARDA SEGUNDOS.
                    "fundo   TEXT," +
                    "estado  INTEGER DEFAULT 0" +
                    ")");
            // Unlike the other step 70 tables, this one has no primary key, matching onCreate;
            // id_interno is a plain INTEGER supplied by callers.
            db.execSQL("CREATE TABLE if not exists  higiene_sanidad_plantilla(" +
                    "id_interno INTEGER," +
                    "id_predio  INTEGER DEFAULT 0," +
                    "creacion TEXT DEFAULT ''," + // NOTA. FECHA DE CREACION DEL REGISTRO
                    "campo1 TEXT DEFAULT ''," +
                    "campo2 TEXT DEFAULT ''," +
                    "campo3 TEXT DEFAULT ''," +
                    "campo4 TEXT DEFAULT ''," +
                    "campo5 TEXT DEFAULT ''," +
                    "campo6 TEXT DEFAULT ''," +
                    "campo7 TEXT DEFAULT ''," +
                    "campo8 TEXT DEFAULT ''," +
                    "campo9 TEXT DEFAULT ''," +
                    "campo10 TEXT DEFAULT ''," +
                    "campo11 TEXT DEFAULT ''," +
                    "campo12 TEXT DEFAULT ''," +
                    "campo13 TEXT DEFAULT ''," +
                    "campo14 TEXT DEFAULT ''," +
                    "campo15 TEXT DEFAULT ''," +
                    "campo17 TEXT DEFAULT ''," +
                    "campo16 TEXT DEFAULT ''," +
                    "campo18 TEXT DEFAULT ''," +
                    "campo19 TEXT DEFAULT ''," +
                    "campo20 TEXT DEFAULT ''," +
                    "titulo TEXT DEFAULT ''," +
                    "fundo   TEXT," +
                    "estado  INTEGER DEFAULT 0" +
                    ")");
            //tabla higiene_sanidad_items
            db.execSQL("CREATE TABLE if not exists  higiene_sanidad_items(" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio  INTEGER DEFAULT 0," +
                    "producto INTEGER DEFAULT 0," +
                    "id_padre TEXT DEFAULT ''," + // NOTA. ID PADRE QUE HACE REFERENCIA AL REGISTRO HIGIENE_SANIDAD
                    "fecha_hora TEXT DEFAULT ''," + // NOTA. FECHA CUANDO SE APLICA EL REGISTRO
                    "dosis INTEGER DEFAULT 0," + // NOTA.DOSIS APLICADA EN LA OPERACION EL DATO SOLO SE POSICIONA SEGUN EL TIPO DE DOSIS QUE SEA.
                    "operario TEXT DEFAULT ''," + // NOTA. NOMBRE COMPLETO DEL RESPONSABLE DE LA APLICACION
                    "observacion TEXT DEFAULT ''," + // NOTA. OBSERVACION ACERCA DE LA APLICACION DEL PROCESO.
                    "tipo_dosis INTEGER DEFAULT 0," + // NOTA. TIPO DE DOSIS APLICADO REFERENCIA A LA TABLA UNIDAD DE MEDIDA .
                    "usuario TEXT DEFAULT ''," +
                    "campos   TEXT DEFAULT ''," +
                    "campo1h  INTEGER DEFAULT 0," +
                    "campo2h  INTEGER DEFAULT 0," +
                    "campo3h  INTEGER DEFAULT 0," +
                    "campo4h  INTEGER DEFAULT 0," +
                    "campo5h  INTEGER DEFAULT 0," +
                    "campo6h  INTEGER DEFAULT 0," +
                    "campo7h  INTEGER DEFAULT 0," +
                    "campo8h  INTEGER DEFAULT 0," +
                    "campo9h  INTEGER DEFAULT 0," +
                    "campo10h INTEGER DEFAULT 0," +
                    "campo11h INTEGER DEFAULT 0," +
                    "campo12h INTEGER DEFAULT 0," +
                    "campo13h INTEGER DEFAULT 0," +
                    "campo14h INTEGER DEFAULT 0," +
                    "campo15h INTEGER DEFAULT 0," +
                    "campo17h INTEGER DEFAULT 0," +
                    "campo16h INTEGER DEFAULT 0," +
                    "campo18h INTEGER DEFAULT 0," +
                    "campo19h INTEGER DEFAULT 0," +
                    "campo20h INTEGER DEFAULT 0," +
                    "fundo   TEXT," +
                    "creacion TEXT DEFAULT ''," + // NOTA. FECHA DE CREACION DEL REGISTRO
                    "estado  INTEGER DEFAULT 0" +
                    ")");
            //calibrar_equipo_medicion
            db.execSQL("CREATE TABLE if not exists calibrar_equipo_medicion (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "fecha TEXT DEFAULT ''," +
                    "tipo_medicion INTEGER," +
                    "referencia TEXT DEFAULT ''," +
                    "capacidad INTEGER," +
                    "tipo_patron INTEGER," +
                    "peso_patron INTEGER," +
                    "peso_obtenido INTEGER," +
                    "resultado INTEGER," + // NOTA. RESULTADO   ES LA RESTA ENTRE EL PESO_PATRON/PESO_OBTENIDO
                    "operario TEXT DEFAULT ''," +
                    "accion_correctiva TEXT DEFAULT ''," +
                    "fecha_dos TEXT DEFAULT ''," +
                    "usuario TEXT DEFAULT ''," +
                    "fundo  TEXT," +
                    " foto1   TEXT DEFAULT ''," +
                    " foto2   TEXT DEFAULT ''," +
                    " foto3   TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0" +
                    ")");
        }
        // Step 71 creates huella and appends five photo columns to asistencia_ and valor_trato to
        // trabajadores_en_labor. The asistencia_ columns land after clasificacion from step 51,
        // matching onCreate's order.
        if (oldVersion < 71) {
            db.execSQL("CREATE TABLE if not exists huella ("+
                    "numero_huella INTEGER,"+
                    "rut TEXT,"+
                    "img_huella TEXT,"+
                    "huella BLOB,"+
                    "predio INTEGER,"+
                    "estado INTEGER DEFAULT 0"+
                    ")");
            // asistencia_ rows stored earlier read the four photo paths as '' and foto as 0.
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN foto_entrada       TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN foto_salida        TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN foto_entrada2      TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN foto_salida2       TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE  asistencia_ ADD COLUMN foto            INTEGER DEFAULT 0");
            // valor_trato lands after the rendimiento_real column of step 57, matching onCreate.
            // Earlier rows read valor_trato as 0.
            db.execSQL("ALTER TABLE  trabajadores_en_labor ADD COLUMN valor_trato INTEGER DEFAULT 0");
        }
        // Step 72 creates estado_fenologicos and bpa_registro_clima with the same columns as
        // onCreate.
        if (oldVersion < 72){
            db.execSQL("CREATE TABLE IF NOT EXISTS estado_fenologicos (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER," +
                    "usuario TEXT DEFAULT ''," +
                    "variedad INTEGER," +
                    "id_potrero INTEGER DEFAULT 0," +
                    "estado_fenologico INTEGER," +
                    "existe INTEGER," +
                    "fecha_creacion TEXT," +
                    "fecha TEXT," +
                    " foto1 TEXT DEFAULT ''," +
                    " foto2 TEXT DEFAULT ''," +
                    " foto3 TEXT DEFAULT ''," +
                    " estado INTEGER DEFAULT 0," +
                    "observacion TEXT" +
                    ")");
            // fecha_clima keeps the declared type date here too, so upgraded and fresh files apply
            // the same NUMERIC affinity to it.
            db.execSQL("CREATE TABLE IF NOT EXISTS bpa_registro_clima (" +
                    "id_interno INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_predio INTEGER DEFAULT 0," +
                    "fecha_clima date DEFAULT 0," +
                    "lluvias INTEGER DEFAULT 0," +
                    "temp_helada INTEGER DEFAULT 0," +
                    "humedad INTEGER DEFAULT 0," +
                    "velocidad_viento INTEGER DEFAULT 0," +
                    "radiacion_solar INTEGER DEFAULT 0," +
                    "estado INTEGER DEFAULT 0,"+
                    "otros TEXT "+
                    ")");
        }
        // Step 73 creates tipos_trato with the three columns onCreate declares.
        if(oldVersion < 73){
            db.execSQL("CREATE TABLE IF NOT EXISTS tipos_trato ("+
                    "codigo INTEGER,"+
                    "id_predio INTEGER,"+
                    "descripcion TEXT"+
                    ")");
        }
        // Step 74 is the highest block and matches the version constant, so a file stored at 73
        // runs only this block.
        if(oldVersion < 74) {
            db.execSQL("CREATE TABLE IF NOT EXISTS otra_recomendacions(" +
                    "id_otros INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "fecha_ejecucion TEXT," +
                    "recomendacion  text," +
                    "fecha_hora TEXT," +
                    "campo INTEGER," +
                    "fundo TEXT,"+
                    "estado INTEGER DEFAULT 0"+
                    ")");
        }
    }


}
