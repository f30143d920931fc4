package cl.reset.guillermo.appsofia.modelo.gestion;

import java.util.List;

/** A heading and its Lavado rows, shown as one group of the order's expandable list. */
public class Feed_Lavado {
    private String heading;
    private List<Lavado> infoList;

    public String getHeading() { return heading; }
    public void setHeading(String heading) { this.heading = heading; }
    public List<Lavado> getInfoList() { return infoList; }
    public void setInfoList(List<Lavado> infoList) { this.infoList = infoList; }
}
