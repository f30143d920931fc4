/*
 * Holds a minutes-and-seconds count along with a wait flag and an optional hora string, and
 * renders the count as text.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

public class Tiempo {
    int seg;
    int min;
    boolean espera;
    String hora;

    public Tiempo() {
    }

    public Tiempo(int seg, int min, boolean espera) {
        this.seg = seg;
        this.min = min;
        this.espera = espera;
    }

    public Tiempo(int seg, int min, String hora, boolean espera) {
        this.seg = seg;
        this.min = min;
        this.espera = espera;
        this.hora = hora;
    }

    public int getSeg() {
        return seg;
    }

    public void setSeg(int seg) {
        this.seg = seg;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public boolean isEspera() {
        return espera;
    }

    // Formats as mm:ss, zero-padding values below 10
    @Override
    public String toString() {
        // Example: min 3 and seg 7 print as 03:07. Nothing normalizes the values, so min 125
        // prints as 125 and seg 75 stays 75 rather than rolling over into minutes.
        String segundos = seg < 10 ? ("0" + seg) : (seg + "");
        String minutos = min < 10 ? ("0" + min) : (min + "");
        return minutos + ":" + segundos;
    }

    public void setEspera(boolean espera) {
        this.espera = espera;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }
}
