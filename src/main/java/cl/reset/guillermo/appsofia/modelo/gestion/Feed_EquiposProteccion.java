package cl.reset.guillermo.appsofia.modelo.gestion;

import java.util.List;

/** A heading and its EquipoProteccion rows, shown as one group of the order's expandable list. */
public class Feed_EquiposProteccion {
    private String heading;
    private List<EquipoProteccion> infoList;

    public String getHeading() { return heading; }
    public void setHeading(String heading) { this.heading = heading; }
    public List<EquipoProteccion> getInfoList() { return infoList; }
    public void setInfoList(List<EquipoProteccion> infoList) { this.infoList = infoList; }
}
