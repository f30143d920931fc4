/*
 * Writes a typed quantity to the child record identified by record and recordId. Text that isn't
 * an integer, such as "" or "3a", is stored as 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import app.db.PestRecordRepository
import app.model2.InspectionRecord

internal class PageNumberCallback(
	private val record: InspectionRecord,
	private val recordId: Long
) : Function1<String, Unit> {

	override fun invoke(newValue: String) {
		val newCount = newValue.toIntOrNull() ?: 0
		PestRecordRepository.updateChildQuantity(record, recordId, newCount)
	}

}
