package app.data;

/**
 * One attendance row as the attendance lists show it: the worker's rut (code) and name, the first
 * entry and exit (quantity, total), the second entry and exit (category, detail) and the date.
 */
public class AttendanceRecord {
    private final String code;
    private final String name;
    private final String quantity;
    private final String total;
    private final String category;
    private final String detail;
    private final String date;

    public AttendanceRecord(String code, String name, String quantity, String total, String category, String detail, String date) {
        this.code = code;
        this.name = name;
        this.quantity = quantity;
        this.total = total;
        this.category = category;
        this.detail = detail;
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }

    public String getCategory() {
        return category;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }
}
