/*
 * Holds an immutable code, label and enabled flag, plus two mutable Kotlin function slots for a
 * listener and an executor. Three string keys are exposed both through static getters and through
 * a Companion singleton whose getters read the same static fields, so either access path returns
 * identical values.
 */
package app.database;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RecommendationConfig {

    /**
     * Stays null until setListener is called, so callers of getListener must handle null.
     */
    private Function3 listener;

    private Function0 executor;

    private final int code;

    private final boolean enabled;

    private final String label;

    public static final Companion Companion = new Companion();
    public static final int LIMIT = 8;

    private static final String CALIDAD_KEY;
    private static final String ASESOR_KEY;
    private static final String ASESOR_GET_KEY;

    /**
     * The private constructor means the static Companion field is the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final String getAsesorKey() {
            return RecommendationConfig.ASESOR_KEY;
        }

        public final String getAsesorGetKey() {
            return RecommendationConfig.ASESOR_GET_KEY;
        }

        public final String getCalidadKey() {
            return RecommendationConfig.CALIDAD_KEY;
        }
    }

    public static final String getAsesorKey() {
        return ASESOR_KEY;
    }

    public static final String getAsesorGetKey() {
        return ASESOR_GET_KEY;
    }

    public static final String getCalidadKey() {
        return CALIDAD_KEY;
    }

    public RecommendationConfig(int code, String label, boolean enabled) {
        this.code = code;
        this.label = label;
        this.enabled = enabled;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final Function3 getListener() {
        return this.listener;
    }

    public final void setExecutor(Function0 execute) {
        this.executor = execute;
    }

    public final void setListener(Function3 on) {
        this.listener = on;
    }

    static {
        CALIDAD_KEY = "calidad";
        ASESOR_KEY = "recomendacion_asesor";
        ASESOR_GET_KEY = "recomendacion_asesor_get";
    }
}
