/*
 * Models a drinking-water laboratory analysis. It holds sample metadata (reception date,
 * requester, sample code, site, time, water type, weather and sampler) and fifteen numeric
 * results, from coliforms to conductivity. toJSON sends every field except status under Spanish
 * keys. The full constructor fills everything toJSON needs; the short constructor carries only the
 * columns needed for a list row, together with status. deactivate reuses the id_interno key from
 * that JSON to set estado to 0 in analisis_de_agua.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;

public class WaterAnalysis {
    /**
     * internalId is the local row key that deactivate matches; buildingId goes out as id_predio.
     */
    private int internalId;
    private int buildingId;
    private String user;
    private String receptionDate;
    private String requestedBy;
    private String sampleCode;
    private String samplingSite;
    private String samplingTime;
    /**
     * waterType is an int code sent unchanged as tipo_de_agua; no mapping to text is done here.
     */
    private int waterType;
    private String weatherState;
    private String sampledBy;
    private double totalColiforms;
    private double ecoli;
    private double temperature;
    private double ph;
    private double chlorine;
    private double residual;
    private double turbidity;
    private double iron;
    private double nitrites;
    private double aluminium;
    private double chlorides;
    private double sulfates;
    private double hardness;
    private double alkalinity;
    private double conductivity;
    /**
     * status is set only by the short constructor or setStatus, and the JSON output does not
     * include it.
     */
    private int status;
    /**
     * Leaves every number at 0 and every text field null, ready to be filled through the setters.
     */
    public WaterAnalysis(){}
    /**
     * Takes its arguments in the same order that toJSON writes its keys, from id_interno through
     * conductividad. The parameter named estado is the weather text for weatherState, not the
     * record's status field, and muestreo is the sampler.
     */
    public WaterAnalysis(int pk, int predioPk, String usuario, String fecha, String solicitante, String codigo,
            String sitio, String hora, int tipo, String estado, String muestreo,
            double coliformes, double escherichiaColi, double tempAgua, double ph, double cloro, double residual,
            double turbiedad, double hierro, double nitrito, double aluminio, double cloruros,
            double sulfatos, double dureza, double alcalinidad, double conductividad){
        this.internalId=pk;
        this.buildingId=predioPk;
        this.user=usuario;
        this.receptionDate=fecha;
        this.requestedBy=solicitante;
        this.sampleCode=codigo;
        this.samplingSite=sitio;
        this.samplingTime=hora;
        this.waterType=tipo;
        this.weatherState=estado;
        this.sampledBy=muestreo;
        this.totalColiforms=coliformes;
        this.ecoli=escherichiaColi;
        this.temperature=tempAgua;
        this.ph=ph;
        this.chlorine=cloro;
        this.residual=residual;
        this.turbidity=turbiedad;
        this.iron=hierro;
        this.nitrites=nitrito;
        this.aluminium=aluminio;
        this.chlorides=cloruros;
        this.sulfates=sulfatos;
        this.hardness=dureza;
        this.alkalinity=alcalinidad;
        this.conductivity=conductividad;
    }
    /**
     * Leaves buildingId at 0, user, samplingTime and weatherState null, and every measurement at
     * 0.0. toJSON on such an object therefore sends zeros for all results and omits the null keys.
     */
    public WaterAnalysis(int selectTablePks,String selectTableFecha, String selectTableSolicitante,
                         String selectTableCodigo, String selectTableSitio,
                         int selectTaipo, String selectTableMuestreador, int status){
        this.internalId=selectTablePks;
        this.receptionDate=selectTableFecha;
        this.requestedBy=selectTableSolicitante;
        this.sampleCode=selectTableCodigo;
        this.samplingSite=selectTableSitio;
        this.waterType=selectTaipo;
        this.sampledBy=selectTableMuestreador;
        this.status=status;
    }
    public int getWaterType() {
        return waterType;
    }

    public double getTurbidity() {
        return turbidity;
    }

    public String getUser() {
        return user;
    }

    public void setAlkalinity(double alkalinity) {
        this.alkalinity = alkalinity;
    }

    public void setAluminium(double aluminium) {
        this.aluminium = aluminium;
    }

    public void setTotalColiforms(double coliformes) {
        this.totalColiforms = coliformes;
    }

    public void setChlorine(double cloro) {
        this.chlorine = cloro;
    }

    public void setChlorides(double cloruros) {
        this.chlorides = cloruros;
    }

    public void setSampleCode(String sampleCode) {
        this.sampleCode = sampleCode;
    }

    public void setConductivity(double conductivity) {
        this.conductivity = conductivity;
    }

    public void setHardness(double hardness) {
        this.hardness = hardness;
    }

    public void setEcoli(double ecoli) {
        this.ecoli = ecoli;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeatherState(String weatherState) {
        this.weatherState = weatherState;
    }

    public void setReceptionDate(String receptionDate) {
        this.receptionDate = receptionDate;
    }

    public void setIron(double iron) {
        this.iron = iron;
    }

    public void setSamplingTime(String samplingTime) {
        this.samplingTime = samplingTime;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setSampledBy(String sampledBy) {
        this.sampledBy = sampledBy;
    }

    public void setNitrites(double nitrites) {
        this.nitrites = nitrites;
    }

    public void setPh(double ph) {
        this.ph = ph;
    }

    public void setResidual(double residual) {
        this.residual = residual;
    }

    public void setSamplingSite(String samplingSite) {
        this.samplingSite = samplingSite;
    }
    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }
    public void setSulfates(double sulfates) {
        this.sulfates = sulfates;
    }
    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setWaterType(int waterType) {
        this.waterType = waterType;
    }

    public double getAlkalinity() {
        return alkalinity;
    }

    public void setTurbidity(double turbidity) {
        this.turbidity = turbidity;
    }

    public double getAluminium() {
        return aluminium;
    }
    public void setUser(String user) {
        this.user = user;
    }

    public double getTotalColiforms() {
        return totalColiforms;
    }

    public double getChlorine() {
        return chlorine;
    }

    public double getChlorides() {
        return chlorides;
    }

    public String getSampleCode() {
        return sampleCode;
    }

    public double getConductivity() {
        return conductivity;
    }

    public double getHardness() {
        return hardness;
    }

    public double getEcoli() {
        return ecoli;
    }

    public int getStatus() {
        return status;
    }

    public String getWeatherState() {
        return weatherState;
    }

    public String getReceptionDate() {
        return receptionDate;
    }

    public double getIron() {
        return iron;
    }

    public String getSamplingTime() {
        return samplingTime;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public String getSampledBy() {
        return sampledBy;
    }

    public double getNitrites() {
        return nitrites;
    }

    public double getPh() {
        return ph;
    }

    public double getResidual() {
        return residual;
    }

    public String getSamplingSite() {
        return samplingSite;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public double getSulfates() {
        return sulfates;
    }

    public double getTemperature() {
        return temperature;
    }

    /**
     * All fifteen measurements are doubles, so a single NaN or infinite value makes JSONObject.put
     * throw, and the method returns null rather than a partial object; ph = Double.NaN gives null.
     * Null text fields drop their keys. The keys here are what any reader of this JSON sees, so
     * renaming one changes the output.
     */
    public JSONObject toJSON(){

        JSONObject json=new JSONObject();

        try{
            json.put("id_interno",internalId);
            json.put("id_predio",buildingId);
            json.put("usuario",user);
            json.put("fecha_de_recepcion",receptionDate);
            json.put("solicitado_por",requestedBy);
            json.put("codigo_de_muestra",sampleCode);
            json.put("sitio_de_muestreo",samplingSite);
            json.put("hora_de_muestreo",samplingTime);
            json.put("tipo_de_agua",waterType);
            json.put("estado_del_tiempo",weatherState);
            json.put("muestreado_por",sampledBy);
            json.put("califormes_totales",totalColiforms);
            json.put("escherichia_coli",ecoli);
            json.put("temperatura",temperature);
            json.put("ph",ph);
            json.put("cloro",chlorine);
            json.put("residual",residual);
            json.put("turbiedad",turbidity);
            json.put("hierro",iron);
            json.put("nitritos",nitrites);
            json.put("aluminio",aluminium);
            json.put("cloruros",chlorides);
            json.put("sulfatos",sulfates);
            json.put("dureza",hardness);
            json.put("alcalinidad",alkalinity);
            json.put("conductividad",conductivity);
            return json;
        }catch (JSONException error){
            return null;
        }
    }
    /**
     * Uses the same flow as the other records. A missing id_interno or a null ob returns false
     * after closing the database. A non-numeric value throws NumberFormatException from
     * Long.parseLong. Only a row still at estado 1 changes, and the method returns true either
     * way.
     */
    public boolean deactivate(JSONObject ob, Context context){
        AppDatabaseHelper database=new AppDatabaseHelper(context);
        SQLiteDatabase db=database.getWritableDatabase();
        String internalId="";
        try{
            internalId=ob.getString("id_interno");
        }catch (Exception ignore){
            db.close();
            return false;
        }
        try{
            db.execSQL("UPDATE analisis_de_agua SET estado = 0 where id_interno=? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }
}
