package app.db;

import telvorix.TelvorixDao;
import app.spray.Intake;

import kotlin.jvm.internal.Intrinsics;

public final class IntakeRecorder {
    public static final IntakeRecorder INSTANCE = new IntakeRecorder();

    private IntakeRecorder() {
    }

    /**
     * Delegates to TelvorixDao.insertTelvorix and returns whatever value it reports for the intake.
     */
    public final long saveIntake(Intake intake) {
        Intrinsics.checkNotNullParameter(intake, "intake");
        return TelvorixDao.INSTANCE.insertTelvorix(intake);
    }
}
