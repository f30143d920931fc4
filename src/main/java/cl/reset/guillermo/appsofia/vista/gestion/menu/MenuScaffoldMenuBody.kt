/*
 * Draws the menu icon and a dropdown with four actions for a MenuApp screen: a general information
 * dialog, field administration, configuration and logout. expandedState controls whether the
 * dropdown is open; the items and dismissal write to it. showConfigState is only ever set to true
 * here. The information dialog reads the login table through AppSofia's SQLite database, while
 * logout writes to that table and then restarts the task at Login. Layouts are inflated with the
 * MenuApp's layoutInflater, but dialogs are built on `view`.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cl.reset.guillermo.appsofia.Login
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.LookupQueries
import app.database.WorkerUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun MenuScaffoldMenuBody(
    expandedState: MutableState<Boolean>,
    showConfigState: MutableState<Boolean>,
    context: MenuApp,
    view: Context,
) {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "")
    val expanded = expandedState.value
    // Keyed on expandedState, so the same dismiss lambda is reused across recompositions unless a
    // different state object is passed in.
    val onDismissRequest = remember(expandedState) { { expandedState.value = false } }
    // Tapping outside the menu or pressing back calls onDismissRequest, which closes it just as
    // the items do.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
        DropdownMenuItem(text = { Text(context.getString(R.string.informacion_general)) }, onClick = {
            expandedState.value = false
            val builder = AlertDialog.Builder(view)
            val inflater = context.layoutInflater
            val dialogView = inflater.inflate(R.layout.acerca_de, null)

            val tvUsuario = dialogView.findViewById<TextView>(R.id.tv_usuario)
            tvUsuario.text = context.user

            val tvActivacion = dialogView.findViewById<TextView>(R.id.tv_activacion)
            val tvLicencia = dialogView.findViewById<TextView>(R.id.tv_licencia)
            val tvCampoSeleccionado = dialogView.findViewById<TextView>(R.id.tv_campo_seleccionado)

            if (AppSofia.getSQLiteDatabase() != null) {
                // The query runs only when the database exists; otherwise the dialog opens with
                // the layout's default texts. user, pass and fundo are bound as the three ?
                // parameters, in that order.
                val cursor =
                    AppSofia.getSQLiteDatabase().rawQuery(
                        "select  activacion,fecha_termino,campo from login where user=? and pass=? and fundo=?",
                        arrayOf(context.user.toString(), context.pass.toString(), context.fundo.toString()),
                    )

                // Only the first matching row is used; if no row matches, the three fields keep
                // their layout text.
                if (cursor.moveToFirst()) {
                    tvActivacion.text = cursor.getString(0)

                    try {
                        val fecha_termino = cursor.getString(1)
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val fecha_actual = sdf.parse(WorkerUtils().currentDate())
                        val fechaCompleteTermino = sdf.parse(fecha_termino)
                        // Days left are found by integer division of the millisecond gap by
                        // 86,400,000. For example, a gap of 172,800,000 ms gives 2, and an end
                        // date already past gives a negative count.
                        val milliseconds = fechaCompleteTermino.time - fecha_actual.time
                        val millisecondsToDays = milliseconds / (24 * 60 * 60 * 1000)
                        tvLicencia.text = millisecondsToDays.toString()
                    } catch (exception: Exception) {
                        // An end date that cannot be parsed, or any other failure in this block,
                        // shows 0 days.
                        tvLicencia.text = "0"
                    }

                    // The stored campo value goes through LookupQueries().fieldName and is
                    // upper-cased using the device's default locale.
                    tvCampoSeleccionado.text =
                        LookupQueries().fieldName(cursor.getString(2)).uppercase(Locale.getDefault())
                }

                // Runs whether or not a row matched, so the cursor is released before the dialog
                // is shown.
                cursor.close()
            }
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.show()
        })
        // Hands user, campo, fundo and pass to MultiCampo under the extra keys "user", "campo",
        // "fundo" and "password".
        DropdownMenuItem(text = { Text(context.getString(R.string.administracíon_de_Campos)) }, onClick = {
            expandedState.value = false
            val intentCampo = Intent(view, MultiCampo::class.java)
            intentCampo.putExtra("user", context.user)
            intentCampo.putExtra("campo", context.campo)
            intentCampo.putExtra("fundo", context.fundo)
            intentCampo.putExtra("password", context.pass)
            intentCampo.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            context.startActivity(intentCampo)
        })
        // The only effect here is raising showConfigState; this composable draws nothing for it.
        DropdownMenuItem(text = { Text(context.getString(R.string.configuracion)) }, onClick = {
            expandedState.value = false
            showConfigState.value = true
        })
        DropdownMenuItem(text = { Text(context.getString(R.string.cerrar_sesion)) }, onClick = {
            val builder = AlertDialog.Builder(view)
            val inflater = context.layoutInflater
            val dialogViewLogout = inflater.inflate(R.layout.salir_del_app, null)

            val tvMensaje = dialogViewLogout.findViewById<TextView>(R.id.tv_mensaje)
            val btnAccept = dialogViewLogout.findViewById<Button>(R.id.btnAcept)
            tvMensaje.text = context.resources.getString(R.string.logout_ask)
            val btnCancel = dialogViewLogout.findViewById<Button>(R.id.btnCancel)

            builder.setView(dialogViewLogout)
            val dialog = builder.create()
            dialog.show()

            btnCancel.setOnClickListener {
                // Cancel only dismisses the dialog and leaves the session flag untouched.
                dialog.cancel()
            }
            btnAccept.setOnClickListener {
                // Clears activo on every row that has it set, not only the current user's row.
                val createSessionSql = "UPDATE login SET activo=0 where activo=1"
                AppSofia.getSQLiteDatabase().execSQL(createSessionSql)
                var intent = Intent(view, Login::class.java)
                // makeRestartActivityTask clears the current task and starts Login as its new
                // root; the login table has already been updated by this point.
                intent = Intent.makeRestartActivityTask(intent.component)
                context.startActivity(intent)
                // Finishing the MenuApp closes this screen, and the dialog is cancelled after
                // navigation has started.
                context.finish()
                dialog.cancel()
            }
        })
    }
}
