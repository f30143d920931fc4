/*
 * Shows a top-level menu built from ItemMenu.getListaMenuBPA() in a vertical RecyclerView and
 * opens one of three sub-menu activities for the chosen item. onCreate copies the user, campo and
 * fundo extras from the launching Intent into fields. OpcItem forwards those same three values
 * under the same keys, so each menu screen hands this context down to the next one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.idioma
import cl.reset.guillermo.appsofia.controlador.gestion.AdaptadoItemMenu
import cl.reset.guillermo.appsofia.modelo.gestion.ItemMenu

public class MenuLabores : AppCompatActivity(), AdaptadoItemMenu.Onclick {
    // ctrl+alt+l para ordenar el codigo;
    private var usuario: String? = ""
    private var campo: String? = ""
    var adaptadoItemMenu : AdaptadoItemMenu? = null
    private var fundo: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Runs before setContentView, so whatever it does to this activity takes effect before the
        // layout is inflated.
        idioma().verificar_idioma(this)
        setContentView(R.layout.activity_menu_labores3)
        val bundle = this.intent.extras
        if (bundle != null) {
            usuario = bundle.getString("user")
            campo = bundle.getString("campo")
            fundo = bundle.getString("fundo")
        }

        findViewById<RecyclerView>(R.id.listaMenuBpa).layoutManager = LinearLayoutManager(this)

        // Passing this as the second argument makes the activity the adapter's Onclick listener,
        // which is how choices reach OpcItem.
        adaptadoItemMenu = AdaptadoItemMenu(ItemMenu.getListaMenuBPA(),this)
        findViewById<RecyclerView>(R.id.listaMenuBpa).adapter = adaptadoItemMenu

        this.setTitle(resources.getString(R.string.Bpa))
    }




    override fun OpcItem(itemMenu: ItemMenu) {
        // Ids 1, 2 and 3 open MenuLaboresItem, MenuAplicacionItem and MenuLimpiezaItem; any other
        // id does nothing.
        when(itemMenu.idItem)
        {
            1 ->{
                val intent = Intent(this, MenuLaboresItem::class.java)
                intent.putExtra("user",usuario)
                intent.putExtra("campo", campo)
                intent.putExtra("fundo",fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
            2 ->{
                val intent = Intent(this,MenuAplicacionItem::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo",campo)
                intent.putExtra("fundo",fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }
            3 ->{
                val intent = Intent(this,MenuLimpiezaItem::class.java)
                intent.putExtra("user", usuario)
                intent.putExtra("campo",campo)
                intent.putExtra("fundo",fundo)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(intent)
            }

        }
    }

}
