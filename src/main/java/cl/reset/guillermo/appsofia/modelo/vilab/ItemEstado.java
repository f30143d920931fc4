package cl.reset.guillermo.appsofia.modelo.vilab;

import android.graphics.drawable.Drawable;

/**
 * The icon and label of one weather state, as ItemClima.foto() picks them from the state code.
 * Missing from the tree; written from its callers (the forecast screen and its list adapter read
 * getIcon and getNombre).
 */
public class ItemEstado {
    private final Drawable icon;
    private final String nombre;

    public ItemEstado(Drawable icon, String nombre) {
        this.icon = icon;
        this.nombre = nombre;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getNombre() {
        return nombre;
    }
}
