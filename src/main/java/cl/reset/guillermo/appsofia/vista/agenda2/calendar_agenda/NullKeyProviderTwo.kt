package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

/**
 * Always returns null for any item
 */
object NullKeyProviderTwo : Function1<Any?, Nothing?> {
    /**
     * The argument is ignored; the Nothing? return type permits only null.
     */
    public final override fun invoke(item: Any?): Nothing? {
        return null
    }
}
