/*
 * Creates and migrates the app's local SQLite schema through Android's SQLiteOpenHelper, and hands
 * out one shared helper per process. Callers get the helper from getInstance and open the database
 * through it. The framework then calls either onCreate or onUpgrade. onCreate runs once for a new
 * database file and issues every CREATE TABLE for the current schema. onUpgrade runs when the file
 * carries an older version number and replays the ALTER and CREATE steps for each version boundary
 * crossed. The version passed to the superclass, the statements in onCreate and the highest
 * threshold in onUpgrade must change together, because a fresh install only ever runs onCreate and
 * an existing install only ever runs onUpgrade.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import app.logging.DebugLog;
import app.spray.ErrorLogTable;

/**
 * Extends SQLiteOpenHelper, so the constructor does not open the file. The first
 * getWritableDatabase or getReadableDatabase call opens it and runs onCreate or onUpgrade inside
 * one transaction. The new version number is committed only if that callback returns normally.
 * There is no onDowngrade override, so the framework default applies: opening a file whose stored
 * version is higher than the constructor's version throws instead of migrating.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Set lazily by getInstance and kept for the life of the process. It is typed as the framework
	 * base class, so callers only see SQLiteOpenHelper methods through it. Code that calls the
	 * public constructor directly gets a separate helper with its own connection, not this shared
	 * one.
	 */
	private static SQLiteOpenHelper instance;
	/**
	 * A null factory makes every query through this helper return the framework's default cursor
	 * type. Keeping it as a static constant gives each helper built here the same choice.
	 */
	private static final SQLiteDatabase.CursorFactory cursorFactory = null;

	/**
	 * Records the file name, the factory and schema version 112 without touching disk. The
	 * framework compares 112 with the version stored in the file. If they are equal, no callback
	 * runs. If the stored value is lower, onUpgrade runs with that value as oldVersion. If the
	 * file is new, its stored version is 0 and onCreate runs.
	 */
	public AppDatabaseHelper(Context context) {
		super(context, "bd_AppSofia", cursorFactory, 112);
	}
	/**
	 * Returns the process-wide helper and creates it on the first call. Being static synchronized,
	 * it locks on the class, so two threads arriving together cannot both see null and build two
	 * helpers. Only the first caller's context is used; contexts passed on later calls are
	 * ignored.
	 */
	public static synchronized SQLiteOpenHelper getInstance(Context context) {
		if (instance == null){
			// Keeps the application context instead of the one passed in. The helper outlives any
			// single screen through the static field, and this way it does not hold on to an
			// Activity or Service after that component is destroyed.
			instance = new AppDatabaseHelper(context.getApplicationContext());
		};
		return instance;
	}
	/**
	 * Runs only when the file has no stored version; afterwards the framework writes 112 into it.
	 * Each statement here must therefore describe the full current schema, including every column
	 * onUpgrade appends for older files. Statements run in sequence inside the framework's
	 * creation transaction. If any one throws, nothing is committed, the file stays at version 0,
	 * and the next open runs onCreate again from the start. No table declares a foreign key, so
	 * SQLite does not care about the order of these statements.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// No primary key is declared, so rows are identified only by SQLite's implicit rowid, and
		// nothing stops two rows from holding the same id text. Several of these columns are also
		// appended to older files by onUpgrade, and both places must list them. estado_fenologico,
		// id_faena_server, cobertura, tries_server and hectareas_aplicadas come from the 105
		// block; verificador_tecnico and aplicador through aplicador12 come from the 108 block.
		db.execSQL("CREATE TABLE trabajos_agriclas (id TEXT,fecha_hora TEXT,cuartel TEXT,cultivo INTEGER DEFAULT 0,fecha_inicio TEXT,hora_inicio TEXT,labor INTEGER DEFAULT 0,id_unidad INTEGER DEFAULT 0,tipo_labor TEXT,valor_trato INTEGER DEFAULT 0,valor_cat1 INTEGER DEFAULT 0,valor_cat2 INTEGER DEFAULT 0,valor_cat3 INTEGER DEFAULT 0,valor_cat4 INTEGER DEFAULT 0,valor_cat5 INTEGER DEFAULT 0,valor_cat6 INTEGER DEFAULT 0,cosecha TEXT,user TEXT,activo INTEGER DEFAULT 0,fundo TEXT,campo TEXT,cantidad1 INTEGER DEFAULT 0,cantidad2 INTEGER DEFAULT 0,cantidad3 INTEGER DEFAULT 0,cantidad4 INTEGER DEFAULT 0,cantidad5 INTEGER DEFAULT 0,valor2 INTEGER DEFAULT 0,valor3 INTEGER DEFAULT 0,valor4 INTEGER DEFAULT 0,valor5 INTEGER DEFAULT 0,con_welnolin TEXT,actualizar TEXT,registro TEXT,por_hacer TEXT,pendiente TEXT,variedad TEXT,kg_sistema TEXT,Varios_valores INTEGER DEFAULT 0,tipo_trato INTEGER DEFAULT 1,tara INTEGER DEFAULT 0,tipo_manual INTEGER DEFAULT 0,bins INTEGER DEFAULT 0,tipo_trabajador INTEGER DEFAULT 0,tipo_metodo_cosecha INTEGER DEFAULT 0,cosecha_bins INTEGER DEFAULT 0,id_clasif INTEGER DEFAULT 0,fecha_inicio_aplica TEXT DEFAULT '',hora_inicio_aplica TEXT DEFAULT '',fecha_termino_aplica TEXT DEFAULT '',hora_termino_aplica TEXT DEFAULT '',proteccion_guantes TEXT DEFAULT '',proteccion_facial TEXT DEFAULT '',proteccion_nariz_boca TEXT DEFAULT '',proteccion_traje TEXT DEFAULT '',proteccion_delantal TEXT DEFAULT '',proteccion_respirador TEXT DEFAULT '',proteccion_botas TEXT DEFAULT '',proteccion_otros TEXT DEFAULT '',lavado_traje_uno TEXT DEFAULT '',lavado_guarda_filtro_uno TEXT DEFAULT '',lavado_traje_dos TEXT DEFAULT '',lavado_guarda_filtro_dos TEXT DEFAULT '',lavado_traje_tres TEXT DEFAULT '',lavado_guarda_filtro_tres TEXT DEFAULT '',lavado_triple TEXT DEFAULT '',observaciones TEXT DEFAULT '',excedentes TEXT DEFAULT '',jefe_huerto TEXT DEFAULT '',jefe_dosificador TEXT DEFAULT '',verificador_tecnico TEXT DEFAULT '',aplicador TEXT DEFAULT '',aplicador2 TEXT DEFAULT '',aplicador3 TEXT DEFAULT '',aplicador4 TEXT DEFAULT '',aplicador5 TEXT DEFAULT '',aplicador6 TEXT DEFAULT '',aplicador7 TEXT DEFAULT '',aplicador8 TEXT DEFAULT '',aplicador9 TEXT DEFAULT '',aplicador10 TEXT DEFAULT '',aplicador11 TEXT DEFAULT '',aplicador12 TEXT DEFAULT '',id_num_hilera INTEGER DEFAULT 0,cant_max INTEGER DEFAULT 0,lista_cuarteles TEXT,prorrateo INTEGER DEFAULT 0,mojamiento INTEGER DEFAULT 0,real_aplicar INTEGER DEFAULT 0,opc_tope_maximo INTEGER DEFAULT 0,objetivo_general TEXT DEFAULT '',id_asesor TEXT DEFAULT '',usa_hora INTEGER DEFAULT 0,numero_orden TEXT DEFAULT '',id_faena_server INTEGER,vientos INTEGER DEFAULT 0,clima INTEGER DEFAULT 0,mostrar_total INTEGER DEFAULT 1,temperatura INTEGER DEFAULT 0,rendimiento_real INTEGER DEFAULT 0,id_cuartel INTEGER DEFAULT 0,usa_hilera INTEGER DEFAULT 0,estado_fenologico INTEGER DEFAULT 0,cobertura INTEGER DEFAULT 1,tries_server INTEGER DEFAULT 0,hectareas_aplicadas TEXT)");
		// A DEFAULT is used whenever an INSERT leaves that column out. For example, a row inserted
		// with only id_trabajador and rut reads estado 1, sexo 'm', sueldo 0 and fecha_ingreso
		// '0'. Columns with no DEFAULT, such as observacion or codigo_tarjeta, read NULL in that
		// case. The 91, 92, 95, 98 and 103 upgrade blocks append some of these same columns to
		// older files.
		db.execSQL("CREATE TABLE trabajador (id_trabajador TEXT,rut TEXT,nombre TEXT,apellido_paterno TEXT,apellido_materno TEXT,user TEXT,campo TEXT,fundo TEXT,codigo TEXT,rut_contratista TEXT,estado INTEGER DEFAULT 1,observacion TEXT,fecha_cambio TEXT DEFAULT '',sueldo INTEGER DEFAULT 0,tipo_documento_identificacion INTEGER DEFAULT 0,id_plantilla_contrato INTEGER DEFAULT 0,pais TEXT DEFAULT '',region TEXT DEFAULT '',ciudad TEXT DEFAULT '',direccion TEXT DEFAULT '',fecha_ingreso TEXT DEFAULT '0',cambiar_estado INTEGER DEFAULT 0,actualizar INTEGER DEFAULT 0,sexo TEXT DEFAULT 'm',trabajador_o_contratista INTEGER DEFAULT 0,fecha_nacimiento TEXT DEFAULT '',funcion_en_aplicaciones TEXT DEFAULT '',codigo_tarjeta TEXT)");
		db.execSQL("CREATE TABLE variedades (id_variedad TEXT,campo TEXT,cultivo TEXT,nombre TEXT,estado INTEGER DEFAULT 0,fundo TEXT )");
		db.execSQL("CREATE TABLE variedad_cuarteles (id_variedad_cuartel TEXT,cuartel TEXT,variedad TEXT,superficie_pla TEXT,plantas TEXT,campo TEXT)");
		db.execSQL("CREATE TABLE campo(id_campo TEXT,nombre_campo TEXT,codigo_productor TEXT,latitude INTEGER DEFAULT 0,longitude INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,cod_pais TEXT DEFAULT '',horasjornada TEXT,tipo_horario_laboral INTEGER DEFAULT 0,numeaplicador TEXT DEFAULT '3',codigo_plan TEXT)");
		db.execSQL("CREATE TABLE cuarteles (id_cuartel INTEGER,nombre_cuartel TEXT,user TEXT,campo TEXT,fundo TEXT,cultivo  TEXT DEFAULT '0',variedad TEXT DEFAULT '0',p_valor  INTEGER,clasificacion INTEGER,lista_hileras TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE labores_del_campo(id_interno INTEGER,labores INTEGER,valor_trato TEXT,unidad_trato TEXT,estado INTEGER DEFAULT 0,user TEXT,campo TEXT,fundo TEXT,usa_mojamiento_ha INTEGER DEFAULT 0,valor_maximo INTEGER DEFAULT 0,mostrar_total INTEGER DEFAULT 1,usa_hora INTEGER DEFAULT 0,usa_hilera INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE labores(labor_agricola TEXT,id_labor INTEGER,cosecha INTEGER,user TEXT,campo TEXT,fundo TEXT)");
		// On older files, horas_extras comes from the 89 block, horas_dia from 102, codigo_gps
		// from 104, and id_server and tries_server from 105. id_server has no DEFAULT, so a row
		// inserted without it holds NULL, while tries_server starts at 0. jornada is TEXT with
		// default '1', while tipo_trato_trabajador is INTEGER with default 1.
		db.execSQL("CREATE TABLE trabajadores_en_labor(trabajador TEXT,rendimiento REAL,valor_dia INTEGER , cant1 INTEGER  DEFAULT 0, precio1 INTEGER  DEFAULT 0,cant2 INTEGER  DEFAULT 0,precio2 INTEGER  DEFAULT 0,cant3 INTEGER  DEFAULT 0, precio3 INTEGER  DEFAULT 0, jornada TEXT DEFAULT '1',fecha_hora TEXT,user TEXT,campo TEXT,fundo TEXT,tipo_trato_trabajador INTEGER  DEFAULT 1,actualizar TEXT,welnolin INTEGER DEFAULT 0,id_orden INTEGER DEFAULT 0,bandeja INTEGER DEFAULT 0,rendimiento_real INTEGER DEFAULT 0,valor_trato INTEGER DEFAULT 0,horas_extras INTEGER DEFAULT 0,horas_dia TEXT,codigo_gps TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0)");
		// valor_trato and rendimiento have REAL affinity, so SQLite stores whole numbers written
		// to them as floating-point values; a stored 5 reads back as 5.0. The cantN and precioN
		// columns have INTEGER affinity instead. For older files, valor_trato is appended by the
		// 109 block and id_server and tries_server by the 105 block, so their positions there
		// follow those ALTERs.
		db.execSQL("CREATE TABLE log_app(trabajador TEXT,rendimiento REAL,valor_trato REAL DEFAULT 0,valor_dia INTEGER  DEFAULT 0, cant1 INTEGER   DEFAULT 0,precio1 INTEGER  DEFAULT 0,cant2 INTEGER  DEFAULT 0, precio2 INTEGER  DEFAULT 0,cant3 INTEGER  DEFAULT 0,precio3 INTEGER DEFAULT 0,jornada TEXT,fecha_hora TEXT,user TEXT,campo TEXT,fundo TEXT,fecha TEXT,hora TEXT,editado TEXT,actualizar TEXT,n_welnolin INTEGER DEFAULT 0,welnolin TEXT DEFAULT 'no',bandeja INTEGER DEFAULT 0,codigo_qr TEXT DEFAULT '',hora_inicio  TEXT DEFAULT '',hora_termino TEXT DEFAULT '',categoria INTEGER DEFAULT 1,hilera TEXT DEFAULT '0',rendimiento_real INTEGER DEFAULT 0, id_server INTEGER,tries_server INTEGER DEFAULT 0)");
		// Every settings-like column has a default, so a row inserted with only user and pass
		// still reads values for them: tiempo 10, gps_tiempo 60, distancia 5, decimal 2, pais
		// 'chile' and cod_pais 'CHL'. decimal, inverso, requiere_gps_en_tareas,
		// requiere_puntos_gps and cod_pais are the login columns that onUpgrade appends to older
		// files. Existing rows there receive the default written in the ALTER.
		db.execSQL("CREATE TABLE login (user TEXT,pass TEXT,activo INTEGER,campo TEXT,fundo TEXT,serie TEXT,activacion TEXT,fecha_termino TEXT,pais TEXT DEFAULT 'chile',cod_pais TEXT DEFAULT 'CHL',opc INTEGER DEFAULT 1,opc_tiempo INTEGER DEFAULT 1,tiempo INTEGER DEFAULT 10,control_gps INTEGER DEFAULT 0,opc_tiempo_gps INTEGER DEFAULT 0,gps_tiempo INTEGER DEFAULT 60,distancia INTEGER DEFAULT 5,size_printer INTEGER DEFAULT 0,balanza INTEGER DEFAULT 0,no_uso_hora_orden INTEGER DEFAULT 0,inverso INTEGER DEFAULT 0,requiere_puntos_gps INTEGER DEFAULT 0,requiere_gps_en_tareas INTEGER DEFAULT 0,decimal INTEGER DEFAULT 2)");
		db.execSQL("CREATE TABLE trabajadores_en_labor_welnolin(trabajador TEXT,rendimiento REAL,valor_dia INTEGER DEFAULT 0, cant1 INTEGER  DEFAULT 0,precio1 INTEGER  DEFAULT 0,cant2 INTEGER  DEFAULT 0, precio2 INTEGER  DEFAULT 0,cant3 INTEGER  DEFAULT 0,precio3 INTEGER  DEFAULT 0,jornada TEXT DEFAULT '1',fecha_hora TEXT,user TEXT,campo TEXT,fundo TEXT,tipo_trato_trabajador INTEGER  DEFAULT 1,actualizar TEXT)");
		db.execSQL("CREATE TABLE detalle_welnolin_cosecha(id_detalle     TEXT,welnolin      TEXT,trabajador     TEXT,n_welnolin    TEXT,rut            TEXT,campo          TEXT,fundo          TEXT,estado         INTEGER DEFAULT 0,fecha          TEXT)");
		db.execSQL("CREATE TABLE welnolin_de_cosecha(id_welnolin   INTEGER,jefe_welnolin TEXT,temporada      TEXT,user           TEXT,campo          TEXT,estado         INTEGER DEFAULT 0,fecha          TEXT,numero_welnolin TEXT,correlativo_codigos INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE cultivos(id_cultivo TEXT,campo TEXT,cultivo TEXT,user TEXT,fundo TEXT,estado INTEGER DEFAULT 1)");
		// Almost every column defaults to text, so an insert that names only a few fields fills
		// the rest with the declared default instead of NULL. ano is the exception: it has no
		// default and stays NULL when left out. origen_captura is the column the 79 upgrade block
		// appends to older files.
		db.execSQL("CREATE TABLE asistencia_ (campo              TEXT DEFAULT '',fecha              TEXT DEFAULT '',cuartel            TEXT DEFAULT '',labor              TEXT DEFAULT '',trabajador         TEXT DEFAULT '',hora_entrada       TEXT DEFAULT '',hora_salida        TEXT DEFAULT '',hora_entrada2      TEXT DEFAULT '',hora_salida2       TEXT DEFAULT '',actualizar         TEXT DEFAULT '',user               TEXT DEFAULT '',cerrada            TEXT DEFAULT '',mes                TEXT DEFAULT '',ano                INTEGER,ubicacion_entrada  TEXT DEFAULT '',ubicacion_salida   TEXT DEFAULT '',ubicacion_entrada2 TEXT DEFAULT '',ubicacion_salida2  TEXT DEFAULT '',foto_entrada       TEXT DEFAULT '',foto_salida        TEXT DEFAULT '',foto_entrada2      TEXT DEFAULT '',foto_salida2       TEXT DEFAULT '',foto               INTEGER DEFAULT 0,rut_transportista  TEXT DEFAULT '',origen_captura     INTEGER DEFAULT 0,clasificacion      TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE telvorix(fecha_hora TEXT,fecha TEXT,hora TEXT,welnolin TEXT,cuartel TEXT,cantidad TEXT,jefe TEXT,campo TEXT,user TEXT,actualizar TEXT,categoria TEXT,recepcion TEXT,total TEXT,cantidad_contenido_origen INTEGER DEFAULT 0,cantidad_contenido_recepcion INTEGER DEFAULT 0,origen_registro INTEGER DEFAULT 0,codigo_qr TEXT DEFAULT '',tipo INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE telvorix_bandeja(fecha_hora TEXT,fecha TEXT,hora TEXT,temporada TEXT,fundo TEXT,zona TEXT,capataz TEXT,chofer TEXT,folio TEXT,cuartel TEXT,cultivo TEXT,variedad TEXT,tipo_categoria INTEGER,cantidad INTEGER DEFAULT 0,peso INTEGER DEFAULT 0,observacion TEXT,recepcion TEXT DEFAULT '0',subido INTEGER DEFAULT 0)");
		// AUTOINCREMENT makes SQLite keep the largest id ever handed out in its sqlite_sequence
		// table and always assign a higher one. An id freed by a delete is therefore never reused.
		// On an empty table the first insert without an explicit id gets 1, the next 2, and so on,
		// even after rows are deleted.
		db.execSQL("CREATE TABLE anticipos(id_anticipos INTEGER PRIMARY KEY AUTOINCREMENT,rut_trabajador TEXT,fecha_sistema TEXT,hora_sistema TEXT,tipo_anticipo INTEGER,monto INTEGER,fecha_solicitud TEXT,estado TEXT,solicitud_app INTEGER,actualizar INTEGER)");
		db.execSQL("CREATE TABLE tipos_anticipos(id_tipos_anticipos INTEGER,descripcion TEXT)");
		// fecha_termino is NOT NULL and has a DEFAULT. An insert that leaves it out stores the
		// default, but an insert that explicitly puts null into it fails with a constraint
		// exception. creado and actualizar are plain INTEGER columns with no default, so they read
		// NULL when left out.
		db.execSQL("CREATE TABLE  registro_de_aplicacion (id_registro_aplicacion INTEGER ,campo TEXT,fecha_emision TEXT,fecha_inicio TEXT ,fecha_termino TEXT NOT NULL DEFAULT '',responsable TEXT,observacion TEXT,cuartel TEXT,cultivo TEXT,tractor TEXT,maquina_aplicadora TEXT,litros_aplicados TEXT,dosificador TEXT,aplicador TEXT,bomba TEXT,variedad TEXT,p_guantes TEXT,p_traje TEXT,p_respirador TEXT,p_proteccion TEXT,p_delantal TEXT,p_botas TEXT,p_protector_nariz TEXT,p_otro TEXT,l_traje1 TEXT,l_filtro1 TEXT,l_traje2 TEXT,l_filtro2 TEXT,l_traje3 TEXT,l_filtro3 TEXT,labado TEXT,creado INTEGER,actualizar INTEGER,hora_inicio TEXT,hora_termino TEXT)");
		db.execSQL("CREATE TABLE  productos_aplicacion (id_producto_aplicacion INTEGER,registro_de_aplicacion INTEGER,tipo_aplicacion TEXT,producto TEXT,dosis TEXT,cantidad_producto INTEGER,fecha_reingreso TEXT,ingrediente_activo TEXT,dosis_ha TEXT,carencia INTEGER,unidad_medida TEXT,creado INTEGER,actualizar INTEGER,Cantidad2 INTEGER,campo TEXT,tipo_producto TEXT,codigo_producto TEXT)");
		db.execSQL("CREATE TABLE marcas ( id_marca INTEGER ,  campo TEXT,  marca TEXT)");
		db.execSQL("CREATE TABLE productos(id_producto INTEGER,ing_activo TEXT,clasificacion INTEGER,unidad_medida INTEGER,producto TEXT,tipo_producto TEXT,Stock INTEGER,campo TEXT,carencia INTEGER)");
		db.execSQL("CREATE TABLE clasificacion (  id_clasificacion INTEGER,  nombre TEXT,  campo TEXT )");
		db.execSQL("CREATE TABLE unidad_medida (id_unidad_medida INTEGER,nombre TEXT,campo TEXT,fundo TEXT)");
		// Several of these columns are appended to older files by onUpgrade. observaciones_app
		// comes from the 98 block, id_clima_condicion, id_clima_condicion_viento and temperatura
		// from the 101 block, and estado_fenologico and cobertura from the 105 block. A new column
		// for this table has to be added both here and in a new upgrade block.
		db.execSQL("CREATE TABLE Orden(id_interno INTEGER,id_predio INTEGER,id_cuartel INTEGER,id_cultivo INTEGER,id_variedad INTEGER,fecha_inicio TEXT,cosecha TEXT,usuario_cosecha TEXT,fecha_inicio_aplica TEXT,hora_inicio_aplica TEXT,fecha_termino_aplica TEXT,hora_termino_aplica TEXT,proteccion_guantes TEXT,proteccion_facial TEXT,proteccion_nariz_boca TEXT,proteccion_traje TEXT,proteccion_delantal TEXT,proteccion_respirador TEXT,proteccion_botas TEXT,proteccion_otros TEXT,lavado_traje_uno TEXT,lavado_guarda_filtro_uno TEXT,lavado_traje_dos TEXT,lavado_guarda_filtro_dos TEXT,lavado_traje_tres TEXT,lavado_guarda_filtro_tres TEXT,lavado_triple TEXT,observaciones TEXT,excedentes TEXT,jefe_huerto TEXT,jefe_dosificador TEXT,jefe_aplicador TEXT,jefe_aplicador_dos TEXT,estado INTEGER DEFAULT 0,jefe_aplicador_tres  TEXT,jefe_aplicador_cuatro TEXT,observaciones_app TEXT DEFAULT '',id_clima_condicion INTEGER DEFAULT 0,id_clima_condicion_viento INTEGER DEFAULT 0,temperatura INTEGER DEFAULT 0,numero_orden TEXT DEFAULT '',estado_fenologico INTEGER,cobertura INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE Orden_Producto(id_producto_bodega INTEGER,id_orden INTEGER,nombre_producto TEXT,cantidad INTEGER,dosis_ha INTEGER,mojamiento_ha INTEGER, clasificacion TEXT,estado INTEGER DEFAULT 0)");
		// inicio, final, hora and plataforma are also appended to older files by the 84 block. A
		// row inserted with only id_maquinaria and id_orden reads plataforma 1 and estado 0. The
		// other numeric columns, which have no default here, read NULL.
		db.execSQL("CREATE TABLE Orden_maquinaria(id_maquinaria INTEGER,id_orden INTEGER,modelo TEXT,tipo TEXT,inicio INTEGER,final INTEGER,hora INTEGER,plataforma INTEGER DEFAULT 1,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE Orden_trabajador(rut TEXT,nombre TEXT,apellido TEXT,id_orden INTEGER,jornada INTEGER DEFAULT 1,horas_dia INTEGER DEFAULT 0,plataforma INTEGER DEFAULT 1,estado INTEGER DEFAULT 0,horas_extras INTEGER DEFAULT 0,codigo_gps TEXT)");
		db.execSQL("CREATE TABLE contenido_chequiar(id_contenido INTEGER,nombre_contenido TEXT,tipo INTEGER)");
		db.execSQL("CREATE TABLE tipo_chequeo(id_tipo_chequeo INTEGER,id_contenido INTEGER,nombre TEXT)");
		db.execSQL("CREATE TABLE registro_chequeo(id_registro TEXT,id_contenido INTEGER,id_objeto TEXT,id_tipo_chequeo TEXT,fecha TEXT,hora TEXT,id_campo INTEGER,id_cuartel INTEGER,estado INTEGER,temperatira TEXT DEFAULT '0',observacion TEXT DEFAULT '',ubicacion TEXT DEFAULT '',registro_chequeo_app INTEGER)");
		db.execSQL("CREATE TABLE registro_chequeo_app(id_registro INTEGER,id_contenido INTEGER,fecha TEXT,hora TEXT,id_campo INTEGER,id_cuartel INTEGER,estado INTEGER,lila TEXT,nlila TEXT)");
		db.execSQL("CREATE TABLE estado_fenologico(id_fenologico INTEGER,id_cultivo INTEGER,estado TEXT,campo INTEGER,fundo TEXT )");
		db.execSQL("CREATE TABLE monitoreo_estados_fenologico(id_monitoreo Text,campo INTEGER,id_cuartel INTEGER,id_cultivo INTEGER,id_variedad INTEGER,fecha_inicio TEXT,fecha_pleno TEXT,id_estado_fenologico INTEGER,observacion TEXT,controles_objetivo TEXT,controles_tratamiento TEXT,controles_especifico TEXT,controles_objetivo2 TEXT,controles_tratamiento2 TEXT,controles_especifico2 TEXT,controles_objetivo3 TEXT,controles_tratamiento3 TEXT,controles_especifico3 TEXT,fertiliza_objetivo TEXT,fertiliza_tratamiento TEXT,fertiliza_especifico TEXT,fertiliza_objetivo2 TEXT,fertiliza_tratamiento2 TEXT,fertiliza_especifico2 TEXT,riego_objetivo TEXT,riego_tratamiento TEXT,riego_especifico TEXT,riego_objetivo2 TEXT,riego_tratamiento2 TEXT,riego_especifico2 TEXT,otros_objetivo TEXT,otros_tratamiento TEXT,otros_especifico TEXT,otros_objetivo2 TEXT,otros_tratamiento2 TEXT,otros_especifico2 TEXT,estado INTEGER DEFAULT 1)");
		// Photo rows point at their parent through id_monitoreo_estados, a TEXT column meant to
		// match the TEXT id_monitoreo of monitoreo_estados_fenologico. No foreign key ties them,
		// so SQLite does not check that the parent exists and leaves photo rows in place when a
		// parent row is deleted.
		db.execSQL("CREATE TABLE monitoreo_estados_fenologicos_fotos(id_foto  INTEGER PRIMARY KEY AUTOINCREMENT,id_monitoreo_estados TEXT,campo INTEGER,id_cuartel INTEGER,fecha TEXT,ruta TEXT,nombre_archivo TEXT,estado INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE  contratista(id_contratista INTEGER,id_predio  TEXT,rut_contratista  TEXT,nombre_contratista  TEXT)");
		db.execSQL("CREATE TABLE bodega_producto(id_producto INTEGER,nombre_producto TEXT,id_bodega INTEGER DEFAULT 0,categoria TEXT,stock INTEGER,stock_min INTEGER DEFAULT 0,campo TEXT,tipo_producto TEXT,fundo TEXT,ing_activo TEXT,reingreso TEXT,hr_reingreso INTEGER,tratamientos TEXT,dias_carencias INTEGER,unidad_medidad INTEGER,fecha_vencimiento INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE tipo_bodegas(id_bodega INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,descripcion TEXT,campo INTEGER,fundo TEXT)");
		// The transacción column name contains a non-ASCII letter. SQLite accepts it as an
		// identifier, but any query or ContentValues key must spell it with the same accented
		// character, or the statement refers to a different, nonexistent column.
		db.execSQL("CREATE TABLE movimiento_bodega(id_movimiento INTEGER PRIMARY KEY AUTOINCREMENT,campo TEXT,id_cuartel TEXT,rut TEXT,transacción INTEGER DEFAULT 0,fecha TEXT,fecha_hora TEXT,observacion TEXT,opcion INTEGER,estado INTEGER DEFAULT 0,id_maquinaria INTEGER)");
		db.execSQL("CREATE TABLE movimiento_producto_bodega(id_movimiento_producto INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,id_producto INTEGER,cantidad INTEGER,dosis_ha INTEGER,nombre_producto TEXT,mojamiento_ha INTEGER, clasificacion TEXT,respaldo   INTEGER DEFAULT 0,reporte    INTEGER DEFAULT 0,estado     INTEGER DEFAULT 0,retorno    INTEGER DEFAULT 0,tratamiento INTEGER DEFAULT 0,id_maquinaria INTEGER DEFAULT 0,fecha_ingreso TEXT,tipo_producto TEXT,tipo_dosis INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE maquina (id_maquinarias INTEGER,marca TEXT,campo TEXT,modelo TEXT,tipo TEXT,patente TEXT,clasif INTEGER DEFAULT 0,codigo TEXT,tipo_equipamiento INTEGER,horometros INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE maquina_moviento(id_maquinarias_moviento INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,id_maquinarias INTEGER,equipo_maq INTEGER,inicio INTEGER,final INTEGER,hora TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE maquina_vehiculo(id_maquina_vehiculo INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,cuartel TEXT,cuartel_listo INTEGER,cuartel_por_hacer INTEGER,lista_cuarteles_listo TEXT,cuartel_subido TEXT DEFAULT '',faena TEXT,labor TEXT,hora TEXT,fecha TEXT,finalizado INTEGER,tipo TEXT DEFAULT 'T',id_clasif INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,rastreo INTEGER DEFAULT 0,objetivo_general TEXT DEFAULT '',tipo_trato INTEGER DEFAULT 0,opc INTEGER DEFAULT 2)");
		db.execSQL("CREATE TABLE maquina_trabajadores(id_maquina_trabajadores INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,rut TEXT,tipo INTEGER,estado INTEGER,jornada INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE visita(id_visita INTEGER PRIMARY KEY AUTOINCREMENT,fecha_inicio TEXT,hora_inicio TEXT,fecha_termino TEXT,hora_termino TEXT,nombre TEXT,procedencia TEXT,objetivo TEXT,patente TEXT,comentario TEXT,temperatura INTEGER DEFAULT 0,firma TEXT DEFAULT '',estado_visita INTEGER,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE charlas_otros(id_charla INTEGER PRIMARY KEY AUTOINCREMENT,fecha TEXT,fecha_hora TEXT,instructor TEXT,tematica TEXT,materiales TEXT,observacion TEXT,tipo TEXT,estado INTEGER,lila TEXT,nlila TEXT,hora_inicio TEXT DEFAULT '',hora_termino TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE charlas_trabajador(id_charlas_t INTEGER PRIMARY KEY AUTOINCREMENT,id_charla INTEGER,fecha_hora TEXT,rut   TEXT,firma TEXT,nombre TEXT,estado INTEGER)");
		db.execSQL("CREATE TABLE cuartel_clasificacion(id_clasificacion INTEGER,descripcion TEXT,campo INTEGER,fundo TEXT)");
		db.execSQL("CREATE TABLE orden_aplicacion_app(id_orden INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,fecha_inicio_aplica TEXT,hora_inicio_aplica TEXT,fecha_termino_aplica TEXT,hora_termino_aplica TEXT,cuartel TEXT,clasif  INTEGER,cuartel_listo INTEGER,cuartel_por_hacer INTEGER,lista_cuarteles_listo TEXT,cuartel_subido TEXT,faena TEXT,labor TEXT,hora TEXT,fecha TEXT,resposable TEXT,dosificador TEXT,aplicador TEXT,aplicador2 TEXT,aplicador3 TEXT,aplicador4 TEXT,aplicador5 TEXT,aplicador6 TEXT,aplicador7 TEXT,aplicador8 TEXT,aplicador9 TEXT,aplicador10 TEXT,aplicador11 TEXT,aplicador12 TEXT,verificador_tecnico TEXT,finalizado INTEGER,estado INTEGER DEFAULT 0,opc INTEGER,rastreo INTEGER DEFAULT 0,vientos INTEGER DEFAULT 0,clima INTEGER DEFAULT 0,temperatura INTEGER DEFAULT 0,mojamiento INTEGER DEFAULT 0,objetivo_general TEXT DEFAULT '',prorrateo INTEGER DEFAULT 1,estado_fenologico INTEGER DEFAULT 0,cobertura INTEGER DEFAULT 1,hectareas_aplicadas TEXT)");
		db.execSQL("CREATE TABLE orden_ckeck (fecha_hora TEXT,proteccion_guantes INTEGER DEFAULT 0,proteccion_facial INTEGER DEFAULT 0,proteccion_nariz_boca INTEGER DEFAULT 0,proteccion_traje INTEGER DEFAULT 0,proteccion_delantal INTEGER DEFAULT 0,proteccion_respirador INTEGER DEFAULT 0,proteccion_botas INTEGER DEFAULT 0,proteccion_otros INTEGER DEFAULT 0,lavado_traje_uno INTEGER DEFAULT 0,lavado_guarda_filtro_uno INTEGER DEFAULT 0,lavado_traje_dos INTEGER DEFAULT 0,lavado_guarda_filtro_dos INTEGER DEFAULT 0,lavado_traje_tres INTEGER DEFAULT 0,lavado_guarda_filtro_tres INTEGER DEFAULT 0,lavado_triple INTEGER DEFAULT 0,observaciones TEXT DEFAULT '',excedentes TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE orden_trabajadores(id_orden_trabajadores INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,rut TEXT,tipo INTEGER,estado INTEGER,codigo_gps TEXT)");
		db.execSQL("CREATE TABLE  potreros_descripcion_hileras(id_interno INTEGER,id_potrero  INTEGER,codigo_hilera  TEXT,descripcion  TEXT,numero_plantas  INTEGER)");
		db.execSQL("CREATE TABLE  predio_areas_operativas(id_interno INTEGER,area_operativa  INTEGER,id_potrero INTEGER DEFAULT 0,id_predio INTEGER)");
		db.execSQL("create table recepcion_cliente(id_recepcion INTEGER PRIMARY KEY AUTOINCREMENT,cod_productor TEXT,nombre_productor TEXT,fecha TEXT,hora TEXT,guia TEXT,bins TEXT,lote TEXT,especie TEXT,variedad TEXT,fecha_hora TEXT,tipo_muestra INTEGER,listo_caja INTEGER default 0,listo_fruta INTEGER default 0,estado INTEGER default 0,subido INTEGER default 0)");
		db.execSQL("create table recepcion_muestra_presiones(id_muestra INTEGER PRIMARY KEY AUTOINCREMENT,n_muestra INTEGER DEFAULT 0,fecha_hora TEXT,presiones1 INTEGER DEFAULT 0,presiones2 INTEGER DEFAULT 0,presiones3 INTEGER DEFAULT 0,presiones4 INTEGER DEFAULT 0,presiones5 INTEGER DEFAULT 0,presiones6 INTEGER DEFAULT 0,estado INTEGER default 0,subido INTEGER default 0)");
		db.execSQL("create table recepcion_muestra_calibre(id_calibre INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,calibre INTEGER,cantidad INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table recepcion_muestra_color(id_color INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,color INTEGER,cantidad INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table recepcion_muestra_defecto(id_defecto INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,defecto INTEGER ,cantidad INTEGER DEFAULT 0,opc INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table recepcion_muestra_fotos(id_foto INTEGER PRIMARY KEY AUTOINCREMENT,n_foto INTEGER,fecha_hora TEXT,foto TEXT,obser TEXT DEFAULT '',opc INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table cajaterminada(id_cajaterminada INTEGER PRIMARY KEY AUTOINCREMENT,id_recepcion_cliente TEXT,cod_productor TEXT,nombre_productor TEXT,especie TEXT DEFAULT '',variedad TEXT,fecha TEXT,hora TEXT,observacion TEXT,fecha_hora TEXT,tipo_muestra INTEGER,estado INTEGER DEFAULT 0,subido INTEGER default 0,numero_bins INTEGER DEFAULT 0,fecha_cosecha TEXT DEFAULT '')");
		db.execSQL("create table cajaterminada_muestra(id_cajaterminada_muestra INTEGER PRIMARY KEY AUTOINCREMENT,id_caja_terminada TEXT,calibre TEXT,categoria TEXT DEFAULT '',peso INTEGER,total INTEGER,brix INTEGER,firmeza INTEGER,plu INTEGER,fecha_hora TEXT,estado INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table fruta_comercial(id_fruta_comercial INTEGER PRIMARY KEY AUTOINCREMENT,id_recepcion_cliente TEXT,cod_productor TEXT,nombre_productor TEXT,especie TEXT DEFAULT '',variedad TEXT,fecha TEXT,fecha_hora TEXT,tipo_muestra INTEGER,estado INTEGER DEFAULT 0,subido INTEGER default 0,numero_bins INTEGER DEFAULT 0,fecha_cosecha TEXT DEFAULT '',observacion TEXT DEFAULT '')");
		db.execSQL("create table fruta_comercial_muestra(id_fruta_comercial_muestra INTEGER PRIMARY KEY AUTOINCREMENT,id_fruta_comercial TEXT,tipo_proceso INTEGER,hora TEXT DEFAULT '',total_dano INTEGER DEFAULT '',fruta_buena INTEGER DEFAULT 0,exp INTEGER default 0,fecha_hora TEXT,estado INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table calibre(id_calibre INTEGER,tipo_muestra INTEGER,calibre TEXT,orden INTEGER)");
		db.execSQL("create table colores(id_color INTEGER,tipo_muestra INTEGER,color TEXT,orden INTEGER)");
		db.execSQL("create table defectos(id_defectos INTEGER,tipo_muestra INTEGER,defecto TEXT,orden INTEGER)");
		db.execSQL("create table nombre_presion(id_presion INTEGER,tipo_muestra INTEGER,nom_presion1 TEXT,nom_presion2 TEXT,nom_presion3 TEXT,nom_presion4 TEXT,nom_presion5 TEXT,nom_presion6 TEXT)");
		db.execSQL("create table tipo_muestra(id_tipo_muestra INTEGER,nombre_muestra TEXT)");
		db.execSQL("create table asesor(id_asesor integer,nombre_asesor text)");
		db.execSQL("create table recomendacion(id_recomedacion INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,cuartel integer,cultivo integer,variedad integer,asesor integer,fecha_programacion text,hora_programacion text,fecha_realizacion text,hora_realizacion text,titulo text,descripcion text,estado1 integer,estado2 integer,estado3 integer,por_estado1 integer default 0,por_estado2 integer default 0,por_estado3 integer default 0,estado integer default 0,subido integer default 0,campo INTEGER ,fundo TEXT, clasificacion INTEGER,cuartels TEXT,cultivos TEXT,variedades TEXT,longitud TEXT,latitud TEXT,opcion INTEGER DEFAULT 0,faena INTEGER DEFAULT 0,labor INTEGER DEFAULT 0)");
		db.execSQL("create table recomendacion_muestra(id_muestra INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora text,monitoreo integer,nombre text,organismo text,promedio integer,total integer,n_afectado integer,por_afectado integer,estado integer default 0,subido integer default 0,campo INTEGER,fundo TEXT,longitud TEXT,latitud TEXT)");
		db.execSQL("create table recomendacion_producto(id_producto INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora text,tipo_recomendacion integer,id_producto_bodega integer,tipo_tratamiento integer,codigo_producto_bodega text,ingrediente_activo text,objetivo text,especifico text,unidad_medida text,dosis integer,dosis_ha integer,mojamiento_ha integer,estado_cultivo text, estado integer default 0,subido integer default 0,campo INTEGER ,fundo TEXT,fecha_aplicacion TEXT,dias_carencias INTEGER,hr_reingreso INTEGER)");
		db.execSQL("create table recomendacion_fotos(id_foto INTEGER PRIMARY KEY AUTOINCREMENT,n_foto INTEGER,fecha_hora TEXT,foto TEXT,nombre_archivo TEXT,obser TEXT DEFAULT '',subido INTEGER default 0,campo INTEGER default 0,fundo TEXT ,tipo_foto INTEGER DEFAULT 0,longitud TEXT,latitud TEXT)");
		db.execSQL("create table tipo_recomendacion(id_tipo_recomendacion INTEGER,descripcion  text,campo INTEGER,fundo TEXT)");
		db.execSQL("create table otra_recomendacions(id_otros INTEGER PRIMARY KEY AUTOINCREMENT,fecha_ejecucion TEXT,recomendacion  text,fecha_hora TEXT,campo INTEGER,fundo TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("create table productores(id_proveedor INTEGER,codigo_productor  text,nombre_proveedor  text)");
		db.execSQL("create table producto_sag(id_producto INTEGER,cod_pais TEXT,codigo_sag TEXT,nombre_producto TEXT,ing_activo TEXT)");
		db.execSQL("create table tipos_tratamiento (id_interno INTEGER ,descripcion TEXT,campo INTEGER,fundo TEXT)");
		db.execSQL("create table control_terreno(id_control_terreno INTEGER PRIMARY KEY AUTOINCREMENT,id_recepcion_cliente TEXT,cod_productor TEXT,cuartel INTEGER,clasificacion INTEGER,nombre_productor TEXT,especie TEXT DEFAULT '',variedad TEXT,fecha TEXT,fecha_hora TEXT,rut_contratista TEXT,tipo_muestra INTEGER,estado INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("create table control_terreno_muestra(id_control_terreno_muestra INTEGER PRIMARY KEY AUTOINCREMENT,id_control_terreno TEXT,tipo_muestra INTEGER,hora TEXT DEFAULT '',rut_trabajador TEXT,observacion TEXT,estada_muestra INTEGER,total_dano INTEGER DEFAULT '',fruta_buena INTEGER DEFAULT 0,exp INTEGER default 0,fecha_hora TEXT,estado INTEGER DEFAULT 0,subido INTEGER default 0)");
		db.execSQL("CREATE TABLE vilab_pronotico(fecha TEXT,temperatura INTEGER,humedad INTEGER,velocidad_viento INTEGER,direccion_viento INTEGER,precipitacion INTEGER,radiacion_solar INTEGER,estado INTEGER,p_atmosférica INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE vilab_historico(fecha TEXT,temperatura INTEGER,humedad INTEGER,velocidad_viento INTEGER,direccion_viento INTEGER,precipitacion INTEGER,radiacion_solar INTEGER)");
		db.execSQL("create table categoria_telvorix(id_interno INTEGER,descripcion TEXT)");
		db.execSQL("create table terreno_tipo_muestra(id_interno INTEGER,descripcion TEXT)");
		db.execSQL("create table cta_productores(id_productor INTEGER,nombre_campo TEXT,razon_social TEXT,rut TEXT,administrador TEXT,direccion TEXT,ciudad TEXT,pais TEXT,contacto TEXT,telefono TEXT,correo TEXT,coordenada_gps TEXT,codigo_predio INTEGER,nombre_cuenta TEXT)");
		db.execSQL("create table acceso_usuario_app(acceso_principal TEXT,acceso_segundario TEXT,estado INTEGER,usuario TEXT,plataforma TEXT)");
		// IF NOT EXISTS turns this into a no-op when a table with that name already exists. On the
		// fresh file that onCreate receives there is none, so here it acts like a plain CREATE
		// TABLE.
		db.execSQL("create table if not exists tracking_labores(id_tracking INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,fecha TEXT,hora TEXT,longitud TEXT,latitud TEXT,registro TEXT,eventos TEXT,subido INTEGER DEFAULT 0)");
		db.execSQL("create table guia_despacho(id_guia_despacho INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,campo TEXT,n_guia_despacho INTEGER DEFAULT 0,patente TEXT DEFAULT '',id_cliente INTEGER,rut_cliente TEXT,fecha_emision TEXT,subido INTEGER DEFAULT 0)");
		db.execSQL("create table guia_despacho_detalle(id_guia_despacho_detalle INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,campo TEXT,id_producto INTEGER DEFAULT 0,nombre TEXT DEFAULT '',comentario TEXT DEFAULT '',cantidad INTEGER DEFAULT 0,precio INTEGER DEFAULT 0,subido INTEGER DEFAULT 0)");
		db.execSQL("create table guia_despacho_producto(id_producto INTEGER,campo TEXT,id_bodega INTEGER DEFAULT 0,tipo_producto TEXT DEFAULT '',nombre_producto TEXT,categoria TEXT DEFAULT '',unidad_medida TEXT DEFAULT '',cantidad_stock INTEGER DEFAULT 0,cantidad_minima INTEGER DEFAULT 0)");
		db.execSQL("create table guia_despacho_producto_bodega(id_producto_bodega INTEGER,campo TEXT,descripcion TEXT DEFAULT '')");
		db.execSQL("create table guia_despacho_cliente(id_producto_cliente INTEGER,campo TEXT,nombre TEXT DEFAULT '',rut_cliente TEXT,giro TEXT,direccion TEXT,ciudad TEXT)");
		db.execSQL("CREATE TABLE lista_chequeo_evaluacion(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_interno_plataforma INTEGER DEFAULT 0,id_predio INTEGER,id_chequeo INTEGER,tipo_chequeo INTEGER,descripcion TEXT DEFAULT '',fecha_inicio TEXT,fecha_termino TEXT,n_fundamentales INTEGER,n_fundamentales_cumplir INTEGER,porcentaje_fundamentales_cumplir INTEGER,n_mayores INTEGER,n_mayores_cumplir INTEGER,porcentaje_mayores_cumplir INTEGER,n_menores INTEGER,n_menores_cumplir INTEGER,porcentaje_menores_cumplir INTEGER,fecha TEXT,hora TEXT,comentario TEXT,usuario TEXT,numero_evaluaciones INTEGER,numero_evaluaciones_realizadas INTEGER,n_recomeda_uno INTEGER,n_recomenda_cumplir INTEGER,porcentaje_recumenda_cumplir INTEGER,nom_columna_uno TEXT,nom_columna_dos TEXT,fecha_hora TEXT,subido INTEGER DEFAULT 0,fundo TEXT)");
		db.execSQL("CREATE TABLE lista_chequeo(id_interno INTEGER,descripcion TEXT,comentario TEXT,chequeo_uno INTEGER,chequeo_dos INTEGER,chequeo_tres INTEGER,chequeo_cuatro INTEGER,nom_columna_uno TEXT,nom_columna_dos TEXT)");
		db.execSQL("CREATE TABLE lista_chequeo_pregunta (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,id_interno_plataforma INTEGER DEFAULT 0,id_interno_lista INTEGER DEFAULT 0,id_pregunta INTEGER,orden_preguntas TEXT DEFAULT '',orden INTEGER DEFAULT 0,nivel TEXT,tipo_item TEXT,descripcion TEXT,aplicacion_destino TEXT,revisado INTEGER DEFAULT 0,tipo TEXT,num_documentos INTEGER,evalua INTEGER,controla_fecha_vencimiento INTEGER DEFAULT 0,numero_evaluaciones INTEGER DEFAULT 0,aprobado INTEGER DEFAULT 0,subido INTEGER DEFAULT 0,campo TEXT,fundo TEXT)");
		db.execSQL("CREATE TABLE lista_chequeo_adjunto (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_detalle TEXT,id_interno_lista     INTEGER DEFAULT 0,id_interno_preguntas INTEGER DEFAULT 0,id_pregunta INTEGER,fecha_ingreso TEXT,fecha_vence TEXT,desactiva_alarma INTEGER DEFAULT 0,comentario TEXT DEFAULT '',nombre_archivo TEXT,ubucacion_archivo TEXT,tipo INTEGER DEFAULT 0,usuario TEXT,subido INTEGER DEFAULT 0,fecha_hora TEXT,campo TEXT,fundo TEXT) ");
		db.execSQL("CREATE TABLE lista_chequeo_tecnico(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_detalle TEXT,id_interno_lista     INTEGER DEFAULT 0,id_interno_preguntas INTEGER DEFAULT 0,id_pregunta INTEGER,fecha_ingreso TEXT,responsable TEXT,comentario TEXT,nombre_archivo TEXT,ubicacion_archivo TEXT,tipo INTEGER DEFAULT 0,usuario TEXT,subido INTEGER DEFAULT 0,fecha_hora TEXT,campo TEXT,fundo TEXT)");
		db.execSQL("CREATE TABLE lista_preguntas_chequeo(id_interno INTEGER,id_lista_chequeo INTEGER,tipo_item TEXT,orden_pregunta TEXT,orden INTEGER DEFAULT 0,aplicacion_destino TEXT,nivel TEXT,descripcion TEXT,revisado INNTEGER DEFAULT 0,tipo TEXT,evalua INTEGER DEFAULT 0,numero_de_paso INTEGER,controla_fecha_vencimiento INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE lista_chequeo_categoria (cod_interno TEXT,descripcion TEXT,comentario TEXT,abreviacion TEXT,color TEXT DEFAULT 'ffffff')");
		db.execSQL("CREATE TABLE lista_chequeo_cambio_estado (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_detalle    TEXT,id_interno_lista     INTEGER DEFAULT 0,id_interno_preguntas INTEGER DEFAULT 0,id_pregunta   TEXT,fecha_ingreso TEXT,responsable   TEXT,comentario    TEXT,usuario       TEXT,subido INTEGER DEFAULT 0,fecha_hora TEXT,campo TEXT,fundo TEXT)");
		db.execSQL("CREATE TABLE normas_lista (id_interno                 INTEGER PRIMARY KEY AUTOINCREMENT,id_interno_plataforma      INTEGER DEFAULT 0,id_predio                  INTEGER,id_norma_lista_plantilla   INTEGER,descripcion                TEXT,version                    TEXT,fecha_creacion             TEXT,fecha_inicio               TEXT,fecha_termino              TEXT,fecha_hora_sistema         TEXT,comentario                 TEXT,usuario                    TEXT,creado_en                  INTEGER DEFAULT 1,estado                     INTEGER DEFAULT 0,subido                     INTEGER DEFAULT 0,plantilla                  INTEGER DEFAULT 0,fundo                      TEXT,creado_app                 INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE normas_modulo (id_interno            INTEGER PRIMARY KEY AUTOINCREMENT,id_interno_plataforma INTEGER DEFAULT 0,id_norma_lista        INTEGER,id_modulo             INTEGER,nombre_modulo         TEXT,contenido_modulo      TEXT,numero_contenidos     INTEGER DEFAULT 0,respondido_contenidos INTEGER DEFAULT 0,total_mayor           INTEGER DEFAULT 0,porcenta_mayor        INTEGER DEFAULT 0,total_menor           INTEGER DEFAULT 0,porcenta_menor        INTEGER DEFAULT 0,total_recomenda       INTEGER DEFAULT 0,porcenta_recomenda    INTEGER DEFAULT 0,subido                INTEGER DEFAULT 0,plantilla             INTEGER DEFAULT 0,fecha_hora            TEXT,campo                 TEXT,fundo                 TEXT,creado_app            INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE normas_modulo_contenido (id_interno            INTEGER PRIMARY KEY AUTOINCREMENT,id_interno_plataforma INTEGER DEFAULT 0,id_norma_modulo       INTEGER,id_contenido          INTEGER,numero                TEXT,descripcion_contenido TEXT,numero_preguntas      INTEGER DEFAULT 0,total_mayor           INTEGER DEFAULT 0,porcenta_mayor        INTEGER DEFAULT 0,total_menor           INTEGER DEFAULT 0,porcenta_menor        INTEGER DEFAULT 0,total_recomenda       INTEGER DEFAULT 0,porcenta_recomenda    INTEGER DEFAULT 0,pregunta_respondidas  INTEGER DEFAULT 0,fecha_hora            TEXT,subido                INTEGER DEFAULT 0,plantilla             INTEGER DEFAULT 0,campo                 TEXT,fundo                 TEXT,creado_app            INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE normas_modulo_pregunta (id_interno                  INTEGER PRIMARY KEY AUTOINCREMENT,id_interno_plataforma       INTEGER DEFAULT 0,id_pregunta                 INTEGER,id_normas_modulo_contenido  INTEGER,n_pregunta                  TEXT,n_item                      TEXT,descripcion_preguntas       TEXT,exigencia                   INTEGER DEFAULT 0,exigencia_text              TEXT,color                       TEXT,descripcion_criterio        TEXT,evaluacion                  INTEGER DEFAULT 0,respuesta                   INTEGER DEFAULT 0,justificado                 TEXT,tipo_respuesta              INTEGER DEFAULT 0,fecha_hora                  TEXT,subido                      INTEGER DEFAULT 0,plantilla                   INTEGER DEFAULT 0,campo                       TEXT,fundo                       TEXT,creado_app                  INTEGER DEFAULT 0)");
		db.execSQL("create table alerta_registro(id_alerta INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT DEFAULT '',fecha TEXT DEFAULT '',hora TEXT DEFAULT '',contenido TEXT DEFAULT '',usuario TEXT DEFAULT '',campo INTEGER,modulo_origen TEXT,destinatario TEXT,subido INTEGER DEFAULT 0)");
		db.execSQL("create table viento(id_interno   INTEGER,descripcion  TEXT DEFAULT '')");
		db.execSQL("create table clima(id_interno   INTEGER,descripcion  TEXT DEFAULT '')");
		db.execSQL("create table plaga_zona_postcosecha (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,item_1 INTEGER,item_2 INTEGER,item_3 INTEGER,item_4 INTEGER,granos_instalados INTEGER,granos_encontrados INTEGER,epoca_cosecha INTEGER,revisa TEXT,fecha TEXT,justificacion_1 TEXT,justificacion_2 TEXT,justificacion_3 TEXT,justificacion_4 TEXT,justificacion_5 TEXT,usuario TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("create table consumos (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fecha TEXT,fecha_hora TEXT DEFAULT '',sector INTEGER DEFAULT 0,zona INTEGER DEFAULT 0,caudal INTEGER DEFAULT 0,cantidad INTEGER DEFAULT 0,cantidad_total INTEGER DEFAULT 0,cantidad_publica INTEGER DEFAULT 0,observacion INTEGER DEFAULT 0,tipo INTEGER,fecha_creacion TEXT,id_predio INTEGER,usuario TEXT,estado INTEGER DEFAULT 0,numero_medidor TEXT DEFAULT '',id_cuartel INTEGER DEFAULT 0,id_cultivo INTEGER DEFAULT 0,id_variedad INTEGER DEFAULT 0)");
		db.execSQL("create table calibrar_aspercion (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,lote TEXT,fecha TEXT,equipo INTEGER,descarga_toma_1 INTEGER,descarga_toma_2 INTEGER,descarga_toma_3 INTEGER,referencia_boquilla TEXT,dato_descarga TEXT,rango_descarga TEXT,estado_boquilla TEXT,operario TEXT,observaciones TEXT,usuario TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("create table balance_de_masas_padre (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fecha_creacion TEXT,periodo TEXT,plantas INTEGER,hectareas INTEGER,cantidad_despachada INTEGER,res_total INTEGER,por_total INTEGER,por_merma INTEGER,res_merma INTEGER,id_predio INTEGER,kg_arbol INTEGER,ton_ha INTEGER,usuario TEXT,fecha_hora TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("create table balance_de_masas (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,fecha_despacho TEXT,cantidad_despachada INTEGER,lote INTEGER,finca INTEGER,fecha_procesamiento_fruta TEXT,total_bruto INTEGER,tara INTEGER,certificada_exportacion INTEGER,no_certificada INTEGER,certificada_nacional INTEGER,id_padre INTEGER,usuario TEXT,fecha_hora TEXT,estado INTEGER DEFAULT 0)");
		db.execSQL("create table opcion_asistencia(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fecha TEXT,labor INTEGER,clasificacion INTEGER,cuartel INTEGER,transportista TEXT DEFAULT '',id_predio INTEGER)");
		db.execSQL("create table reclamo (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fuente INTEGER,detector TEXT,fecha_deteccion TEXT,descripcion TEXT,responsable TEXT,firma_responsable TEXT,identificacion TEXT,accion TEXT,tipo INTEGER,responsable_evaluador TEXT,firma_evaluado TEXT,concepto_evaluacion INTEGER,fecha_evaluacion TEXT,observaciones TEXT,id_predio INTEGER,usuario TEXT,foto1 TEXT DEFAULT '',foto2 TEXT DEFAULT '',foto3 TEXT DEFAULT '',foto_obser1 TEXT DEFAULT '',foto_obser2 TEXT DEFAULT '',foto_obser3 TEXT DEFAULT '',estado INTEGER DEFAULT 0)");
		db.execSQL("create table analisis_de_agua(id_interno         INTEGER PRIMARY KEY AUTOINCREMENT,id_predio          INTEGER DEFAULT 0,usuario            TEXT,fecha_de_recepcion TEXT,solicitado_por     TEXT,codigo_de_muestra  TEXT,sitio_de_muestreo  TEXT,hora_de_muestreo   TEXT,tipo_de_agua       INTEGER DEFAULT 0,estado_del_tiempo  TEXT,muestreado_por     TEXT,califormes_totales INTEGER DEFAULT 0,escherichia_coli   INTEGER DEFAULT 0,temperatura        INTEGER DEFAULT 0,ph                 INTEGER DEFAULT 0,cloro              INTEGER DEFAULT 0,residual           INTEGER DEFAULT 0,turbiedad          INTEGER DEFAULT 0,hierro             INTEGER DEFAULT 0,nitritos           INTEGER DEFAULT 0,aluminio           INTEGER DEFAULT 0,cloruros           INTEGER DEFAULT 0,sulfatos           INTEGER DEFAULT 0,dureza             INTEGER DEFAULT 0,alcalinidad        INTEGER DEFAULT 0,conductividad      INTEGER DEFAULT 0,estado             INTEGER DEFAULT 0)");
		db.execSQL("create table producto_pendiente(id_interno INTEGER,id_padre_movimiento INTEGER,id_area_operativa INTEGER,id_producto_bodega INTEGER,fecha_operacion TEXT,usuario TEXT,cantidad INTEGER,devolucion_observacion TEXT,devolucion_fecha INTEGER,id_tabla_externa INTEGER,id_cuartel INTEGER,id_labor INTEGER,id_labor_valores INTEGER,tipo_trato INTEGER,id_predio INTEGER,cosecha TEXT)");
		db.execSQL("create table usuario_editar(usuario   TEXT DEFAULT '',password  TEXT DEFAULT '')");
		db.execSQL("create table problema_sincronizacion(id_interno         INTEGER PRIMARY KEY AUTOINCREMENT,estado             TEXT DEFAULT '',mensaje            TEXT DEFAULT 0,contador           INTEGER DEFAULT 0,correcto           INTEGER DEFAULT 0,error              INTEGER DEFAULT 0,registro           INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE ingreso_animales (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_plataforma INTEGER,id_predio INTEGER,usuario TEXT DEFAULT '',sitio TEXT DEFAULT '',codigo TEXT DEFAULT '',area TEXT DEFAULT '',obs TEXT DEFAULT '',revisor TEXT DEFAULT '',firma_revisor TEXT DEFAULT '',supervisor TEXT DEFAULT '',fecha TEXT DEFAULT '',fecha_creacion TEXT DEFAULT '',fundo TEXT,fecha_hora TEXT DEFAULT '',foto1 TEXT DEFAULT '', foto2 TEXT DEFAULT '', foto3 TEXT DEFAULT '', estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE ingreso_animales_detalle (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,usuario TEXT DEFAULT '',id_padre TEXT DEFAULT '',id_padre_plataforma INTEGER, fecha TEXT DEFAULT '',lugar TEXT DEFAULT '',tipo_animal TEXT DEFAULT '',cantidad INTEGER,accion TEXT DEFAULT '',responsable TEXT DEFAULT '',fundo TEXT, fecha_creacion TEXT DEFAULT '',estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE liberacion_inocuidad (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,usuario TEXT DEFAULT '',codigo TEXT DEFAULT '',area TEXT DEFAULT '',razon_social TEXT DEFAULT '',de TEXT DEFAULT '',para TEXT DEFAULT '',fecha_inicio TEXT DEFAULT '',fecha_creacion TEXT DEFAULT '',precencia INTEGER,precencia_mayores INTEGER,pozas INTEGER,contacto INTEGER,obs TEXT DEFAULT '',firma_responsable TEXT DEFAULT '',firma_jefe TEXT DEFAULT '',revisor TEXT DEFAULT '',fundo TEXT, fecha_hora TEXT DEFAULT '',foto1 TEXT DEFAULT '', foto2 TEXT DEFAULT '', foto3 TEXT DEFAULT '', estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE liberacion_inocuidad_especies(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,id_padre TEXT DEFAULT '',usuario TEXT DEFAULT '',especie TEXT DEFAULT '',variedad TEXT DEFAULT '',cuartel TEXT DEFAULT '',fundo TEXT, estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE aforos_sector_riego (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,usuario TEXT DEFAULT '',fecha TEXT DEFAULT '',variedad TEXT DEFAULT '',sector TEXT DEFAULT '',centro_de_costo TEXT DEFAULT '',lts_min INTEGER,presion INTEGER,foto1 TEXT DEFAULT '', foto2 TEXT DEFAULT '', foto3 TEXT DEFAULT '', encargado TEXT DEFAULT '',fecha_creacion TEXT DEFAULT '',fundo TEXT, estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE monitoreo_maleza_hiervas(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,usuario TEXT DEFAULT '',id_predio INTEGER,sitio INTEGER,fecha TEXT DEFAULT '',especie TEXT DEFAULT '',variedad TEXT DEFAULT '',sector TEXT DEFAULT '',tipo_maleza TEXT DEFAULT '',nivel_desarrollo INTEGER,observacion TEXT DEFAULT '',responsable TEXT DEFAULT '',fecha_creacion TEXT DEFAULT '',imagen TEXT DEFAULT '',imagen2 TEXT DEFAULT '',imagen3 TEXT DEFAULT '',fundo TEXT, estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE registro_limpieza_lavado (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,frecuencia INTEGER,fecha_revision TEXT DEFAULT '',hora TEXT DEFAULT '',identificacion_bano TEXT DEFAULT '',tipo_bano TEXT DEFAULT '',estacion_lavado TEXT DEFAULT '',ubicacion_bano TEXT DEFAULT '',n_personas_bano INTEGER,limpio_sucio TEXT DEFAULT '',metodo_limpieza TEXT DEFAULT '',persona_responsable TEXT DEFAULT '',observaciones TEXT DEFAULT '',fundo  TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', instalacion INTEGER,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE lavado_capacho (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,usuario TEXT DEFAULT '',sitio INTEGER DEFAULT '',supervisor TEXT DEFAULT '',n_capuchos INTEGER,lavado INTEGER,enjuagado INTEGER,colgado INTEGER,variedad_cosechada TEXT DEFAULT '',welnolin INTEGER,responsable TEXT DEFAULT '',horafecha TEXT DEFAULT '',fecha TEXT DEFAULT '',fundo  TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', tipo_recipiente INTEGER,estado INTEGER DEFAULT 0)");
		db.execSQL(" CREATE TABLE  registro_cloro_laminas (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,codigo TEXT DEFAULT '',area TEXT DEFAULT '',sitio TEXT DEFAULT '',frecuencia INTEGER,supervisor TEXT DEFAULT '',observaciones TEXT DEFAULT '',revisor TEXT DEFAULT '',id_predio INTEGER,usuario TEXT DEFAULT '',fecha_creacion TEXT DEFAULT '',fundo  TEXT,fecha_hora TEXT DEFAULT '',estado INTEGER DEFAULT 0)");
		db.execSQL(" CREATE TABLE  registro_cloro_laminas_detalle (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_padre TEXT DEFAULT '',fecha TEXT DEFAULT '',n_bins INTEGER,litros_agua INTEGER,responsable TEXT DEFAULT '',firma TEXT DEFAULT '',usuario TEXT DEFAULT '',id_predio INTEGER,fecha_creacion TEXT DEFAULT '',fundo  TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE  cloracion_agua (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,sitio TEXT DEFAULT '',supervisor TEXT DEFAULT '',frecuencia INTEGER,obs TEXT DEFAULT '',nombre TEXT DEFAULT '',firma TEXT DEFAULT '',fecha TEXT DEFAULT '',usuario TEXT DEFAULT '',id_predio INTEGER,fundo  TEXT, fecha_hora TEXT DEFAULT '',estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE cloracion_agua_detalle (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_padre TEXT DEFAULT '',id_predio INTEGER,usuario TEXT DEFAULT '',fecha_muestra TEXT DEFAULT '',punto_muestra TEXT DEFAULT '',medicion INTEGER,nueva_medicion INTEGER,responsable TEXT DEFAULT '',fundo  TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE  mantencion_riego_tecnificado (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,usuario TEXT DEFAULT '',fecha_creacion TEXT DEFAULT '',sitio_ubicacion TEXT DEFAULT '',supervisor TEXT DEFAULT '',fecha TEXT DEFAULT '',n_sala INTEGER,centro_costo TEXT DEFAULT '',tipo_trabajo INTEGER,trabajo_realizado TEXT DEFAULT '',responsable TEXT DEFAULT '',fundo   TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', estado  INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE retiro_residuos (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,usuario TEXT DEFAULT '',fechahora TEXT DEFAULT '',sitio TEXT DEFAULT '',supervisor TEXT DEFAULT '',fecha TEXT DEFAULT '',tipo_residuo TEXT DEFAULT '',clasificacion INTEGER,cantidad INTEGER,guia_despacho TEXT DEFAULT '',traslado_a TEXT DEFAULT '',responsable TEXT DEFAULT '',fundo  TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE  higiene_sanidad (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio  INTEGER DEFAULT 0,tipo       INTEGER DEFAULT 0,inicio_periodo TEXT DEFAULT '',fin_periodo TEXT DEFAULT '',creacion TEXT DEFAULT '',campo1 TEXT DEFAULT '',campo2 TEXT DEFAULT '',campo3 TEXT DEFAULT '',campo4 TEXT DEFAULT '',campo5 TEXT DEFAULT '',campo6 TEXT DEFAULT '',campo7 TEXT DEFAULT '',campo8 TEXT DEFAULT '',campo9 TEXT DEFAULT '',campo10 TEXT DEFAULT '',campo11 TEXT DEFAULT '',campo12 TEXT DEFAULT '',campo13 TEXT DEFAULT '',campo14 TEXT DEFAULT '',campo15 TEXT DEFAULT '',campo17 TEXT DEFAULT '',campo16 TEXT DEFAULT '',campo18 TEXT DEFAULT '',campo19 TEXT DEFAULT '',campo20 TEXT DEFAULT '',usuario TEXT DEFAULT '',fecha_hora TEXT DEFAULT '',fundo   TEXT,estado  INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE  higiene_sanidad_plantilla(id_interno INTEGER,id_predio  INTEGER DEFAULT 0,creacion TEXT DEFAULT '',campo1 TEXT DEFAULT '',campo2 TEXT DEFAULT '',campo3 TEXT DEFAULT '',campo4 TEXT DEFAULT '',campo5 TEXT DEFAULT '',campo6 TEXT DEFAULT '',campo7 TEXT DEFAULT '',campo8 TEXT DEFAULT '',campo9 TEXT DEFAULT '',campo10 TEXT DEFAULT '',campo11 TEXT DEFAULT '',campo12 TEXT DEFAULT '',campo13 TEXT DEFAULT '',campo14 TEXT DEFAULT '',campo15 TEXT DEFAULT '',campo17 TEXT DEFAULT '',campo16 TEXT DEFAULT '',campo18 TEXT DEFAULT '',campo19 TEXT DEFAULT '',campo20 TEXT DEFAULT '',titulo TEXT DEFAULT '',fundo   TEXT, estado  INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE  higiene_sanidad_items(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio  INTEGER DEFAULT 0,producto INTEGER DEFAULT 0,id_padre TEXT DEFAULT '',fecha_hora TEXT DEFAULT '',dosis INTEGER DEFAULT 0,operario TEXT DEFAULT '',observacion TEXT DEFAULT '',tipo_dosis INTEGER DEFAULT 0,usuario TEXT DEFAULT '',campos   TEXT DEFAULT '',campo1h  INTEGER DEFAULT 0,campo2h  INTEGER DEFAULT 0,campo3h  INTEGER DEFAULT 0,campo4h  INTEGER DEFAULT 0,campo5h  INTEGER DEFAULT 0,campo6h  INTEGER DEFAULT 0,campo7h  INTEGER DEFAULT 0,campo8h  INTEGER DEFAULT 0,campo9h  INTEGER DEFAULT 0,campo10h INTEGER DEFAULT 0,campo11h INTEGER DEFAULT 0,campo12h INTEGER DEFAULT 0,campo13h INTEGER DEFAULT 0,campo14h INTEGER DEFAULT 0,campo15h INTEGER DEFAULT 0,campo17h INTEGER DEFAULT 0,campo16h INTEGER DEFAULT 0,campo18h INTEGER DEFAULT 0,campo19h INTEGER DEFAULT 0,campo20h INTEGER DEFAULT 0,fundo   TEXT, creacion TEXT DEFAULT '',estado  INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE calibrar_equipo_medicion (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,fecha TEXT DEFAULT '',tipo_medicion INTEGER,referencia TEXT DEFAULT '',capacidad INTEGER,tipo_patron INTEGER,peso_patron INTEGER,peso_obtenido INTEGER,resultado INTEGER,operario TEXT DEFAULT '',accion_correctiva TEXT DEFAULT '',fecha_dos TEXT DEFAULT '',usuario TEXT DEFAULT '',fundo  TEXT, foto1   TEXT DEFAULT '', foto2   TEXT DEFAULT '', foto3   TEXT DEFAULT '', estado INTEGER DEFAULT 0)");
		// huella has BLOB affinity, so bytes bound to it are stored exactly as given, with no text
		// conversion. img_huella is a separate TEXT column. Callers must read each one with the
		// matching cursor getter, getBlob or getString.
		db.execSQL("CREATE TABLE huella (numero_huella INTEGER,rut TEXT,img_huella TEXT,huella BLOB,predio INTEGER,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE  estado_fenologicos (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_server INTEGER DEFAULT 0,fecha_unix INTEGER,id_predio INTEGER,usuario TEXT DEFAULT '',variedad INTEGER,id_potrero INTEGER DEFAULT 0,variedad_real INTEGER,estado_fenologico INTEGER,existe INTEGER,fecha_creacion TEXT,fecha TEXT,foto1 TEXT DEFAULT '',foto2 TEXT DEFAULT '',foto3 TEXT DEFAULT '',estado INTEGER DEFAULT 0,sync INTEGER DEFAULT 0,observacion TEXT,hora TEXT)");
		// fecha_clima is declared with the type name date. SQLite gives that NUMERIC affinity, so
		// text that parses as a number is stored as a number while other date strings stay text.
		// Its DEFAULT 0 is used when an insert leaves it out.
		db.execSQL("CREATE TABLE bpa_registro_clima (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER DEFAULT 0,fecha_clima date DEFAULT 0,lluvias INTEGER DEFAULT 0,temp_helada INTEGER DEFAULT 0,tipo_temp_helada TEXT DEFAULT 's',humedad INTEGER DEFAULT 0,velocidad_viento INTEGER DEFAULT 0,radiacion_solar INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,otros TEXT )");
		db.execSQL("CREATE TABLE tipos_trato (codigo INTEGER,id_predio INTEGER,descripcion TEXT)");
		db.execSQL("CREATE TABLE  transportista(id_contratista INTEGER,id_predio  TEXT,rut_transportista  TEXT,nombre_transportista  TEXT)");
		db.execSQL("CREATE TABLE control_calidad_cafe (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  id_predio INTEGER,  fecha TEXT,  id_clasificacion_zona INTEGER DEFAULT 0,  id_cultivo INTEGER DEFAULT 0,  id_variedad INTEGER DEFAULT 0,  id_cuartel INTEGER,  total_hojas INTEGER DEFAULT 0,  total_hojas_roya INTEGER DEFAULT 0,  total_granos INTEGER  DEFAULT 0,  total_granos_brocados INTEGER  DEFAULT 0,  total_ojo_pollo INTEGER DEFAULT 0,  total_aranero INTEGER DEFAULT 0,  porcentaje_roya INTEGER DEFAULT 0,  porcentaje_broca INTEGER DEFAULT 0,  porcentaje_ojo_pollo INTEGER  DEFAULT 0,  porcentaje_Aranero INTEGER DEFAULT 0,  fecha_hora TEXT,  nombre_productos TEXT,  rut_productor TEXT,  telefono TEXT,  estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE control_calidad_cafe_broca (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  num_planta INTEGER DEFAULT 0,  num_granos INTEGER  DEFAULT 0,  num_granos_brocados INTEGER DEFAULT 0,  latitud TEXT DEFAULT '',  longitud TEXT DEFAULT '',  fecha_hora TEXT DEFAULT '',  estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE control_calidad_cafe_evidencia (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  nombre_archivo TEXT,  fecha TEXT,  fecha_hora TEXT,  observacion TEXT,  latitud TEXT DEFAULT '',  longitud TEXT DEFAULT '',  estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE control_calidad_cafe_roya(  id_interno INTEGER PRIMARY KEY AUTOINCREMENT,  id_predio INTEGER DEFAULT 0,  num_planta INTEGER DEFAULT 0,  total_rama_a INTEGER DEFAULT 0,  total_roya_a INTEGER DEFAULT 0,  total_rama_b INTEGER DEFAULT 0,  total_roya_b INTEGER DEFAULT 0,  total_ojo_pollo INTEGER DEFAULT 0,  total_aranero INTEGER DEFAULT 0,  latitud  TEXT DEFAULT '',  longitud TEXT DEFAULT '',  fecha_hora TEXT,  estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE predio_geopoligonos (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT ,  id_predio INTEGER,  id_potrero INTEGER DEFAULT 0,  tipo_registro INTEGER DEFAULT 0,  latitud TEXT DEFAULT '',  longitud TEXT DEFAULT '',  zoom INTEGER DEFAULT 0,  observacion TEXT DEFAULT '',  fecha_hora TEXT DEFAULT '',  plataforma INTEGER DEFAULT 0 ,  estado INTEGER DEFAULT 0)");

		// Created here with editar included. Older files get this table from the 82 block without
		// editar and then receive that column from the 93 block in the same upgrade call, ending
		// with the same columns listed here.
		db.execSQL("CREATE TABLE IF NOT EXISTS tareas_diarias_calendario (id_interno INTEGER DEFAULT 0 ,titulo TEXT DEFAULT '',descripcion TEXT DEFAULT '',fecha_inicio TEXT DEFAULT '',hora_inicio TEXT DEFAULT '',fecha_termino TEXT DEFAULT '',hora_termino TEXT DEFAULT '',recurrencia TEXT DEFAULT '',periodo TEXT DEFAULT '',usuario_creador TEXT DEFAULT '',usuario_agenda TEXT DEFAULT '',ids_departamentos TEXT DEFAULT '',lista_usuarios TEXT DEFAULT '',id_predio_visita INTEGER DEFAULT '0',fecha_inicio_visita TEXT DEFAULT '',hora_inicio_visita TEXT DEFAULT '',latitud_inicio_visita TEXT DEFAULT '0',longitud_inicio_visita TEXT DEFAULT '0',fecha_termino_visita TEXT DEFAULT '',hora_termino_visita TEXT DEFAULT '',latitud_termino_visita TEXT DEFAULT '0',longitud_termino_visita TEXT DEFAULT '0',comentario_visita TEXT DEFAULT '',tarea_realizada INTEGER  DEFAULT 0,opc INTEGER DEFAULT 0,editar INTEGER DEFAULT 0,estado INTEGER DEFAULT 0)");

		// fecha_hora_registro is declared datetime, which also maps to NUMERIC affinity.
		// id_cultivo is NOT NULL, so an explicit null is rejected. Text defaults such as '0' on
		// INTEGER columns are stored as the integer 0 through column affinity. On files that went
		// through the 85 and 86 blocks, origen_proveedor is appended after usuario, whereas this
		// statement puts it before usuario. Reading columns by name works the same on both.
		db.execSQL("CREATE TABLE IF NOT EXISTS predio_trabajos_agricola_cosecha_externa (id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,id_predio INTEGER  DEFAULT 0,fecha_recepcion TEXT,rut_proveedor TEXT,proveedor_predio TEXT,cuartel_lote TEXT,id_cultivo INTEGER NOT NULL DEFAULT '0',id_maquinaria INTEGER DEFAULT '0',patente_maquinaria TEXT DEFAULT '',nombre_conductor TEXT,peso_bruto INTEGER DEFAULT 0.000,id_formato_envase INTEGER DEFAULT '0',cantidad_envases INTEGER DEFAULT '0',fecha_hora_registro datetime DEFAULT NULL,peso_neto INTEGER DEFAULT 0.00,observacion TEXT DEFAULT '',fecha_hora_peso_neto TEXT DEFAULT '',estado INTEGER DEFAULT 0, origen_proveedor INTEGER DEFAULT 0,usuario TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE IF NOT EXISTS bodega_formato_envase (id_interno INTEGER ,descripcion TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS dotacion_personal (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER DEFAULT 0,fecha_entrega TEXT DEFAULT '',rut_trabajador TEXT DEFAULT '',codigo_producto TEXT DEFAULT '',cantidad INTEGER DEFAULT 0,observacion TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE IF NOT EXISTS predio_zonas_riego(id_interno INTEGER,id_predio INTEGER DEFAULT 0,descripcion TEXT DEFAULT '')");
		// Declares all ten columns at once. A file upgraded from below 91 reaches the same set in
		// two steps: the 91 block creates the first four columns and the 105 block appends the
		// other six.
		db.execSQL("CREATE TABLE IF NOT EXISTS predio_sector_riego (id_interno INTEGER,id_zona INTEGER DEFAULT 0,id_predio INTEGER DEFAULT 0,descripcion TEXT DEFAULT '',ids_cuarteles TEXT DEFAULT '',superficie_riego TEXT,tipo_riego TEXT,tipo_riego_name TEXT,tipo_agua TEXT,tipo_agua_name TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS trabajadores_tipo_doc_identificacion(id_interno INTEGER,descripcion INTEGER DEFAULT 0,predeterminado TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE IF NOT EXISTS trabajadores_plantillas_contrato(id_interno INTEGER,descripcion TEXT DEFAULT '',predeterminado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS paises(iso3 TEXT,nombre TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE IF NOT EXISTS bpa_registro_limpieza_item(id_interno INTEGER,descripcion TEXT DEFAULT '',origen_registro INTEGER)");
		// Passes the same db to ErrorLogTable.Companion.createTable in the middle of the creation
		// sequence. Whatever that call executes runs inside this creation transaction, and any
		// exception it throws aborts onCreate like a failing execSQL here would.
		ErrorLogTable.Companion.createTable(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS anuncios(id INTEGER,fecha_creacion TEXT,visto INT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS webfleet_vehiculo_trabajador(id_interno INTEGER,objectno TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS registro_caseta_riego_uno(id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,fecha TEXT,ids_cultivos TEXT,ids_cuartel TEXT,id_zona_riego INTEGER,id_sector_riego INTEGER,nombre_sector_riego TEXT,ha_sector TEXT,ha_emisores TEXT,hora_inicio_riego TEXT,hora_termino_riego TEXT,horas_de_riego TEXT,litros_hora TEXT,total_litros_consumidos TEXT,tipo_riego INTEGER,tipo_agua INTEGER,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS predio_tipos_cobertura(codigo_cobertura INTEGER,descripcion TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS registro_plaga_enfermedad(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,predio INTEGER,fecha_hora TEXT,fecha_inicio TEXT,id_cultivo INTEGER,id_cuartel INTEGER,latitud TEXT,longitud TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,rut_responsable TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS registro_plaga_enfermedad_hijo(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_arbol TEXT,fecha_hora TEXT,id_registro_padre INTEGER,fecha_registro TEXT,id_cultivo INTEGER,id_cuartel INTEGER,tipo INTEGER,id_tipo INTEGER,latitud TEXT,longitud TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,cantidad INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS registro_plaga_enfermedad_hijo_foto(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,id_registro INTEGER,id_hijo INTEGER,filepath TEXT,filename TEXT,fecha TEXT,observacion TEXT,latitud TEXT,longitud TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0,estado INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS predio_cultivos_tipo_tratamiento(id_interno INTEGER,descripcion TEXT,disponible_en_predios TEXT,tipo_registro INTEGER)");
		// A key-value table with no key constraint. Inserting the same key_var twice keeps both
		// rows, so a writer that wants one value per key has to update or delete the existing row
		// rather than insert again.
		db.execSQL("CREATE TABLE IF NOT EXISTS vars(key_var TEXT,value_var TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tipo_dosificacion(id INTEGER,codigo INTEGER,descripcion TEXT,tipos_trabajos TEXT,estado INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS calibrar_configuraciones(id INTEGER,descripcion TEXT,tipo_registro TEXT,fecha_sistema TEXT,estado INTEGER)");
		// DEFAULT NULL on id_server behaves the same as giving no default. tara_recepcion defaults
		// to the text '0'; older files get it from the 112 block, which appends it with that same
		// default.
		db.execSQL("CREATE TABLE IF NOT EXISTS predio_trabajos_cosecha_maquinaria(id INTEGER PRIMARY KEY AUTOINCREMENT,codigo TEXT,fecha_cosecha TEXT,hora_cosecha TEXT,rut_maquinaria TEXT,id_cuartel INTEGER,id_faena INTEGER,id_labor INTEGER,cantidad_cosecha TEXT,lista_rut_trabajadores TEXT,usuario_cosecha TEXT,latitud_cosecha TEXT,longitud_cosecha TEXT,fecha_recepcion TEXT,hora_recepcion TEXT,cantidad_recepcion TEXT,peso_recepcion TEXT,usuario_recepcion TEXT,latitud_recepcion TEXT,longitud_recepcion TEXT,tries_server INTEGER DEFAULT 0,id_server INTEGER DEFAULT NULL,actualizar INTEGER DEFAULT 0,numero_guia INTEGER,tara_recepcion TEXT DEFAULT '0')");
	}

	/**
	 * Called by the framework with the file's stored version as oldVersion and 112 as newVersion;
	 * newVersion is only logged. Each block is a separate if keyed on the first version that
	 * needed it, so every block whose threshold is above oldVersion runs, oldest first. For
	 * example, oldVersion 104 runs the blocks for 105 through 112 in order, and oldVersion 111
	 * runs only the 112 block. No statement drops or rebuilds a table, so existing rows keep their
	 * data through every step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Logs a line such as "OnUpgrade: 104, 112" through DebugLog before any schema change. The
		// starting version is therefore handed to the logger even if a later statement throws.
		DebugLog.Companion.log("OnUpgrade: "+oldVersion+", "+newVersion);
		// ALTER TABLE ADD COLUMN throws SQLiteException when the column already exists or the
		// table is absent. Calls outside a try/catch, like this one, propagate that exception out
		// of onUpgrade. The framework then rolls back every change made in this call, keeps the
		// stored version at oldVersion, and runs the same upgrade again on the next open. A file
		// below 79 enters this block and every later one.
		if (oldVersion < 79) {
			db.execSQL("ALTER TABLE asistencia_ ADD COLUMN   origen_captura  INTEGER DEFAULT 0");
		}
		// login.decimal is appended with default 2, so every existing login row reads 2 afterward.
		// The control_calidad_cafe tables are created with IF NOT EXISTS, which turns each
		// statement into a no-op for a table already in the file.
		if (oldVersion < 80) {
			db.execSQL("ALTER TABLE login ADD COLUMN  decimal INTEGER DEFAULT 2");
			db.execSQL("CREATE TABLE IF NOT EXISTS control_calidad_cafe (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  id_predio INTEGER,  fecha TEXT,  id_clasificacion_zona INTEGER DEFAULT 0,  id_cultivo INTEGER DEFAULT 0,  id_variedad INTEGER DEFAULT 0,  id_cuartel INTEGER,  total_hojas INTEGER DEFAULT 0,  total_hojas_roya INTEGER DEFAULT 0,  total_granos INTEGER  DEFAULT 0,  total_granos_brocados INTEGER  DEFAULT 0,  total_ojo_pollo INTEGER DEFAULT 0,  total_aranero INTEGER DEFAULT 0,  porcentaje_roya INTEGER DEFAULT 0,  porcentaje_broca INTEGER DEFAULT 0,  porcentaje_ojo_pollo INTEGER  DEFAULT 0,  porcentaje_Aranero INTEGER DEFAULT 0,  fecha_hora TEXT,  nombre_productos TEXT,  rut_productor TEXT,  telefono TEXT,  estado INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE IF NOT EXISTS control_calidad_cafe_broca (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  num_planta INTEGER DEFAULT 0,  num_granos INTEGER  DEFAULT 0,  num_granos_brocados INTEGER DEFAULT 0,  latitud TEXT DEFAULT '',  longitud TEXT DEFAULT '',  fecha_hora TEXT DEFAULT '',  estado INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE IF NOT EXISTS control_calidad_cafe_evidencia (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  nombre_archivo TEXT,  fecha TEXT,  fecha_hora TEXT,  observacion TEXT,  latitud TEXT DEFAULT '',  longitud TEXT DEFAULT '',  estado INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE IF NOT EXISTS control_calidad_cafe_roya(  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  id_predio INTEGER DEFAULT 0,  num_planta INTEGER DEFAULT 0,  total_rama_a INTEGER DEFAULT 0,  total_roya_a INTEGER DEFAULT 0,  total_rama_b INTEGER DEFAULT 0,  total_roya_b INTEGER DEFAULT 0,  total_ojo_pollo INTEGER DEFAULT 0,  total_aranero INTEGER DEFAULT 0,  latitud  TEXT DEFAULT '',  longitud TEXT DEFAULT '',  fecha_hora TEXT,  estado INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE IF NOT EXISTS control_calidad_cafe_roya(  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,  id_predio INTEGER DEFAULT 0,  num_planta INTEGER DEFAULT 0,  total_rama_a INTEGER DEFAULT 0,  total_roya_a INTEGER DEFAULT 0,  total_rama_b INTEGER DEFAULT 0,  total_roya_b INTEGER DEFAULT 0,  total_ojo_pollo INTEGER DEFAULT 0,  total_aranero INTEGER DEFAULT 0,  latitud  TEXT DEFAULT '',  longitud TEXT DEFAULT '',  fecha_hora TEXT,  estado INTEGER DEFAULT 0)");
		}
		// Creates predio_geopoligonos if absent and appends login.inverso. Existing login rows
		// read inverso 0.
		if (oldVersion < 81) {
			db.execSQL("CREATE TABLE IF NOT EXISTS predio_geopoligonos (  id_interno INTEGER  PRIMARY KEY AUTOINCREMENT ,  id_predio INTEGER,  id_potrero INTEGER DEFAULT 0,  tipo_registro INTEGER DEFAULT 0,  latitud TEXT DEFAULT '',  longitud TEXT DEFAULT '',  observacion TEXT DEFAULT '',  zoom INTEGER DEFAULT 0,  fecha_hora TEXT DEFAULT '',  plataforma INTEGER DEFAULT 0,  estado INTEGER DEFAULT 0)");
			db.execSQL("ALTER TABLE login ADD COLUMN inverso INTEGER DEFAULT 0");
		}
		// The table created here has no editar column. For a file below 82, the 93 block later in
		// this same call appends editar.
		if (oldVersion< 82) {
			db.execSQL("CREATE TABLE IF NOT EXISTS tareas_diarias_calendario (id_interno INTEGER DEFAULT 0 ,titulo TEXT DEFAULT '',descripcion TEXT DEFAULT '',fecha_inicio TEXT DEFAULT '',hora_inicio TEXT DEFAULT '',fecha_termino TEXT DEFAULT '',hora_termino TEXT DEFAULT '',recurrencia TEXT DEFAULT '',periodo TEXT DEFAULT '',usuario_creador TEXT DEFAULT '',usuario_agenda TEXT DEFAULT '',ids_departamentos TEXT DEFAULT '',lista_usuarios TEXT DEFAULT '',id_predio_visita INTEGER DEFAULT '0',fecha_inicio_visita TEXT DEFAULT '',hora_inicio_visita TEXT DEFAULT '',latitud_inicio_visita TEXT DEFAULT '0',longitud_inicio_visita TEXT DEFAULT '0',fecha_termino_visita TEXT DEFAULT '',hora_termino_visita TEXT DEFAULT '',latitud_termino_visita TEXT DEFAULT '0',longitud_termino_visita TEXT DEFAULT '0',comentario_visita TEXT DEFAULT '',tarea_realizada INTEGER  DEFAULT 0,opc INTEGER DEFAULT 0,estado INTEGER DEFAULT 0)");
		}
		// Appends campo.estado; existing campo rows read 0.
		if (oldVersion < 83) {
			db.execSQL("ALTER TABLE campo ADD COLUMN estado INTEGER DEFAULT 0");
		}

		// Six ALTERs run in this order, and ADD COLUMN always appends at the end. On upgraded
		// files Orden_maquinaria therefore ends with inicio, final, hora, plataforma. If any one
		// of them throws, everything this call already did is rolled back, including earlier
		// blocks.
		if(oldVersion < 84){
			db.execSQL("ALTER TABLE Orden_maquinaria ADD COLUMN inicio INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden_maquinaria ADD COLUMN final INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden_maquinaria ADD COLUMN hora INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden_maquinaria ADD COLUMN plataforma INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE Orden_trabajador ADD COLUMN plataforma INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE Orden_trabajador ADD COLUMN jornada INTEGER DEFAULT 1");
		}
		// The cosecha_externa table created here lacks origen_proveedor, which the very next block
		// appends. bodega_formato_envase is a two-column lookup table created only if absent.
		if(oldVersion<85){
			db.execSQL("CREATE TABLE IF NOT EXISTS predio_trabajos_agricola_cosecha_externa (id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,id_predio INTEGER  DEFAULT 0,fecha_recepcion TEXT,rut_proveedor TEXT,proveedor_predio TEXT,cuartel_lote TEXT,id_cultivo INTEGER NOT NULL DEFAULT '0',id_maquinaria INTEGER DEFAULT '0',patente_maquinaria TEXT DEFAULT '',nombre_conductor TEXT,peso_bruto INTEGER DEFAULT 0.000,id_formato_envase INTEGER DEFAULT '0',cantidad_envases INTEGER DEFAULT '0',fecha_hora_registro datetime DEFAULT NULL,peso_neto INTEGER DEFAULT 0.00,observacion TEXT DEFAULT '',fecha_hora_peso_neto TEXT DEFAULT '',estado INTEGER DEFAULT 0, usuario TEXT DEFAULT '')");
			db.execSQL("CREATE TABLE IF NOT EXISTS bodega_formato_envase (id_interno INTEGER,descripcion TEXT)");
		}

		// For a file at 84, the 85 block has just created the table in this same call. For a file
		// at 85 the table is already there. The ALTER therefore runs against an existing table in
		// both cases, and existing rows read origen_proveedor 0.
		if(oldVersion<86){
			db.execSQL("ALTER TABLE predio_trabajos_agricola_cosecha_externa ADD COLUMN origen_proveedor INTEGER DEFAULT 0");
		}
		// Appends two login columns, each defaulting to 0 on existing rows.
		if(oldVersion<87){
			db.execSQL("ALTER TABLE login ADD COLUMN requiere_gps_en_tareas INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE login ADD COLUMN requiere_puntos_gps INTEGER DEFAULT 0");
		}
		// Appends maquina_vehiculo.tipo; every existing row reads 'T' afterward, the same value
		// new rows get when tipo is left out.
		if(oldVersion<88){
			db.execSQL("ALTER TABLE maquina_vehiculo ADD COLUMN tipo TEXT DEFAULT 'T'");
		}
		// Creates dotacion_personal if absent. It also appends horas_extras, default 0, to both
		// trabajadores_en_labor and Orden_trabajador. Those two ALTERs require that neither table
		// already has the column.
		if(oldVersion<89){
			db.execSQL("CREATE TABLE IF NOT EXISTS dotacion_personal (id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_predio INTEGER DEFAULT 0,fecha_entrega TEXT DEFAULT '',rut_trabajador TEXT DEFAULT '',codigo_producto TEXT DEFAULT '',cantidad INTEGER DEFAULT 0,observacion TEXT DEFAULT '')");
			db.execSQL("ALTER TABLE trabajadores_en_labor ADD COLUMN horas_extras INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden_trabajador ADD COLUMN horas_extras INTEGER DEFAULT 0");
		}

		// Appends eight consumos columns in one go. Every existing consumos row receives the
		// stated default for each: 0 for the numeric ones and empty text for fecha_hora. A file
		// starting below 91 continues with the 91 block, which appends sector and zona after
		// these.
		if(oldVersion<90) {
			db.execSQL("ALTER TABLE consumos ADD COLUMN id_cuartel INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN id_cultivo INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN id_variedad INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN caudal INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN cantidad_total INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN cantidad_publica INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN observacion INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN fecha_hora TEXT DEFAULT ''");
		}
		// Appends two consumos columns and two trabajador columns, then creates the two irrigation
		// lookup tables if they are absent. Existing trabajador rows read sexo 'm' afterward.
		if(oldVersion<91)
		{
			db.execSQL("ALTER TABLE consumos ADD COLUMN sector INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE consumos ADD COLUMN zona INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN sexo TEXT DEFAULT 'm'");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN fecha_nacimiento TEXT DEFAULT ''");
			db.execSQL("CREATE TABLE IF NOT EXISTS predio_zonas_riego(id_interno INTEGER,id_predio INTEGER DEFAULT 0,descripcion TEXT DEFAULT '')");
			// Created here with only four columns. The 105 block later appends ids_cuarteles,
			// superficie_riego, tipo_riego, tipo_riego_name, tipo_agua and tipo_agua_name, which
			// brings older files to the ten columns that onCreate declares.
			db.execSQL("CREATE TABLE IF NOT EXISTS predio_sector_riego (id_interno INTEGER,id_zona INTEGER DEFAULT 0,id_predio INTEGER DEFAULT 0,descripcion TEXT DEFAULT '')");
		}
		if(oldVersion<92)
		{
			db.execSQL("ALTER TABLE trabajador ADD COLUMN trabajador_o_contratista INTEGER DEFAULT 0");
		}
		// Requires tareas_diarias_calendario to exist already. For a file below 82, the 82 block
		// earlier in this call created it, so by this point the table is present and only lacks
		// editar.
		if(oldVersion<93)
		{
			db.execSQL("ALTER TABLE tareas_diarias_calendario ADD COLUMN editar INTEGER DEFAULT 0");
		}

		// Appends maquina_vehiculo.opc with default 2 and three telvorix counters, each with
		// default 0. Existing rows read those defaults from now on.
		if(oldVersion<94)
		{
			db.execSQL("ALTER TABLE maquina_vehiculo ADD COLUMN opc INTEGER DEFAULT 2");

			db.execSQL("ALTER TABLE telvorix ADD COLUMN cantidad_contenido_origen INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE telvorix ADD COLUMN cantidad_contenido_recepcion INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE telvorix ADD COLUMN origen_registro INTEGER DEFAULT 0");
		}

		// The three lookup tables are created first, each only if absent. Then six trabajador
		// columns and login.cod_pais are appended, and each of those ALTERs needs its column to be
		// absent.
		if(oldVersion<95)
		{
			db.execSQL("CREATE TABLE IF NOT EXISTS trabajadores_tipo_doc_identificacion(id_interno INTEGER,descripcion INTEGER DEFAULT 0,predeterminado TEXT DEFAULT '')");
			db.execSQL("CREATE TABLE IF NOT EXISTS trabajadores_plantillas_contrato(id_interno INTEGER,descripcion TEXT DEFAULT '',predeterminado INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE IF NOT EXISTS paises(iso3 TEXT,nombre TEXT DEFAULT '')");

			db.execSQL("ALTER TABLE trabajador ADD COLUMN tipo_documento_identificacion INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN id_plantilla_contrato INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN pais TEXT DEFAULT ''");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN region TEXT DEFAULT ''");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN ciudad TEXT DEFAULT ''");
			db.execSQL("ALTER TABLE trabajador ADD COLUMN direccion TEXT DEFAULT ''");
			db.execSQL("ALTER TABLE login ADD COLUMN cod_pais TEXT DEFAULT ''");
		}

		// No block uses 96 or 97, so a file stored at 95, 96 or 97 lands here; for example,
		// oldVersion 96 fails every earlier test and passes this one. Wrapping each ALTER in its
		// own try/catch means one column that already exists does not stop the rest, and it does
		// not raise an exception that would roll back the upgrade.
		if(oldVersion<98){
			// Errors are ignored here, e.g. when the column already exists
			try{
				// The column is declared with no type name, so on files upgraded here it has no
				// affinity and keeps values in whatever storage class they are written with.
				// Existing rows read the DEFAULT value.
				db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador DEFAULT ''");
			}catch(SQLiteException se){

			}

			try{
				db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador2 DEFAULT ''");
			}catch (SQLiteException se){}

			try{
				db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador3 DEFAULT ''");
			}catch(SQLiteException se){}

			try{
				db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN verificador_tecnico DEFAULT ''");
			}catch(SQLiteException se){}

			try{
				db.execSQL("ALTER TABLE trabajador ADD COLUMN funcion_en_aplicaciones DEFAULT ''");
			}catch (SQLiteException se){}

			try{
				db.execSQL("ALTER TABLE Orden ADD COLUMN observaciones_app DEFAULT ''");
			}catch (SQLiteException se){}

			try{
				// No type and no default are given, so existing estado_fenologicos rows read NULL
				// for hora afterward. The column has no affinity on upgraded files.
				db.execSQL("ALTER TABLE estado_fenologicos ADD COLUMN hora");
			}catch (SQLiteException se){}

			try{
				db.execSQL("ALTER TABLE monitoreo_maleza_hiervas ADD COLUMN imagen2");
			}catch (SQLiteException se){}

			try{
				db.execSQL("ALTER TABLE monitoreo_maleza_hiervas ADD COLUMN imagen3");
			}catch (SQLiteException se){}
		}
		// None of these statements is wrapped in try, so each one needs its table present and its
		// column absent. If one throws, the whole upgrade call is rolled back. Existing cultivos
		// rows read estado 1 afterward, and existing bpa_registro_clima rows read tipo_temp_helada
		// 's'.
		if(oldVersion<99){
			db.execSQL("ALTER TABLE cultivos ADD COLUMN estado INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE consumos ADD COLUMN numero_medidor TEXT DEFAULT ''");

			// No DEFAULT is given, so every existing row reads NULL for id_plataforma. The same
			// holds for id_padre_plataforma in the next statement.
			db.execSQL("ALTER TABLE ingreso_animales ADD COLUMN id_plataforma INTEGER");
			db.execSQL("ALTER TABLE ingreso_animales_detalle ADD COLUMN id_padre_plataforma INTEGER");
			db.execSQL("ALTER TABLE bpa_registro_clima ADD COLUMN tipo_temp_helada TEXT DEFAULT 's'");

			// estado_fenologicos is altered here without try. hora, added to it in the 98 block,
			// was wrapped, but sync and id_server here are not, so either one already existing
			// makes the upgrade throw and roll back.
			db.execSQL("ALTER TABLE estado_fenologicos ADD COLUMN sync INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE estado_fenologicos ADD COLUMN id_server INTEGER DEFAULT 0");

			db.execSQL("CREATE TABLE IF NOT EXISTS log_error(codigo TEXT,timestamp INTEGER,description TEXT)");

			db.execSQL("CREATE TABLE IF NOT EXISTS bpa_registro_limpieza_item(id_interno INTEGER,descripcion TEXT DEFAULT '')");

			db.execSQL("ALTER TABLE registro_limpieza_lavado ADD COLUMN instalacion INTEGER");
		}
		// Creating bpa_registro_limpieza_item again with IF NOT EXISTS guarantees the table is
		// present before the ALTER that follows. A file at 98 runs the 99 block, which creates it,
		// and this statement is then a no-op. A file at 99 skips the 99 block and relies on this
		// statement.
		if(oldVersion<100){
			db.execSQL("CREATE TABLE IF NOT EXISTS bpa_registro_limpieza_item(id_interno INTEGER,descripcion TEXT DEFAULT '')");
			db.execSQL("CREATE TABLE IF NOT EXISTS anuncios(id INTEGER,fecha_creacion TEXT,visto INT)");
			// Appends origen_registro with no default, so rows already in the table read NULL for
			// it. After this step the table has the three columns onCreate declares.
			db.execSQL("ALTER TABLE bpa_registro_limpieza_item ADD COLUMN origen_registro INTEGER");

			db.execSQL("ALTER TABLE lavado_capacho ADD COLUMN tipo_recipiente INTEGER");

			db.execSQL("ALTER TABLE estado_fenologicos ADD COLUMN variedad_real INTEGER");

			// Only this estado_fenologicos change is wrapped. If fecha_unix is already present,
			// the exception is swallowed and the upgrade continues to the 101 block. variedad_real
			// just above is not wrapped.
			try{
				db.execSQL("ALTER TABLE estado_fenologicos ADD COLUMN fecha_unix INTEGER");
			}catch (SQLiteException se){
			}
		}

		// Appends three Orden columns, each defaulting to 0 on existing rows, and campo.cod_pais.
		if(oldVersion<101){
			db.execSQL("ALTER TABLE Orden ADD COLUMN id_clima_condicion INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden ADD COLUMN id_clima_condicion_viento INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden ADD COLUMN temperatura INTEGER DEFAULT 0");

			db.execSQL("ALTER TABLE campo ADD COLUMN cod_pais TEXT DEFAULT ''");
		}
		// horasjornada and horas_dia are appended with no default, so existing rows read NULL.
		// tipo_horario_laboral reads 0.
		if(oldVersion<102){
			db.execSQL("ALTER TABLE campo ADD COLUMN horasjornada TEXT");
			db.execSQL("ALTER TABLE trabajadores_en_labor ADD COLUMN horas_dia TEXT");
			db.execSQL("ALTER TABLE campo ADD COLUMN tipo_horario_laboral INTEGER DEFAULT 0");
		}
		// Appends trabajador.codigo_tarjeta with no default, so every existing worker row reads
		// NULL for it.
		if(oldVersion<103){
			db.execSQL("ALTER TABLE trabajador ADD COLUMN codigo_tarjeta TEXT");
		}

		// Creates a two-column table if absent, then appends a codigo_gps TEXT column with no
		// default to three worker tables. Existing rows in each read NULL.
		if(oldVersion<104){
			db.execSQL("CREATE TABLE IF NOT EXISTS webfleet_vehiculo_trabajador(id_interno INTEGER,objectno TEXT)");
			db.execSQL("ALTER TABLE orden_trabajadores ADD COLUMN codigo_gps TEXT");
			db.execSQL("ALTER TABLE trabajadores_en_labor ADD COLUMN codigo_gps TEXT");
			db.execSQL("ALTER TABLE Orden_trabajador ADD COLUMN codigo_gps TEXT");
		}
		// The largest block. It appends columns to orden_aplicacion_app, predio_sector_riego,
		// campo, trabajos_agriclas, Orden, trabajadores_en_labor and log_app, and creates six
		// tables if they are absent. Every ALTER here is unguarded, so a single duplicate column
		// rolls back the whole call.
		if(oldVersion<105){
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN prorrateo INTEGER DEFAULT 1");
			// ALTER fails if the table is absent, so this step needs predio_sector_riego to exist.
			// For a file below 91, the 91 block earlier in this call created it with four columns,
			// and these six ALTERs complete it.
			db.execSQL("ALTER TABLE predio_sector_riego ADD COLUMN ids_cuarteles TEXT DEFAULT ''");
			db.execSQL("ALTER TABLE predio_sector_riego ADD COLUMN superficie_riego TEXT");
			db.execSQL("ALTER TABLE predio_sector_riego ADD COLUMN tipo_riego TEXT");
			db.execSQL("ALTER TABLE predio_sector_riego ADD COLUMN tipo_riego_name TEXT");
			db.execSQL("ALTER TABLE predio_sector_riego ADD COLUMN tipo_agua TEXT");
			db.execSQL("ALTER TABLE predio_sector_riego ADD COLUMN tipo_agua_name TEXT");


			// Created only if absent, with the same definition onCreate uses, so new and upgraded
			// files share its column list and order.
			db.execSQL("CREATE TABLE IF NOT EXISTS registro_caseta_riego_uno(id_interno INTEGER  PRIMARY KEY AUTOINCREMENT,id_predio INTEGER,fecha TEXT,ids_cultivos TEXT,ids_cuartel TEXT,id_zona_riego INTEGER,id_sector_riego INTEGER,nombre_sector_riego TEXT,ha_sector TEXT,ha_emisores TEXT,hora_inicio_riego TEXT,hora_termino_riego TEXT,horas_de_riego TEXT,litros_hora TEXT,total_litros_consumidos TEXT,tipo_riego INTEGER,tipo_agua INTEGER,estado INTEGER DEFAULT 0)");

			db.execSQL("ALTER TABLE campo ADD COLUMN codigo_plan TEXT");
			// Existing trabajos_agriclas rows read estado_fenologico 0, cobertura 1 and
			// tries_server 0 afterward. id_faena_server and hectareas_aplicadas have no default
			// and read NULL.
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN estado_fenologico INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN estado_fenologico INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE Orden ADD COLUMN estado_fenologico INTEGER");

			db.execSQL("CREATE TABLE IF NOT EXISTS predio_tipos_cobertura(codigo_cobertura INTEGER,descripcion TEXT)");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN id_faena_server INTEGER");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN cobertura INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN tries_server INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN hectareas_aplicadas TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN cobertura INTEGER DEFAULT 1");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN hectareas_aplicadas TEXT");
			db.execSQL("ALTER TABLE Orden ADD COLUMN cobertura INTEGER DEFAULT 1");

			// id_server has no default, so rows already in these tables read NULL. tries_server
			// reads 0 for them.
			db.execSQL("ALTER TABLE trabajadores_en_labor ADD COLUMN id_server INTEGER");
			db.execSQL("ALTER TABLE trabajadores_en_labor ADD COLUMN tries_server INTEGER DEFAULT 0");
			db.execSQL("ALTER TABLE log_app ADD COLUMN id_server INTEGER");
			db.execSQL("ALTER TABLE log_app ADD COLUMN tries_server INTEGER DEFAULT 0");

			// The four tables created here match the onCreate definitions. A file that already has
			// any of them is left unchanged for that table.
			db.execSQL("CREATE TABLE IF NOT EXISTS predio_cultivos_tipo_tratamiento(id_interno INTEGER,descripcion TEXT,disponible_en_predios TEXT,tipo_registro INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS registro_plaga_enfermedad(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,predio INTEGER,fecha_hora TEXT,fecha_inicio TEXT,id_cultivo INTEGER,id_cuartel INTEGER,latitud TEXT,longitud TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,rut_responsable TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS registro_plaga_enfermedad_hijo(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,id_arbol TEXT,fecha_hora TEXT,id_registro_padre INTEGER,fecha_registro TEXT,id_cultivo INTEGER,id_cuartel INTEGER,tipo INTEGER,id_tipo INTEGER,latitud TEXT,longitud TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0,estado INTEGER DEFAULT 0,cantidad INTEGER)");
			db.execSQL("CREATE TABLE IF NOT EXISTS registro_plaga_enfermedad_hijo_foto(id_interno INTEGER PRIMARY KEY AUTOINCREMENT,fecha_hora TEXT,id_registro INTEGER,id_hijo INTEGER,filepath TEXT,filename TEXT,fecha TEXT,observacion TEXT,latitud TEXT,longitud TEXT,id_server INTEGER,tries_server INTEGER DEFAULT 0,estado INTEGER DEFAULT 0)");

			db.execSQL("CREATE TABLE IF NOT EXISTS vars(key_var TEXT,value_var TEXT)");
		}
		// Creates tipo_dosificacion if absent and appends movimiento_producto_bodega.tipo_dosis,
		// which reads 0 on existing rows.
		if(oldVersion<106){
			db.execSQL("CREATE TABLE IF NOT EXISTS tipo_dosificacion(id INTEGER,codigo INTEGER,descripcion TEXT,tipos_trabajos TEXT,estado INTEGER)");

			db.execSQL("ALTER TABLE movimiento_producto_bodega ADD COLUMN tipo_dosis INTEGER DEFAULT 0");

		}

		// Only creates calibrar_configuraciones if it is absent; no existing table changes.
		if(oldVersion<107){
			db.execSQL("CREATE TABLE IF NOT EXISTS calibrar_configuraciones(id INTEGER,descripcion TEXT,tipo_registro TEXT,fecha_sistema TEXT,estado INTEGER)");
		}
		// campo.numeaplicador is appended with the text default '3', so each existing campo row
		// reads '3'.
		if(oldVersion<108){
			db.execSQL("ALTER TABLE campo ADD COLUMN numeaplicador TEXT DEFAULT '3'");

			// These nine columns have no default, so existing rows read NULL. Together with
			// aplicador, aplicador2 and aplicador3 from the 98 block, orden_aplicacion_app then
			// holds aplicador through aplicador12 on files coming from below 98.
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador4 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador5 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador6 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador7 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador8 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador9 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador10 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador11 TEXT");
			db.execSQL("ALTER TABLE orden_aplicacion_app ADD COLUMN aplicador12 TEXT");

			// Thirteen TEXT columns with no default: verificador_tecnico plus aplicador through
			// aplicador12. Existing trabajos_agriclas rows read NULL for each. These ALTERs are
			// unguarded, so each column must be absent.
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN verificador_tecnico TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador2 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador3 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador4 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador5 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador6 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador7 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador8 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador9 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador10 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador11 TEXT");
			db.execSQL("ALTER TABLE trabajos_agriclas ADD COLUMN aplicador12 TEXT");
		}
		// Appends log_app.valor_trato with REAL affinity and default 0. Existing log rows read 0.0
		// for it.
		if(oldVersion<109){
			db.execSQL("ALTER TABLE log_app ADD COLUMN valor_trato REAL DEFAULT 0");
		}
		// Appends Orden_trabajador.horas_dia; existing rows read 0.
		if(oldVersion<110){
			db.execSQL("ALTER TABLE Orden_trabajador ADD COLUMN horas_dia INTEGER DEFAULT 0");
		}
		// Creates predio_trabajos_cosecha_maquinaria without tara_recepcion. For a file at 110,
		// the 112 block right after this one appends that column in the same call.
		if(oldVersion<111){
			db.execSQL("CREATE TABLE IF NOT EXISTS predio_trabajos_cosecha_maquinaria(id INTEGER PRIMARY KEY AUTOINCREMENT,codigo TEXT,fecha_cosecha TEXT,hora_cosecha TEXT,rut_maquinaria TEXT,id_cuartel INTEGER,id_faena INTEGER,id_labor INTEGER,cantidad_cosecha TEXT,lista_rut_trabajadores TEXT,usuario_cosecha TEXT,latitud_cosecha TEXT,longitud_cosecha TEXT,fecha_recepcion TEXT,hora_recepcion TEXT,cantidad_recepcion TEXT,peso_recepcion TEXT,usuario_recepcion TEXT,latitud_recepcion TEXT,longitud_recepcion TEXT,tries_server INTEGER DEFAULT 0,id_server INTEGER DEFAULT NULL,actualizar INTEGER DEFAULT 0,numero_guia INTEGER)");
		}
		// The highest threshold equals the 112 passed to the superclass, which is what lets a file
		// at 111 reach this block. The next schema change needs three edits together: raise the
		// constructor version to 113, add an if(oldVersion<113) block after this one, and put the
		// same column or table into onCreate.
		if(oldVersion<112){
			db.execSQL("ALTER TABLE predio_trabajos_cosecha_maquinaria ADD COLUMN tara_recepcion TEXT DEFAULT '0'");
		}
	}
}
