/*
 * Serves two roles. An instance can be a single map point with coordinates, zoom, timestamp and
 * ids, or a container whose points list holds such GeoPointRecord objects. toJson on a container
 * writes one JSON object per point under the geopoligonos key. markUploaded takes that JSON back
 * and resets estado from 1 to 0 in predio_geopoligonos for every row with the first point's
 * timestamp. The container's own coordinate fields are not serialised.
 */
package app.data;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoPointRecord {

    int idPredio;
    Double latitud;
    Double longitud;
    int zoom;
    String fechaFecha;
    int idPotrero;
    int tipoRegistro;
    String observacion;
    boolean enabled;
    int sequence;
    int pointOrder;
    String label;
    String tag;
    /**
     * Raw list. toJson casts each element to GeoPointRecord, so any other element type throws
     * ClassCastException, which its JSONException handler does not catch.
     */
    List points;

    public GeoPointRecord(List points) {
        this.points = points;
    }

    /**
     * Reads only the first element's fechaFecha. Points with other timestamps are not touched, and
     * any other row with that timestamp and estado 1 is reset too. An empty array, a missing key
     * or a database error all end in false.
     */
    public boolean markUploaded(JSONObject params) {
        try {
            JSONArray array = params.getJSONArray("geopoligonos");
            String fechHora = array.getJSONObject(0).getString("fechaFecha");

            AppSofia.getWritableDb().execSQL(
                    "UPDATE predio_geopoligonos SET estado=0 where estado=1 and fecha_hora=?", new Object[]{fechHora});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds one object per point with eight keys; enabled, sequence, pointOrder, label and tag
     * are not written. A null latitud or longitud drops that key, while a NaN value makes put
     * throw and the method return null. An empty list yields {"geopoligonos": []}. A null points
     * list, as left by the no-argument constructor, throws NullPointerException at points.size().
     */
    public JSONObject toJson() {

        JSONObject params = new JSONObject();

        try {
            JSONArray array = new JSONArray();
            JSONObject json;

            for (int x = 0; x < points.size(); x++) {
                json = new JSONObject();

                json.put("idPredio", ((GeoPointRecord) points.get(x)).idPredio);
                json.put("latitud", ((GeoPointRecord) points.get(x)).latitud);
                json.put("longitud", ((GeoPointRecord) points.get(x)).longitud);
                json.put("zoom", ((GeoPointRecord) points.get(x)).zoom);
                json.put("fechaFecha", ((GeoPointRecord) points.get(x)).fechaFecha);
                json.put("idPotrero", ((GeoPointRecord) points.get(x)).idPotrero);
                json.put("tipoRegistro", ((GeoPointRecord) points.get(x)).tipoRegistro);
                json.put("observacion", ((GeoPointRecord) points.get(x)).observacion);

                array.put(json);
            }

            params.put("geopoligonos", array);
        } catch (JSONException e) {
            return null;
        }

        return params;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The getter and setter use the name fechaHora, but they read and write fechaFecha, which is
     * sent under the fechaFecha key and matched against fecha_hora on upload.
     */
    public String getFechaHora() {
        return this.fechaFecha;
    }

    public int getIdPotrero() {
        return this.idPotrero;
    }

    public int getIdPredio() {
        return this.idPredio;
    }

    public Double getLatitud() {
        return this.latitud;
    }

    public List getPoints() {
        return this.points;
    }

    public Double getLongitud() {
        return this.longitud;
    }

    public String getObservacion() {
        return this.observacion;
    }

    public int getSequence() {
        return this.sequence;
    }

    public String getLabel() {
        return this.label;
    }

    public int getTipoRegistro() {
        return this.tipoRegistro;
    }

    public String getTag() {
        return this.tag;
    }

    public int getZoom() {
        return this.zoom;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFechaHora(String fechaFecha) {
        this.fechaFecha = fechaFecha;
    }

    public void setPointOrder(int pointOrder) {
        this.pointOrder = pointOrder;
    }

    public void setIdPotrero(int idPotrero) {
        this.idPotrero = idPotrero;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTipoRegistro(int tipoRegistro) {
        this.tipoRegistro = tipoRegistro;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public GeoPointRecord() {
    }

    public GeoPointRecord(int idPredio, Double latitud, Double longitud, int zoom, String fechaFecha, int idPotrero, int tipoRegistro, String observacion, boolean enabled) {
        this.idPredio = idPredio;
        this.latitud = latitud;
        this.longitud = longitud;
        this.zoom = zoom;
        this.fechaFecha = fechaFecha;
        this.idPotrero = idPotrero;
        this.tipoRegistro = tipoRegistro;
        this.observacion = observacion;
        this.enabled = enabled;
    }
}
