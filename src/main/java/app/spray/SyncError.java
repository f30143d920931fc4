package app.spray;

/**
 * Enum para categorizar errores en los logs de sincronización.
 */
public enum SyncError {
    /**
     * Categories for sync error logs; ErrorLogEntry.toJson logs its own failures under UNSPECIFIC.
     */
    UNSPECIFIC,
    SQLITEERR,
    SYNCERROR,
    SCKTBT,
    BTSERVICE,
    CAMERA_DIRNOTCREATED,
    IMGCANNOTREAD,
    IMGNOTFOUND,
    IMGNOT,
    NOVALIDRESULTFROMSERVER,
    INVALIDTYPE,
    NOTEXISTS,
    SYNC,
    LOGIN
}
