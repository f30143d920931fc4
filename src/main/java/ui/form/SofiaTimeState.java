/*
 * Holds one time value for the time field. Hour, minute and display text are snapshot states, so
 * composables that read them recompose when setTime changes them, while the initial text never
 * changes. setTime is the only method that fires onTimeChanged, and it does so after updating all
 * three states. parseTime turns text into a Calendar, and the Companion formats the current clock
 * time, both using the default locale.
 */
package ui.form;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class SofiaTimeState {
    public static final Companion Companion = new Companion(null);
    private final MutableState hour;
    private final MutableState minute;
    private final Function1 onTimeChanged;
    private final String time;
    private final MutableState timeText;

    public SofiaTimeState(String time, Function1 onTimeChanged) {
        Intrinsics.checkNotNullParameter(onTimeChanged, "onTimeChanged");
        this.time = time;
        this.onTimeChanged = onTimeChanged;
        // The display text starts empty and both numbers start at 0 until setTime runs. Structural
        // equality means writing an equal value does not invalidate readers.
        this.timeText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        this.hour = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
        this.minute = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public static String formatDefault(Companion companion, String pattern, int mask, Object marker) {
            // Bit 1 of mask means the pattern was omitted, and it becomes "HH:mm".
            if ((mask & 1) != 0) {
                pattern = "HH:mm";
            }
            return companion.formatNow(pattern);
        }

        /**
         * Formats the current moment, so at 7:03 with "HH:mm" the result is "07:03". Any
         * exception, such as one from an invalid pattern, returns "00:00" whatever pattern was
         * requested.
         */
        public final String formatNow(String pattern) {
            Intrinsics.checkNotNullParameter(pattern, "pattern");
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                String formatted = simpleDateFormat.format(calendar.getTime());
                Intrinsics.checkNotNullExpressionValue(formatted, "sdf.format(calendar.time)");
                return formatted;
            } catch (Exception e) {
                return "00:00";
            }
        }
    }

    public final int getHour() {
        return ((Number) this.hour.getValue()).intValue();
    }

    public final String getTime() {
        return this.time;
    }

    public final int getMinute() {
        return ((Number) this.minute.getValue()).intValue();
    }

    public final String getTimeText() {
        return (String) this.timeText.getValue();
    }

    public final void setTime(final int hour, final int minute) {
        Object hourText;
        Object minuteText;
        setHour(hour);
        setMinute(minute);
        // Values under 10 get a leading zero, and neither value is range-checked: 9 and 5 give
        // "09:05", while 14 and 30 give "14:30".
        if (hour < 10) {
            hourText = "0" + hour;
        } else {
            hourText = Integer.valueOf(hour);
        }
        if (minute < 10) {
            minuteText = "0" + minute;
        } else {
            minuteText = Integer.valueOf(minute);
        }
        setTimeText(hourText + ":" + minuteText);
        // The callback receives the new text on every call, even when it equals the previous text.
        this.onTimeChanged.invoke(getTimeText());
    }

    public final void setHour(int hour) {
        this.hour.setValue(Integer.valueOf(hour));
    }

    public final void setMinute(int minute) {
        this.minute.setValue(Integer.valueOf(minute));
    }

    public final void setTimeText(String timeText) {
        Intrinsics.checkNotNullParameter(timeText, "<set-?>");
        this.timeText.setValue(timeText);
    }

    public static Calendar parseTime$default(SofiaTimeState sofiaTimeState, String time, String pattern, int mask, Object marker) {
        // Bit 2 of mask means the pattern was omitted, and it becomes "HH:mm".
        if ((mask & 2) != 0) {
            pattern = "HH:mm";
        }
        return sofiaTimeState.parseTime(time, pattern);
    }

    public final Calendar parseTime(String time, String pattern) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        try {
            // SimpleDateFormat is lenient by default and parses from the start of the text.
            // "14:05" gives hour 14 and minute 5, text after a match is ignored, and text that
            // does not match throws, which yields null.
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        } catch (Exception e) {
            // unparseable text yields null
        }
        return null;
    }
}
