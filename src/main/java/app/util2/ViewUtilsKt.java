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
    private static final DatePickerDialog.OnDateSetListener createDateListener(final Function4 dateCallback) {
        return new DatePickerDialog.OnDateSetListener() {
            @Override // android.app.DatePickerDialog.OnDateSetListener
            public final void onDateSet(DatePicker p0, int p1, int p2, int p3) {
                ViewUtilsKt.onDatePicked(dateCallback, p0, p1, p2, p3);
            }
        };
    }

    // Formats as yyyy-MM-dd
    private static final String formatDate(int i, int i2, int i3) {
        // Parameters are year, one-based month and day. Month 3 and day 7 become "03" and "07".
        // The year is not padded.
        String string = Integer.valueOf(i3).toString();
        String string2 = Integer.valueOf(i2).toString();
        if (i3 < 10) {
            string = "0" + string;
        }
        if (i2 < 10) {
            string2 = "0" + i2;
        }
        return i + "-" + string2 + "-" + string;
    }

    // Formats as HH:mm:00
    private static final String formatTime(int i, int i2) {
        // Hour 9 and minute 5 give "09:05:00". Seconds are always "00".
        String string = Integer.valueOf(i).toString();
        String string2 = Integer.valueOf(i2).toString();
        if (i < 10) {
            string = "0" + i;
        }
        if (i2 < 10) {
            string2 = "0" + i2;
        }
        return string + ":" + string2 + ":00";
    }

    // Returns the index of the item with the given id, or 0 if none matches
    public static final int findPositionById(List<? extends CatalogItem> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            if (list.get(i2).getId() == i) {
                return i2;
            }
        }
        return 0;
    }

    public static final void hideView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 8 is View.GONE: the view is hidden and takes no layout space.
        view.setVisibility(8);
    }

    // The picker reports a zero-based month; the formatted date uses a one-based month
    private static final void onDatePicked(Function4 dateCallback, DatePicker datePicker, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(dateCallback, "$date");
        Intrinsics.checkNotNullParameter(datePicker, "<anonymous parameter 0>");
        // Only the formatted string gets the +1; the raw i2 passed along is still zero-based.
        dateCallback.invoke(formatDate(i, i2 + 1, i3), i, i2, i3);
    }

    private static final void onTimePicked(Function3 timeCallback, TimePicker timePicker, int i, int i2) {
        Intrinsics.checkNotNullParameter(timeCallback, "$time");
        timeCallback.invoke(formatTime(i, i2), i, i2);
    }

    public static final ActivityResultLauncher registerForResult(ComponentActivity activity, ActivityResultContract contract, ActivityResultCallback activityResultCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(contract, "contract");
        Intrinsics.checkNotNullParameter(activityResultCallback, "callback");
        // Each call registers under a fresh random key, so it cannot collide with another
        // registration in the activity's registry.
        String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
        return activity.getActivityResultRegistry().register(string, contract, activityResultCallback);
    }

    /**
     * i, i2 and i3 are the initial year, zero-based month and day for the dialog. A non-null date
     * sets the earliest selectable day.
     */
    public static final void showDatePicker(Activity activity, int i, int i2, int i3, Date date, Function4<? super String, ? super Integer, ? super Integer, ? super Integer, kotlin.Unit> dateCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(dateCallback, "date");
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, createDateListener(dateCallback), i, i2, i3);
        if (date != null) {
            datePickerDialog.getDatePicker().setMinDate(date.getTime());
        }
        datePickerDialog.show();
    }

    // Default-argument entry point: bit 3 of mask leaves the minimum date unset
    public static void showDatePicker$default(Activity activity, int i, int i2, int i3, Date date, Function4 dateCallback, int mask, Object handler) {
        showDatePicker(activity, i, i2, i3, (mask & 8) != 0 ? null : date, dateCallback);
    }

    public static final void showTimePicker(Activity activity, int i, int i2, Function3 timeCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(timeCallback, "date");
        // true selects the 24-hour clock, which matches the HH format produced by formatTime.
        new TimePickerDialog(activity, createTimeListener(timeCallback), i, i2, true).show();
    }

    public static final void disableView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setEnabled(false);
    }

    public static final TimePickerDialog.OnTimeSetListener createTimeListener(final Function3 time) {
        Intrinsics.checkNotNullParameter(time, "time");
        return new TimePickerDialog.OnTimeSetListener() {
            @Override // android.app.TimePickerDialog.OnTimeSetListener
            public final void onTimeSet(TimePicker p0, int p1, int p2) {
                ViewUtilsKt.onTimePicked(time, p0, p1, p2);
            }
        };
    }

    public static final void makeViewInvisible(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 4 is View.INVISIBLE: hidden, but still occupying layout space.
        view.setVisibility(4);
    }

    public static final void showView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }

    // Launches the system speech recognizer and passes the first result (or "") to the callback
    public static final void startSpeechRecognition(ComponentActivity activity, String str, final Function1<? super String, kotlin.Unit> function1) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(str, "titleText");
        Intrinsics.checkNotNullParameter(function1, "resultText");
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
        intent.putExtra("android.speech.extra.PROMPT", str);
        final ActivityResultLauncher[] launcherHolder = new ActivityResultLauncher[1];
        try {
            ActivityResultLauncher activityResultLauncherRegisterForResult = registerForResult(activity, new StartActivityForResult(), new ActivityResultCallback() {
                @Override // androidx.activity.result.ActivityResultCallback
                public void onActivityResult(Object o) {
                    handleResult((ActivityResult) o);
                }

                public final void handleResult(ActivityResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    if (launcherHolder[0] != null) {
                        launcherHolder[0].unregister();
                    }
                    // -1 is Activity.RESULT_OK. A cancelled or failed recognition never invokes
                    // the callback.
                    if (result.getResultCode() == -1) {
                        Function1<? super String, kotlin.Unit> function12 = function1;
                        Intent intentA = result.getData();
                        ArrayList<String> arrayListStringArrayListExtra = intentA != null ? intentA.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                        // Only the first recognition alternative is used. With no data or no
                        // results list, the callback receives "".
                        String str2 = arrayListStringArrayListExtra != null ? arrayListStringArrayListExtra.get(0) : null;
                        if (str2 == null) {
                            str2 = "";
                        }
                        function12.invoke(str2);
                    }
                }
            });
            launcherHolder[0] = activityResultLauncherRegisterForResult;
            activityResultLauncherRegisterForResult.launch(intent);
        } catch (Exception unused) {
            if (launcherHolder[0] != null) {
                launcherHolder[0].unregister();
            }
            new WorkerUtils().showToast("error al iniciar el reconocimiento de voz", 2, activity);
        }
    }

    // Default-argument entry point: bit 0 of mask selects the default prompt text
    public static void startSpeechRecognition$default(ComponentActivity activity, String str, Function1 function1, int mask, Object handler) {
        startSpeechRecognition(activity, (mask & 1) != 0 ? "Ingrese la informaci\u00f3n requerida." : str, function1);
    }
}
