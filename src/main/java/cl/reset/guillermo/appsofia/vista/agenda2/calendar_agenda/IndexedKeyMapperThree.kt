package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import app.data.DailyCalendarTask

// Applies the wrapped function to the item found at the given index
class IndexedKeyMapperThree(private val keyMapper: (DailyCalendarTask) -> Any?, private val items: List<DailyCalendarTask>) : (Int) -> Any? {
    /**
     * index must lie within items' bounds, or items[index] throws IndexOutOfBoundsException.
     */
    public final fun getItemKey(index: Int): Any? {
        return keyMapper.invoke(items[index])
    }

    override fun invoke(index: Int): Any? {
        return getItemKey(index)
    }
}
