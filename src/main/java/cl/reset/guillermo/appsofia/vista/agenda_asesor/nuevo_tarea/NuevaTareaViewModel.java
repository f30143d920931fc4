/*
 * Holds the state of the task form. inicializar reads the launch arguments and picks a mode; it
 * then either loads the stored task into tareaLiveData or publishes a start date in fechaLiveData.
 * cargarListado fills listaTareas from the catalog and returns labels for display, and both
 * getPosicion and guardarTarea read that list, so it must be loaded first for them to see any
 * items. guardarTarea builds a TareaDiariaCalendario from the form values and inserts it in the
 * new mode or updates it in the edit mode. The date and time fields hold the current moment after
 * inicializar, and the screen changes them through the setters.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import app.data.CatalogItem;
import app.data.TareaDiariaCalendario;
import app.database.WorkerUtils;
import app.sofia.data.LookupQueries;
import app.sofia.data.TaskCalendarDao;
import app.util2.ViewUtilsKt;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewModel de la pantalla de tareas del asesor.
 * Conecta la pantalla con el repositorio de datos y calcula las fechas iniciales.
 */
public final class NuevaTareaViewModel extends ViewModel {
   private final MutableLiveData tareaLiveData = new MutableLiveData();
   private final MutableLiveData fechaLiveData = new MutableLiveData();
   private final MutableLiveData eventosLiveData = new MutableLiveData();
   /**
    * The screen also observes an hour text and asks which date and hour field (1 = start) a
    * published value goes to; nothing here publishes an hour, and a published date is the start
    * date.
    */
   private final MutableLiveData horaLiveData = new MutableLiveData();
   private final int campoFecha = 1;
   private final int campoHora = 1;
   private final TaskCalendarDao tareasRepositorio = new TaskCalendarDao();
   private LookupQueries listadoRepositorio = new LookupQueries();
   /**
    * Catalog items from the last cargarListado call; cleared and refilled on each call, and
    * indexed by the position passed to guardarTarea.
    */
   private final List listaTareas = new ArrayList();
   private String fecha = "";
   public Calendar calendar;
   /**
    * Stays in the new mode until inicializar reads the launch code.
    */
   private ModoTarea modo = ModoTarea.nueva;
   private int idTarea;
   private int opcion;
   private int anio;
   /**
    * Zero-based month as returned by Calendar.MONTH, so January is 0 and December is 11.
    */
   private int mes;
   private int dia;
   private int hora;
   private int minuto;
   /**
    * Both start at 1, and nothing in this class changes them.
    */
   private int paginaActual = 1;
   private int paginasTotales = 1;

   public final void setAnio(int anio) {
      this.anio = anio;
   }

   public final Calendar getCalendar() {
      return this.calendar;
   }

   /**
    * Looks the task up by its id and the option code read in inicializar, then publishes the
    * result with setValue, so it must run on the main thread; the repository call returns its
    * result before publishing, so its cost is paid on that thread.
    */
   public final void cargarTarea() {
      Map<String, String> parametros = new LinkedHashMap<>();
      parametros.put("id", String.valueOf(this.idTarea));
      parametros.put("opc", String.valueOf(this.opcion));
      this.tareaLiveData.setValue(this.tareasRepositorio.getById(parametros));
   }

   public final int getDia() {
      return this.dia;
   }

   public final MutableLiveData getFechaLiveData() {
      return this.fechaLiveData;
   }

   public final MutableLiveData getHoraLiveData() {
      return this.horaLiveData;
   }

   public final int getCampoFecha() {
      return this.campoFecha;
   }

   public final int getCampoHora() {
      return this.campoHora;
   }

   public final MutableLiveData getEventosLiveData() {
      return this.eventosLiveData;
   }

   public final int getHora() {
      return this.hora;
   }

   public final MutableLiveData getTareaLiveData() {
      return this.tareaLiveData;
   }

   /**
    * Recarga el catalogo guardando sus elementos y devuelve los nombres para mostrar.
    */
   public final List cargarListado() {
      // Any earlier values are replaced, while the returned labels are left for the caller to
      // show; a position chosen among those labels is later used as an index into listaTareas.
      LookupQueries.Data resultado = this.listadoRepositorio.fieldOptions();
      this.listaTareas.clear();
      this.listaTareas.addAll(resultado.getValues());
      return resultado.getLabels();
   }

   public final int getMinuto() {
      return this.minuto;
   }

   public final int getMes() {
      return this.mes;
   }

   public final ModoTarea getModo() {
      return this.modo;
   }

   public final int getPaginasTotales() {
      return this.paginasTotales;
   }

   public final int getPaginaActual() {
      return this.paginaActual;
   }

   public final int getAnio() {
      return this.anio;
   }

   public final void inicializar(Bundle bundle) {
      Calendar instance = Calendar.getInstance();
      this.setCalendar(instance);
      this.anio = this.getCalendar().get(Calendar.YEAR);
      this.mes = this.getCalendar().get(Calendar.MONTH);
      this.dia = this.getCalendar().get(Calendar.DAY_OF_MONTH);
      this.hora = this.getCalendar().get(Calendar.HOUR_OF_DAY);
      this.minuto = this.getCalendar().get(Calendar.MINUTE);
      // A missing bundle or missing "opc" key gives code 0, the new mode; a code that matches no
      // mode yields null, which the next line also turns into the new mode.
      ModoTarea encontrado = ModoTarea.Companion.buscarPorCodigo(bundle != null ? bundle.getInt("opc", 0) : 0);
      this.modo = encontrado == null ? ModoTarea.nueva : encontrado;
      // The "tipo" extra, not "opc", becomes opcion, which is later sent as the "opc" lookup
      // parameter and set on edited tasks.
      this.opcion = bundle != null ? bundle.getInt("tipo", 0) : 0;
      this.idTarea = bundle != null ? bundle.getInt("id", 0) : 0;
      String valor;
      if (bundle != null) {
         valor = bundle.getString("fecha", "");
      } else {
         valor = null;
      }
      // An absent bundle leaves fecha empty rather than null, so the length check below never sees
      // null.
      this.fecha = valor != null ? valor : "";
      switch (this.modo) {
         // The view and edit modes both load the stored task; only the new mode publishes a date.
         case ver:
            this.cargarTarea();
            return;
         case nueva:
            // An empty date extra falls back to WorkerUtils.currentDate(); otherwise the passed
            // date is published unchanged.
            this.fechaLiveData.setValue(this.fecha.length() == 0 ? new WorkerUtils().currentDate() : this.fecha);
            return;
         case editar:
            this.cargarTarea();
            return;
         default:
            return;
      }
   }

   public final int getPosicion(int id) {
      return ViewUtilsKt.findPositionById(this.listaTareas, id);
   }

   /**
    * Does nothing in the view mode. When the catalog list is non-empty, posicion must be a valid
    * index or ArrayList.get throws; with an empty list the visit id is 0 whatever posicion is.
    */
   public final void guardarTarea(int posicion, String titulo, String descripcion, String fechaInicio,
         String fechaTermino, String horaInicio, String horaTermino, String comentario) {
      switch (this.modo) {
         case nueva: {
            TareaDiariaCalendario tarea = new TareaDiariaCalendario();
            tarea.setTitulo(titulo);
            tarea.setDescripcion(descripcion);
            tarea.setFechaInicio(fechaInicio);
            tarea.setFechaTermino(fechaTermino);
            tarea.setHoraInicio(horaInicio);
            tarea.setHoraTermino(horaTermino);
            tarea.setComentarioVisita(comentario);
            // In the new mode the session user is both creator and scheduled user; the edit branch
            // sets neither.
            tarea.setUsuarioCreador(AppSofia.getSession().getUsuario());
            tarea.setUsuarioAgenda(AppSofia.getSession().getUsuario());
            tarea.setIdPredioVisita(!this.listaTareas.isEmpty() ? ((CatalogItem) this.listaTareas.get(posicion)).getId() : 0);
            this.tareasRepositorio.insert(tarea);
            return;
         }
         case editar: {
            TareaDiariaCalendario tarea = new TareaDiariaCalendario();
            // The edit branch identifies the row by idTarea and carries the option code, two
            // fields the insert branch leaves unset.
            tarea.setIdInterno(this.idTarea);
            tarea.setTitulo(titulo);
            tarea.setOpc(this.opcion);
            tarea.setDescripcion(descripcion);
            tarea.setFechaInicio(fechaInicio);
            tarea.setFechaTermino(fechaTermino);
            tarea.setHoraInicio(horaInicio);
            tarea.setHoraTermino(horaTermino);
            tarea.setComentarioVisita(comentario);
            tarea.setIdPredioVisita(!this.listaTareas.isEmpty() ? ((CatalogItem) this.listaTareas.get(posicion)).getId() : 0);
            this.tareasRepositorio.update(tarea);
            return;
         }
         default:
            return;
      }
   }

   public final void setCalendar(Calendar calendar) {
      this.calendar = calendar;
   }

   public final void setDia(int dia) {
      this.dia = dia;
   }

   public final void setHora(int hora) {
      this.hora = hora;
   }

   public final void setMinuto(int minuto) {
      this.minuto = minuto;
   }

   public final void setMes(int mes) {
      this.mes = mes;
   }

   /**
    * Each mode carries the numeric code used in the "opc" launch extra; the codes differ from
    * declaration order (ver is declared first but has code 1), so lookups go through
    * buscarPorCodigo, not ordinal().
    */
   public static enum ModoTarea {
      ver(1),
      nueva(0),
      editar(2);

      public static final Companion Companion = new Companion();
      private final int codigo;

      private ModoTarea(int codigo) {
         this.codigo = codigo;
      }

      public final int getCodigo() {
         return this.codigo;
      }

      public static final class Companion {
         private Companion() {
         }

         /**
          * Scans the modes in declaration order and returns the first whose code equals the
          * argument; a null argument or an unmatched code returns null.
          */
         public final ModoTarea buscarPorCodigo(final Integer codigo) {
            for (final ModoTarea e : values()) {
               if (codigo != null && e.getCodigo() == codigo) {
                  return e;
               }
            }

            return null;
         }
      }
   }
}
