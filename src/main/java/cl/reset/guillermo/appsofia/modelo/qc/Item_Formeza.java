/*
 * Stores one firmness sample: an id, its numero label, six pressure readings and a boolean flag
 * for each reading. estado and tipo_muestra are separate flags, and both start false. The
 * eight-argument constructor leaves every es_presion flag false, while the fourteen-argument one
 * sets them explicitly. Verificar scans a list of these items by estado, and toString prints only
 * id, numero and the six readings.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import java.util.List;

public class Item_Formeza {

    int id;
    String numero;
    /**
     * Six separate pressure readings, presion1 to presion6. Each one pairs with the es_presion
     * flag of the same number.
     */
    double presion1;
    double presion2;
    double presion3;
    double presion4;
    double presion5;
    double presion6;

    /**
     * Verificar reads this flag; an item still at its default of false makes Verificar return
     * true.
     */
    boolean estado = false;
    /**
     * Plain boolean flag, independent of the pressure values. No constructor sets it, so only
     * setTipo_muestra changes it from false.
     */
    boolean tipo_muestra = false;
    /**
     * The es_presion flags default to false. The eight-argument constructor leaves them false, so
     * only the longer constructor or the setters turn them on.
     */
    boolean es_presion1 = false;
    boolean es_presion2 = false;
    boolean es_presion3 = false;
    boolean es_presion4 = false;
    boolean es_presion5 = false;
    boolean es_presion6 = false;

    public Item_Formeza() {
    }

    /**
     * Sets id, numero and the six readings only. estado, tipo_muestra and every es_presion flag
     * keep their false defaults.
     */
    public Item_Formeza(int id, String numero, double presion1, double presion2, double presion3, double presion4, double presion5, double presion6) {
        this.id = id;
        this.numero = numero;
        this.presion1 = presion1;
        this.presion2 = presion2;
        this.presion3 = presion3;
        this.presion4 = presion4;
        this.presion5 = presion5;
        this.presion6 = presion6;
    }

    /**
     * Same as the eight-argument constructor, plus explicit values for all six es_presion flags.
     * estado and tipo_muestra still start false.
     */
    public Item_Formeza(int id, String numero, double presion1, double presion2, double presion3, double presion4, double presion5, double presion6, boolean es_presion1, boolean es_presion2, boolean es_presion3, boolean es_presion4, boolean es_presion5, boolean es_presion6) {
        this.id = id;
        this.numero = numero;
        this.presion1 = presion1;
        this.presion2 = presion2;
        this.presion3 = presion3;
        this.presion4 = presion4;
        this.presion5 = presion5;
        this.presion6 = presion6;
        this.es_presion1 = es_presion1;
        this.es_presion2 = es_presion2;
        this.es_presion3 = es_presion3;
        this.es_presion4 = es_presion4;
        this.es_presion5 = es_presion5;
        this.es_presion6 = es_presion6;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public double getPresion1() {
        return presion1;
    }

    public void setPresion1(double presion1) {
        this.presion1 = presion1;
    }

    public double getPresion2() {
        return presion2;
    }

    public void setPresion2(double presion2) {
        this.presion2 = presion2;
    }

    public double getPresion3() {
        return presion3;
    }

    public void setPresion3(double presion3) {
        this.presion3 = presion3;
    }

    public double getPresion4() {
        return presion4;
    }

    public void setPresion4(double presion4) {
        this.presion4 = presion4;
    }

    public double getPresion5() {
        return presion5;
    }

    public void setPresion5(double presion5) {
        this.presion5 = presion5;
    }

    public double getPresion6() {
        return presion6;
    }

    public void setPresion6(double presion6) {
        this.presion6 = presion6;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public boolean isTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(boolean tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public boolean isEs_presion1() {
        return es_presion1;
    }

    public void setEs_presion1(boolean es_presion1) {
        this.es_presion1 = es_presion1;
    }

    public boolean isEs_presion2() {
        return es_presion2;
    }

    public void setEs_presion2(boolean es_presion2) {
        this.es_presion2 = es_presion2;
    }

    public boolean isEs_presion3() {
        return es_presion3;
    }

    public void setEs_presion3(boolean es_presion3) {
        this.es_presion3 = es_presion3;
    }

    public boolean isEs_presion4() {
        return es_presion4;
    }

    public void setEs_presion4(boolean es_presion4) {
        this.es_presion4 = es_presion4;
    }

    public boolean isEs_presion5() {
        return es_presion5;
    }

    public void setEs_presion5(boolean es_presion5) {
        this.es_presion5 = es_presion5;
    }

    public boolean isEs_presion6() {
        return es_presion6;
    }

    public void setEs_presion6(boolean es_presion6) {
        this.es_presion6 = es_presion6;
    }

    // true when at least one item is not yet marked as done
    public Boolean Verificar(List<Item_Formeza> formezaList){
        // Starts false, so an empty list returns false. The method never reads this instance's
        // fields, so any Item_Formeza, even a new empty one, can run the check.
        boolean enviar = false;
        for (Item_Formeza item_fo : formezaList){
            // Stops at the first item whose estado is false. For example, estados [true, false,
            // true] return true after the second item and never check the third.
            if (!item_fo.isEstado()){
                enviar = true;
                break;
            }
        }
        return enviar;
    }

    @Override
    public String toString() {
        // Leaves out estado, tipo_muestra and the es_presion flags, so two items that differ only
        // in those flags print the same text.
        return "Item_Formeza{" +
                "id=" + id +
                ", numero='" + numero + '\'' +
                ", presion1=" + presion1 +
                ", presion2=" + presion2 +
                ", presion3=" + presion3 +
                ", presion4=" + presion4 +
                ", presion5=" + presion5 +
                ", presion6=" + presion6 +
                '}';
    }
}
