/*
 * Extension helpers for views and activities: visibility and enabled toggles, lookup of a catalog
 * item's position, date and time pickers that report formatted strings, and a speech-recognition
 * launch. The pickers wrap a Kotlin function in a platform listener; the listener formats the
 * chosen values and invokes the function with the text plus the raw numbers.
 * startSpeechRecognition registers a one-time result launcher with a random key through
 * registerForResult and unregisters it when the result arrives or launching fails. The $default
 * methods fill in omitted arguments from a bit mask.
 */
package app.util2;

import app.database.WorkerUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import app.data.CatalogItem;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.activity.ComponentActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public abstract class ViewUtilsKt {
    /**
     * Each listener forwards to onDatePicked, which adds one to the month only for the formatted
     * string.
     */
    private static final DatePickerDialog.OnDateSetListener createDateListener(final Function4 dateCallback) {
        return new DatePickerDialog.OnDateSetListener() {
            @Override // android.app.DatePickerDialog.OnDateSetListener
            public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                ViewUtilsKt.onDatePicked(dateCallback, view, year, month, dayOfMonth);
            }
        };
    }

    // Formats as yyyy-MM-dd
    private static final String formatDate(int year, int month, int day) {
        // The month is one-based. Month 3 and day 7 become "03" and "07".
        // The year is not padded.
        String dayText = Integer.valueOf(day).toString();
        String monthText = Integer.valueOf(month).toString();
        if (day < 10) {
            dayText = "0" + dayText;
        }
        if (month < 10) {
            monthText = "0" + month;
        }
        // The year is concatenated as is, so year 987 with month 3 and day 7 gives "987-03-07".
        return year + "-" + monthText + "-" + dayText;
    }

    // Formats as HH:mm:00
    private static final String formatTime(int hour, int minute) {
        String hourText = Integer.valueOf(hour).toString();
        String minuteText = Integer.valueOf(minute).toString();
        if (hour < 10) {
            hourText = "0" + hour;
        }
        if (minute < 10) {
            minuteText = "0" + minute;
        }
        // Seconds are always "00" because the picker reports none; hour 9 and minute 5 give
        // "09:05:00".
        return hourText + ":" + minuteText + ":00";
    }

    // Returns the index of the item with the given id, or 0 if none matches
    public static final int findPositionById(List<? extends CatalogItem> list, int id) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int size = list.size();
        for (int position = 0; position < size; position++) {
            // When ids repeat, the first match wins.
            if (list.get(position).getId() == id) {
                return position;
            }
        }
        // No match returns 0, the same as a match at the first position, so callers cannot tell
        // the two apart; an empty list also returns 0.
        return 0;
    }

    public static final void hideView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The view is hidden and takes no layout space.
        view.setVisibility(View.GONE);
    }

    // The picker reports a zero-based month; the formatted date uses a one-based month
    private static final void onDatePicked(Function4 dateCallback, DatePicker datePicker, int year, int month, int day) {
        Intrinsics.checkNotNullParameter(dateCallback, "$date");
        Intrinsics.checkNotNullParameter(datePicker, "<anonymous parameter 0>");
        // Only the formatted string gets the +1; the raw month passed along is still zero-based.
        dateCallback.invoke(formatDate(year, month + 1, day), year, month, day);
    }

    private static final void onTimePicked(Function3 timeCallback, TimePicker timePicker, int hour, int minute) {
        Intrinsics.checkNotNullParameter(timeCallback, "$time");
        // The formatted time comes first, followed by the hour and minute exactly as the picker
        // reported them.
        timeCallback.invoke(formatTime(hour, minute), hour, minute);
    }

    public static final ActivityResultLauncher registerForResult(ComponentActivity activity, ActivityResultContract contract, ActivityResultCallback activityResultCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(contract, "contract");
        Intrinsics.checkNotNullParameter(activityResultCallback, "callback");
        // A fresh random key per call gives each registration its own registry entry, so repeated
        // calls do not replace one another's callbacks.
        String key = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(key, "randomUUID().toString()");
        // Registering on the registry without a lifecycle owner leaves the launcher registered
        // until unregister is called; startSpeechRecognition does that itself.
        return activity.getActivityResultRegistry().register(key, contract, activityResultCallback);
    }

    /**
     * year, month and day are the initial year, zero-based month and day for the dialog. A
     * non-null date sets the earliest selectable day.
     */
    public static final void showDatePicker(Activity activity, int year, int month, int day, Date date, Function4<? super String, ? super Integer, ? super Integer, ? super Integer, kotlin.Unit> dateCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(dateCallback, "date");
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, createDateListener(dateCallback), year, month, day);
        if (date != null) {
            // setMinDate takes epoch milliseconds, so days before this date cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(date.getTime());
        }
        datePickerDialog.show();
    }

    // Default-argument entry point: bit 3 of mask leaves the minimum date unset
    public static void showDatePicker$default(Activity activity, int year, int month, int day, Date date, Function4 dateCallback, int mask, Object handler) {
        showDatePicker(activity, year, month, day, (mask & 8) != 0 ? null : date, dateCallback);
    }

    public static final void showTimePicker(Activity activity, int hour, int minute, Function3 timeCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(timeCallback, "date");
        // The final argument true opens the picker in 24-hour mode, matching the HH:mm:00 text
        // that formatTime produces.
        new TimePickerDialog(activity, createTimeListener(timeCallback), hour, minute, true).show();
    }

    public static final void disableView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Only the enabled state changes; visibility stays as it was.
        view.setEnabled(false);
    }

    public static final TimePickerDialog.OnTimeSetListener createTimeListener(final Function3 time) {
        Intrinsics.checkNotNullParameter(time, "time");
        return new TimePickerDialog.OnTimeSetListener() {
            @Override // android.app.TimePickerDialog.OnTimeSetListener
            public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // hourOfDay is already 0 to 23, so no adjustment is made before formatting.
                ViewUtilsKt.onTimePicked(time, view, hourOfDay, minute);
            }
        };
    }

    public static final void makeViewInvisible(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Hidden, but still occupying layout space.
        view.setVisibility(View.INVISIBLE);
    }

    public static final void showView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // VISIBLE undoes both hideView and makeViewInvisible.
        view.setVisibility(View.VISIBLE);
    }

    // Launches the system speech recognizer and passes the first result (or "") to the callback
    public static final void startSpeechRecognition(ComponentActivity activity, String titleText, final Function1<? super String, kotlin.Unit> resultCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(resultCallback, "resultText");
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
        intent.putExtra("android.speech.extra.PROMPT", titleText);
        // A one-element array lets the callback, which is created before the launcher exists, read
        // the launcher assigned after registration.
        final ActivityResultLauncher[] launcherHolder = new ActivityResultLauncher[1];
        try {
            ActivityResultLauncher launcher = registerForResult(activity, new StartActivityForResult(), new ActivityResultCallback() {
                @Override // androidx.activity.result.ActivityResultCallback
                public void onActivityResult(Object o) {
                    handleResult((ActivityResult) o);
                }

                public final void handleResult(ActivityResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    if (launcherHolder[0] != null) {
                        // Unregistering on the first result makes the launcher single-use and
                        // removes its registry entry.
                        launcherHolder[0].unregister();
                    }
                    // A cancelled or failed recognition never invokes the callback.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        ArrayList<String> results = data != null ? data.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                        // Only the first recognized alternative is used; missing data or a missing
                        // results list yields an empty string.
                        String recognizedText = results != null ? results.get(0) : null;
                        if (recognizedText == null) {
                            recognizedText = "";
                        }
                        resultCallback.invoke(recognizedText);
                    }
                }
            });
            // Stored before launch, so a result delivered at any point finds the launcher to
            // unregister.
            launcherHolder[0] = launcher;
            launcher.launch(intent);
        } catch (Exception unused) {
            if (launcherHolder[0] != null) {
                launcherHolder[0].unregister();
            }
            new WorkerUtils().showToast("error al iniciar el reconocimiento de voz", 2, activity);
        }
    }

    // Default-argument entry point: bit 0 of mask selects the default prompt text
    public static void startSpeechRecognition$default(ComponentActivity activity, String titleText, Function1 resultCallback, int mask, Object handler) {
        startSpeechRecognition(activity, (mask & 1) != 0 ? "Ingrese la informaci\u00f3n requerida." : titleText, resultCallback);
    }
}
