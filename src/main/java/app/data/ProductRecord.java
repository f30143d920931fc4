/*
 * Holds one product line of an application order, builds the JSON that reports it, and then marks
 * the matching local Orden_Producto rows as delivered. Fields are filled by the three-argument
 * constructor and the setters. toJson sends three of them, and markDelivered reads the product id
 * back out of that JSON.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;
import app.database.WorkerUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductRecord extends WorkerUtils {

	private String idProductoAplicacion;
	private String tipoAplicacion;
	private String producto;
	private String dosis;
	private String cantidadProducto;
	private String fechaReingreso;
	private String ingredienteActivo;
	private String dosisHa;
	private String registroDeAplicacion;
	private String unidadMedida;
	private String tipoInsumo;
	private String copiaCantidad;
	private String codigoProducto;
	private String mojamientoHa;


	public ProductRecord() {
	}

	public String getDosis() {
		return dosis;
	}



	public String getCantidadProducto() {
		return cantidadProducto;
	}

	public String getCodigoProducto() {
		return codigoProducto;
	}



	public String getDosisHa() {
		return dosisHa;
	}


	public String getProducto() {
		return producto;
	}

	public String getTipoAplicacion() {
		return tipoAplicacion;
	}



	public void setCantidadProducto(String cantidadProducto) {
		this.cantidadProducto = cantidadProducto;
	}

	public void setCodigoProducto(String codigoProducto) {
		this.codigoProducto = codigoProducto;
	}

	public void setDosis(String dosis) {
		this.dosis = dosis;
	}

	public void setDosisHa(String dosisHa) {
		this.dosisHa = dosisHa;
	}
	public void setProducto(String producto) {
		this.producto = producto;
	}

	public void setTipoAplicacion(String tipoAplicacion) {
		this.tipoAplicacion = tipoAplicacion;
	}

	public String getTipoInsumo() {
		return tipoInsumo;
	}

	public void setTipoInsumo(String tipoInsumo) {
		this.tipoInsumo = tipoInsumo;
	}

	public String getMojamientoHa() {
		return mojamientoHa;
	}

	public void setMojamientoHa(String mojamientoHa) {
		this.mojamientoHa = mojamientoHa;
	}

	@Override
	public String toString() {
		return "RegistroProducto{" +
				"id_producto_aplicacion='" + idProductoAplicacion + '\'' +
				", tipo_aplicacion='" + tipoAplicacion + '\'' +
				", producto='" + producto + '\'' +
				", dosis='" + dosis + '\'' +
				", cantidad_producto='" + cantidadProducto + '\'' +
				", fecha_reingreso='" + fechaReingreso + '\'' +
				", ingrediente_activo='" + ingredienteActivo + '\'' +
				", dosis_ha='" + dosisHa + '\'' +
				", registro_de_aplicacion='" + registroDeAplicacion + '\'' +
				", unidad_medida='" + unidadMedida + '\'' +
				", tipo_insumo='" + tipoInsumo + '\'' +
				", copia_cantidad='" + copiaCantidad + '\'' +
				", codigo_producto='" + codigoProducto + '\'' +
				'}';
	}

	public JSONObject toJson() {
		JSONObject json=new JSONObject();
		try{
			// The sent keys differ from the field names: codigoProducto goes out as
			// id_producto_bodega and idProductoAplicacion as id_orden; dosis, tipoAplicacion and
			// the rest are not sent.
			json.put("id_producto_bodega",codigoProducto);
			json.put("id_orden",idProductoAplicacion);
			json.put("cantidad_producto",cantidadProducto);


			return json;
		}
		catch(JSONException e){
			// A put failure returns null instead of a partial object.
			return null;
		}
	}

	/**
	 * Sets only the three fields toJson needs; the rest stay null, which toString prints as the
	 * text null.
	 */
	public ProductRecord(String idProductoAplicacion, String cantidadProducto, String codigoProducto) {
		this.idProductoAplicacion = idProductoAplicacion;
		this.cantidadProducto = cantidadProducto;
		this.codigoProducto = codigoProducto;

	}

	public boolean markDelivered(JSONObject json, Context c) {

		SQLiteDatabase db=new AppDatabaseHelper(c).getWritableDatabase();
		try {

			// Matches on id_producto_bodega alone, so every Orden_Producto row with that product
			// id moves to estado 2, whatever order it belongs to.
			db.execSQL("UPDATE Orden_Producto SET estado = 2 where id_producto_bodega=?", new Object[]{json.getString("id_producto_bodega")});
			db.close();
			return true;
		} catch (Exception e) {
			// A missing id_producto_bodega key or a failing statement ends here; the database is
			// closed before false is returned.
			db.close();
			return false;
		}


	}
}
