/*
 * Three skill levels, each paired with a lowercase label that getX returns.
 */
package app.data;

public enum SkillLevel {
    BASICO("basico"),
    INTERMEDIO("intermedio"),
    AVANZADO("avanzado");

    private final String x;

    SkillLevel(String x) {
        this.x = x;
    }

    public final String getX() {
        return this.x;
    }
}
