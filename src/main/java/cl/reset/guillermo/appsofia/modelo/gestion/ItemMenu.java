/*
 * Supplies the fixed entries of the app's icon menus as lists of ItemMenu objects, each pairing a
 * numeric id with an Android drawable resource id and a string resource id. Every static
 * getListaMenu method builds and returns a new ArrayList on each call, so a caller can change or
 * reorder its copy without affecting later calls. Within every list the ids run from 1 upward in
 * insertion order. They are local to that list, so id 1 is a different entry in each. The getters
 * and setters let a single entry be read or rebuilt after the no-argument constructor.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import cl.reset.guillermo.appsofia.R;

import java.util.ArrayList;
import java.util.List;

public class ItemMenu {
    /**
     * img and titulo hold Android resource ids (ints from R.drawable and R.string), not the image
     * or text itself, so a view must resolve them through the app resources. All three fields are
     * package-private, so classes in this package can write them without going through the
     * setters.
     */
    int img,titulo,idItem;

    /**
     * Arguments come in the order id, icon, text, which differs from the field declaration order.
     * All three are int, so swapping two of them still compiles and only shows up at run time as a
     * wrong icon, title or id.
     */
    public ItemMenu(int idItem,int icon, int text) {
        this.img = icon;
        this.titulo = text;
        this.idItem = idItem;
    }

    /**
     * Leaves img, titulo and idItem at 0 until the setters fill them.
     */
    public ItemMenu() {
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getTitulo() {
        return titulo;
    }

    public void setTitulo(int titulo) {
        this.titulo = titulo;
    }

    public int getIdItem() {
        return idItem;
    }

    public void setIdItem(int idItem) {
        this.idItem = idItem;
    }
    /**
     * Each entry's id equals its index in the list plus one. For example, the third entry, at
     * index 2, has id 3. Appending keeps that pattern, while inserting in the middle changes which
     * id sits at which position.
     */
    public static List<ItemMenu>getListaMenuBPA(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.pala, R.string.registro_labores));
        lista.add(new ItemMenu(2, R.drawable.planta, R.string.registro_orden_aplicacion));
        lista.add(new ItemMenu(3, R.drawable.mantenimento, R.string.mantemiento));
        return lista;
    }
    public static List<ItemMenu>getListaMenuLabors(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.pala, R.string.Labor));
        lista.add(new ItemMenu(2, R.drawable.tractor, R.string.title_activity_reporte_diario_maquina));
        lista.add(new ItemMenu(3, R.drawable.planta, R.string.Orden_Aplicacion));
        lista.add(new ItemMenu(4, R.drawable.icon_check_list, R.string.CHECKLIST));
        lista.add(new ItemMenu(5, R.drawable.brote, R.string.Registro_Visita_Tecnica));
        return lista;
    }
    public static List<ItemMenu>getListaMenuAplicacion(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.estado_fenologico, R.string.EstadoFenologico_));
        lista.add(new ItemMenu(2, R.drawable.hierba, R.string.Monitoreo_maleza_hierbas));
        lista.add(new ItemMenu(3, R.drawable.agua_analisis, R.string.Analisis_agua));
        lista.add(new ItemMenu(4, R.drawable.mayormente_nublado, R.string.eventos_climaticos));
        lista.add(new ItemMenu(5, R.drawable.perro, R.string.ingreso_animales));
        lista.add(new ItemMenu(6, R.drawable.calibre, R.string.Calibraraspercion));
        lista.add(new ItemMenu(7, R.drawable.talla, R.string.calibracion_equipos_medicion));
        lista.add(new ItemMenu(8, R.drawable.mantencion, R.string.mantencion_riego));
        lista.add(new ItemMenu(9, R.drawable.basura, R.string.retiro_residuos));
        lista.add(new ItemMenu(10, R.drawable.mosquito, R.string.Plaga_por_zona_postcosecha));
        lista.add(new ItemMenu(11, R.drawable.sensores_riego, R.string.Aforo_sectores_riego));
        return lista;
    }
    public static List<ItemMenu>getListaMenuLimpieza(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.visita, R.string.RegistroVisita));
        lista.add(new ItemMenu(2, R.drawable.charlar, R.string.Charlas_Seguridad));
        lista.add(new ItemMenu(3, R.drawable.limpieza, R.string.limpieza_bano_lavado));
        lista.add(new ItemMenu(4, R.drawable.cable, R.string.Consumo_Luz));
        lista.add(new ItemMenu(5, R.drawable.agua, R.string.Consumo_Agua));
        lista.add(new ItemMenu(6, R.drawable.queja, R.string.Reclamos));
        lista.add(new ItemMenu(7, R.drawable.inicuidad, R.string.LIBERACION_INOCUIDAD));
        lista.add(new ItemMenu(8, R.drawable.examen, R.string.cloro_limina));
        lista.add(new ItemMenu(9, R.drawable.cloro, R.string.cloracion_agua));
        lista.add(new ItemMenu(10, R.drawable.lavar, R.string.lavado_capacho));
        return lista;
    }
    /**
     * Entries 2 and 3 match entries 2 and 3 of getListaMenuCosecha in id, icon and title. Changing
     * one list without the other makes the same id mean different entries in the two menus.
     */
    public static List<ItemMenu>getListaMenuLabors2(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1,R.drawable.pala,R.string.nuevo_labor));
        lista.add(new ItemMenu(2,R.drawable.ic_pendiente2,R.string.Pendiente));
        lista.add(new ItemMenu(3,R.drawable.ic_historial,R.string.Historial));
        return lista;
    }
    public static List<ItemMenu>getListaMenuCosecha(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1,R.drawable.cosecha,R.string.Cosecha));
        lista.add(new ItemMenu(2,R.drawable.ic_pendiente2,R.string.Pendiente));
        lista.add(new ItemMenu(3,R.drawable.ic_historial,R.string.Historial));
        // Same icon and title as entry 4 of getListaMenuLabors, and it carries the same id there
        // too.
        lista.add(new ItemMenu(4, R.drawable.icon_check_list, R.string.CHECKLIST));
        return lista;
    }
    public static List<ItemMenu>getListaMenuCosechaItem(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.cubo, R.string.Cosecha_Unidad));
        lista.add(new ItemMenu(2, R.drawable.escala, R.string.Cosecha_Balanza));
        lista.add(new ItemMenu(3, R.drawable.cesta, R.string.Cosecha_Bins));
        lista.add(new ItemMenu(4, R.drawable.icono_telvorix, R.string.Telvorix));
        lista.add(new ItemMenu(5, R.drawable.configuracion, R.string.infor_tiempo));
        return lista;
    }
    public static List<ItemMenu>getListaMenuTrabajador(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.empleado, R.string.Trabajador));
        lista.add(new ItemMenu(2, R.drawable.welnolin, R.string.Welnolin));
        lista.add(new ItemMenu(3, R.drawable.pulsera, R.string.Pulsera));
        lista.add(new ItemMenu(4, R.drawable.ic_pendiente, R.string.Asistencia));
        lista.add(new ItemMenu(5, R.drawable.banquero, R.string.solicitud_anticipo));
        return lista;
    }
    /**
     * Historial here has id 5, not 3 as in getListaMenuLabors2 and getListaMenuCosecha, so the id
     * of that title depends on which list it comes from.
     */
    public static List<ItemMenu>getListaMenuBodega(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1,R.drawable.solicitud,R.string.Solicitud_producto));
        lista.add(new ItemMenu(2,R.drawable.entrega,R.string.Devolución_producto));
        lista.add(new ItemMenu(3,R.drawable.listapdroducto,R.string.lista_producto));
        lista.add(new ItemMenu(4,R.drawable.factura,R.string.Guia_despacho));
        lista.add(new ItemMenu(5,R.drawable.ic_historial,R.string.Historial));
        return lista;
    }
    /**
     * Reuses the pulsera icon of entry 3 in getListaMenuTrabajador, but here it sits under id 1.
     */
    public static List<ItemMenu>getListaMenuAsistencia(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1, R.drawable.pulsera, R.string.nfc));
        lista.add(new ItemMenu(2, R.drawable.huella, R.string.biometrico));
        lista.add(new ItemMenu(3, R.drawable.face_recognition, R.string.registro_foto));
        return lista;
    }
    public static List<ItemMenu>getListaMenuTelvorix(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1,R.drawable.paquetes,R.string.bins));
        lista.add(new ItemMenu(2,R.drawable.paquete_qr,R.string.BinsQR));
        // Uses the same paquetes icon as entry 1, so only the title and the id tell these two
        // entries apart.
        lista.add(new ItemMenu(3,R.drawable.paquetes,R.string.ingrese_la_cantidad_bandeja2));
        return lista;
    }
    /**
     * Ids 1 and 2 here name different entries from ids 1 and 2 of getListaMenuTelvorix and
     * getListaMenuTelvorix2, although the method names are alike.
     */
    public static List<ItemMenu>getListaMenuTelvorix3(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1,R.drawable.paquetes,R.string.ingresoBins));
        lista.add(new ItemMenu(2,R.drawable.paquete,R.string.RECEPCION));
        return lista;
    }
    /**
     * Repeats the three entries of getListaMenuTelvorix with the same ids and order, then adds a
     * fourth. Edit both lists together so shared ids keep meaning the same entry.
     */
    public static List<ItemMenu>getListaMenuTelvorix2(){
        List<ItemMenu>lista =new ArrayList<>();
        lista.add(new ItemMenu(1,R.drawable.paquetes,R.string.bins));
        lista.add(new ItemMenu(2,R.drawable.paquete_qr,R.string.BinsQR));
        lista.add(new ItemMenu(3,R.drawable.paquetes,R.string.ingrese_la_cantidad_bandeja2));
        lista.add(new ItemMenu(4,R.drawable.paquetes,R.string.pesaje_bandejas));
        return lista;
    }
}
