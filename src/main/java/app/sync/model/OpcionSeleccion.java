/*
 * Represents one selectable option with a code, description, name, order, lower and upper bound,
 * and a selected flag. Besides acting as a value object, an instance serves as a factory.
 * defaultListOfFive and defaultListOfThree build fresh placeholder lists whose entries differ only
 * by id. The bounds are set only through the full constructor.
 */
package app.sync.model;

import java.util.ArrayList;
import java.util.List;

public class OpcionSeleccion {
    private String codigo;
    private String descripcion;
    private String nombre;
    private int orden;
    private double limiteInferior;
    private double limiteSuperior;
    private int  id;
    /**
     * Starts false; only setSeleccionado changes it.
     */
    private boolean seleccionado = false;

    public OpcionSeleccion(){}

    public String getCodigo() {
        return codigo;
    }

    public int getId() {
        return id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getNombre() {
        return nombre;
    }

    public int  getOrden() {
        return orden;
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    /**
     * Returns five new options with ids 1 to 5, empty name, description and code, and order and
     * bounds of 0. Each call builds new objects, so marking an entry in one list does not affect
     * another list.
     */
    public List defaultListOfFive(){
        List<OpcionSeleccion> opciones = new ArrayList<>();
        opciones.add(new OpcionSeleccion(1, "", "", "", 0,0,0));
        opciones.add(new OpcionSeleccion(2, "", "", "", 0,0,0));
        opciones.add(new OpcionSeleccion(3, "", "", "", 0,0,0));
        opciones.add(new OpcionSeleccion(4, "", "", "", 0,0,0));
        opciones.add(new OpcionSeleccion(5, "", "", "", 0,0,0));
        return  opciones;
    }

    /**
     * Same placeholders as defaultListOfFive, but with ids 1 to 3.
     */
    public List defaultListOfThree(){
        List<OpcionSeleccion> opciones = new ArrayList<>();
        opciones.add(new OpcionSeleccion(1, "", "", "", 0,0,0));
        opciones.add(new OpcionSeleccion(2, "", "", "", 0,0,0));
        opciones.add(new OpcionSeleccion(3, "", "", "", 0,0,0));
        return  opciones;
    }


    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    /**
     * The parameter order is id, nombre, descripcion, codigo, which differs from the field
     * declaration order. The placeholder lists pass empty strings for all three text values.
     */
    public OpcionSeleccion(int id,String nombre, String descripcion, String codigo, int orden, double limiteInferior, double limiteSuperior){
        this.id = id;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.codigo = codigo;
        this.orden = orden;
        this.limiteInferior = limiteInferior;
        this.limiteSuperior = limiteSuperior;
    }
}
