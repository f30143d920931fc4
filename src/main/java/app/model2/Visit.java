/*
 * Plain mutable holder for one visit: entry and exit date and time strings, visitor name,
 * procedence, objective, comment, plate, photo path and temperature, plus the two integer status
 * fields. Every field is private and has a getter. All fields have setters except endDate, endTime
 * and rank, so those three can be set only through the full constructor.
 */
package app.model2;

/**
 * Missing (VisitDao reads and writes it, HistorialVisita2 lists and edits it): one row of the
 * visita table. rank is estado_visita (1 while the visit is pending, 0 once entered) and level is
 * estado (1 for a saved row); the signature path is kept in the firma column.
 */
public class Visit {
    /**
     * Row key of the visit; it stays 0 on an object built with the no-arg constructor until
     * setVisitId is called.
     */
    private int visitId;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String name;
    private String procedence;
    private String objective;
    private String comment;
    private int rank;
    private String plate;
    private int level;
    private String photoPath;
    private double temperature;

    /**
     * Leaves every field at its Java default (0 for the ints, 0.0 for temperature, null for the
     * strings) so callers can fill it through the setters; endDate, endTime and rank then keep
     * those defaults.
     */
    public Visit() {
    }

    /**
     * Copies the fourteen arguments straight into the fields with no checks or conversion, and
     * keeps nulls as given. Many adjacent parameters are Strings, so two swapped at a call site
     * still compile.
     */
    public Visit(int visitId, String startDate, String startTime, String endDate, String endTime, String name,
                 String procedence, String objective, String comment, int rank, String plate, int level,
                 String photoPath, double temperature) {
        this.visitId = visitId;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endDate = endDate;
        this.endTime = endTime;
        this.name = name;
        this.procedence = procedence;
        this.objective = objective;
        this.comment = comment;
        this.rank = rank;
        this.plate = plate;
        this.level = level;
        this.photoPath = photoPath;
        this.temperature = temperature;
    }

    public int getVisitId() { return visitId; }
    public void setVisitId(int visitId) { this.visitId = visitId; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndDate() { return endDate; }
    public String getEndTime() { return endTime; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProcedence() { return procedence; }
    public void setProcedence(String procedence) { this.procedence = procedence; }
    public String getObjective() { return objective; }
    public void setObjective(String objective) { this.objective = objective; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public int getRank() { return rank; }
    public String getPlate() { return plate; }
    public void setPlate(String plate) { this.plate = plate; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public String getPhotoPath() { return photoPath; }
    public void setPhotoPath(String photoPath) { this.photoPath = photoPath; }
    public double getTemperature() { return temperature; }
    public void setTemperature(double temperature) { this.temperature = temperature; }
}
