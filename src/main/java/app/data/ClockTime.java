/*
 * Holds an hour and minute with an active flag and an optional label, and prints the time as
 * HH:MM.
 */
package app.data;

public class ClockTime {
    int minutes;
    int hours;
    boolean active;
    String label;

    public ClockTime(int minutes, int hours, String label, boolean active) {
        this.minutes = minutes;
        this.hours = hours;
        this.active = active;
        this.label = label;
    }

    /**
     * Leaves label null, so getLabel returns null for objects built this way.
     */
    public ClockTime(int minutes, int hours, boolean active) {
        this.minutes = minutes;
        this.hours = hours;
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        String minuteString, hourString;
        // Values below 10 get a leading zero, so hours 7 and minutes 5 print as 07:05.
        if (minutes<10) minuteString = "0" + minutes; else minuteString = minutes + "";
        if (hours<10) hourString = "0" + hours; else hourString = hours + "";
        return hourString + ":" + minuteString;
    }
}
