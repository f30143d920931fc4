/*
 * Keeps the CodeTable and the main sync Node as static singletons.
 */
package app.database;

import app.data.CodeTable;

public abstract class SettingsHolder {

    public static final CodeTable getSettings() {
        return settings;
    }

    public static final Node getSyncGroup() {
        return syncGroup;
    }

    /**
     * Declared first, so it is set before syncGroup is built from SyncGroupInit, which reads this
     * table.
     */
    private static final CodeTable settings = new CodeTable();
    private static final Node syncGroup = NodeBuilder.build(SyncGroupInit.INSTANCE);
}
