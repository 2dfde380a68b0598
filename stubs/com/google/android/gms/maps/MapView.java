// Stand-in for the Google Maps SDK (not served): a plain view that keeps the map state (camera,
// markers), draws markers as dots and reports taps as map clicks; it loads and draws no tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
        markerPaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
    }

    public MapView(Context context, GoogleMapOptions options) {
        this(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, map.cameraPosition.zoom));
        float centerX = map.paddingLeft + (getWidth() - map.paddingLeft - map.paddingRight) / 2f;
        float centerY = map.paddingTop + (getHeight() - map.paddingTop - map.paddingBottom) / 2f;
        for (Marker marker : map.markers) {
            LatLng position = marker.getPosition();
            float x = centerX + (float) ((position.longitude - map.cameraPosition.target.longitude) / degreesPerPixel);
            float y = centerY - (float) ((position.latitude - map.cameraPosition.target.latitude) / degreesPerPixel);
            canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.uiSettings.allGesturesEnabled && map.mapClickListener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(event.getX(), event.getY()));
        }
        return true;
    }
}
