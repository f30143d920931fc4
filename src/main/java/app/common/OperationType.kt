package app.common

/**
 * Missing (ReadingViewModel.saveRecord and Consumos2's form name it): whether a form inserts a new
 * record or updates the selected one.
 */
enum class OperationType {
    Insert,
    Update
}
