/*
 * Third-level menu, opened from MenuLaboresItem, that lists ItemMenu.getListaMenuLabors2() and
 * opens NuevoLabores, CosechaPendiente or HistorialCosecha for ids 1 to 3. It follows the same
 * pattern as the other menus. The user, campo and fundo extras are read once in onCreate and
 * copied into each outgoing Intent, with a constant tipo of "T" added for CosechaPendiente and
 * HistorialCosecha.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoItemMenu
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMenu
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.CosechaPendiente
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha.HistorialCosecha
import cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.NuevoLabores

public class MenuLaboresItem2 : AppCompatActivity(), AdaptadoItemMenu.Onclick {
    // ctrl+alt+l para ordenar el codigo;
    private var usuario: String? = ""
    private var campo: String? = ""
    var adaptadoItemMenu: AdaptadoItemMenu? = null
    private var fundo: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_labores_item2)
        val bundle = this.intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
            fundo = bundle.getString("fundo")
        }

        findViewById<RecyclerView>(R.id.listaLabor2).layoutManager = LinearLayoutManager(this)

        // Giving the adapter this activity as its listener is what routes item choices to OpcItem;
        // any id outside 1 to 3 is ignored there.
        adaptadoItemMenu = AdaptadoItemMenu(ItemMenu.getListaMenuLabors2(), this)
        findViewById<RecyclerView>(R.id.listaLabor2).adapter = adaptadoItemMenu

        this.setTitle(resources.getString(R.string.Labores))
    }


    override fun OpcItem(itemMenu: ItemMenu) {
        when (itemMenu.idItem) {
            1 -> {
                val intent = Intent(this, NuevoLabores::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                // REORDER_TO_FRONT brings an existing NuevoLabores in this task to the top instead
                // of creating another; in that case its onCreate does not run again, so it does
                // not read these new extras there.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, CosechaPendiente::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.putExtra("tipo", "T")
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
            3 -> {
                val intent = Intent(this, HistorialCosecha::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo", fundo)
                intent.putExtra("tipo", "T")
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
        }
    }

}
