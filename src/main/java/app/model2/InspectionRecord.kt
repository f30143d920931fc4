package app.model2

/**
 * One pest and disease inspection (a row of registro_plaga_enfermedad), as PestRecordRepository
 * reads it. count carries the row's estado: 0 kept on the device, 1 to be sent, 2 sent.
 * observation and extraNote carry the cuartel and crop names looked up for the record.
 */
class InspectionRecord {
    var internalId: Long = 0L
    var startDate: String? = null
    var cropId: Int = 0
    var quarterId: Int = 0
    var estateId: Int = 0
    var count: Int = 0
    var serverId: Int? = null
    var tries: Int = 0
    var responsibleRun: String? = null
    var dateTime: String? = null
    var observation: String? = null
    var extraNote: String? = null

    /**
     * Kind of a tree row (tipo): ninguno is a tree's empty row, plaga and enfermedad name the
     * predio_cultivos_tipo_tratamiento entry in id_tipo (tipo_registro 1 and 2).
     */
    enum class IssueKind { ninguno, plaga, enfermedad }

    /**
     * One row of registro_plaga_enfermedad_hijo: a tree (treeId) of the record with one pest or
     * disease (type, typeId), or with none.
     */
    data class Child(
        val id: Long?,
        val parentId: Long,
        val treeId: Long,
        val date: String?,
        val cropId: Int,
        val quarterId: Int,
        val type: Int,
        val typeId: Int,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val tries: Int? = null,
        val serverId: Int? = null,
        val state: Int? = null,
        val estateId: Int? = null,
        val dateTime: String? = null,
        val quantity: Int? = null
    )

    /**
     * A pest or disease that can be recorded on a predio (predio_cultivos_tipo_tratamiento).
     */
    data class Phytopathogen(
        val id: Long,
        val name: String?,
        val availableIn: String?,
        val type: Int,
        var localChildId: Long? = null
    )

    /**
     * A photo waiting to be sent, with the server ids of its record and tree row.
     */
    data class PhotoData(
        val id: Long,
        val parentServerId: Long,
        val childServerId: Long,
        val filename: String?,
        val filepath: String?,
        val latitude: Double,
        val longitude: Double,
        val dateTime: String?,
        val serverId: Int?,
        val tries: Int,
        val state: Int,
        val observation: String?
    )
}
