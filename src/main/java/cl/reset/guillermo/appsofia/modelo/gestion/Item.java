/*
 * Generic holder pairing an int key with up to three strings, a double and a boolean flag. Each
 * constructor fills a different subset of fields and leaves the rest at their Java defaults (null,
 * 0.0 or false). Callers must therefore know which constructor built an Item before trusting
 * valor3, valor4 or valor5. The fields are package-private, so classes in this package can read
 * them directly as well as through the getters.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

public class Item {
    int valor1;
    String valor2;
    String valor3;
    String valor4;
    double valor5;
    boolean estado;

    public Item(int valor1, String valor2, String valor3) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.valor3 = valor3;
    }

    public Item(int valor1, String valor2) {
        this.valor1 = valor1;
        this.valor2 = valor2;
    }

    /**
     * valor5 is a boxed Double here, so passing null throws NullPointerException when it is
     * unboxed into the double field. The double comes second in this form but last in the
     * six-argument form, which keeps this signature apart from the (int, String, String) one.
     */
    public Item(int valor1, Double valor5, String valor2) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.valor5 = valor5;
    }

    public Item(int valor1, String valor2, boolean estado) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.estado = estado;
    }

    public Item(int valor1, String valor2, String valor3, boolean estado) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.estado = estado;
    }

    public Item(int valor1, String valor2, String valor3, String valor4, boolean estado) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.estado = estado;
    }

    public Item(int valor1, String valor2, String valor3, String valor4, boolean estado, double valor5) {
        this.valor1 = valor1;
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.valor4 = valor4;
        this.estado = estado;
        this.valor5 = valor5;
    }

    public int getValor1() {
        return valor1;
    }

    public void setValor1(int valor1) {
        this.valor1 = valor1;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }

    public String getValor3() {
        return valor3;
    }

    public void setValor3(String valor3) {
        this.valor3 = valor3;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public String getValor4() {
        return valor4;
    }

    public void setValor4(String valor4) {
        this.valor4 = valor4;
    }

    public double getValor5() {
        return valor5;
    }

    public void setValor5(double valor5) {
        this.valor5 = valor5;
    }

    /**
     * Leaves out valor5, so two Items that differ only in that value print the same.
     */
    @Override
    public String toString() {
        return "Item{" +
                "valor1=" + valor1 +
                ", valor2='" + valor2 + '\'' +
                ", valor3='" + valor3 + '\'' +
                ", valor4='" + valor4 + '\'' +
                ", estado=" + estado +
                '}';
    }
}
