// Stand-in for Google Maps' GoogleMap and its map view. The real map (com.google.android.gms:play-services-maps)
// runs inside Google Play services, which this host lacks, so its SupportMapFragment never handed a map on;
// this plain map takes its place (the artifact is left out of pom.xml). It draws no tiles, location dot or
// layers: it keeps the markers and polygons it is given as objects, draws them as plain shapes on a plain
// background of its map type's colour, and turns a tap on its view into a point through the camera
// (Web Mercator, 256 dp across the world at zoom 0): a tap on a marker goes to the marker listener, any
// other tap to the map click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<PolygonOptions> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private float minZoom = 2;
    private float maxZoom = 21;
    private int mapType = 1;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    final View view;

    GoogleMap(Context context) {
        view = new MapView(context);
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    /** 1 is the plain road map; 2 (satellite) and the others get a green background. */
    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    // No location dot, indoor, traffic or building layers are drawn.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The zoom is kept between the minimum and maximum preferences. */
    public void moveCamera(CameraPosition update) {
        camera = new CameraPosition(update.target, Math.max(minZoom, Math.min(maxZoom, update.zoom)));
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
        view.invalidate();
    }

    private final class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density = getResources().getDisplayMetrics().density;
        private float downX;
        private float downY;

        MapView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(mapType == 1 ? 0xFFECE6D6 : 0xFF6F8F5F);
            for (PolygonOptions polygon : polygons) {
                Path path = new Path();
                boolean first = true;
                for (LatLng point : polygon.getPoints()) {
                    PointF at = toScreen(point);
                    if (first) path.moveTo(at.x, at.y);
                    else path.lineTo(at.x, at.y);
                    first = false;
                }
                path.close();
                if (polygon.getFillColor() != 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(polygon.getFillColor());
                    canvas.drawPath(path, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(Color.BLACK);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            for (Marker marker : markers) {
                if (!marker.isVisible()) continue;
                PointF at = toScreen(marker.getPosition());
                if (marker.getIcon() != null) {
                    canvas.drawBitmap(marker.getIcon(), at.x - marker.getIcon().getWidth() / 2f, at.y - marker.getIcon().getHeight(), paint);
                } else {
                    canvas.drawCircle(at.x, at.y, 8 * density, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                tap(event.getX(), event.getY());
            }
            return true;
        }

        // The newest marker within reach of the tap takes it; otherwise the map does.
        private void tap(float x, float y) {
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                PointF at = toScreen(marker.getPosition());
                if (marker.isVisible() && Math.hypot(at.x - x, at.y - y) < 24 * density) {
                    if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                    return;
                }
            }
            if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
        }

        private double worldSize() {
            return 256 * density * Math.pow(2, camera.zoom);
        }

        private PointF toScreen(LatLng point) {
            double size = worldSize();
            return new PointF((float) (getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * size),
                    (float) (getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * size));
        }

        private LatLng fromScreen(float x, float y) {
            double size = worldSize();
            double mx = mercatorX(camera.target.longitude) + (x - getWidth() / 2.0) / size;
            double my = mercatorY(camera.target.latitude) + (y - getHeight() / 2.0) / size;
            return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
        }
    }

    // Web Mercator: the world is the unit square, x from longitude -180 and y from the north edge.
    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
