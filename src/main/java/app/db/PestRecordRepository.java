/*
 * Stores and reads pest and disease inspection data in the app's local SQLite database through one
 * shared queries object. It works on three tables: a parent record, child rows for each tree and
 * issue under that record, and photo rows tied to both a record and a child row. Each method
 * fetches the writable database from AppSofia at call time and uses ContentValues inserts and
 * updates or raw SQL built by string concatenation. A numeric estado column is kept in step across
 * all three tables: markRecordPending writes 0, setRecordState writes a given value, and the
 * mark...Synced methods write 2 with the server id. The getUnsynced methods select rows with
 * estado 1 and no id_server and attach the parent's or child's server id for upload. Deletions
 * remove parent rows, child rows, photo files and photo rows as separate statements, in the order
 * each method lists them.
 */
package app.db;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.database.WorkerUtils;
import app.logging.DebugLog;
import app.model2.InspectionRecord;
import app.sofia.data.LookupQueries;

import android.content.ContentValues;
import android.database.Cursor;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import ui.form.SofiaPhoto;
import ui.form.SofiaPhotoDB;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Only holds the static queries instance; being abstract, it cannot be created directly.
 */
public abstract class PestRecordRepository {
    /**
     * The nested class's constructor is private, so outside code can reach these methods only
     * through this field.
     */
    public static final PestRecordQueries queries = new PestRecordQueries();

    /**
     * Keeps no state of its own; every method works straight against the database, so the results
     * depend only on the arguments and the current table contents.
     */
    public static final class PestRecordQueries {
        /**
         * Copies the child's fields into a new child-table row and returns the new row id, which
         * Android's insert gives as -1 on failure. The child's own id is not written, so the key
         * comes from the database, not the object.
         */
        private final long insertChildRow(InspectionRecord.Child child) {
            ContentValues cv_hijo = new ContentValues();
            cv_hijo.put("id_registro_padre", child.getParentId());
            cv_hijo.put("fecha_registro", child.getDate());
            cv_hijo.put("id_arbol", child.getTreeId());
            cv_hijo.put("id_cultivo", child.getCropId());
            cv_hijo.put("id_cuartel", child.getQuarterId());
            cv_hijo.put("tipo", child.getType());
            cv_hijo.put("id_tipo", child.getTypeId());
            cv_hijo.put("latitud", child.getLatitude());
            cv_hijo.put("longitud", child.getLongitude());
            // fecha_hora is the moment of insertion, taken from the device clock, never from the
            // child object.
            cv_hijo.put("fecha_hora", new WorkerUtils().currentDateTime());

            return AppSofia.getWritableDb().insert("registro_plaga_enfermedad_hijo", (String) null, cv_hijo);
        }

        /**
         * Re-points every child row whose id_arbol equals oldArbolId. There is no parent filter,
         * so rows under every inspection record that use that tree id are changed. The one caller
         * here always passes a non-null new id.
         */
        private final void updateChildArbol(long oldArbolId, Long newArbolId) {
            ContentValues cv = new ContentValues();
            if (newArbolId != null) {
                cv.put("id_arbol", newArbolId);
            }
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo",
                    cv,
                    "id_arbol = ?",
                    new String[]{String.valueOf(oldArbolId)});
        }

        /**
         * Bridges Map.forEach to the Kotlin Function2; the Unit that invoke returns is dropped.
         */
        private static final void invokeDeleteAction(Function2 action, Object key, Object value) {
            action.invoke(key, value);
        }

        /**
         * Adds one photo row that points to both the parent record (id_registro) and a child row
         * (id_hijo). Nothing here checks that childId belongs to registro, so callers must pass a
         * matching pair for the per-child photo queries and deletions to find it.
         */
        public final void insertPhoto(
                InspectionRecord registro,
                long childId,
                String filePath,
                String fileName,
                String observacion,
                double lat,
                double lon) {
            // Both fecha and fecha_hora come from the clock at save time, not from when the photo
            // was taken.
            String currentDate = new WorkerUtils().currentDate();
            String currentDateTime = new WorkerUtils().currentDateTime();
            ContentValues cv = new ContentValues();
            cv.put("id_registro", registro.getInternalId());
            cv.put("id_hijo", childId);
            cv.put("filepath", filePath);
            cv.put("filename", fileName);
            cv.put("fecha", currentDate);
            cv.put("observacion", observacion);
            cv.put("latitud", lat);
            cv.put("longitud", lon);
            cv.put("fecha_hora", currentDateTime);

            AppSofia.getWritableDb().insert("registro_plaga_enfermedad_hijo_foto", (String) null, cv);
        }

        /**
         * Changes only the observacion column of one photo, matched by its id_interno. Other photo
         * fields and the file are left untouched.
         */
        public final void updatePhotoObservation(int photoId, String observacion) {
            ContentValues cv = new ContentValues();
            cv.put("observacion", observacion);
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo_foto",
                    cv,
                    "id_interno = ?",
                    new String[]{String.valueOf(photoId)});
        }

        /**
         * Builds a partial update from the non-null arguments only, so a null argument leaves that
         * column as it is. Returns how many rows changed, which is 0 when no child row has
         * childId; upsertChildTreatment relies on that count.
         */
        private final int updateChildFields(long childId, Integer type, Integer typeId, Long arbolId) {
            ContentValues cv = new ContentValues();
            if (type != null) {
                cv.put("tipo", type);
            }
            if (typeId != null) {
                cv.put("id_tipo", typeId);
            }
            if (arbolId != null) {
                cv.put("id_arbol", arbolId);
            }

            return AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo",
                    cv,
                    "id_interno = ?",
                    new String[]{String.valueOf(childId)});
        }

        /**
         * Counts the child rows under the record, or only those of one tree when arbolId is given.
         * arbolClause begins with AND and is appended after a space, so an empty clause still
         * leaves a valid WHERE. Example: record 7 and tree 3 give "WHERE id_registro_padre = 7 AND
         * id_arbol = 3".
         */
        private final int countChildren(InspectionRecord registro, Long arbolId) {
            String arbolClause = "";
            if (arbolId != null) {
                arbolClause = "AND id_arbol = " + arbolId + "";
            }
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT COUNT(*) FROM registro_plaga_enfermedad_hijo WHERE id_registro_padre = "
                            + registro.getInternalId() + " " + arbolClause,
                    null);
            // Stays 0 if the cursor has no row.
            int count = 0;
            if (q.moveToFirst()) {
                count = q.getInt(0);
            }
            q.close();
            return count;
        }

        /**
         * Adds, changes or removes one issue entry on a tree. tipo is stored as the IssueKind
         * ordinal, so reordering that enum changes what stored rows mean. On add, findChildId also
         * matches a cleared tipo 0 / id_tipo 0 row, so an empty placeholder is filled in rather
         * than a second row being added. Returns the new row id after an insert, the matched
         * childId after an update or delete, and -1 when the write touched no row.
         */
        public final long upsertChildTreatment(
                InspectionRecord registro,
                long arbolId,
                InspectionRecord.IssueKind tipo,
                long idTratamiento,
                double lat,
                double lon,
                boolean toDelete) {
            String currentDate = new WorkerUtils().currentDate();
            long parentId = registro.getInternalId();
            // idTratamiento is narrowed to int here and again wherever it is stored as id_tipo.
            long childId = findChildId(parentId, arbolId, tipo, (int) idTratamiento);
            if (!toDelete) {
                // -1 means neither an exact row nor a cleared placeholder exists for this tree, so
                // a fresh row is inserted with this kind and treatment.
                if (childId == -1) {
                    return insertChildRow(
                            new InspectionRecord.Child(
                                    null,
                                    parentId,
                                    arbolId,
                                    currentDate,
                                    registro.getCropId(),
                                    registro.getQuarterId(),
                                    tipo.ordinal(),
                                    (int) idTratamiento,
                                    Double.valueOf(lat),
                                    Double.valueOf(lon),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null));
                }
                // Rewrites the matched row in place. When it was a cleared placeholder, it becomes
                // a real entry and keeps its original id.
                long updated = updateChildFields(childId, tipo.ordinal(), (int) idTratamiento, null);
                if (updated < 1) {
                    return -1;
                }
            } else {
                // Counts every row of this tree under the record, whatever its tipo, to decide
                // between clearing and deleting.
                int children = countChildren(registro, arbolId);
                if (children <= 1) {
                    // the last row of a tree is kept and only cleared
                    ContentValues cv = new ContentValues();
                    cv.put("tipo", 0);
                    cv.put("id_tipo", 0);
                    // Matches by record and tree only, not by tipo or id_tipo. Example: tree 5
                    // holding one row with tipo 2 and id_tipo 14 is still reset to 0/0 when asked
                    // to remove tipo 1 with id_tipo 9.
                    long updated = AppSofia.getWritableDb().update(
                            "registro_plaga_enfermedad_hijo",
                            cv,
                            "id_registro_padre = ? AND id_arbol = ?",
                            new String[]{String.valueOf(registro.getInternalId()), String.valueOf(arbolId)});
                    if (updated < 1) {
                        return -1;
                    }
                } else {
                    // With two or more rows on the tree, only the row with this exact kind and
                    // treatment is removed. If none matches, deleted is 0 and the method returns
                    // -1.
                    int deleted = AppSofia.getWritableDb().delete(
                            "registro_plaga_enfermedad_hijo",
                            "id_registro_padre = ? AND id_arbol = ? AND tipo = ? AND id_tipo = ?",
                            new String[]{
                                    String.valueOf(registro.getInternalId()),
                                    String.valueOf(arbolId),
                                    String.valueOf(tipo.ordinal()),
                                    String.valueOf(idTratamiento)});
                    if (deleted < 1) {
                        return -1;
                    }
                }
            }

            // The id found before the write. On delete, this is still returned even though that
            // row may no longer exist.
            return childId;
        }

        /**
         * Moves the child rows of oldArbolId to newArbolId under every record, as updateChildArbol
         * has no parent filter.
         */
        public final void moveChildToArbol(long oldArbolId, long newArbolId) {
            updateChildArbol(oldArbolId, Long.valueOf(newArbolId));
        }

        /**
         * Writes the parent's estado first. If no parent row matched, it returns 0 and leaves
         * children and photos untouched. Otherwise it copies the same value to the record's child
         * rows (by id_registro_padre) and photo rows (by id_registro) and returns 1, however many
         * of those rows changed.
         */
        public final int setRecordState(InspectionRecord registro, int state) {
            ContentValues cv = new ContentValues();
            cv.put("estado", state);
            long result = AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad",
                    cv,
                    "id_interno = ?",
                    new String[]{String.valueOf(registro.getInternalId())});
            if (result == 0L) {
                return 0;
            }

            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo",
                    cv,
                    "id_registro_padre = ?",
                    new String[]{String.valueOf(registro.getInternalId())});
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo_foto",
                    cv,
                    "id_registro = ?",
                    new String[]{String.valueOf(registro.getInternalId())});
            return 1;
        }

        /**
         * A record whose internal id is 0 is treated as never saved, so 0 is returned without
         * touching the database. Otherwise it deletes the parent row and its child rows, then
         * every photo file and photo row of the record, and returns 1 even when no rows existed.
         */
        public final int deleteRecord(InspectionRecord registro) {
            long id = registro.getInternalId();
            if (registro.getInternalId() == 0L) {
                return 0;
            }

            AppSofia.getWritableDb().delete(
                    "registro_plaga_enfermedad",
                    "id_interno = ?",
                    new String[]{String.valueOf(id)});
            AppSofia.getWritableDb().delete(
                    "registro_plaga_enfermedad_hijo",
                    "id_registro_padre = ?",
                    new String[]{String.valueOf(id)});
            // Photos are found by id_registro, not through the child rows, so this still works
            // after the children are gone. Passing null selects every photo of the record.
            deletePhotos(registro, null);
            return 1;
        }

        // Deletes the photo files and rows; returns deleted rows minus deleted files.
        public final int deletePhotos(InspectionRecord registro, Long childId) {
            // Photo id to file path, in query order, collected before anything is deleted.
            Map photos = new LinkedHashMap();
            String hijoClause = "";
            // A null childId widens the selection to every photo of the record.
            if (childId != null) {
                hijoClause = "AND id_hijo = " + childId + "";
            }
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, filepath FROM registro_plaga_enfermedad_hijo_foto WHERE id_registro = "
                            + registro.getInternalId() + " " + hijoClause,
                    null);
            if (q.moveToFirst()) {
                do {
                    long id_interno = q.getLong(0);
                    String filepath = q.getString(1);
                    photos.put(Long.valueOf(id_interno), filepath);
                } while (q.moveToNext());
            }

            // A mutable holder lets the delete action bump a count this method can read
            // afterwards.
            Ref.IntRef photosToDelete = new Ref.IntRef();
            Function2 deleteAction = new FileDeleteAction(photosToDelete);
            // Files are deleted before the rows. A file that cannot be deleted only lowers the
            // count; its row is still removed below.
            photos.forEach((key, value) -> invokeDeleteAction(deleteAction, key, value));
            // The argument list mirrors the placeholders: the record id always, the child id only
            // when the WHERE gains its second "?".
            List params = CollectionsKt.mutableListOf(new String[]{String.valueOf(registro.getInternalId())});
            if (childId != null) {
                params.add(childId.toString());
            }

            // Example: three photo rows whose files all deleted returns 3 - 3 = 0. If one file was
            // already missing, it returns 3 - 2 = 1.
            int rowsDeleted = AppSofia.getWritableDb().delete(
                    "registro_plaga_enfermedad_hijo_foto",
                    "id_registro = ? " + (childId != null ? "AND id_hijo = ?" : ""),
                    (String[]) params.toArray(new String[0]));
            q.close();
            return rowsDeleted - photosToDelete.element;
        }

        /**
         * The database row is removed only when File.delete succeeds. The method returns the
         * number of rows deleted, or -1 when the file could not be deleted, including when it was
         * already missing, since File.delete then returns false.
         */
        public final int deletePhotoFile(SofiaPhotoDB photo) {
            File file = new File(photo.getPhoto().getPath());
            if (file.delete()) {
                return AppSofia.getWritableDb().delete(
                        "registro_plaga_enfermedad_hijo_foto",
                        "id_interno = ?",
                        new String[]{String.valueOf(photo.getId())});
            }

            return -1;
        }

        /**
         * Deletes the photos of each child row of the tree (files, then rows), then all of the
         * tree's child rows in one statement. The children are read first because their ids are
         * needed to find their photos by id_hijo.
         */
        public final void deleteChildrenOfArbol(InspectionRecord registro, long arbolId) {
            InspectionRecord.Child[] children = getChildren(registro, arbolId);
            for (InspectionRecord.Child child : children) {
                DebugLog.logger.log("Child: " + child.getId());
                // Goes through the shared instance, which is this same object.
                PestRecordRepository.queries.deletePhotos(registro, child.getId());
            }

            AppSofia.getWritableDb().delete(
                    "registro_plaga_enfermedad_hijo",
                    "id_registro_padre = ? AND id_arbol = ?",
                    new String[]{String.valueOf(registro.getInternalId()), String.valueOf(arbolId)});
        }

        /**
         * Marks one child row as sent: estado 2, plus id_server when the server reply has that
         * key. The row comes from the original payload's id_interno. Any JSON or database
         * exception is caught and only logged, so the caller gets no signal that the update
         * failed.
         */
        public final void markChildSynced(JSONObject original, JSONObject server) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("estado", 2);
                if (server.has("id_server")) {
                    cv.put("id_server", Integer.valueOf(server.getInt("id_server")));
                }
                AppSofia.getWritableDb().update(
                        "registro_plaga_enfermedad_hijo",
                        cv,
                        "id_interno = ?",
                        new String[]{String.valueOf(original.getInt("id_interno"))});
            } catch (Exception e) {
                DebugLog.logger.log(String.valueOf(e.getMessage()));
            }

        }

        /**
         * Same steps as markChildSynced but on the parent table: estado 2, id_server when the
         * reply has it, and failures only logged.
         */
        public final void markRecordSynced(JSONObject original, JSONObject server) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("estado", 2);
                if (server.has("id_server")) {
                    cv.put("id_server", Integer.valueOf(server.getInt("id_server")));
                }
                AppSofia.getWritableDb().update(
                        "registro_plaga_enfermedad",
                        cv,
                        "id_interno = ?",
                        new String[]{String.valueOf(original.getInt("id_interno"))});
            } catch (Exception e) {
                DebugLog.logger.log(String.valueOf(e.getMessage()));
            }

        }

        /**
         * Same steps as markChildSynced but on the photo table, matched by the photo's id_interno
         * from the original payload.
         */
        public final void markPhotoSynced(JSONObject original, JSONObject server) {
            try {
                ContentValues cv = new ContentValues();
                cv.put("estado", 2);
                if (server.has("id_server")) {
                    cv.put("id_server", Integer.valueOf(server.getInt("id_server")));
                }
                AppSofia.getWritableDb().update(
                        "registro_plaga_enfermedad_hijo_foto",
                        cv,
                        "id_interno = ?",
                        new String[]{String.valueOf(original.getInt("id_interno"))});
            } catch (Exception e) {
                DebugLog.logger.log(String.valueOf(e.getMessage()));
            }

        }

        /**
         * getRecord and getRecordsByPredio load estado into count, so this acts only on a record
         * loaded with estado 1. It then sets estado 0 on the parent, its child rows and its photo
         * rows; any other count leaves everything unchanged.
         */
        public final void markRecordPending(InspectionRecord registro) {
            if (registro.getCount() != 1) {
                return;
            }

            ContentValues cv = new ContentValues();
            cv.put("estado", 0);
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad",
                    cv,
                    "id_interno = ?",
                    new String[]{String.valueOf(registro.getInternalId())});
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo",
                    cv,
                    "id_registro_padre = ?",
                    new String[]{String.valueOf(registro.getInternalId())});
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo_foto",
                    cv,
                    "id_registro = ?",
                    new String[]{String.valueOf(registro.getInternalId())});
        }

        /**
         * Also filters on the parent id, so a child id belonging to another record changes
         * nothing.
         */
        public final void updateChildQuantity(InspectionRecord registro, long childId, int quantity) {
            ContentValues cv = new ContentValues();
            cv.put("cantidad", quantity);
            AppSofia.getWritableDb().update(
                    "registro_plaga_enfermedad_hijo",
                    cv,
                    "id_interno = ? AND id_registro_padre = ?",
                    new String[]{String.valueOf(childId), String.valueOf(registro.getInternalId())});
        }

        // Rows with tipo/id_tipo 0 are empty tree rows and match any treatment.
        public final long findChildId(long parentId, long arbolId, InspectionRecord.IssueKind tipo, int idTratamiento) {
            // Example: parent 7, tree 3, kind ordinal 1 and treatment 9 match a row with tipo 1
            // and id_tipo 9, and also a cleared 0/0 row of that tree. The query has no ORDER BY,
            // so when several rows match, the SQL does not fix which one comes first.
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno FROM registro_plaga_enfermedad_hijo WHERE id_registro_padre = "
                            + parentId + " AND id_arbol = " + arbolId + " AND (tipo = " + tipo.ordinal() + " OR tipo = 0) AND (id_tipo = "
                            + idTratamiento + " OR id_tipo = 0)",
                    null);
            // -1 is the "no match" signal upsertChildTreatment checks for.
            long childId = -1;
            if (q.moveToFirst()) {
                childId = q.getLong(0);
            }

            q.close();
            return childId;
        }

        /**
         * Inserts a placeholder row for a tree with tipo and id_tipo 0. This is the cleared form
         * findChildId accepts, so the first upsertChildTreatment on this tree fills it in.
         * getUnsyncedChildren skips such rows. Returns the new row id or -1.
         */
        public final long createChild(
                InspectionRecord registro,
                long arbolId,
                double lat,
                double lon) {
            String currentDate = new WorkerUtils().currentDate();
            long parentId = registro.getInternalId();
            return insertChildRow(
                    new InspectionRecord.Child(
                            null,
                            parentId,
                            arbolId,
                            currentDate,
                            registro.getCropId(),
                            registro.getQuarterId(),
                            0,
                            0,
                            Double.valueOf(lat),
                            Double.valueOf(lon),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null));
        }

        /**
         * Loads one parent record by internal id, or returns null when no row exists. estado goes
         * into count. observation and extraNote are not read from this table; they come from
         * LookupQueries using the quarter and crop ids with the session's campo.
         */
        public final InspectionRecord getRecord(long id) {
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, fecha_inicio, id_cultivo, predio, estado, id_cuartel, rut_responsable FROM registro_plaga_enfermedad WHERE id_interno = "
                            + id,
                    null);
            // The early close keeps the cursor from staying open on the not-found path.
            if (!q.moveToFirst()) {
                q.close();
                return null;
            }

            InspectionRecord reg = new InspectionRecord();
            reg.setInternalId(q.getLong(0));
            String string = q.getString(1);
            reg.setStartDate(string);
            reg.setCropId(q.getInt(2));
            reg.setEstateId(q.getInt(3));
            reg.setCount(q.getInt(4));
            reg.setQuarterId(q.getInt(5));
            reg.setObservation(new LookupQueries().plotName(
                    String.valueOf(reg.getQuarterId()), AppSofia.getSession().getCampo()));
            reg.setExtraNote(new LookupQueries().sharedCropName(
                    String.valueOf(reg.getCropId()), AppSofia.getSession().getCampo()));
            string = q.getString(6);
            reg.setResponsibleRun(string);
            q.close();
            return reg;
        }

        /**
         * Lists a field's records newest first, by descending id_interno. With isForFinished
         * false, it selects estado 0, or estado 1 without a server id. With true, it selects
         * estado 2, or estado 1 with a server id. Each record in a state 0, 1 or 2 therefore lands
         * in exactly one of the two lists, and rows with any other estado appear in neither.
         */
        public final InspectionRecord[] getRecordsByPredio(int predioId, boolean isForFinished) {
            List listIns = new ArrayList();
            String estado = "WHERE predio = " + predioId + " AND (estado = 0 OR (estado == 1 AND id_server IS NULL))";
            if (isForFinished) {
                estado = "WHERE predio = " + predioId + " AND (estado == 2 OR (estado == 1 AND id_server IS NOT NULL))";
            }

            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, fecha_inicio, id_cultivo, predio, estado, id_cuartel, tries_server FROM registro_plaga_enfermedad "
                            + estado + " ORDER BY id_interno DESC",
                    null);
            if (q.moveToFirst()) {
                do {
                    // Unlike getRecord, this fills tries and leaves extraNote and the responsible
                    // run unset.
                    InspectionRecord reg = new InspectionRecord();
                    reg.setInternalId(q.getLong(0));
                    reg.setStartDate(q.getString(1));
                    reg.setCropId(q.getInt(2));
                    reg.setEstateId(q.getInt(3));
                    reg.setCount(q.getInt(4));
                    reg.setQuarterId(q.getInt(5));
                    reg.setTries(q.getInt(6));
                    reg.setObservation(new LookupQueries().plotName(
                            String.valueOf(reg.getQuarterId()), AppSofia.getSession().getCampo()));
                    listIns.add(reg);
                } while (q.moveToNext());
            }

            q.close();
            return (InspectionRecord[]) listIns.toArray(new InspectionRecord[0]);
        }

        /**
         * Returns every child row of one tree under the record, including cleared placeholders, or
         * an empty array. The tree id is taken from the argument; coordinates and sync fields stay
         * null on the returned objects.
         */
        public final InspectionRecord.Child[] getChildren(InspectionRecord registro, long arbolId) {
            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno,fecha_registro, id_cultivo, id_cuartel, tipo, id_tipo, cantidad FROM registro_plaga_enfermedad_hijo WHERE id_registro_padre = " + registro.getInternalId() + " AND id_arbol = " + arbolId,
                    null);
            if (q.moveToFirst()) {
                do {
                    long id_interno = q.getLong(0);
                    String fecha_registro = q.getString(1);
                    int id_cultivo = q.getInt(2);
                    int id_cuartel = q.getInt(3);
                    int tipo = q.getInt(4);
                    int id_tipo = q.getInt(5);
                    int cantidad = q.getInt(6);
                    Long idValue = id_interno;
                    long parentId = registro.getInternalId();
                    Integer cantidadValue = cantidad;
                    listIns.add(
                            new InspectionRecord.Child(
                                    idValue,
                                    parentId,
                                    arbolId,
                                    fecha_registro,
                                    id_cultivo,
                                    id_cuartel,
                                    tipo,
                                    id_tipo,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    cantidadValue));
                } while (q.moveToNext());
            }

            q.close();
            return (InspectionRecord.Child[]) listIns.toArray(new InspectionRecord.Child[0]);
        }

        /**
         * Returns all photos of the record across every child row, or an empty array. The photo id
         * is read as an int, and the observation travels beside the photo rather than inside it.
         */
        public final SofiaPhotoDB[] getPhotos(InspectionRecord registro) {
            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, filepath, observacion, fecha FROM registro_plaga_enfermedad_hijo_foto WHERE id_registro = "
                            + registro.getInternalId(),
                    null);
            if (q.moveToFirst()) {
                do {
                    String observacion = q.getString(2);
                    int photoId = q.getInt(0);
                    String filepath = q.getString(1);
                    String fecha = q.getString(3);
                    SofiaPhoto photo = new SofiaPhoto(filepath, null, fecha, 2, null);

                    listIns.add(new SofiaPhotoDB(photoId, photo, observacion));
                } while (q.moveToNext());
            }

            q.close();
            return (SofiaPhotoDB[]) listIns.toArray(new SofiaPhotoDB[0]);
        }

        /**
         * Same result as getPhotos, narrowed to the photos tied to one child row through id_hijo.
         */
        public final SofiaPhotoDB[] getPhotosForChild(InspectionRecord registro, long childId) {
            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, filepath, observacion, fecha FROM registro_plaga_enfermedad_hijo_foto WHERE id_registro = "
                            + registro.getInternalId() + " AND id_hijo = " + childId,
                    null);
            if (q.moveToFirst()) {
                do {
                    String observacion = q.getString(2);
                    int photoId = q.getInt(0);
                    String filepath = q.getString(1);
                    String fecha = q.getString(3);
                    SofiaPhoto photo = new SofiaPhoto(filepath, null, fecha, 2, null);

                    listIns.add(new SofiaPhotoDB(photoId, photo, observacion));
                } while (q.moveToNext());
            }

            q.close();
            return (SofiaPhotoDB[]) listIns.toArray(new SofiaPhotoDB[0]);
        }

        /**
         * Returns null when no field id is given. Otherwise it returns the catalog entries with
         * tipo_registro 2 whose disponible_en_predios text contains the id anywhere. Example: id 5
         * gives LIKE '%5%', which matches "15" as well as "5".
         */
        public final InspectionRecord.Phytopathogen[] getTreatmentsByPredioType2(Integer predioId) {
            if (predioId == null) {
                return null;
            }

            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, descripcion, disponible_en_predios, tipo_registro FROM predio_cultivos_tipo_tratamiento WHERE disponible_en_predios LIKE '%"
                            + predioId + "%' AND tipo_registro = 2",
                    null);
            if (q.moveToFirst()) {
                do {
                    listIns.add(
                            new InspectionRecord.Phytopathogen(
                                    q.getLong(0),
                                    q.getString(1),
                                    q.getString(2),
                                    q.getInt(3), null));
                } while (q.moveToNext());
            }

            q.close();
            return (InspectionRecord.Phytopathogen[]) listIns.toArray(new InspectionRecord.Phytopathogen[0]);
        }

        /**
         * Lists the id_tipo of the tree's rows whose stored ordinal is 2, each with its catalog
         * description from the correlated subquery. nombre is null when no catalog row has that
         * id. Cleared tipo 0 rows are left out.
         */
        public final InspectionRecord.Phytopathogen[] getChildTreatmentsType2(InspectionRecord registro, int arbolId) {
            List listIns = new ArrayList();
            Cursor k = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_tipo, (SELECT descripcion FROM predio_cultivos_tipo_tratamiento WHERE id_interno = hijo.id_tipo) as nombre FROM registro_plaga_enfermedad_hijo as hijo WHERE id_registro_padre = "
                            + registro.getInternalId() + " AND id_arbol = " + arbolId + " AND tipo = 2",
                    null);
            if (k.moveToFirst()) {
                do {
                    long typeId = k.getLong(0);
                    String nombre = k.getString(1);

                    listIns.add(new InspectionRecord.Phytopathogen(typeId, nombre, "", 2, null));
                } while (k.moveToNext());
            }

            k.close();
            return (InspectionRecord.Phytopathogen[]) listIns.toArray(new InspectionRecord.Phytopathogen[0]);
        }

        /**
         * Same selection as getTreatmentsByPredioType2 but for tipo_registro 1. It also returns
         * null for a null field id and uses the same substring match.
         */
        public final InspectionRecord.Phytopathogen[] getTreatmentsByPredioType1(Integer predioId) {
            if (predioId == null) {
                return null;
            }

            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, descripcion, disponible_en_predios, tipo_registro FROM predio_cultivos_tipo_tratamiento WHERE disponible_en_predios LIKE '%"
                            + predioId + "%' AND tipo_registro = 1",
                    null);
            if (q.moveToFirst()) {
                do {
                    listIns.add(
                            new InspectionRecord.Phytopathogen(
                                    q.getLong(0),
                                    q.getString(1),
                                    q.getString(2),
                                    q.getInt(3), null));
                } while (q.moveToNext());
            }

            q.close();
            return (InspectionRecord.Phytopathogen[]) listIns.toArray(new InspectionRecord.Phytopathogen[0]);
        }

        /**
         * Same as getChildTreatmentsType2 but for rows whose stored ordinal is 1; the description
         * again comes from the catalog subquery.
         */
        public final InspectionRecord.Phytopathogen[] getChildTreatmentsType1(InspectionRecord registro, int arbolId) {
            List listIns = new ArrayList();
            Cursor k = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_tipo, (SELECT descripcion FROM predio_cultivos_tipo_tratamiento WHERE id_interno = hijo.id_tipo) as nombre FROM registro_plaga_enfermedad_hijo as hijo WHERE id_registro_padre = "
                            + registro.getInternalId() + " AND id_arbol = " + arbolId + " AND tipo = 1",
                    null);
            if (k.moveToFirst()) {
                do {
                    long typeId = k.getLong(0);
                    String nombre = k.getString(1);

                    listIns.add(new InspectionRecord.Phytopathogen(typeId, nombre, "", 1, null));
                } while (k.moveToNext());
            }

            k.close();
            return (InspectionRecord.Phytopathogen[]) listIns.toArray(new InspectionRecord.Phytopathogen[0]);
        }

        /**
         * Loads every parent record that still needs uploading: estado 1 and no server id. It
         * reads more columns than the list views, including the responsible run and the creation
         * date-time.
         */
        public final InspectionRecord[] getUnsyncedRecords() {
            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno, fecha_inicio, id_cultivo, id_cuartel, predio, estado, id_server, tries_server, rut_responsable, fecha_hora FROM registro_plaga_enfermedad WHERE estado = 1 AND id_server IS NULL",
                    null);
            if (q.moveToFirst()) {
                do {
                    InspectionRecord reg = new InspectionRecord();
                    reg.setInternalId(q.getLong(0));
                    String string = q.getString(1);
                    reg.setStartDate(string);
                    reg.setCropId(q.getInt(2));
                    reg.setQuarterId(q.getInt(3));
                    reg.setEstateId(q.getInt(4));
                    reg.setCount(q.getInt(5));
                    Integer serverId;
                    // A null column becomes a null serverId instead of the 0 that getInt would
                    // give.
                    if (q.isNull(6)) {
                        serverId = null;
                    } else {
                        serverId = q.getInt(6);
                    }

                    reg.setServerId(serverId);
                    reg.setTries(q.getInt(7));
                    string = q.getString(8);
                    reg.setResponsibleRun(string);
                    string = q.getString(9);
                    reg.setDateTime(string);
                    listIns.add(reg);
                } while (q.moveToNext());
            }

            q.close();
            return (InspectionRecord[]) listIns.toArray(new InspectionRecord[0]);
        }

        /**
         * Collects the filled child rows still waiting for upload: estado 1, no server id, and
         * both tipo and id_tipo non-zero, so placeholders never go out. They come in tree order.
         * For each row, a second query fetches the parent's server id and field; a child whose
         * parent row is missing is skipped.
         */
        public final InspectionRecord.Child[] getUnsyncedChildren() {
            List listIns = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_registro_padre, id_arbol, fecha_registro, id_cultivo, id_cuartel, tipo, id_tipo, latitud, longitud, id_interno, tries_server, id_server, fecha_hora, cantidad FROM registro_plaga_enfermedad_hijo hijo WHERE estado = 1 AND id_server IS NULL AND tipo != 0 AND id_tipo != 0 ORDER BY id_arbol ASC",
                    null);
            if (q.moveToFirst()) {
                do {
                    int parentId = q.getInt(0);
                    Cursor k = AppSofia.getWritableDb().rawQuery(
                            "SELECT id_server, predio FROM registro_plaga_enfermedad WHERE id_interno = "
                                    + parentId,
                            null);
                    if (k.moveToFirst()) {
                        int predioId = k.getInt(1);
                        // The object is built with the parent's server id in the parent slot, not
                        // the local id_registro_padre, because that id is what the upload refers
                        // to.
                        long parentServerId = k.getLong(0);
                        long arbolId = q.getLong(1);
                        String fecha = q.getString(2);
                        int cropId = q.getInt(3);
                        int quarterId = q.getInt(4);
                        int tipo = q.getInt(5);
                        int tipoId = q.getInt(6);
                        double latitud = q.getDouble(7);
                        double longitud = q.getDouble(8);
                        long id_interno = q.getLong(9);
                        Integer triesValue;
                        if (q.isNull(10)) {
                            triesValue = null;
                        } else {
                            triesValue = q.getInt(10);
                        }

                        // A null tries_server counts as zero attempts.
                        int tries = triesValue != null ? triesValue.intValue() : 0;
                        int newServerId = q.getInt(11);
                        String fecha_hora = q.getString(12);
                        int cantidad = q.getInt(13);
                        listIns.add(
                                new InspectionRecord.Child(
                                        (Long) id_interno,
                                        parentServerId,
                                        arbolId,
                                        fecha,
                                        cropId,
                                        quarterId,
                                        tipo,
                                        tipoId,
                                        latitud,
                                        longitud,
                                        tries,
                                        newServerId,
                                        null,
                                        predioId,
                                        fecha_hora,
                                        cantidad));
                    }

                    // The inner cursor is closed on every pass, whether or not the parent row was
                    // found.
                    k.close();
                } while (q.moveToNext());
            }

            q.close();
            return (InspectionRecord.Child[]) listIns.toArray(new InspectionRecord.Child[0]);
        }

        /**
         * Collects photo rows still waiting for upload (estado 1, no server id) as PhotoData
         * carrying both the parent's and the child's server ids. Null coordinates become 0.0. A
         * photo whose child row no longer exists is skipped, because the join starts from the
         * child table.
         */
        public final List getUnsyncedPhotos() {
            List listOut = new ArrayList();
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_hijo, id_interno, filename, filepath, latitud, longitud, fecha_hora, id_server, tries_server, estado, observacion FROM registro_plaga_enfermedad_hijo_foto WHERE estado = 1 AND id_server IS NULL",
                    null);
            if (q.moveToFirst()) {
                do {
                    int childId = q.getInt(0);
                    long photoId = q.getLong(1);
                    String filename = q.getString(2);
                    String filepath = q.getString(3);
                    Double latitudValue;
                    if (q.isNull(4)) {
                        latitudValue = null;
                    } else {
                        latitudValue = q.getDouble(4);
                    }
                    double longitud = 0.0D;
                    double latitud = latitudValue != null ? latitudValue.doubleValue() : 0.0D;
                    Double longitudValue;
                    if (q.isNull(5)) {
                        longitudValue = null;
                    } else {
                        longitudValue = q.getDouble(5);
                    }
                    if (longitudValue != null) {
                        longitud = longitudValue;
                    }
                    String fechahora = q.getString(6);
                    Integer serverId;
                    if (q.isNull(7)) {
                        serverId = null;
                    } else {
                        serverId = q.getInt(7);
                    }

                    int tries = q.getInt(8);
                    int estado = q.getInt(9);
                    String obs = q.getString(10);
                    // One lookup per photo joins its child row to the parent record, so both
                    // server ids come back in a single row.
                    Cursor k = AppSofia.getWritableDb().rawQuery(
                            "SELECT hijo.id_server, registro.id_server FROM registro_plaga_enfermedad_hijo hijo LEFT JOIN registro_plaga_enfermedad registro ON registro.id_interno = hijo.id_registro_padre WHERE hijo.id_interno = "
                                    + childId,
                            null);
                    if (k.moveToFirst()) {
                        long childServerId = k.getLong(0);
                        long parentServerId = k.getLong(1);
                        DebugLog.logger.log("Envio de foto " + photoId + ": " + parentServerId + ", " + childServerId + ", " + serverId);
                        listOut.add(
                                new InspectionRecord.PhotoData(
                                        photoId,
                                        parentServerId,
                                        childServerId,
                                        filename,
                                        filepath,
                                        latitud,
                                        longitud,
                                        fechahora,
                                        serverId,
                                        tries,
                                        estado,
                                        obs));
                    }

                    k.close();
                } while (q.moveToNext());
            }

            q.close();
            return listOut;
        }

        /**
         * Calls get once per distinct tree under the record, in ascending tree id order. With
         * SELECT * and GROUP BY, SQLite fills the other columns from an arbitrary row of each
         * group, so only id_arbol should be relied on. The callback gets the live cursor, moved
         * between calls and closed afterwards, so it must not close it or keep it.
         */
        public final void forEachChildArbol(InspectionRecord registro, Function1 get) {
            DebugLog.logger.log(
                    "id registro: " + registro.getInternalId());
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT * FROM registro_plaga_enfermedad_hijo WHERE id_registro_padre = "
                            + registro.getInternalId() + " GROUP BY id_arbol ORDER BY id_arbol ASC",
                    null);
            if (q.moveToFirst()) {
                do {
                    DebugLog.logger.log("arbol: " + q.getInt(q.getColumnIndexOrThrow("id_arbol")));
                    get.invoke(q);
                } while (q.moveToNext());
            }

            q.close();
        }

        /**
         * Loads one child row by id, limited to this record, or returns null. Unlike getChildren,
         * the tree id comes from the row itself. If more than one row matched, the last one read
         * would be kept.
         */
        public final InspectionRecord.Child getChild(InspectionRecord registro, long childId) {
            Cursor q = AppSofia.getWritableDb().rawQuery(
                    "SELECT id_interno,fecha_registro, id_cultivo, id_cuartel, tipo, id_tipo, cantidad, id_arbol FROM registro_plaga_enfermedad_hijo WHERE id_registro_padre = "
                            + registro.getInternalId() + " AND id_interno = " + childId,
                    null);
            InspectionRecord.Child childOut = null;
            if (q.moveToFirst()) {
                do {
                    long id_interno = q.getLong(0);
                    String fecha_registro = q.getString(1);
                    int id_cultivo = q.getInt(2);
                    int id_cuartel = q.getInt(3);
                    int tipo = q.getInt(4);
                    int id_tipo = q.getInt(5);
                    int cantidad = q.getInt(6);
                    long id_arbol = q.getLong(7);
                    Long idValue = id_interno;
                    long parentId = registro.getInternalId();
                    Integer cantidadValue = cantidad;
                    childOut = new InspectionRecord.Child(
                            idValue,
                            parentId,
                            id_arbol,
                            fecha_registro,
                            id_cultivo,
                            id_cuartel,
                            tipo,
                            id_tipo,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            cantidadValue);
                } while (q.moveToNext());
            }

            q.close();
            return childOut;
        }

        /**
         * Inserts a new parent record and returns its row id, or -1 on failure. The parameters
         * list longitude before latitude, and each is stored in its own column, so callers must
         * keep that order. fecha_hora is stamped at insertion.
         */
        public final long insertRecord(
                int predioId,
                String fechaInicio,
                int cropId,
                int quarterId,
                double lon,
                double lat,
                String rut_responsable) {
            ContentValues cv = new ContentValues();
            cv.put("fecha_inicio", fechaInicio);
            cv.put("id_cultivo", cropId);
            cv.put("predio", predioId);
            cv.put("id_cuartel", quarterId);
            cv.put("latitud", lat);
            cv.put("longitud", lon);
            cv.put("rut_responsable", rut_responsable);
            cv.put("fecha_hora", new WorkerUtils().currentDateTime());
            return AppSofia.getWritableDb().insert("registro_plaga_enfermedad", (String) null, cv);
        }

        /**
         * Private so the static queries field stays the only instance made here.
         */
        private PestRecordQueries() {
        }

        // Deletes a photo file and counts the files actually removed.
        static final class FileDeleteAction extends Lambda implements Function2 {
            /**
             * Shared with deletePhotos, which reads element after forEach to learn how many files
             * were removed.
             */
            final Ref.IntRef counter;

            FileDeleteAction(Ref.IntRef counter) {
                // 2 is the arity the Kotlin Lambda base class records for this two-argument
                // function.
                super(2);
                this.counter = counter;
            }

            /**
             * The key is not used; only the path matters. The counter goes up only when
             * File.delete returns true, so missing or undeletable files are not counted.
             */
            public final void deleteFile(Long key, String value) {
                File file = new File(value);
                if (file.delete()) {
                    counter.element++;
                }

            }

            @Override
            public Object invoke(Object key, Object value) {
                // The casts match the map deletePhotos builds: Long photo ids to String file
                // paths.
                deleteFile((Long) key, (String) value);
                return Unit.INSTANCE;
            }
        }
    }
}
