/*
 * Resumes the waiting caller with null when invoked, giving no result value.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

internal class ResumeOnCancel(private val resume: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        resumeContinuation()
    }

    private fun resumeContinuation() { resume(null) }
}
