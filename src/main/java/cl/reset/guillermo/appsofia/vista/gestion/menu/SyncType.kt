package cl.reset.guillermo.appsofia.vista.gestion.menu

/**
 * The kind of sync the menu's dialogs ask for (missing from the tree, written from SyncModal's
 * calls): Total from the start prompt, Retry from the retry buttons.
 */
enum class SyncType { Total, Retry }
