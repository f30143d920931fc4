package app.enums

/**
 * Missing (ReadingViewModel, Consumos2 and ConsumptionDao name it): the consumption a reading
 * belongs to, stored in consumos.tipo. The hub opens Consumos2 with "tipo" 1 for light and 2 for
 * water.
 */
enum class ConsumptionType(val id: Int) {
    LUZ(1),
    AGUA(2);

    companion object {
        /** Any id other than 2 reads as light. */
        fun fromId(id: Int): ConsumptionType = if (id == AGUA.id) AGUA else LUZ
    }
}
