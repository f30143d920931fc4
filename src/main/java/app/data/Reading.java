/*
 * Holder for one reading definition: count, index, name, code, description, category, and a
 * minimum and maximum. All are fixed at construction, since there are no setters. Nothing checks
 * that the minimum does not exceed the maximum.
 */
package app.data;

public class Reading {
    private int count;
    private int index;
    private String name;
    private String code;
    private String description;
    private String category;
    private double minimum;
    private double maximum;

    /**
     * index is stored but has no getter, so it is readable only inside this class.
     */
    public Reading(int count, int index, String name, String code, String description, String category, double minimum, double maximum) {
        this.count = count;
        this.index = index;
        this.name = name;
        this.code = code;
        this.description = description;
        this.category = category;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
