package app.composables;

// Estados posibles para un permiso
public enum PermissionState {
    /**
     * Three separate outcomes. DENIED and PERMANENTLY_DENIED are distinct constants, so each case
     * can be handled separately.
     */
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED
}
