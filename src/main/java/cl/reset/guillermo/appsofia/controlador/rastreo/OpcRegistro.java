/*
 * Maps each tracked activity kind to the one-letter code GpsControl stores in the registro column.
 */
package cl.reset.guillermo.appsofia.controlador.rastreo;

public enum OpcRegistro {
    Cosecha("C"),
    Labores("T"),
    Aplicacion("A"),
    Maquinaria("M");


    String opc;

    OpcRegistro(String opc) {
        this.opc = opc;
    }

    public String getOpc() {
        return opc;
    }
}
