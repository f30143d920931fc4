/*
 * Holds one record of a harvest and its later receipt. Each side has string fields for date, time,
 * amount, coordinates and user, and the harvest side adds numeric quarter, site and task ids.
 * Completeness is judged from three fields per side: isHarvestComplete and isReceiptComplete feed
 * isPendingReceipt and isComplete, and getStatus and toString build on those. toJson turns the
 * record into a JSONObject under Spanish keys for sending. Only tries can change after
 * construction, through setTries. Changed copies come from copy or copy$default, which route every
 * value back through the main constructor and its null checks.
 */
package app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representa un registro de cosecha/recepción automatizada
 */
public final class HarvestRecord {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_TRIES = 8;
    /**
     * Local identifier; toJson writes it under id only when it is greater than zero, and the
     * defaulting constructor sets it to 0L.
     */
    private final long id;
    private final String code;
    /**
     * Date and time are separate strings with no format check; completeness only asks that each is
     * non-empty.
     */
    private final String harvestDate;
    private final String harvestTime;
    private final String machineryRut;
    /**
     * These three ints default to 0 in the defaulting constructor and are sent as JSON numbers
     * under id_cuartel, id_faena and id_labor.
     */
    private final int quarterId;
    private final int siteId;
    private final int taskId;
    /**
     * Kept as text, so isHarvestComplete checks only that it is non-empty, never that it parses as
     * a number.
     */
    private final String harvestAmount;
    /**
     * One string rather than a list, passed to toJson unchanged under lista_rut_trabajadores.
     */
    private final String workerRuts;
    /**
     * Coordinates are stored as strings and copied verbatim into JSON, so any rounding or
     * formatting must happen before construction.
     */
    private final String harvestLatitude;
    private final String harvestLongitude;
    private final String harvestUser;

    // Datos de Recepción
    private final String receiptDate;
    private final String receiptTime;
    private final String receiptAmount;
    private final String receiptLatitude;
    private final String receiptLongitude;
    private final String receiptUser;
    /**
     * Weight and tare are independent strings; nothing here derives one from the other, and
     * neither affects the receipt completeness check.
     */
    private final String receiptWeight;
    private final String receiptTare;

    // Control de Sincronización
    private int tries;
    /**
     * Nullable; toJson sends it as id_server only when it is non-null and non-zero.
     */
    private final Integer serverId;
    /**
     * Nullable and never written by toJson; it takes part only in equals, hashCode and
     * getRemoteId.
     */
    private final Integer remoteId;

    // Datos adicionales
    private final Integer guideNumber;

    // Each bit set in mask keeps the current record's value for the matching parameter
    public static /* synthetic */ HarvestRecord copy$default(HarvestRecord harvestRecord, long id, String code, String harvestDate, String harvestTime, String machineryRut, int quarterId, int siteId, int taskId, String harvestAmount, String workerRuts, String harvestLatitude, String harvestLongitude, String harvestUser, String receiptDate, String receiptTime, String receiptAmount, String receiptLatitude, String receiptLongitude, String receiptUser, String receiptWeight, String receiptTare, int tries, Integer serverId, Integer remoteId, Integer guideNumber, int mask, Object obj) {
        // Bits follow parameter order, from 1 for id up to 16777216 for guideNumber. For example
        // mask 2097152 | 1 keeps the old tries and id and takes every other argument as passed.
        long newId = (mask & 1) != 0 ? harvestRecord.id : id;
        String newCode = (mask & 2) != 0 ? harvestRecord.code : code;
        String newHarvestDate = (mask & 4) != 0 ? harvestRecord.harvestDate : harvestDate;
        String newHarvestTime = (mask & 8) != 0 ? harvestRecord.harvestTime : harvestTime;
        String newMachineryRut = (mask & 16) != 0 ? harvestRecord.machineryRut : machineryRut;
        int newQuarterId = (mask & 32) != 0 ? harvestRecord.quarterId : quarterId;
        int newSiteId = (mask & 64) != 0 ? harvestRecord.siteId : siteId;
        int newTaskId = (mask & 128) != 0 ? harvestRecord.taskId : taskId;
        String newHarvestAmount = (mask & 256) != 0 ? harvestRecord.harvestAmount : harvestAmount;
        String newWorkerRuts = (mask & 512) != 0 ? harvestRecord.workerRuts : workerRuts;
        String newHarvestLatitude = (mask & 1024) != 0 ? harvestRecord.harvestLatitude : harvestLatitude;
        String newHarvestLongitude = (mask & 2048) != 0 ? harvestRecord.harvestLongitude : harvestLongitude;
        String newHarvestUser = (mask & 4096) != 0 ? harvestRecord.harvestUser : harvestUser;
        String newReceiptDate = (mask & 8192) != 0 ? harvestRecord.receiptDate : receiptDate;
        String newReceiptTime = (mask & 16384) != 0 ? harvestRecord.receiptTime : receiptTime;
        String newReceiptAmount = (mask & 32768) != 0 ? harvestRecord.receiptAmount : receiptAmount;
        String newReceiptLatitude = (mask & 65536) != 0 ? harvestRecord.receiptLatitude : receiptLatitude;
        String newReceiptLongitude = (mask & 131072) != 0 ? harvestRecord.receiptLongitude : receiptLongitude;
        String newReceiptUser = (mask & 262144) != 0 ? harvestRecord.receiptUser : receiptUser;
        String newReceiptWeight = (mask & 524288) != 0 ? harvestRecord.receiptWeight : receiptWeight;
        String newReceiptTare = (mask & 1048576) != 0 ? harvestRecord.receiptTare : receiptTare;
        // The last four fields are chosen inline. The result still passes through copy, so a null
        // given in any String position whose bit is clear fails the null check there.
        return harvestRecord.copy(newId, newCode, newHarvestDate, newHarvestTime, newMachineryRut, newQuarterId, newSiteId, newTaskId, newHarvestAmount, newWorkerRuts, newHarvestLatitude, newHarvestLongitude, newHarvestUser, newReceiptDate, newReceiptTime, newReceiptAmount, newReceiptLatitude, newReceiptLongitude, newReceiptUser, newReceiptWeight, newReceiptTare, (mask & 2097152) != 0 ? harvestRecord.tries : tries, (mask & 4194304) != 0 ? harvestRecord.serverId : serverId, (mask & 8388608) != 0 ? harvestRecord.remoteId : remoteId, (mask & 16777216) != 0 ? harvestRecord.guideNumber : guideNumber);
    }

    public final String getReceiptTare() {
        return this.receiptTare;
    }

    public final int getTries() {
        return this.tries;
    }

    public final String getHarvestUser() {
        return this.harvestUser;
    }

    public final String getReceiptUser() {
        return this.receiptUser;
    }

    /**
     * Requires non-empty date, time and amount; whitespace-only text counts as present because
     * only length is tested.
     */
    public final boolean isHarvestComplete() {
        return this.harvestDate.length() > 0 && this.harvestTime.length() > 0 && this.harvestAmount.length() > 0;
    }

    /**
     * Applies the same three-field rule to the receipt side; weight, tare, coordinates and user do
     * not affect it.
     */
    public final boolean isReceiptComplete() {
        return this.receiptDate.length() > 0 && this.receiptTime.length() > 0 && this.receiptAmount.length() > 0;
    }

    /**
     * Builds the payload field by field. A JSONException thrown by put is caught and turned into a
     * null return, so callers must handle null rather than an exception.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            long currentId = this.id;
            // An id of zero or below is treated as not yet assigned and left out, so the key is
            // absent rather than sent as 0.
            if (currentId > 0) {
                jsonObject.put("id", currentId);
            }

            jsonObject.put("codigo", this.code);
            jsonObject.put("fecha_cosecha", this.harvestDate);
            jsonObject.put("hora_cosecha", this.harvestTime);
            jsonObject.put("rut_maquinaria", this.machineryRut);
            // The three numeric ids go in as JSON numbers, while amounts, weight and tare stay
            // strings exactly as stored.
            jsonObject.put("id_cuartel", this.quarterId);
            jsonObject.put("id_faena", this.siteId);
            jsonObject.put("id_labor", this.taskId);
            jsonObject.put("cantidad_cosecha", this.harvestAmount);
            jsonObject.put("lista_rut_trabajadores", this.workerRuts);
            jsonObject.put("latitud_cosecha", this.harvestLatitude);
            jsonObject.put("longitud_cosecha", this.harvestLongitude);
            jsonObject.put("usuario_cosecha", this.harvestUser);
            jsonObject.put("fecha_recepcion", this.receiptDate);
            jsonObject.put("hora_recepcion", this.receiptTime);
            jsonObject.put("cantidad_recepcion", this.receiptAmount);
            jsonObject.put("latitud_recepcion", this.receiptLatitude);
            jsonObject.put("longitud_recepcion", this.receiptLongitude);
            jsonObject.put("usuario_recepcion", this.receiptUser);
            jsonObject.put("peso_recepcion", this.receiptWeight);
            jsonObject.put("tara_recepcion", this.receiptTare);
            // String.valueOf on a null Integer yields the text null, so numero_guia is present in
            // every payload as a string, for example "12" or "null".
            jsonObject.put("numero_guia", String.valueOf(this.guideNumber));
            Integer currentServerId = this.serverId;
            // For example, both null and 0 leave id_server out, while 15 adds id_server 15.
            if (currentServerId != null && (currentServerId == null || currentServerId != 0)) {
                jsonObject.put("id_server", this.serverId.intValue());
            }
            // tries is always sent, and since it is the one mutable field the payload reflects its
            // value at the moment toJson runs.
            jsonObject.put("tries_server", this.tries);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Rejects a null in any String argument, then delegates to the primary constructor, which
     * checks the same arguments again under the same names. The four numeric tail arguments pass
     * through as given, and the three Integers may be null.
     */
    public final HarvestRecord copy(long id, String codigo, String fechaCosecha, String horaCosecha, String rutMaquinaria, int quarterId, int siteId, int taskId, String cantidadCosecha, String listaRutTrabajadores, String latitudCosecha, String longitudCosecha, String usuarioCosecha, String fechaRecepcion, String horaRecepcion, String cantidadRecepcion, String latitudRecepcion, String longitudRecepcion, String usuarioRecepcion, String pesoRecepcion, String taraRecepcion, int tries, Integer serverId, Integer remoteId, Integer guideNumber) {
        Intrinsics.checkNotNullParameter(codigo, "codigo");
        Intrinsics.checkNotNullParameter(fechaCosecha, "fechaCosecha");
        Intrinsics.checkNotNullParameter(horaCosecha, "horaCosecha");
        Intrinsics.checkNotNullParameter(rutMaquinaria, "rutMaquinaria");
        Intrinsics.checkNotNullParameter(cantidadCosecha, "cantidadCosecha");
        Intrinsics.checkNotNullParameter(listaRutTrabajadores, "listaRutTrabajadores");
        Intrinsics.checkNotNullParameter(latitudCosecha, "latitudCosecha");
        Intrinsics.checkNotNullParameter(longitudCosecha, "longitudCosecha");
        Intrinsics.checkNotNullParameter(usuarioCosecha, "usuarioCosecha");
        Intrinsics.checkNotNullParameter(fechaRecepcion, "fechaRecepcion");
        Intrinsics.checkNotNullParameter(horaRecepcion, "horaRecepcion");
        Intrinsics.checkNotNullParameter(cantidadRecepcion, "cantidadRecepcion");
        Intrinsics.checkNotNullParameter(latitudRecepcion, "latitudRecepcion");
        Intrinsics.checkNotNullParameter(longitudRecepcion, "longitudRecepcion");
        Intrinsics.checkNotNullParameter(usuarioRecepcion, "usuarioRecepcion");
        Intrinsics.checkNotNullParameter(pesoRecepcion, "pesoRecepcion");
        Intrinsics.checkNotNullParameter(taraRecepcion, "taraRecepcion");
        return new HarvestRecord(id, codigo, fechaCosecha, horaCosecha, rutMaquinaria, quarterId, siteId, taskId, cantidadCosecha, listaRutTrabajadores, latitudCosecha, longitudCosecha, usuarioCosecha, fechaRecepcion, horaRecepcion, cantidadRecepcion, latitudRecepcion, longitudRecepcion, usuarioRecepcion, pesoRecepcion, taraRecepcion, tries, serverId, remoteId, guideNumber);
    }

    /**
     * True when the harvest side is filled but the receipt side is not; a record with only receipt
     * data is neither pending nor complete.
     */
    public final boolean isPendingReceipt() {
        return isHarvestComplete() && !isReceiptComplete();
    }

    /**
     * The only mutator. Because tries feeds equals and hashCode, changing it on a record held in a
     * HashSet or used as a HashMap key makes later lookups miss it.
     */
    public final void setTries(int tries) {
        this.tries = tries;
    }

    /**
     * Checks each String argument for null, reporting the Spanish parameter names, then stores
     * every value as given without trimming or validating content.
     */
    public HarvestRecord(long id, String code, String harvestDate, String harvestTime, String machineryRut, int quarterId, int siteId, int taskId, String harvestAmount, String workerRuts, String harvestLatitude, String harvestLongitude, String harvestUser, String receiptDate, String receiptTime, String receiptAmount, String receiptLatitude, String receiptLongitude, String receiptUser, String receiptWeight, String receiptTare, int tries, Integer serverId, Integer remoteId, Integer guideNumber) {
        Intrinsics.checkNotNullParameter(code, "codigo");
        Intrinsics.checkNotNullParameter(harvestDate, "fechaCosecha");
        Intrinsics.checkNotNullParameter(harvestTime, "horaCosecha");
        Intrinsics.checkNotNullParameter(machineryRut, "rutMaquinaria");
        Intrinsics.checkNotNullParameter(harvestAmount, "cantidadCosecha");
        Intrinsics.checkNotNullParameter(workerRuts, "listaRutTrabajadores");
        Intrinsics.checkNotNullParameter(harvestLatitude, "latitudCosecha");
        Intrinsics.checkNotNullParameter(harvestLongitude, "longitudCosecha");
        Intrinsics.checkNotNullParameter(harvestUser, "usuarioCosecha");
        Intrinsics.checkNotNullParameter(receiptDate, "fechaRecepcion");
        Intrinsics.checkNotNullParameter(receiptTime, "horaRecepcion");
        Intrinsics.checkNotNullParameter(receiptAmount, "cantidadRecepcion");
        Intrinsics.checkNotNullParameter(receiptLatitude, "latitudRecepcion");
        Intrinsics.checkNotNullParameter(receiptLongitude, "longitudRecepcion");
        Intrinsics.checkNotNullParameter(receiptUser, "usuarioRecepcion");
        Intrinsics.checkNotNullParameter(receiptWeight, "pesoRecepcion");
        Intrinsics.checkNotNullParameter(receiptTare, "taraRecepcion");

        this.id = id;
        this.code = code;
        this.harvestDate = harvestDate;
        this.harvestTime = harvestTime;
        this.machineryRut = machineryRut;
        this.quarterId = quarterId;
        this.siteId = siteId;
        this.taskId = taskId;
        this.harvestAmount = harvestAmount;
        this.workerRuts = workerRuts;
        this.harvestLatitude = harvestLatitude;
        this.harvestLongitude = harvestLongitude;
        this.harvestUser = harvestUser;
        this.receiptDate = receiptDate;
        this.receiptTime = receiptTime;
        this.receiptAmount = receiptAmount;
        this.receiptLatitude = receiptLatitude;
        this.receiptLongitude = receiptLongitude;
        this.receiptUser = receiptUser;
        this.receiptWeight = receiptWeight;
        this.receiptTare = receiptTare;
        this.tries = tries;
        this.serverId = serverId;
        this.remoteId = remoteId;
        this.guideNumber = guideNumber;
    }

    // Each bit set in mask replaces the matching parameter with its default value
    public /* synthetic */ HarvestRecord(long id, String code, String harvestDate, String harvestTime, String machineryRut, int quarterId, int siteId, int taskId, String harvestAmount, String workerRuts, String harvestLatitude, String harvestLongitude, String harvestUser, String receiptDate, String receiptTime, String receiptAmount, String receiptLatitude, String receiptLongitude, String receiptUser, String receiptWeight, String receiptTare, int tries, Integer serverId, Integer remoteId, Integer guideNumber, int mask, DefaultConstructorMarker marker) {
        // Defaults are 0L or 0 for numbers, empty strings for text and null for the three
        // Integers. For example mask 1 | 8388608 builds a record with id 0 and remoteId null and
        // keeps every other argument.
        this((1 & mask) != 0 ? 0L : id, (2 & mask) != 0 ? "" : code, (4 & mask) != 0 ? "" : harvestDate, (8 & mask) != 0 ? "" : harvestTime, (16 & mask) != 0 ? "" : machineryRut, (32 & mask) != 0 ? 0 : quarterId, (64 & mask) != 0 ? 0 : siteId, (128 & mask) != 0 ? 0 : taskId, (256 & mask) != 0 ? "" : harvestAmount, (512 & mask) != 0 ? "" : workerRuts, (1024 & mask) != 0 ? "" : harvestLatitude, (2048 & mask) != 0 ? "" : harvestLongitude, (4096 & mask) != 0 ? "" : harvestUser, (8192 & mask) != 0 ? "" : receiptDate, (16384 & mask) != 0 ? "" : receiptTime, (32768 & mask) != 0 ? "" : receiptAmount, (65536 & mask) != 0 ? "" : receiptLatitude, (131072 & mask) != 0 ? "" : receiptLongitude, (262144 & mask) != 0 ? "" : receiptUser, (524288 & mask) != 0 ? "" : receiptWeight, (1048576 & mask) != 0 ? "" : receiptTare, (2097152 & mask) != 0 ? 0 : tries, (4194304 & mask) != 0 ? null : serverId, (8388608 & mask) != 0 ? null : remoteId, (16777216 & mask) != 0 ? null : guideNumber);
    }

    /**
     * Both sides must pass their three-field checks; see isPendingReceipt for the half-filled
     * case.
     */
    public final boolean isComplete() {
        return isHarvestComplete() && isReceiptComplete();
    }

    /**
     * Tests only for null, so a serverId of 0 counts as present here even though toJson leaves it
     * out.
     */
    public final boolean hasServerId() {
        return this.serverId != null;
    }

    public final Integer getRemoteId() {
        return this.remoteId;
    }

    public final String getHarvestAmount() {
        return this.harvestAmount;
    }

    public final String getReceiptAmount() {
        return this.receiptAmount;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Compares every field, including the mutable tries and the nullable Integers;
     * Intrinsics.areEqual treats two nulls as equal. Two records that differ only in tries are
     * therefore unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HarvestRecord)) {
            return false;
        }
        HarvestRecord harvestRecord = (HarvestRecord) obj;
        if (this.id != harvestRecord.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, harvestRecord.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvestDate, harvestRecord.harvestDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvestTime, harvestRecord.harvestTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.machineryRut, harvestRecord.machineryRut)) {
            return false;
        }
        if (this.quarterId != harvestRecord.quarterId) {
            return false;
        }
        if (this.siteId != harvestRecord.siteId) {
            return false;
        }
        if (this.taskId != harvestRecord.taskId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvestAmount, harvestRecord.harvestAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.workerRuts, harvestRecord.workerRuts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvestLatitude, harvestRecord.harvestLatitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvestLongitude, harvestRecord.harvestLongitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.harvestUser, harvestRecord.harvestUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptDate, harvestRecord.receiptDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptTime, harvestRecord.receiptTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptAmount, harvestRecord.receiptAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptLatitude, harvestRecord.receiptLatitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptLongitude, harvestRecord.receiptLongitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptUser, harvestRecord.receiptUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptWeight, harvestRecord.receiptWeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiptTare, harvestRecord.receiptTare)) {
            return false;
        }
        if (this.tries != harvestRecord.tries) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, harvestRecord.serverId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteId, harvestRecord.remoteId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guideNumber, harvestRecord.guideNumber)) {
            return false;
        }
        return true;
    }

    public final String getHarvestDate() {
        return this.harvestDate;
    }

    public final String getReceiptDate() {
        return this.receiptDate;
    }

    public final String getHarvestTime() {
        return this.harvestTime;
    }

    public final String getReceiptTime() {
        return this.receiptTime;
    }

    public final long getId() {
        return this.id;
    }

    public final int getQuarterId() {
        return this.quarterId;
    }

    public final int getSiteId() {
        return this.siteId;
    }

    public final int getTaskId() {
        return this.taskId;
    }

    public final Integer getServerId() {
        return this.serverId;
    }

    public final String getHarvestLatitude() {
        return this.harvestLatitude;
    }

    public final String getReceiptLatitude() {
        return this.receiptLatitude;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, with the usual 31 multiplier,
        // and int overflow wraps. The trailing * 31 makes room for serverId in the next step.
        int hash = (((((((((((((((((((((Long.hashCode(this.id) * 31 + this.code.hashCode())
                * 31 + this.harvestDate.hashCode())
                * 31 + this.harvestTime.hashCode())
                * 31 + this.machineryRut.hashCode())
                * 31 + Integer.hashCode(this.quarterId))
                * 31 + Integer.hashCode(this.siteId))
                * 31 + Integer.hashCode(this.taskId))
                * 31 + this.harvestAmount.hashCode())
                * 31 + this.workerRuts.hashCode())
                * 31 + this.harvestLatitude.hashCode())
                * 31 + this.harvestLongitude.hashCode())
                * 31 + this.harvestUser.hashCode())
                * 31 + this.receiptDate.hashCode())
                * 31 + this.receiptTime.hashCode())
                * 31 + this.receiptAmount.hashCode())
                * 31 + this.receiptLatitude.hashCode())
                * 31 + this.receiptLongitude.hashCode())
                * 31 + this.receiptUser.hashCode())
                * 31 + this.receiptWeight.hashCode())
                * 31 + this.receiptTare.hashCode())
                * 31 + Integer.hashCode(this.tries)) * 31;
        Integer currentServerId = this.serverId;
        // A null Integer contributes 0, which keeps the hash consistent with equals, where two
        // nulls compare equal.
        int withServerId = (hash + (currentServerId == null ? 0 : currentServerId.hashCode())) * 31;
        Integer currentRemoteId = this.remoteId;
        int withRemoteId = (withServerId + (currentRemoteId == null ? 0 : currentRemoteId.hashCode())) * 31;
        Integer currentGuideNumber = this.guideNumber;
        return withRemoteId + (currentGuideNumber != null ? currentGuideNumber.hashCode() : 0);
    }

    /**
     * Checks run in order. Missing harvest data gives Incompleto, a filled harvest with an
     * incomplete receipt gives Pendiente Recepción, and both sides filled gives Completo. A record
     * with only receipt data still reports Incompleto, because the harvest check comes first.
     */
    public final String getStatus() {
        return !isHarvestComplete() ? "Incompleto" : isPendingReceipt() ? "Pendiente Recepción" : isComplete() ? "Completo" : "Desconocido";
    }

    public final String getReceiptWeight() {
        return this.receiptWeight;
    }

    public final String getReceiptLongitude() {
        return this.receiptLongitude;
    }

    public final Integer getGuideNumber() {
        return this.guideNumber;
    }

    @Override
    public String toString() {
        long currentId = this.id;
        String currentCode = this.code;
        // Shows only id, code, derived status, both dates and both amounts; coordinates, users,
        // weight, tare and the sync fields are left out.
        return "CosechaAutomatizada(id=" + currentId + ", codigo='" + currentCode + "', estado=" + getStatus() + ", fechaCosecha='" + this.harvestDate + "', fechaRecepcion='" + this.receiptDate + "', cantidadCosecha='" + this.harvestAmount + "', cantidadRecepcion='" + this.receiptAmount + "')";
    }

    public final String getWorkerRuts() {
        return this.workerRuts;
    }

    public final String getHarvestLongitude() {
        return this.harvestLongitude;
    }

    public final String getMachineryRut() {
        return this.machineryRut;
    }

    /**
     * Declares no members of its own; the constructor taking DefaultConstructorMarker just
     * forwards to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
