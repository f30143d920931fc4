/*
 * Stores post-harvest pest checks for a zone in plaga_zona_postcosecha, one row per check keyed by
 * id_interno. insertPlaga always writes estado 1 and the campo, updatePlaga rewrites the item
 * answers, grain counts and justifications of an existing row, and getPlaga and listPlagas read
 * rows back. The two read methods take a Map and use only its campo or id_interno entry, turned to
 * text with String.valueOf. Rows are removed one at a time by id, or all rows with estado 0 at
 * once.
 */
package app.sofia.data;

import app.model2.PostHarvestPestRecord;

import android.content.ContentValues;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PlagaZonaDao {

  public boolean existsActiva(int id) {
    // True only when exactly one active row carries the id; no matching row, or more than one,
    // gives false.
    Cursor c = AppSofia.getWritableDb().rawQuery("select count(*) from plaga_zona_postcosecha where id_interno = " + id + " and estado =1", null);
    Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ… $id and estado =1\",null)");
    if (c.moveToFirst()) {
      boolean count = false;
      if (c.getInt(0) == 1) {
        count = true;
      }
      c.close();
      return count;
    } else {
      c.close();
      return false;
    }
  }

  public List listPlagas(Map parament) {
    Intrinsics.checkNotNullParameter(parament, "parament");
    List itemsPlagas = new ArrayList();
    StringBuilder sql = new StringBuilder();
    // Lists the campo taken from the map, newest id_interno first.
    sql.append("select ").append(" id_interno,fecha,revisa,granos_instalados,granos_encontrados,epoca_cosecha,estado ").append(" from plaga_zona_postcosecha ").append("where id_predio =?").append(" order by id_interno desc");
    // A missing campo entry becomes the text null, and that text is what gets compared with
    // id_predio.
    Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{String.valueOf(parament.get("campo"))});
    Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…y id_interno desc\", null)");
    if (c.moveToFirst()) {
      do {
        // The record gets id, fecha, revisa, installed grains, found grains, harvest season and
        // estado, in that order.
        itemsPlagas.add(new PostHarvestPestRecord(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4), c.getInt(5), c.getInt(6)));
      } while (c.moveToNext());
    }
    c.close();
    return itemsPlagas;
  }

  public void deletePlaga(int id) {
    AppSofia.getWritableDb().delete("plaga_zona_postcosecha", "id_interno = " + id, null);
  }

  public void deleteInactivas() {
    // Removes inactive records of every campo at once, since the condition does not filter by
    // id_predio.
    AppSofia.getWritableDb().delete("plaga_zona_postcosecha", "estado = 0", null);
  }

  public void insertPlaga(PostHarvestPestRecord value) {
    Intrinsics.checkNotNullParameter(value, "value");
    ContentValues values = new ContentValues();
    values.put("id_predio", value.getPropertyId());
    values.put("item_1", value.getItem1());
    values.put("item_2", value.getItem2());
    values.put("item_3", value.getItem3());
    values.put("item_4", value.getItem4());
    values.put("granos_instalados", value.getGrainsInstalled());
    values.put("granos_encontrados", value.getGrainsFound());
    values.put("epoca_cosecha", value.getHarvestSeason());
    values.put("revisa", value.getReviewed());
    values.put("fecha", value.getDate());
    values.put("justificacion_1", value.getJustification1());
    values.put("justificacion_2", value.getJustification2());
    values.put("justificacion_3", value.getJustification3());
    values.put("justificacion_4", value.getJustification4());
    values.put("justificacion_5", value.getJustification5());
    values.put("usuario", value.getUser());
    // New records always start active, so existsActiva counts them until their estado becomes 0.
    values.put("estado", 1);
    AppSofia.getWritableDb().insert("plaga_zona_postcosecha", null, values);
  }

  /**
   * Leaves id_predio, usuario and estado unchanged; the row is chosen by the record's internal id,
   * concatenated into the condition.
   */
  public void updatePlaga(PostHarvestPestRecord value) {
    Intrinsics.checkNotNullParameter(value, "value");
    ContentValues values = new ContentValues();
    values.put("item_1", value.getItem1());
    values.put("item_2", value.getItem2());
    values.put("item_3", value.getItem3());
    values.put("item_4", value.getItem4());
    values.put("granos_instalados", value.getGrainsInstalled());
    values.put("granos_encontrados", value.getGrainsFound());
    values.put("epoca_cosecha", value.getHarvestSeason());
    values.put("revisa", value.getReviewed());
    values.put("fecha", value.getDate());
    values.put("justificacion_1", value.getJustification1());
    values.put("justificacion_2", value.getJustification2());
    values.put("justificacion_3", value.getJustification3());
    values.put("justificacion_4", value.getJustification4());
    values.put("justificacion_5", value.getJustification5());
    AppSofia.getWritableDb().update("plaga_zona_postcosecha", values, "id_interno=" + value.getInternalId(), null);
  }

  /**
   * Always returns a record: when no row matches, its fields keep whatever the no-argument
   * constructor set, so a missing row is not signalled by null.
   */
  public PostHarvestPestRecord getPlaga(Map parament) {
    Intrinsics.checkNotNullParameter(parament, "parament");
    PostHarvestPestRecord registro = new PostHarvestPestRecord();
    StringBuilder sql = new StringBuilder();
    sql.append("select ").append(" item_1,item_2,item_3,item_4,").append(" epoca_cosecha,granos_instalados,granos_encontrados, ").append(" revisa,fecha,justificacion_1,justificacion_2,justificacion_3,justificacion_4,justificacion_5 ").append(" from plaga_zona_postcosecha ").append("where id_interno =?");
    Cursor c = AppSofia.getWritableDb().rawQuery(sql.toString(), new String[]{String.valueOf(parament.get("id_interno"))});
    Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…nt[\"id_interno\"]}\", null)");
    if (c.moveToFirst()) {
      // Setters read by position in the select list: items at 0 to 3, season at 4, grains at 5 and
      // 6, then revisa, fecha and the five justifications.
      registro.setItem1(c.getInt(0));
      registro.setItem2(c.getInt(1));
      registro.setItem3(c.getInt(2));
      registro.setItem4(c.getInt(3));
      registro.setHarvestSeason(c.getInt(4));
      registro.setGrainsInstalled(c.getInt(5));
      registro.setGrainsFound(c.getInt(6));
      registro.setReviewed(c.getString(7));
      registro.setDate(c.getString(8));
      registro.setJustification1(c.getString(9));
      registro.setJustification2(c.getString(10));
      registro.setJustification3(c.getString(11));
      registro.setJustification4(c.getString(12));
      registro.setJustification5(c.getString(13));
    }
    c.close();
    return registro;
  }
}
