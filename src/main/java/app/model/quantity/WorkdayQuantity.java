package app.model.quantity;

/**
 * The single-machine close of a machinery job: the machine's start and end readings and its total
 * hours, and the workday (jornada) quantity given to each worker as the value. Written from its
 * callers (LaborMaquinaria builds it; MaquinariaViewModel.setOperacion reads it).
 */
public final class WorkdayQuantity implements Quantifiable {
    private final double start;
    private final double end;
    private final double hour;
    private final double value;

    public WorkdayQuantity(double start, double end, double hour, double value) {
        this.start = start;
        this.end = end;
        this.hour = hour;
        this.value = value;
    }

    public double getStart() {
        return this.start;
    }

    public double getEnd() {
        return this.end;
    }

    public double getHour() {
        return this.hour;
    }

    @Override
    public double getValue() {
        return this.value;
    }
}
