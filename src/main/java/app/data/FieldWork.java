/*
 * Holds one field-work record as a flat set of mostly String values, turns it into the org.json
 * object sent for upload, and flags the matching local SQLite rows once the server has answered.
 * Values come in through one of the two long constructors, while the applicator slots, coverage,
 * server id, tries and a few others are filled afterwards by setters. toJson copies the fields
 * under Spanish keys and adds totals, a month and a year that it computes through inherited
 * helpers, reading worker data by dateTime, farm and withCrew. markSynced is then called with that
 * same JSON and the server's response. It keys the trabajos_agriclas row by fecha_hora, so
 * dateTime is the record's identity across both steps.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;
import app.logging.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldWork extends WorkerUtils {
    /**
     * Sent as fecha_hora, read back by markSynced to find the row, and also passed to
     * getWorkerSums, so this one value ties the record, its totals and its sync flag together.
     */
    private String dateTime;
    /**
     * Passed with farm and classifId to getCuartelId when quarterName gives no usable name; block
     * itself is never written to the JSON.
     */
    private String block;
    private String task;
    private String startDate;
    private String startTime;
    private String taskType;
    private String dealValue;
    private String valueCat1;
    private String valueCat2;
    private String valueCat3;
    private String harvest;
    private String farm;
    /**
     * Sent as con_welnolin and also handed to getWorkerSums, so it affects the computed totals as
     * well as its own key.
     */
    private String withCrew;
    private String crop;
    private String variety;
    private String kgSystem;
    private String toDo;
    /**
     * Compared with "3" in toJson: only that value sends the per-category counts and values, and
     * anything else sends zeros for all six category keys.
     */
    private String multiValues;
    private String tare;
    private String dealType;
    private String quantity1;
    private String quantity2;
    private String quantity3;
    private String quantity4;
    private String quantity5;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String unitId;
    private String applyStartDate;
    private String applyStartTime;
    private String applyEndDate;
    private String applyEndTime;
    private String protectionGloves;
    private String protectionFacial;
    private String protectionMouth;
    private String protectionSuit;
    private String protectionApron;
    private String protectionRespirator;
    private String protectionBoots;
    private String protectionOther;
    private String washSuit1;
    private String washFilter1;
    private String washSuit2;
    private String washFilter2;
    private String washSuit3;
    private String washFilter3;
    private String washTriple;
    private String surplus;
    private String foreman;
    private String sprayerChief;
    private String classifId;
    /**
     * Kept and shown by toString and getCrewList, but never written by toJson.
     */
    private String crewList;
    private String generalObjective;
    /**
     * Always written to the JSON, as 0 when never set, because an int field cannot be absent.
     */
    private int tries;
    private String registry;
    private String registryId;
    private String observation;
    private String climate;
    private String wind;
    private String temperature;


    private String orchard;
    /**
     * Zero means unset: toJson leaves id_server out unless this is non-zero, and neither
     * constructor assigns it.
     */
    private int serverId;

    private String moisture;
    private String phenologicalState;
    /**
     * Sent as cobertura on every call and defaults to 0, unlike the String fields, which drop out
     * when null.
     */
    private int coverage;
    private String technicalVerifier;
    private String applicator;
    private String applicator2;
    private String applicator3;
    private String applicator4;
    private String applicator5;
    private String applicator6;
    private String applicator7;
    private String applicator8;
    private String applicator9;
    private String applicator10;
    private String applicator11;
    private String applicator12;
    /**
     * Only written to the JSON when non-null; setHectaresApplied is the one place that assigns it.
     */
    private String hectaresApplied;

    /**
     * Leaves every field null or zero. toJson cannot complete on such an object, because no setter
     * assigns multiValues and toJson dereferences it.
     */
    public FieldWork() {
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getApplyStartDate() {
        return applyStartDate;
    }

    public String getApplyEndDate() {
        return applyEndDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getOrchard() {
        return orchard;
    }

    public String getClassifId() {
        return classifId;
    }

    public String getQuarterName() {
        return quarterName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getTask() {
        return task;
    }

    public String getCrewList() {
        return crewList;
    }

    public String getGeneralObjective() {
        return generalObjective;
    }

    public String getObservation() {
        return observation;
    }

    public String getDealType() {
        return dealType;
    }

    public int getTries() {
        return tries;
    }

    public String getDealValue() {
        return dealValue;
    }

    public String getVariety() {
        return variety;
    }

    /**
     * Set only by the longest constructor. Null or the value "0" makes toJson send a block id looked up
     * from block, farm and classifId instead of this name.
     */
    private String quarterName;

    /**
     * The twelve applicator slots have no constructor parameters; each is set here one at a time
     * and sent as aplicador, aplicador2 and so on up to aplicador12.
     */
    public void setApplicator(String applicator) {
        this.applicator = applicator;
    }

    public void setApplicator10(String applicator10) {
        this.applicator10 = applicator10;
    }

    public void setApplicator11(String applicator11) {
        this.applicator11 = applicator11;
    }

    public void setApplicator12(String applicator12) {
        this.applicator12 = applicator12;
    }

    public void setApplicator2(String applicator2) {
        this.applicator2 = applicator2;
    }

    public void setApplicator3(String applicator3) {
        this.applicator3 = applicator3;
    }

    public void setApplicator4(String applicator4) {
        this.applicator4 = applicator4;
    }

    public void setApplicator5(String applicator5) {
        this.applicator5 = applicator5;
    }

    public void setApplicator6(String applicator6) {
        this.applicator6 = applicator6;
    }

    public void setApplicator7(String applicator7) {
        this.applicator7 = applicator7;
    }

    public void setApplicator8(String applicator8) {
        this.applicator8 = applicator8;
    }

    public void setApplicator9(String applicator9) {
        this.applicator9 = applicator9;
    }

    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setPhenologicalState(String phenologicalState) {
        this.phenologicalState = phenologicalState;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setApplyStartDate(String applyStartDate) {
        this.applyStartDate = applyStartDate;
    }

    public void setApplyEndDate(String applyEndDate) {
        this.applyEndDate = applyEndDate;
    }

    public void setHectaresApplied(String hectaresApplied) {
        this.hectaresApplied = hectaresApplied;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public void setOrchard(String orchard) {
        this.orchard = orchard;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setGeneralObjective(String generalObjective) {
        this.generalObjective = generalObjective;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public void setTries(int tries) {
        this.tries = tries;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setTechnicalVerifier(String technicalVerifier) {
        this.technicalVerifier = technicalVerifier;
    }

    @Override
    public String toString() {
        return "Trabajos_agriclas{" +
                "fecha_hora='" + dateTime + '\'' +
                ", cuartel='" + block + '\'' +
                ", labor='" + task + '\'' +
                ", fecha_inicio='" + startDate + '\'' +
                ", hora_inicio='" + startTime + '\'' +
                ", tipo_labor='" + taskType + '\'' +
                ", valor_trato='" + dealValue + '\'' +
                ", valor_cat1='" + valueCat1 + '\'' +
                ", valor_cat2='" + valueCat2 + '\'' +
                ", valor_cat3='" + valueCat3 + '\'' +
                ", cosecha='" + harvest + '\'' +
                ", campo='" + farm + '\'' +
                ", con_welnolin='" + withCrew + '\'' +
                ", cultivo='" + crop + '\'' +
                ", variedad='" + variety + '\'' +
                ", kg_sistema='" + kgSystem + '\'' +
                ", por_hacer='" + toDo + '\'' +
                ", valo='" + multiValues + '\'' +
                ", tara='" + tare + '\'' +
                ", tipo_trato='" + dealType + '\'' +
                ", cantidad1='" + quantity1 + '\'' +
                ", cantidad2='" + quantity2 + '\'' +
                ", cantidad3='" + quantity3 + '\'' +
                ", cantidad4='" + quantity4 + '\'' +
                ", cantidad5='" + quantity5 + '\'' +
                ", valor2='" + value2 + '\'' +
                ", valor3='" + value3 + '\'' +
                ", valor4='" + value4 + '\'' +
                ", valor5='" + value5 + '\'' +
                ", id_unidad='" + unitId + '\'' +
                ", fecha_inicio_aplica='" + applyStartDate + '\'' +
                ", hora_inicio_aplica='" + applyStartTime + '\'' +
                ", fecha_termino_aplica='" + applyEndDate + '\'' +
                ", hora_termino_aplica='" + applyEndTime + '\'' +
                ", proteccion_guantes='" + protectionGloves + '\'' +
                ", proteccion_facial='" + protectionFacial + '\'' +
                ", proteccion_nariz_boca='" + protectionMouth + '\'' +
                ", proteccion_traje='" + protectionSuit + '\'' +
                ", proteccion_delantal='" + protectionApron + '\'' +
                ", proteccion_respirador='" + protectionRespirator + '\'' +
                ", proteccion_botas='" + protectionBoots + '\'' +
                ", proteccion_otros='" + protectionOther + '\'' +
                ", lavado_traje_uno='" + washSuit1 + '\'' +
                ", lavado_guarda_filtro_uno='" + washFilter1 + '\'' +
                ", lavado_traje_dos='" + washSuit2 + '\'' +
                ", lavado_guarda_filtro_dos='" + washFilter2 + '\'' +
                ", lavado_traje_tres='" + washSuit3 + '\'' +
                ", lavado_guarda_filtro_tres='" + washFilter3 + '\'' +
                ", lavado_triple='" + washTriple + '\'' +
                ", excedentes='" + surplus + '\'' +
                ", Resposable='" + foreman + '\'' +
                ", Dosificador='" + sprayerChief + '\'' +
                ", id_clasif='" + classifId + '\'' +
                ", ListaCuartels='" + crewList + '\'' +
                ", registro='" + registry + '\'' +
                ", id_registro='" + registryId + '\'' +
                ", observacion_general='" + observation + '\'' +
                ", clima='" + climate + '\'' +
                ", viento='" + wind + '\'' +
                ", temp='" + temperature + '\'' +
                ", objetivo_general='" + generalObjective + '\'' +
                '}';
    }

    /**
     * Get Json FieldWork, with all values.
     *
     */
    public JSONObject toJson(Context context) {
        // Returns null when org.json raises JSONException, so callers must check for null.
        // multiValues must be non-null; a NullPointerException here is not caught.
        // A put with a null value removes the key, so unset string fields are simply absent from
        // the result.
        JSONObject json = new JSONObject();
        try {
            json.put("fecha_hora", dateTime);
            // The string "0" is treated the same as null here, so a block name of exactly "0" is
            // never sent. The check is exact, so values such as "00" or " 0" are sent unchanged.
            if(quarterName == null || quarterName.equals("0")){
                json.put("cuartel", getCuartelId(block, farm, classifId));
            }else{
                json.put("cuartel", quarterName);
            }
            json.put("labor", task);
            json.put("fecha_inicio", startDate);
            json.put("hora_inicio", startTime);
            json.put("tipo_labor", taskType);
            json.put("valor_trato", dealValue);
            // These three values are provisional. valor_cat1 to valor_cat3 are written again
            // further down, and for any multiValues other than "3" that later write replaces them
            // with 0.
            json.put("valor_cat1", valueCat1);
            json.put("valor_cat2", valueCat2);
            json.put("valor_cat3", valueCat3);
            json.put("cantidad1", quantity1);
            json.put("cantidad2", quantity2);
            json.put("cantidad3", quantity3);
            json.put("cantidad4", quantity4);
            json.put("cantidad5", quantity5);
            json.put("valor2", value2);
            json.put("valor3", value3);
            json.put("valor4", value4);
            json.put("valor5", value5);
            json.put("cosecha", harvest);
            json.put("id_unidad", unitId);
            json.put("campo", farm);
            json.put("con_welnolin", withCrew);
            json.put("cultivo", crop);
            json.put("variedad", variety);
            json.put("kg_sistema", kgSystem);
            json.put("x_hacer", toDo);
            json.put("Varios_valores", multiValues);
            json.put("tara", tare);

            // getWorkerSums is inherited. Its array must hold at least seven entries, because
            // index 6 is read on every call, and an ArrayIndexOutOfBoundsException is not caught
            // by the JSONException handler. Indices map as 0 cantidad, 1 valor_total, 2 to 4 the
            // category counts, 5 bandeja and 6 rendimiento_real.
            String []data = getWorkerSums(dateTime, farm, context, withCrew);
            // Example: multiValues "3" with data {"10","5000","4","3","3","2","9.5"} sends
            // cant_cat1 to cant_cat3 as "4", "3" and "3" along with the stored category values.
            // multiValues "1" sends 0 for all six keys, whatever valueCat1 to valueCat3 hold.
            // equals is exact, so " 3" takes the zero branch.
            if(multiValues.equals("3")){
                json.put("cant_cat1", data[2]);
                json.put("cant_cat2", data[3]);
                json.put("cant_cat3", data[4]);

                json.put("valor_cat1", valueCat1);
                json.put("valor_cat2", valueCat2);
                json.put("valor_cat3", valueCat3);
            }else{
                // These zeros are JSON numbers, while the counts in the other branch are strings
                // taken from data, so the value type of these keys depends on the branch.
                json.put("cant_cat1", 0);
                json.put("cant_cat2", 0);
                json.put("cant_cat3", 0);

                json.put("valor_cat1", 0);
                json.put("valor_cat2", 0);
                json.put("valor_cat3", 0);
            }
            // valor_total, cantidad and rendimiento_real are sent in both branches, so only the
            // category keys depend on multiValues.
            json.put("valor_total", data[1]);
            json.put("cantidad", data[0]);
            json.put("rendimiento_real", data[6]);
            // Month and year both derive from startDate, not dateTime; the year is whatever
            // firstSplitPart returns for startDate.
            json.put("mes", monthName(startDate));
            json.put("ano", firstSplitPart(startDate));
            json.put("tipo_trato", dealType);
            json.put("fecha_inicio_aplica", applyStartDate);
            json.put("hora_inicio_aplica", applyStartTime);
            json.put("fecha_termino_aplica", applyEndDate);
            json.put("hora_termino_aplica", applyEndTime);
            json.put("proteccion_guantes", protectionGloves);
            json.put("proteccion_facial", protectionFacial);
            json.put("proteccion_nariz_boca", protectionMouth);
            json.put("proteccion_traje", protectionSuit);
            json.put("proteccion_delantal", protectionApron);
            json.put("proteccion_respirador", protectionRespirator);
            json.put("proteccion_botas", protectionBoots);
            json.put("proteccion_otros", protectionOther);
            json.put("lavado_traje_uno", washSuit1);
            json.put("lavado_guarda_filtro_uno", washFilter1);
            json.put("lavado_traje_dos", washSuit2);
            json.put("lavado_guarda_filtro_dos", washFilter2);
            json.put("lavado_traje_tres", washSuit3);
            json.put("lavado_guarda_filtro_tres", washFilter3);
            json.put("lavado_triple", washTriple);
            json.put("excedentes", surplus);
            json.put("jefe_huerto", foreman);
            json.put("jefe_dosificador", sprayerChief);
            json.put("id_clasif", classifId);
            json.put("bandeja", data[5]);
            json.put("registro", registry);
            json.put("id_registro", registryId);
            json.put("observacion", observation);
            json.put("clima", climate);
            json.put("viento", wind);
            json.put("temp", temperature);
            json.put("objetivo_general", generalObjective);
            json.put("mojamiento", moisture);
            json.put("estado_fenologico", phenologicalState);
            json.put("cobertura", coverage);
            json.put("verificador_tecnico", technicalVerifier);
            json.put("aplicador", applicator);
            json.put("aplicador2", applicator2);
            json.put("aplicador3", applicator3);
            json.put("aplicador4", applicator4);
            json.put("aplicador5", applicator5);
            json.put("aplicador6", applicator6);
            json.put("aplicador7", applicator7);
            json.put("aplicador8", applicator8);
            json.put("aplicador9", applicator9);
            json.put("aplicador10", applicator10);
            json.put("aplicador11", applicator11);
            json.put("aplicador12", applicator12);

            if(serverId != 0){
                json.put("id_server", serverId);
            }

            if(hectaresApplied != null){
                json.put("hectareas_aplicadas", hectaresApplied);
            }

            json.put("tries", tries);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Updates the sqlite table by updating the 'actualizar' flag to 0 for any 'trabajos_agriclas' object
     * corresponding to the jsonResponse.
     * Also updates the 'id_faena_server' column based on the jsonResponse's id_trabajo value.
     * @param object_to_upload The JSON object containing the primary key ('fecha_hora') of the 'trabajos_agriclas' record to update.
     * @param context The application context.
     * @param jsonResponse The JSON response from the server, expected to contain 'id_trabajo'.
     * @return true if the update is successful, false otherwise.
     */
    public boolean markSynced(JSONObject object_to_upload, Context context, JSONObject jsonResponse) {
        // The database is opened before any parsing, so each exit path below has to close it: the
        // first catch does so before returning false, and the final close runs before returning
        // true.
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String selected_opt;
        try {
            // fecha_hora is the row key. If toJson left it out because dateTime was null,
            // getString throws, the catch closes the database, and the method returns false
            // without touching any table.
            String id = object_to_upload.getString("fecha_hora");

            // Extract 'id_trabajo' from the jsonResponse to update the 'id_faena_server' column
            String id_faena_server;
            try {
                // A null jsonResponse throws NullPointerException here, which the inner catch
                // turns into a null id_faena_server rather than a failure. Example: {"id_trabajo":
                // 42} stores "42", while {"id_trabajo": "abc"} logs the error and stores NULL.
                if (jsonResponse.has("id_trabajo")) {
                    id_faena_server = String.valueOf(jsonResponse.getInt("id_trabajo"));
                } else {
                    // If 'id_trabajo' is not in the jsonResponse, set 'id_faena_server' to NULL
                    id_faena_server = null;
                }
            } catch (Exception e) {
                DebugLog.logger.log("Error " + e.getMessage());
                // If 'id_trabajo' is missing or not an int, set 'id_faena_server' to NULL
                id_faena_server = null;
            }

            // The WHERE clause matches only rows still flagged actualizar=1. A second call for the
            // same fecha_hora therefore changes nothing but still returns true, since execSQL
            // reports no row count. A null id_faena_server is bound as SQL NULL.
            db.execSQL("UPDATE trabajos_agriclas " +
                    "SET actualizar=0, " +
                    "id_faena_server=? " + // Update the 'id_faena_server' column
                    "where actualizar=1 and fecha_hora=? ", new Object[]{id_faena_server, id});
        } catch (Exception e) {
            // Reached on a missing fecha_hora or any error from the update; the caller sees false
            // and the registro step below is skipped.
            db.close();
            return false;
        }

        try {
            // This second phase runs only after the main update succeeded. If registro or
            // id_registro is absent, as happens when registry or registryId is null (for example
            // with the short constructor), the JSONException is swallowed and the method still
            // returns true.
            selected_opt = object_to_upload.getString("registro");
            String selected_opt2 = object_to_upload.getString("id_registro");
            // These are exact, case-sensitive matches. "Maquinaria" resets estado from 1 to 0 in
            // maquina_vehiculo, and "Aplicacion" does the same in orden_aplicacion_app, both keyed
            // by id_registro; any other registro value updates nothing.
            if (selected_opt.equals("Maquinaria")) {
                db.execSQL("UPDATE maquina_vehiculo SET estado=0 where estado=1 and id_maquina_vehiculo=? ", new Object[]{selected_opt2});
            }
            if (selected_opt.equals("Aplicacion")) {
                db.execSQL("UPDATE orden_aplicacion_app SET estado=0 where estado=1 and id_orden=? ", new Object[]{selected_opt2});
            }
        } catch (JSONException ignored) {

        }

        db.close();
        return true;
    }

    public String getBlock() {
        return block;
    }

    public String getCrop() {
        return crop;
    }

    /**
     * Shorter form: registry, registryId, observation, climate, wind, temperature, quarterName and
     * moisture stay null. Because quarterName stays null, toJson resolves the block id from block,
     * farm and classifId.
     */
    public FieldWork( String dateTime, String block, String task, String startDate, String startTime, String taskType, String dealValue, String valueCat1, String valueCat2, String valueCat3, String harvest, String farm, String withCrew, String crop, String variety, String kgSystem, String toDo, String multiValues, String tare, String dealType, String quantity1, String quantity2, String quantity3, String quantity4, String quantity5, String value2, String value3, String value4, String value5, String unitId, String applyStartDate, String applyStartTime, String applyEndDate, String applyEndTime, String protectionGloves, String protectionFacial, String protectionMouth, String protectionSuit, String protectionApron, String protectionRespirator, String protectionBoots, String protectionOther, String washSuit1, String washFilter1, String washSuit2, String washFilter2, String washSuit3, String washFilter3, String washTriple, String surplus, String foreman, String sprayerChief, String classifId, String crewList, String generalObjective) {
        // Fields without a parameter here stay null or zero, including the twelve applicator
        // slots, phenologicalState, technicalVerifier, coverage, serverId, tries, orchard and
        // hectaresApplied, which only setters assign.
        this.dateTime = dateTime;
        this.block = block;
        this.task = task;
        this.startDate = startDate;
        this.startTime = startTime;
        this.taskType = taskType;
        this.dealValue = dealValue;
        this.valueCat1 = valueCat1;
        this.valueCat2 = valueCat2;
        this.valueCat3 = valueCat3;
        this.harvest = harvest;
        this.farm = farm;
        this.withCrew = withCrew;
        this.crop = crop;
        this.variety = variety;
        this.kgSystem = kgSystem;
        this.toDo = toDo;
        this.multiValues = multiValues;
        this.tare = tare;
        this.dealType = dealType;
        this.quantity1 = quantity1;
        this.quantity2 = quantity2;
        this.quantity3 = quantity3;
        this.quantity4 = quantity4;
        this.quantity5 = quantity5;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.unitId = unitId;
        this.applyStartDate = applyStartDate;
        this.applyStartTime = applyStartTime;
        this.applyEndDate = applyEndDate;
        this.applyEndTime = applyEndTime;
        this.protectionGloves = protectionGloves;
        this.protectionFacial = protectionFacial;
        this.protectionMouth = protectionMouth;
        this.protectionSuit = protectionSuit;
        this.protectionApron = protectionApron;
        this.protectionRespirator = protectionRespirator;
        this.protectionBoots = protectionBoots;
        this.protectionOther = protectionOther;
        this.washSuit1 = washSuit1;
        this.washFilter1 = washFilter1;
        this.washSuit2 = washSuit2;
        this.washFilter2 = washFilter2;
        this.washSuit3 = washSuit3;
        this.washFilter3 = washFilter3;
        this.washTriple = washTriple;
        this.surplus = surplus;
        this.foreman = foreman;
        this.sprayerChief = sprayerChief;
        this.classifId = classifId;
        this.crewList = crewList;
        this.generalObjective = generalObjective;
    }

    /**
     * Argument order differs from the short form: generalObjective moves from last to just after
     * temperature, followed by quarterName and moisture. Every parameter is a String, so a call
     * written against the wrong form still compiles and shifts values into the wrong fields.
     */
    public FieldWork( String dateTime, String block, String task, String startDate, String startTime, String taskType, String dealValue, String valueCat1, String valueCat2, String valueCat3, String harvest, String farm, String withCrew, String crop, String variety, String kgSystem, String toDo, String multiValues, String tare, String dealType, String quantity1, String quantity2, String quantity3, String quantity4, String quantity5, String value2, String value3, String value4, String value5, String unitId, String applyStartDate, String applyStartTime, String applyEndDate, String applyEndTime, String protectionGloves, String protectionFacial, String protectionMouth, String protectionSuit, String protectionApron, String protectionRespirator, String protectionBoots, String protectionOther, String washSuit1, String washFilter1, String washSuit2, String washFilter2, String washSuit3, String washFilter3, String washTriple, String surplus, String foreman, String sprayerChief, String classifId, String crewList, String registry, String registryId, String observation, String climate, String wind, String temperature, String generalObjective, String quarterName, String moisture) {
        this.dateTime = dateTime;
        this.block = block;
        this.task = task;
        this.startDate = startDate;
        this.startTime = startTime;
        this.taskType = taskType;
        this.dealValue = dealValue;
        this.valueCat1 = valueCat1;
        this.valueCat2 = valueCat2;
        this.valueCat3 = valueCat3;
        this.harvest = harvest;
        this.farm = farm;
        this.withCrew = withCrew;
        this.crop = crop;
        this.variety = variety;
        this.kgSystem = kgSystem;
        this.toDo = toDo;
        this.multiValues = multiValues;
        this.tare = tare;
        this.dealType = dealType;
        this.quantity1 = quantity1;
        this.quantity2 = quantity2;
        this.quantity3 = quantity3;
        this.quantity4 = quantity4;
        this.quantity5 = quantity5;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.unitId = unitId;
        this.applyStartDate = applyStartDate;
        this.applyStartTime = applyStartTime;
        this.applyEndDate = applyEndDate;
        this.applyEndTime = applyEndTime;
        this.protectionGloves = protectionGloves;
        this.protectionFacial = protectionFacial;
        this.protectionMouth = protectionMouth;
        this.protectionSuit = protectionSuit;
        this.protectionApron = protectionApron;
        this.protectionRespirator = protectionRespirator;
        this.protectionBoots = protectionBoots;
        this.protectionOther = protectionOther;
        this.washSuit1 = washSuit1;
        this.washFilter1 = washFilter1;
        this.washSuit2 = washSuit2;
        this.washFilter2 = washFilter2;
        this.washSuit3 = washSuit3;
        this.washFilter3 = washFilter3;
        this.washTriple = washTriple;
        this.surplus = surplus;
        this.foreman = foreman;
        this.sprayerChief = sprayerChief;
        this.classifId = classifId;
        this.crewList = crewList;
        this.registry = registry;
        this.registryId = registryId;
        this.observation = observation;
        this.climate = climate;
        this.wind = wind;
        this.temperature = temperature;
        this.generalObjective = generalObjective;

        this.quarterName = quarterName;

        // moisture is sent as mojamiento; only this constructor assigns it.
        this.moisture = moisture;
    }
}
