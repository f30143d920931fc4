package app.data

/**
 * A machine or tool of the maquina table (id_maquinarias, marca, modelo, tipo, patente, clasif,
 * codigo, horometros). nombre and descripcion are the brand and model that the machine picker hands
 * back to the screen that opened it.
 */
data class Maquinaria(
    var id: Int = 0,
    var marca: String = "",
    var modelo: String = "",
    var type: String = "",
    var plate: String = "",
    var clasif: Int = 0,
    var codigo: String = "",
    var horometros: String = ""
) {
    val nombre: String
        get() = marca
    val descripcion: String
        get() = modelo

    /** How the machine lists show a machine: brand and model, as in the products' machine column. */
    override fun toString() = "$marca $modelo"
}
