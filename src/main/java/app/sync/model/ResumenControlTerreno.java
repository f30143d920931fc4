/*
 * A read-only summary of a field control for listings. It holds identifying data for producer,
 * species, variety, block and contractor plus sample and fruit counts, all set once in the
 * constructor and exposed through getters. It has no serialization or database access.
 */
package app.sync.model;

public class ResumenControlTerreno {

    int idRegistro;
    String codProductor;
    String nombreProductor;
    String especie;
    String variedad;
    String fecha;
    String fechaHora;
    int tipoMuestra;
    String cuartel;
    String rutContratista;
    int cantidadMuestras;
    int cantidadFrutos;

    /**
     * rutContratista comes before cuartel in the parameter list, the reverse of the field order.
     * Both are strings, so swapping the two arguments would silently mix the values.
     */
    public ResumenControlTerreno(int idRegistro, String codProductor, String nombreProductor, String especie, String variedad, String fecha, String fechaHora, int tipoMuestra, String rutContratista, String cuartel, int cantidadMuestras, int cantidadFrutos) {
        this.idRegistro = idRegistro;
        this.codProductor = codProductor;
        this.nombreProductor = nombreProductor;
        this.especie = especie;
        this.variedad = variedad;
        this.fecha = fecha;
        this.fechaHora = fechaHora;
        this.tipoMuestra = tipoMuestra;
        this.cuartel = cuartel;
        this.rutContratista = rutContratista;
        this.cantidadMuestras = cantidadMuestras;
        this.cantidadFrutos = cantidadFrutos;
    }

    public String getCuartel() {
        return cuartel;
    }

    public String getFecha() {
        return fecha;
    }

    public int getCantidadMuestras() {
        return cantidadMuestras;
    }

    public String getEspecie() {
        return especie;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public String getRutContratista() {
        return rutContratista;
    }

    public String getNombreProductor() {
        return nombreProductor;
    }

    public int getCantidadFrutos() {
        return cantidadFrutos;
    }

    public int getTipoMuestra() {
        return tipoMuestra;
    }

    public String getVariedad() {
        return variedad;
    }


}
