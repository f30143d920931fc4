/*
 * Stores and reads the attendance choice (labor, clasificación and cuartel ids) for a date and
 * campo in the opcion_asistencia table of the app's writable database. Callers check
 * existsAsistencia first and then call insertAsistencia or updateAsistencia, because inserting
 * never replaces an earlier row. getAsistencia reads the choice back with the labor and cuartel
 * names joined in and returns it as an ItemOpcionAsistencia value.
 */
package app.sofia.data;

import android.content.ContentValues;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps one attendance option (labor, clasificación, cuartel) per fecha and campo in opcion_asistencia.
 */
public final class AsistenciaDao {

  /**
   * Counts the rows of fecha in the session's campo.
   */
  public final boolean existsAsistencia(String fecha) {
    Intrinsics.checkNotNullParameter(fecha, "fecha");
    StringBuilder sql = new StringBuilder();
    sql.append("select count(*) from opcion_asistencia where fecha=? and id_predio=?");
    // The campo comes from the current session, while the other methods take id_predio as an
    // argument.
    Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{fecha, AppSofia.getSession().getCampo()});
    Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…re fecha='$fecha'\", null)");
    boolean count = false;
    // count(*) yields a single row, and any count above zero gives true, two duplicate rows
    // included.
    if (c.moveToFirst() && c.getInt(0) != 0) {
      count = true;
    }
    c.close();
    return count;
  }

  /**
   * Nothing here checks for an existing row. Inserting twice for one fecha and campo leaves two rows, and
   * updateAsistencia then rewrites both.
   */
  public final void insertAsistencia(String fecha, int labor, int clasificacion, int cuartel, String id_predio) {
    Intrinsics.checkNotNullParameter(fecha, "fecha");
    Intrinsics.checkNotNullParameter(id_predio, "id_predio");
    ContentValues values = new ContentValues();
    values.put("fecha", fecha);
    values.put("labor", labor);
    values.put("clasificacion", clasificacion);
    values.put("cuartel", cuartel);
    values.put("id_predio", id_predio);
    AppSofia.getWritableDb().insert("opcion_asistencia", null, values);
  }

  /**
   * Matches on fecha and id_predio, so another campo's row for the date stays as it is.
   */
  public final void updateAsistencia(int labor, int clasificacion, int cuartel, String id_predio, String fecha) {
    Intrinsics.checkNotNullParameter(id_predio, "id_predio");
    Intrinsics.checkNotNullParameter(fecha, "fecha");
    ContentValues values = new ContentValues();
    values.put("labor", labor);
    values.put("clasificacion", clasificacion);
    values.put("cuartel", cuartel);
    // id_predio is written back with the same value it was matched on, so a row never moves to
    // another campo here.
    values.put("id_predio", id_predio);
    AppSofia.getWritableDb().update("opcion_asistencia", values, "fecha =? and id_predio=?", new String[]{fecha, id_predio});
  }

  /**
   * Returns zeros and empty strings when no row exists for the date and campo; with duplicate rows
   * only the first row the cursor returns is read.
   */
  public final ItemOpcionAsistencia getAsistencia(String fecha, String id_predio) {
    Intrinsics.checkNotNullParameter(fecha, "fecha");
    Intrinsics.checkNotNullParameter(id_predio, "id_predio");
    StringBuilder sql = new StringBuilder();
    sql.append("select labor,clasificacion,cuartel,");
    // Each scalar subquery turns an id into a name: column 3 is the labor name, 4 the
    // classification description and 5 the operative-area name, next to the raw ids in columns 0
    // to 2.
    sql.append("(select labor_agricola from labores where id_labor=labor) ");
    sql.append(" , ");
    sql.append("(select descripcion from cuartel_clasificacion where id_clasificacion=clasificacion) ");
    sql.append(" ,");
    sql.append("(select area_operativa from predio_areas_operativas where id_interno=cuartel) ");
    sql.append(" ");
    sql.append(" from opcion_asistencia where  fecha =? and id_predio=?");
    Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{fecha, id_predio});
    Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…           null\n        )");
    int idLabor = 0;
    int idClasificacion = 0;
    int idArea = 0;
    String qrNombreCuartel = "";
    String qrNombreLabor = "";
    if (c.moveToFirst()) {
      idLabor = c.getInt(0);
      idClasificacion = c.getInt(1);
      idArea = c.getInt(2);
      // An id of 0 means nothing was chosen, so the label stays empty; for example cuartel 7 whose
      // area is named Norte gives the cuartel string resource, a space and Norte.
      if (c.getInt(2) != 0) {
        qrNombreCuartel = AppSofia.getAppContext().getString(R.string.cuartel) + ' ' + c.getString(5);
      }
      // The labor label uses a colon: the labor resource text, a colon, a space, then the name
      // from column 3.
      if (c.getInt(0) != 0) {
        qrNombreLabor = AppSofia.getAppContext().getString(R.string.labor) + ": " + c.getString(3);
      }
    }
    c.close();
    return new ItemOpcionAsistencia(idLabor, idClasificacion, idArea, qrNombreCuartel, qrNombreLabor);
  }

  /**
   * The fields are set once in the constructor and have no setters, and equality and hashing cover
   * all five fields.
   */
  public static final class ItemOpcionAsistencia {
    private int idLabor;
    private int idClasificacion;
    private int idArea;
    private String cuartel;
    private String labor;

    public ItemOpcionAsistencia(int idLabor, int idClasificacion, int idArea, String cuartel, String labor) {
      // Both strings must be non-null because hashCode calls hashCode on them directly.
      Intrinsics.checkNotNullParameter(cuartel, "cuartel");
      Intrinsics.checkNotNullParameter(labor, "labor");
      this.idLabor = idLabor;
      this.idClasificacion = idClasificacion;
      this.idArea = idArea;
      this.cuartel = cuartel;
      this.labor = labor;
    }

    public final int getIdLabor() {
      return this.idLabor;
    }

    public final int getIdClasificacion() {
      return this.idClasificacion;
    }

    public final int getIdArea() {
      return this.idArea;
    }

    public final String getCuartel() {
      return this.cuartel;
    }

    public final String getLabor() {
      return this.labor;
    }

    @Override
    public boolean equals(Object other) {
      // Fields are compared in declaration order, and the first difference returns false; the
      // strings use null-safe equality.
      if (this == other) {
        return true;
      } else if (!(other instanceof AsistenciaDao.ItemOpcionAsistencia)) {
        return false;
      } else {
        AsistenciaDao.ItemOpcionAsistencia item = (AsistenciaDao.ItemOpcionAsistencia)other;
        if (this.idLabor != item.idLabor) {
          return false;
        } else if (this.idClasificacion != item.idClasificacion) {
          return false;
        } else if (this.idArea != item.idArea) {
          return false;
        } else if (!Intrinsics.areEqual(this.cuartel, item.cuartel)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.labor, item.labor);
        }
      }
    }

    @Override
    public int hashCode() {
      // Ids 1, 2 and 3 give (1*31+2)*31+3 = 1026 before the two string hashes are folded in with
      // the same multiplier.
      int result = (this.idLabor * 31 + this.idClasificacion) * 31 + this.idArea;
      result = result * 31 + this.cuartel.hashCode();
      return result * 31 + this.labor.hashCode();
    }

    @Override
    public String toString() {
      return "ItemOpcionAsistencia(idLabor=" + this.idLabor + ", idClasificacion=" + this.idClasificacion + ", idArea=" + this.idArea + ", cuartel=" + this.cuartel + ", labor=" + this.labor + ')';
    }
  }

}
