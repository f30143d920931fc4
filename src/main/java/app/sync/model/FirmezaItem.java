/*
 * Holds one firmness test row: a numero label, six pressure readings, a marked flag for each
 * reading, and selection and modification flags. Readings change through the setters, while the
 * marked flags are fixed by the constructor. hasUnselected scans a list of these items to tell
 * whether any is still unselected. The no-argument constructor starts with every flag false and
 * every reading 0.
 */
package app.sync.model;

import java.util.Iterator;
import java.util.List;

public class FirmezaItem {
    int id;
    String numero;
    /**
     * Six fixed pressure slots, presion1 to presion6, each paired with the matching
     * presionNMarcada flag.
     */
    double presion1; double presion2; double presion3; double presion4;
    double presion5; double presion6;
    boolean presion1Marcada; boolean presion2Marcada; boolean presion3Marcada;
    boolean presion4Marcada; boolean presion5Marcada; boolean presion6Marcada;
    /**
     * Selection state, false until setSelected is called.
     */
    boolean selected = false;
    /**
     * Starts false; only setModificado changes it.
     */
    boolean  modificado = false;

    public String getNumero() {
        return numero;
    }
    public double getPresion1() {
        return presion1;
    }
    public double getPresion2() {
        return presion2;
    }
    public double getPresion3() {
        return presion3;
    }
    public double getPresion4() {
        return presion4;
    }
    public double getPresion5() {
        return presion5;
    }
    public double getPresion6() {
        return presion6;
    }
    public boolean isPresion1Marcada() {
        return presion1Marcada;
    }
    public boolean isPresion2Marcada() {
        return presion2Marcada;
    }
    public boolean isPresion3Marcada() {
        return presion3Marcada;
    }
    public boolean isPresion4Marcada() {
        return presion4Marcada;
    }
    public boolean isPresion5Marcada() {
        return presion5Marcada;
    }
    public boolean isPresion6Marcada() {
        return presion6Marcada;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setPresion1(double presion1) {
        this.presion1 = presion1;
    }

    public void setPresion2(double presion2) {
        this.presion2 = presion2;
    }

    public void setPresion3(double presion3) {
        this.presion3 = presion3;
    }

    public void setPresion4(double presion4) {
        this.presion4 = presion4;
    }

    public void setPresion5(double presion5) {
        this.presion5 = presion5;
    }

    public void setPresion6(double presion6) {
        this.presion6 = presion6;
    }

    /**
     * Returns true at the first item whose selected flag is false, and false otherwise, including
     * for an empty list. For example, flags [true, false, true] return true after checking two
     * items. Every element must be a FirmezaItem or the cast throws ClassCastException. The result
     * is a boxed Boolean.
     */
    public Boolean hasUnselected(List list){
        Iterator iterator = list.iterator();
        while (iterator.hasNext()){
            FirmezaItem item = (FirmezaItem) iterator.next();
            if(!item.isSelected()) return true;
        }
        return false;
    }

    /**
     * Includes id, numero and the six readings; the marked, selected and modified flags are left
     * out. The label text is Item_Formeza.
     */
    public String toString(){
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

    public void setModificado(boolean modificado) {
        this.modificado = modificado;
    }

    /**
     * The six readings and six flags are positional: the nth pressure pairs with the nth flag.
     * selected and modificado keep their false defaults.
     */
    public FirmezaItem(int id, String numero, double presion1, double presion2, double presion3, double presion4, double presion5, double presion6,
                       boolean presion1Marcada,
                       boolean presion2Marcada,
                       boolean presion3Marcada,
                       boolean presion4Marcada,
                       boolean presion5Marcada,
                       boolean presion6Marcada) {
        this.id = id;

        this.numero = numero;
        this.presion1 = presion1;
        this.presion2 = presion2;
        this.presion3 = presion3;
        this.presion4 = presion4;
        this.presion5 = presion5;
        this.presion6 = presion6;

        this.presion1Marcada = presion1Marcada;
        this.presion2Marcada = presion2Marcada;
        this.presion3Marcada = presion3Marcada;
        this.presion4Marcada = presion4Marcada;
        this.presion5Marcada = presion5Marcada;
        this.presion6Marcada = presion6Marcada;
    }

    /**
     * Sets the flags to false explicitly, the same as their defaults; id, numero and the readings
     * stay 0 or null.
     */
    public FirmezaItem(){

        this.presion1Marcada = false;
        this.presion2Marcada = false;
        this.presion3Marcada = false;
        this.presion4Marcada = false;
        this.presion5Marcada = false;
        this.presion6Marcada = false;
    }


}
