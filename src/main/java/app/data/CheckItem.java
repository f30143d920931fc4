package app.data;

/**
 * One checkable row of a plot list (CheckAllAdapter): the id (also read as the code), the label,
 * the crop (also read as the value), the variety, the checked flag and the plot's surface. The row
 * with code "-330" and value "0" is the select-all entry. Written from its callers (NuevoLabores,
 * Asesor, RegistroViewModel, CheckAllAdapter).
 */
public class CheckItem {
    private final String id;
    private String label;
    private final String cultivo;
    private final String variedad;
    private boolean selected;
    private double detalle;

    public CheckItem(String id, String label, String cultivo, String variedad, boolean selected) {
        this.id = id;
        this.label = label;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.selected = selected;
    }

    public CheckItem(String id, String label, String cultivo, String variedad, boolean selected, double detalle) {
        this(id, label, cultivo, variedad, selected);
        this.detalle = detalle;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCultivo() {
        return cultivo;
    }

    public String getValue() {
        return cultivo;
    }

    public String getVariedad() {
        return variedad;
    }

    public double getDetalle() {
        return detalle;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public boolean isVerificado() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return label;
    }
}
