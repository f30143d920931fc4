/*
 * Second-level menu that lists ItemMenu.getListaMenuLabors() and either opens another screen or
 * shows a checklist dialog for the chosen item. Like its parent menu, onCreate reads user, campo
 * and fundo from the incoming extras, and OpcItem passes them on; PendienteMaquinaria also gets a
 * fixed tipo of "T". Item 4 does not navigate directly. It calls check_list, and the buttons of
 * that dialog start the checklist screens.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoItemMenu
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMenu
import cl.reset.guillermo.appsofia.vista.asesor.NuevaRecomendacion
import cl.reset.guillermo.appsofia.vista.gestion.bpa.Contador
import cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCheckList
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.ListaOrden
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.pendiente_maquinaria.PendienteMaquinaria

public class MenuLaboresItem : AppCompatActivity(), AdaptadoItemMenu.Onclick {
    // ctrl+alt+l para ordenar el codigo;
    private var usuario: String? = ""
    private var campo: String? = ""
    var adaptadoItemMenu: AdaptadoItemMenu? = null
    private var fundo: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_labores_item)
        val bundle = this.intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
            fundo = bundle.getString("fundo")
        }

        findViewById<RecyclerView>(R.id.listaMenuLabore).layoutManager = LinearLayoutManager(this)

        // The adapter gets this activity as its Onclick listener, so its selections arrive in
        // OpcItem.
        adaptadoItemMenu = AdaptadoItemMenu(ItemMenu.getListaMenuLabors(), this)
        findViewById<RecyclerView>(R.id.listaMenuLabore).adapter = adaptadoItemMenu

        this.setTitle(resources.getString(R.string.registro_labores))
    }


    override fun OpcItem(itemMenu: ItemMenu) {
        // Ids other than 1 to 5 fall through the when and do nothing.
        when (itemMenu.idItem) {
            1 -> {
                val intent = Intent(this, MenuLaboresItem2::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                // REORDER_TO_FRONT moves an existing MenuLaboresItem2 in this task to the top
                // instead of creating a second one; that reused instance does not run onCreate
                // again, so its fields keep the extras it was first created with.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(applicationContext, PendienteMaquinaria::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                // Adds a constant tipo of "T" alongside the usual three extras; no other branch in
                // this method sends tipo.
                intent.putExtra("tipo","T")
                intent.putExtra("fundo", fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
            3 -> {
                val intent = Intent(this, ListaOrden::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
            4 -> {
                check_list()
            }
            5 -> {
                val intent = Intent(this, NuevaRecomendacion::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo",fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }

        }
    }

    /**
     * Shows a dialog inflated from R.layout.menu_checklist with three buttons: salir only closes
     * it, ingresar opens Contador, and historial opens HistorialCheckList. Because
     * setCancelable(false) blocks dismissal by the back button or by touching outside, these
     * buttons are the only way to close it. Unlike the menu branches, both launches send only user
     * and campo, not fundo.
     */
    fun check_list() {
        val mDialogView = layoutInflater.inflate(R.layout.menu_checklist, null)
        //AlertDialog
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
        val salir = mDialogView.findViewById<Button>(R.id.salir)
        val ingresar = mDialogView.findViewById<Button>(R.id.ingresar)
        val historial = mDialogView.findViewById<Button>(R.id.historial)
        val alertDialog = mBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()

        salir.setOnClickListener(View.OnClickListener {
            alertDialog.cancel()
        })
        ingresar.setOnClickListener {
            // Each button cancels the dialog before starting its activity, so the dialog is not
            // still showing when the user comes back to this screen.
            alertDialog.cancel()
            val intent = Intent(applicationContext, Contador::class.java)
            intent.putExtra("user",usuario)
            intent.putExtra("campo",campo)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivity(intent)
        }
        historial.setOnClickListener{
            alertDialog.cancel()
            val intent = Intent(applicationContext, HistorialCheckList::class.java)
            intent.putExtra("user", usuario)
            intent.putExtra("campo",campo)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivity(intent)
        }
    }


}
