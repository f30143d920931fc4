/*
 * Maps each task type to a one-letter code and back: the static block fills codeMap from values()
 * once at class load, and Companion.fromCode looks codes up in it.
 */
package app.sofia.data;

import java.util.HashMap;
import java.util.Map;

public enum TaskType {
    Labores("T"),
    Cosecha("C"),
    Aplicacion("A");

    private final String code;
    public final String getCode()
    {
        return this.code;
    }

    TaskType(String code) {
        this.code = code;
    }

    public static final Companion Companion = new Companion();
    // Lookup of task types by their one-letter code.
    private static final Map codeMap;


    public static final class Companion {
        public final Map codeMap()
        {
            return TaskType.codeMap;
        }

        /**
         * Lookup is case-sensitive, and a code not in the map, or null, yields null.
         */
        public final TaskType fromCode(String code) {
            return (TaskType)this.codeMap().get(code);
        }

        private Companion() {
        }
    }

    static {
        TaskType[] taskTypes = values();
        Map map = new HashMap();

        for(TaskType t: taskTypes) {
            map.put(t.getCode(), t);
        }

        codeMap = map;
    }
}
