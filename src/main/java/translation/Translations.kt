package translation

/**
 * Text lookup the menus use for each section's code (MenuSection.codigo, read only by its
 * equals/hashCode/toString). The tree holds no translation table, so a text stands for itself.
 */
object Translations {
    fun translate(text: String): String = text
}
