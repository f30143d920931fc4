/*
 * Drives a map screen for drawing, saving and viewing geographic points of a predio. restore reads
 * the ids, the date-time key and tipo from the bundle. updateMessages then loads the stored points
 * for that tipo into markers and polylinePoints and sets the camera center and zoom. onMapReady
 * configures the map, wires click-to-add and marker-click-to-remove when editing is allowed, and
 * draws everything. Every edit snapshots markers onto undoStack, clears the map and redraws the
 * outline and the marker polygon; saveMarkers replaces the stored set with the current points.
 * Methods that touch the map throw when onMapReady has not yet stored it.
 */
package app.mapa;

import app.data.CatalogItem;
import app.data.GeoPointRecord;
import app.data.IndexedList;
import app.database.WorkerUtils;
import app.sofia.data.LookupQueries;
import app.sofia.data.PredioGeoDao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FieldMapViewModel extends ViewModel {
   /**
    * Whether the marker polygon is filled; drawMarkers reads it through markersVisibleLive. It
    * starts with no value, which toggleMarkersVisible treats as false.
    */
   private final MutableLiveData markersVisible;
   private final LiveData markersVisibleLive;
   private final MutableLiveData cuartelOptionsData;
   private final LiveData cuartelOptionsLive;
   /**
    * Catalog items behind the labels published in cuartelOptionsData, in the same order, so a
    * spinner index selects an item here.
    */
   private List cuartelOptions;
   private final MutableLiveData loadingData;
   private final LiveData loading;
   private MutableLiveData statusData;
   /**
    * The points being edited, in drawing order. drawMarkers turns them into a polygon and puts a
    * marker on the last one.
    */
   private List markers;
   /**
    * Points from tipo 1 records, drawn as an unfilled polygon beneath the markers on each redraw.
    */
   private List polylinePoints;
   private double latitude;
   private double longitude;
   /**
    * Set by requestLocation and cleared by the next onLocation, so only the first fix after a
    * request moves the camera.
    */
   private boolean waitingLocation;
   private int predioId;
   private int potreroId;
   /**
    * Date-time key used to find and delete stored points; for tipo 1 it is replaced by the stored
    * value once points load.
    */
   private String fechaHora;
   private int tipo;
   private GoogleMap googleMap;
   private int zoomLevel;
   private MutableLiveData messageData;
   /**
    * When true, the next awaited fix also adds a marker at the device position.
    */
   private boolean centerOnFix;
   private String observacion;
   private LookupQueries apiHelper;
   /**
    * Tracks the map type so toggleSatellite can flip between types 1 and 2. It starts true because
    * onMapReady sets type 2.
    */
   private boolean satellite;
   private final MutableLiveData showPredioData;
   private final LiveData showPredioLive;
   private PredioGeoDao repository;
   /**
    * Snapshots of markers taken before each edit, newest last.
    */
   private List undoStack;

   public final MutableLiveData<String> getStatusData() {
      return this.statusData;
   }

   public final void loadCuarteles() {
      // Fills the cuartel list for the current predio. It must run before loadPredioPoints when
      // tipo is not 1, since that method looks names up in cuartelOptions.
      LookupQueries.Data plots = this.apiHelper.plotOptions(0, 0, String.valueOf(this.predioId), true);
      this.cuartelOptions = plots.getValues();
      this.cuartelOptionsData.setValue(plots.getLabels());
   }

   public final LiveData<List<String>> getCuartelOptionsLive() {
      return this.cuartelOptionsLive;
   }

   public final void loadPredioPoints() {
      // Records are filtered by fechaHora, predio and tipo. An empty result leaves markers, camera
      // center and messages untouched.
      List points = this.repository.listByType(this.fechaHora, this.predioId, this.tipo);
      if (points.size() > 0) {
         this.statusData.setValue(AppSofia.getContext().getString(R.string.Guardar));
         Iterable pointIterable = (Iterable)points;
         Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(pointIterable, 10)));
         Iterator pointIterator = pointIterable.iterator();

         while(pointIterator.hasNext()) {
            GeoPointRecord p = (GeoPointRecord)pointIterator.next();
            Number latitud = p.getLatitud();
            Intrinsics.checkNotNullExpressionValue(latitud, "p.latitud");
            double pointLatitude = latitud.doubleValue();
            Number longitud = p.getLongitud();
            Intrinsics.checkNotNullExpressionValue(longitud, "p.longitud");
            destination.add(new LatLng(pointLatitude, longitud.doubleValue()));
         }

         // Stored points are appended to markers rather than replacing them.
         List predioPoints = CollectionsKt.toMutableList(destination);
         this.markers.addAll((Collection)predioPoints);
         // The camera center is the middle of the points' bounding box, and the zoom comes from
         // the first record.
         LatLng centerPointPredio = this.centerOf(predioPoints);
         this.zoomLevel = ((GeoPointRecord)CollectionsKt.first(points)).getZoom();
         this.latitude = centerPointPredio.latitude;
         this.longitude = centerPointPredio.longitude;
         this.markersVisible.setValue(true);
         // With points present, the status always ends as the edit text, because this overwrites
         // the save text set just above.
         this.statusData.setValue(AppSofia.getContext().getString(R.string.editar));
         // For tipo 1 the stored date-time replaces fechaHora, so a later save deletes and
         // rewrites the same set. For other tipos the message shows the first record's cuartel
         // name, or its observation when the id matches no cuartel.
         if (this.tipo == 1) {
            String fecha = ((GeoPointRecord)CollectionsKt.first(points)).getFechaHora();
            Intrinsics.checkNotNullExpressionValue(fecha, "it.first().fechaFecha");
            this.fechaHora = fecha;
         } else {
            CharSequence cuartelName = this.getCuartelName(((GeoPointRecord)CollectionsKt.first(points)).getIdPotrero());
            this.messageData.setValue(cuartelName.length() == 0 ? ((GeoPointRecord)CollectionsKt.first(points)).getObservacion() : cuartelName);
         }
      }

   }

   public final void loadPolyline() {
      // Always reads tipo 1 records, whatever the current tipo, so the predio outline shows behind
      // other kinds of points.
      List listPoint = this.repository.listByType(this.fechaHora, this.predioId, 1);
      if (listPoint.size() > 0) {
         Iterator pointIterator = ((Iterable)listPoint).iterator();

         while(pointIterator.hasNext()) {
            GeoPointRecord it = (GeoPointRecord)pointIterator.next();
            List polyline = this.polylinePoints;
            Number latitud = it.getLatitud();
            Intrinsics.checkNotNullExpressionValue(latitud, "it.latitud");
            double pointLatitude = latitud.doubleValue();
            Number longitud = it.getLongitud();
            Intrinsics.checkNotNullExpressionValue(longitud, "it.longitud");
            polyline.add(new LatLng(pointLatitude, longitud.doubleValue()));
         }

         // Only when no potrero id was passed does the camera move to the first outline point and
         // its stored zoom; otherwise the center set earlier stays.
         if (this.potreroId == 0) {
            Number coordinate = ((GeoPointRecord)CollectionsKt.first((List)listPoint)).getLongitud();
            Intrinsics.checkNotNullExpressionValue(coordinate, "this.first().longitud");
            this.longitude = coordinate.doubleValue();
            coordinate = ((GeoPointRecord)CollectionsKt.first((List)listPoint)).getLatitud();
            Intrinsics.checkNotNullExpressionValue(coordinate, "this.first().latitud");
            this.latitude = coordinate.doubleValue();
            this.zoomLevel = ((GeoPointRecord)CollectionsKt.first((List)listPoint)).getZoom();
         }
      }

   }

   public final LiveData<Boolean> getMarkersVisibleLive() {
      return this.markersVisibleLive;
   }

   /**
    * An empty list draws nothing. Otherwise three layers are added: a polygon filled only while
    * markers are visible, an outline polygon, and a marker on the last point, which is the marker
    * a click can remove.
    */
   public final void drawMarkers(List listMarker) {
      Intrinsics.checkNotNullParameter(listMarker, "listMarker");
      if (!listMarker.isEmpty()) {
         GoogleMap map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         // A color value of 0 is fully transparent, so hidden mode shows only the outline.
         int color = Intrinsics.areEqual(this.markersVisibleLive.getValue(), true) ? Color.parseColor("#3e5bff74") : 0;
         PolygonOptions filled = (new PolygonOptions()).fillColor(color);
         filled = filled.addAll((Iterable)listMarker);
         map.addPolygon(filled);
         GoogleMap mapForOutline = this.googleMap;
         if (mapForOutline == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            mapForOutline = null;
         }

         PolygonOptions outline = (new PolygonOptions()).addAll((Iterable)listMarker);
         mapForOutline.addPolygon(outline);
         MarkerOptions marker = (new MarkerOptions()).position((LatLng)CollectionsKt.last(listMarker));
         GoogleMap mapForMarker = this.googleMap;
         if (mapForMarker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            mapForMarker = null;
         }

         mapForMarker.addMarker(marker);
      }

   }

   /**
    * Draws each dated group of points for the predio as a filled polygon with a text icon at its
    * center. The label is the first point's label, or its observation when the label is empty.
    * Each group needs at least one point, since both first() and the bounds center fail on an
    * empty list.
    */
   public final void drawPotreros() {
      List potreros = this.repository.listDates(this.predioId);
      Iterator potreroIterator = ((Iterable)potreros).iterator();

      while(potreroIterator.hasNext()) {
         GeoPointRecord potrero = (GeoPointRecord)potreroIterator.next();
         List potreroPoints = potrero.getPoints();
         Intrinsics.checkNotNullExpressionValue(potreroPoints, "it.list");
         Iterable pointIterable = (Iterable)potreroPoints;
         Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(pointIterable, 10)));
         Iterator pointIterator = pointIterable.iterator();

         while(pointIterator.hasNext()) {
            GeoPointRecord point = (GeoPointRecord)pointIterator.next();
            Number latitud = point.getLatitud();
            Intrinsics.checkNotNullExpressionValue(latitud, "map.latitud");
            double pointLatitude = latitud.doubleValue();
            Number longitud = point.getLongitud();
            Intrinsics.checkNotNullExpressionValue(longitud, "map.longitud");
            destination.add(new LatLng(pointLatitude, longitud.doubleValue()));
         }

         List listLatLng = CollectionsKt.toList(destination);
         GoogleMap map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         map.addPolygon((new PolygonOptions()).fillColor(Color.parseColor("#3e5bff74")).addAll((Iterable)listLatLng));
         Context context = AppSofia.getContext();
         IconGenerator factory = new IconGenerator(context);
         List firstPoints = potrero.getPoints();
         Intrinsics.checkNotNullExpressionValue(firstPoints, "it.list");
         CharSequence potreroNombre = ((GeoPointRecord)CollectionsKt.first(firstPoints)).getLabel();
         Intrinsics.checkNotNullExpressionValue(potreroNombre, "it.list.first().potreroNombre");
         String label;
         if (potreroNombre.length() > 0) {
            List labelPoints = potrero.getPoints();
            Intrinsics.checkNotNullExpressionValue(labelPoints, "it.list");
            label = ((GeoPointRecord)CollectionsKt.first(labelPoints)).getLabel();
         } else {
            List labelPoints = potrero.getPoints();
            Intrinsics.checkNotNullExpressionValue(labelPoints, "it.list");
            label = ((GeoPointRecord)CollectionsKt.first(labelPoints)).getObservacion();
         }

         Bitmap bitmap = factory.makeIcon(label);
         Intrinsics.checkNotNullExpressionValue(bitmap, "factory.makeIcon(\n      …          }\n            )");
         // IconGenerator renders the label into a bitmap that becomes the marker icon.
         MarkerOptions marker = (new MarkerOptions()).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(this.centerOf(listLatLng));
         Intrinsics.checkNotNullExpressionValue(marker, "MarkerOptions()\n        …nCenterPoint(listLatLng))");
         marker.visible(true);
         GoogleMap mapForMarker = this.googleMap;
         if (mapForMarker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            mapForMarker = null;
         }

         mapForMarker.addMarker(marker);
      }

   }

   /**
    * Draws the loaded outline as an unfilled polygon; does nothing when no outline was loaded.
    */
   public final void redrawPolyline() {
      if (!this.polylinePoints.isEmpty()) {
         GoogleMap map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         map.addPolygon((new PolygonOptions()).addAll((Iterable)this.polylinePoints));
      }

   }

   /**
    * Stores the map, limits zoom to the range 12 to 22 and starts in satellite type 2, matching
    * the satellite flag.
    */
   public final void onMapReady(GoogleMap googleMap) {
      Intrinsics.checkNotNullParameter(googleMap, "googleMap");
      this.googleMap = googleMap;
      if (googleMap == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         googleMap = null;
      }

      googleMap.setMinZoomPreference(12.0F);
      GoogleMap map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.setMaxZoomPreference(22.0F);
      map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.setMapType(2);
      // Markers can only be edited while no potrero is being selected.
      if (Intrinsics.areEqual(this.showPredioLive.getValue(), false)) {
         // The location layer needs both location permissions.
         if (ContextCompat.checkSelfPermission(AppSofia.getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppSofia.getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            map = this.googleMap;
            if (map == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mMap");
               map = null;
            }

            map.setMyLocationEnabled(true);
         }

         map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         // A map click adds a point and a marker click removes its point; returning false lets the
         // map also run its default marker-click behavior.
         map.setOnMapClickListener(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            this.addMarker(it);
         });
         map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         map.setOnMarkerClickListener(it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            this.removeMarker(it);
            return false;
         });
      }

      map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.setIndoorEnabled(false);
      map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.setTrafficEnabled(false);
      map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.setBuildingsEnabled(false);
      map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      // The camera opens at the center and zoom set by restore and the load methods, with zoom 18
      // from the constructor when no loaded points supplied one.
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.latitude, this.longitude), (float)this.zoomLevel));
      this.drawMarkers(this.markers);
      this.redrawPolyline();
      // Potrero polygons are drawn only in tipo 3, the only case that sets showPredioData to true.
      if (Intrinsics.areEqual(this.showPredioData.getValue(), true)) {
         this.drawPotreros();
      }

   }

   /**
    * Returns the name of the cuartel with this id, or an empty string when none matches or the
    * list has not been loaded.
    */
   public final String getCuartelName(int id) {
      int index = 0;

      for(int size = this.cuartelOptions.size(); index < size; ++index) {
         if (((CatalogItem)this.cuartelOptions.get(index)).getId() == id) {
            String name = ((CatalogItem)this.cuartelOptions.get(index)).getName();
            Intrinsics.checkNotNullExpressionValue(name, "listCuartel[i].valor2");
            return name;
         }
      }

      return "";
   }

   /**
    * Position of potreroId in cuartelOptions, used to preselect a spinner. An absent id returns 0,
    * which also selects the first item.
    */
   public final int getCuartelIndex() {
      int index = 0;

      for(int size = this.cuartelOptions.size(); index < size; ++index) {
         if (((CatalogItem)this.cuartelOptions.get(index)).getId() == this.potreroId) {
            return index;
         }
      }

      return 0;
   }

   /**
    * Snapshots first so undo can bring the points back. Clearing the map also removes potrero
    * polygons, and only the outline is redrawn.
    */
   public final void clearMarkers() {
      this.pushUndo(this.markers);
      GoogleMap map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.clear();
      this.markers.clear();
      this.redrawPolyline();
   }

   /**
    * Pops the newest snapshot, makes it the current points and redraws, moving the camera to its
    * last point when it is non-empty. Example: after adding A then B, the stack holds [] and [A],
    * so one undo restores [A] and centers on A.
    */
   public final void undo() {
      if (this.undoStack.size() > 0) {
         GoogleMap map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         map.clear();
         this.markers.clear();
         List stack = this.undoStack;
         IndexedList lastUndo = (IndexedList)stack.get(stack.size() - 1);
         this.markers.addAll((Collection)lastUndo.getItems());
         this.undoStack.remove(lastUndo);
         this.redrawPolyline();
         this.drawMarkers(this.markers);
         if (!((Collection)lastUndo.getItems()).isEmpty()) {
            LatLng currentPoint = (LatLng)CollectionsKt.last(lastUndo.getItems());
            map = this.googleMap;
            if (map == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mMap");
               map = null;
            }

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.latitude, currentPoint.longitude), (float)this.zoomLevel));
         }
      }

   }

   /**
    * Does nothing when there are no points. Otherwise it deletes the stored set for this predio,
    * fechaHora and tipo, then inserts one record per point. All records share one new timestamp
    * and the camera's current zoom truncated to int. cuartelIndex must be a valid index whenever
    * cuartelOptions is not empty; with an empty list, cuartel id 0 is stored.
    */
   public final void saveMarkers(String obser, int cuartelIndex) {
      Intrinsics.checkNotNullParameter(obser, "obser");
      if (this.markers.size() > 0) {
         this.repository.deleteRecord(this.predioId, this.fechaHora, this.tipo);
         String stamp = (new WorkerUtils()).currentDateTimeStamp();
         Iterator markIterator = ((Iterable)this.markers).iterator();

         while(markIterator.hasNext()) {
            LatLng mark = (LatLng)markIterator.next();
            int predio = this.predioId;
            Double markLatitude = mark.latitude;
            Double markLongitude = mark.longitude;
            GoogleMap map = this.googleMap;
            if (map == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mMap");
               map = null;
            }

            GeoPointRecord record = new GeoPointRecord(predio, markLatitude, markLongitude, (int)map.getCameraPosition().zoom, stamp, !this.cuartelOptions.isEmpty() ? ((CatalogItem)this.cuartelOptions.get(cuartelIndex)).getId() : 0, this.tipo, obser, true);
            this.repository.insert(record);
         }
      }

   }

   public final String getObservacion() {
      return this.observacion;
   }

   public final LiveData<Boolean> getShowPredioLive() {
      return this.showPredioLive;
   }

   public final int getTipo() {
      return this.tipo;
   }

   /**
    * Returns the center of the smallest bounding box around the points; for example, (0,0) and
    * (2,4) give (1,2). The list must hold at least one point, since LatLngBounds.Builder.build
    * fails when none were included.
    */
   private final LatLng centerOf(List listLatLng) {
      LatLng location = new LatLng(0.0D, 0.0D);
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      Iterator pointIterator = listLatLng.iterator();

      while(pointIterator.hasNext()) {
         LatLng point = (LatLng)pointIterator.next();
         builder.include(point);
      }

      LatLngBounds bounds = builder.build();
      Intrinsics.checkNotNullExpressionValue(bounds, "builder.build()");
      LatLng center = bounds.getCenter();
      Intrinsics.checkNotNullExpressionValue(center, "bounds.center");
      return center;
   }

   public final LiveData<Boolean> getLoadingLive() {
      return this.loading;
   }

   /**
    * Alternates between normal type 1 and satellite type 2 on each call.
    */
   public final void toggleSatellite() {
      GoogleMap map;
      if (this.satellite) {
         map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         map.setMapType(1);
         this.satellite = false;
      } else {
         map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         map.setMapType(2);
         this.satellite = true;
      }

   }

   /**
    * A missing id or tipo becomes 0 and missing coordinates become 0.0, while String.valueOf turns
    * a missing string into the text "null". Loading for the tipo happens at once through
    * updateMessages. This should precede onMapReady, because loaded points are only drawn when the
    * map is drawn.
    */
   public final void restore(Bundle bundle) {
      if (bundle != null) {
         this.predioId = bundle.getInt("id_predio", 0);
         this.latitude = bundle.getDouble("latitude");
         this.longitude = bundle.getDouble("longitude");
         this.tipo = bundle.getInt("tipo", 0);
         this.potreroId = bundle.getInt("idPotrero", 0);
         this.fechaHora = String.valueOf(bundle.getString("fechaHora"));
         this.observacion = String.valueOf(bundle.getString("obser"));
         this.updateMessages(this.tipo);
      }

   }

   public final MutableLiveData<String> getMessageData() {
      return this.messageData;
   }

   /**
    * Sets the hint text and loads data per tipo. Tipos 0 and 2 load cuarteles, stored points and
    * the outline; tipo 1 loads only its points; tipo 3 shows potreros and loads the outline.
    * Cuarteles load before points because the point loader reads cuartel names. Any other tipo
    * changes nothing and leaves showPredioData unset, so onMapReady enables no editing.
    */
   public final void updateMessages(int tipo) {
      switch (tipo) {
         case 0:
            this.messageData.setValue(AppSofia.getContext().getString(R.string.mapa_lineas));
            this.loadCuarteles();
            this.loadPredioPoints();
            this.loadPolyline();
            this.showPredioData.setValue(false);
            break;
         case 1:
            this.messageData.setValue(AppSofia.getContext().getString(R.string.mapa_predio));
            this.loadPredioPoints();
            this.showPredioData.setValue(false);
            break;
         case 2:
            this.messageData.setValue(AppSofia.getContext().getString(R.string.mapa_marcadores));
            this.loadCuarteles();
            this.loadPredioPoints();
            this.loadPolyline();
            this.showPredioData.setValue(false);
            break;
         case 3:
            this.messageData.setValue(AppSofia.getContext().getString(R.string.mapa_potreros));
            this.showPredioData.setValue(true);
            this.loadPolyline();
      }

   }

   /**
    * Ignored unless a request is pending. The first fix moves the camera to zoom 18 and, when the
    * request asked for it, adds a marker there. The pending flag and the loading indicator are
    * then cleared.
    */
   public final void onLocation(Location it) {
      Intrinsics.checkNotNullParameter(it, "it");
      if (this.waitingLocation) {
         GoogleMap map = this.googleMap;
         if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            map = null;
         }

         LatLng position = new LatLng(it.getLatitude(), it.getLongitude());
         map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 18.0F));
         if (this.centerOnFix) {
            position = new LatLng(it.getLatitude(), it.getLongitude());
            this.addMarker(position);
            this.centerOnFix = false;
         }

         this.waitingLocation = false;
         this.loadingData.setValue(false);
      }

   }

   // Bit 0 of the mask means the caller omitted isZoomToPoint.
   public static void requestLocation$default(FieldMapViewModel viewModel, boolean isZoomToPoint, int mask, Object handler) {
      if ((mask & 1) != 0) {
         isZoomToPoint = false;
      }

      viewModel.requestLocation(isZoomToPoint);
   }

   /**
    * Same as requestLocation(false): waits for a fix to recenter without adding a marker.
    */
   public final void requestLocation() {
      this.requestLocation(false);
   }

   /**
    * Shows loading and arms onLocation; the fix itself arrives through whatever calls onLocation.
    */
   public final void requestLocation(boolean isZoomToPoint) {
      this.loadingData.setValue(true);
      this.waitingLocation = true;
      this.centerOnFix = isZoomToPoint;
   }

   /**
    * Snapshot, append, then clear and redraw, so the polygon and its end marker follow the new
    * last point.
    */
   public final void addMarker(LatLng latLng) {
      Intrinsics.checkNotNullParameter(latLng, "latLng");
      this.pushUndo(this.markers);
      this.markers.add(latLng);
      GoogleMap map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.clear();
      this.redrawPolyline();
      this.drawMarkers(this.markers);
   }

   /**
    * Flips the fill flag, treating no value as false, and redraws because drawMarkers reads the
    * flag.
    */
   public final void toggleMarkersVisible() {
      MutableLiveData visible = this.markersVisible;
      Boolean current = (Boolean)this.markersVisibleLive.getValue();
      if (current == null) {
         current = false;
      }

      visible.setValue(!current);
      GoogleMap map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.clear();
      this.redrawPolyline();
      this.drawMarkers(this.markers);
   }

   // Saves a copy of the current points so the change can be undone.
   private final void pushUndo(List list) {
      this.undoStack.add(new IndexedList(0, CollectionsKt.toMutableList((Collection)list)));
   }

   /**
    * After a snapshot, removes the first point equal to the clicked marker's position and redraws.
    * In drawMarkers the only marker sits on the last point.
    */
   private final void removeMarker(Marker it) {
      this.pushUndo(this.markers);
      GoogleMap map = this.googleMap;
      if (map == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mMap");
         map = null;
      }

      map.clear();
      this.markers.remove(it.getPosition());
      this.redrawPolyline();
      this.drawMarkers(this.markers);
   }

   /**
    * All lists start empty and zoom starts at 18. Each LiveData field exposes its MutableLiveData
    * source to observers as plain LiveData.
    */
   public FieldMapViewModel() {
      this.markersVisible = new MutableLiveData();
      this.markersVisibleLive = (LiveData)this.markersVisible;
      this.cuartelOptionsData = new MutableLiveData();
      this.cuartelOptionsLive = (LiveData)this.cuartelOptionsData;
      this.cuartelOptions = (List)(new ArrayList());
      this.loadingData = new MutableLiveData();
      this.loading = (LiveData)this.loadingData;
      this.fechaHora = "";
      this.markers = (List)(new ArrayList());
      this.polylinePoints = (List)(new ArrayList());
      this.repository = new PredioGeoDao();
      this.zoomLevel = 18;
      this.messageData = new MutableLiveData();
      this.statusData = new MutableLiveData();
      this.observacion = "";
      this.apiHelper = new LookupQueries();
      this.satellite = true;
      this.showPredioData = new MutableLiveData();
      this.showPredioLive = (LiveData)this.showPredioData;
      this.undoStack = (List)(new ArrayList());
   }
}
