package app.data;

/**
 * Three constants with no labels, fields or behavior of their own.
 */
public enum UpdateAction {
    esperarUpdateApp ,
    exegirUpdateApp ,
    updateDias

}
