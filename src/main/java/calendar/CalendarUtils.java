package calendar;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/**
 * Month grid helpers of the agenda (Agenda). The grid has seven columns, Monday first; cells before the
 * first day and after the last day of the month hold null.
 */
public final class CalendarUtils {
    public static LocalDate selectedDate;

    private CalendarUtils() {
    }

    public static ArrayList<LocalDate> daysInMonthArray(LocalDate date) {
        ArrayList<LocalDate> days = new ArrayList<>();
        YearMonth month = YearMonth.from(date);
        int blanks = month.atDay(1).getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue();
        for (int i = 0; i < blanks; i++) {
            days.add(null);
        }
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            days.add(month.atDay(day));
        }
        while (days.size() % 7 != 0) {
            days.add(null);
        }
        return days;
    }

    public static String monthYearFromDate(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("MMMM yyyy"));
    }

    /** The agenda's stored date form, as the task tables hold it. */
    public static String formatDate(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
    }
}
