/*
 * Decides from a Work's tipoTrabajo how its bins are handled: the Bins settings, the yield
 * configuration, an optional QR processor, the accepted read methods and the function that closes
 * the work. fromWork chooses the case and leaves the mask constructor to fill each argument it
 * passes as null.
 */
package app.rendimiento;

import app.data.WorkMode;
import app.spray.LaborUnit;
import app.spray.QrProcessor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BinsConfig {

    public static final BinsConfig.BinsConfigFactory Companion = new BinsConfig.BinsConfigFactory(null);
    public static final int BUFFER_SIZE = 8;

    private final boolean ready;
    private final Bins bins;
    private final Function2 closeWork;
    private final QrProcessor sensorConfig;
    private final BinsReadMethod[] readMethods;
    private final RenvoVikConfig yieldConfig;
    private final boolean autoClose;

    private static final Function2 DEFAULT_CLOSE_WORK = WorkRowBuilder.INSTANCE;

    /**
     * yieldConfig and closeWork must not be null, while bins, sensorConfig and readMethods may be.
     * ready is set to true for every instance.
     */
    public BinsConfig(Bins bins, RenvoVikConfig yieldConfig, QrProcessor sensorConfig, BinsReadMethod[] readMethods, Function2 closeWork, boolean autoClose) {
        Intrinsics.checkNotNullParameter(yieldConfig, "yield");
        Intrinsics.checkNotNullParameter(closeWork, "closeWork");
        this.bins = bins;
        this.yieldConfig = yieldConfig;
        this.sensorConfig = sensorConfig;
        this.readMethods = readMethods;
        this.closeWork = closeWork;
        this.autoClose = autoClose;
        this.ready = true;
    }

    public final boolean isReady() {
        return ready;
    }

    public final Bins getBins() {
        return bins;
    }

    public final Function2 getCloseWork() {
        return closeWork;
    }

    public final QrProcessor getSensorConfig() {
        return sensorConfig;
    }

    public final BinsReadMethod[] getReadMethods() {
        return readMethods;
    }

    public final RenvoVikConfig getYieldConfig() {
        return yieldConfig;
    }

    public BinsConfig(
            Bins bins,
            RenvoVikConfig renvoVikConfig,
            QrProcessor qrProcessor,
            BinsReadMethod[] binsReadMethods,
            Function2 closeWork,
            boolean autoClose,
            int defaultConstructorMarker,
            DefaultConstructorMarker params) {
        // Each set bit replaces one argument. Bit 1 sets bins to null, 2 supplies a RenvoVikConfig
        // with editableQuantity false, 4 sets the sensor to null, 8 sets the read methods to null,
        // 16 supplies the WorkRowBuilder close function, and 32 forces autoClose to true. A mask
        // must include 2 and 16 whenever those arguments are null, or the primary constructor's
        // checks throw.
        this(
                (defaultConstructorMarker & 1) != 0
                        ? null
                        : bins,
                (defaultConstructorMarker & 2) != 0
                        ? new RenvoVikConfig(false, 1, null)
                        : renvoVikConfig,
                (defaultConstructorMarker & 4) != 0
                        ? null
                        : qrProcessor,
                (defaultConstructorMarker & 8) != 0
                        ? null
                        : binsReadMethods,
                (defaultConstructorMarker & 16) != 0
                        ? DEFAULT_CLOSE_WORK
                        : closeWork,
                (defaultConstructorMarker & 32) != 0 || autoClose);
    }

    public static final class BinsConfigFactory {
        private BinsConfigFactory() {
        }

        public BinsConfigFactory(DefaultConstructorMarker params) {
            this();
        }

        public final BinsConfig fromWork(Work work) {
            if (work == null) {
                // Mask 63 sets all six bits: no Bins, no sensor, no read methods, the default
                // yield and close function, and autoClose true. Every mask used in this method
                // includes 32, so autoClose is always true here.
                return new BinsConfig(null, null, null, null, null, false, 63, null);
            }
            String tipoTrabajo = work.getData().getTipoTrabajo();
            if (Intrinsics.areEqual(tipoTrabajo, WorkMode.manual_bins.getX()) || Intrinsics.areEqual(tipoTrabajo, WorkMode.manual_bins2.getX())) {
                // Compares against the literal "manual_bins", so any other value gets Platform.
                // The order is left to mask bit 4, which gives First.
                BinsGroupType groupType = Intrinsics.areEqual(work.getData().getTipoTrabajo(), "manual_bins") ? BinsGroupType.Local : BinsGroupType.Platform;
                return new BinsConfig(new Bins(true, groupType, null, 4, null), null, null, null, null, false, 62, null);
            } else if (Intrinsics.areEqual(tipoTrabajo, WorkMode.sensor_qrfinal.getX())) {
                // Mask 50 keeps the given Bins, QrProcessor and read methods. The Bins uses mask
                // 2, so its group type defaults to Local with order Last, and NFC is the only read
                // method.
                return new BinsConfig(
                        new Bins(true, null, BinsOrder.Last, 2, null), null,
                        new QrProcessor(LaborUnit.Bins), new BinsReadMethod[]{BinsReadMethod.NFC}, null, false, 50, null);
            } else if (Intrinsics.areEqual(tipoTrabajo, WorkMode.bins_sensor.getX())) {
                // Mask 54 also adds bit 4, which sets the sensor configuration to null, and leaves
                // NFC and Manual as the read methods.
                return new BinsConfig(new Bins(true, null, BinsOrder.Last, 2, null), null, null,
                        new BinsReadMethod[]{BinsReadMethod.NFC, BinsReadMethod.Manual}, null, false, 54, null);
            }

            return new BinsConfig(null, null, null, null, null, false, 63, null);
        }
    }
}
