/*
 * Wraps a Google MapView with an expand or collapse icon and a single draggable marker that the
 * user places by tapping. A selection is stored first and applied when getMapAsync delivers the
 * map to onMapReady. onMapReady pads the map, registers the click and drag handlers, moves the
 * camera and runs the optional ready callback, so methods that read map need it to have run.
 * Tapping, drag end, marker removal and setSelectionAnimated notify the position listener. The
 * lifecycle methods at the end forward to the map view for the host to call.
 */
package com.welvenor.android.adio.utils.ui.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.ViewFinder;

public class MapWidget extends FrameLayout implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener,
        OnMapReadyCallback {

    private ImageView expandCollapseIcon;
    private TextView addMarkerLabel;
    private Button removeMarkerButton;

    private GoogleMap map;
    private MapView mapView;
    private OnMapReadyCallback readyCallback;
    private MapSelection selection;

    /**
     * At most one marker exists at a time; null means none, and updateMarkerButtons keeps the add
     * label and remove button in step with it.
     */
    private Marker marker;

    private ExpandListener expandListener;
    private CollapseListener collapseListener;

    /**
     * Starts as the logging default, so the position callbacks need no null check unless null is
     * passed to setPositionListener.
     */
    private PositionListener positionListener = PositionListener.DEFAULT_LISTENER;

    private OnClickListener expandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (expandListener != null) {
                expandListener.onExpand();
            }
        }
    };

    private OnClickListener collapseClickListener = v -> {
        if (collapseListener != null) {
            collapseListener.onCollapse();
        }
    };

    /**
     * Calls removeMarker without a null check, relying on the remove button being visible only
     * while a marker exists. Like the tap and drag handlers, it passes false as the flag.
     */
    private OnClickListener removeClickListener = v -> {
        removeMarker();
        updateMarkerButtons();
        positionListener.onPositionChanged(false);
    };

    public MapWidget(Context context) {
        super(context);
        initView();
    }

    public MapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.adio_map_view, this, true);

        mapView = (MapView) ViewFinder.findView(this, R.id.map_view);
        expandCollapseIcon = (ImageView) ViewFinder.findView(this, R.id.iv_expand_collapse);
        addMarkerLabel = (TextView) ViewFinder.findView(this, R.id.tv_add_marker);
        removeMarkerButton = (Button) ViewFinder.findView(this, R.id.btn_remove_marker);

        removeMarkerButton.setOnClickListener(removeClickListener);

        // Creates and starts the map view as soon as it is inflated, before any host forwards
        // lifecycle calls.
        mapView.onCreate((Bundle) null);
        mapView.onStart();
    }

    public void setSelection(MapSelection selection) {
        setSelectionWithCallback(selection, null);
    }

    /**
     * Stores the selection and callback for onMapReady to use. A later call overwrites both
     * fields, and onMapReady reads whatever is stored when it runs.
     */
    public void setSelectionWithCallback(MapSelection selection, OnMapReadyCallback callback) {
        this.selection = selection;
        this.readyCallback = callback;

        mapView.getMapAsync(this);
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    /**
     * This and setCollapsable share one icon, so whichever is called last decides its click action
     * and image.
     */
    public void setExpandable(ExpandListener listener) {
        expandCollapseIcon.setOnClickListener(expandClickListener);
        expandCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.adio_icn_expand_map));

        expandListener = listener;
    }

    public void setCollapsable(CollapseListener l) {
        expandCollapseIcon.setOnClickListener(collapseClickListener);
        expandCollapseIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.adio_icn_collapse_map));

        collapseListener = l;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        map.getUiSettings().setAllGesturesEnabled(enabled);
    }

    /**
     * Reads the live camera rather than the stored selection, so the result reflects user panning
     * and zooming. The marker fields are null when no marker is placed.
     */
    public MapSelection getMapSelection() {
        MapSelection mapSelection = new MapSelection();
        CameraPosition currentCameraPosition = map.getCameraPosition();

        mapSelection.latitude = currentCameraPosition.target.latitude;
        mapSelection.longitude = currentCameraPosition.target.longitude;
        mapSelection.zoom = currentCameraPosition.zoom;

        mapSelection.markerLatitude = hasMarker() ? marker.getPosition().latitude : null;
        mapSelection.markerLongitude = hasMarker() ? marker.getPosition().longitude : null;

        return mapSelection;
    }

    public boolean hasMarker() {
        return marker != null;
    }

    /**
     * Uses the far-left and near-right corners of the visible region as the top-left and
     * bottom-right bounds.
     */
    public LatLng getTopLeftBoundary() {
        return map.getProjection().getVisibleRegion().farLeft;
    }

    public LatLng getBottomRightBoundary() {
        return map.getProjection().getVisibleRegion().nearRight;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        // Keep the map content clear of the bottom overlay
        int mapWidgetOverlayHeight = getResources().getDimensionPixelSize(R.dimen.adio_map_widget_overlay_height);
        this.map.setPadding(0, 0, 0, mapWidgetOverlayHeight);

        this.map.setOnMapClickListener((GoogleMap.OnMapClickListener) this);
        this.map.setOnMarkerDragListener((GoogleMap.OnMarkerDragListener) this);

        // Applies the stored selection without animation and only then hands the ready map to the
        // callback.
        moveCamera(this.selection, false);

        if (readyCallback != null) {
            readyCallback.onMapReady(map);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap replaces any existing marker instead of adding a second one.
        if (marker != null) {
            removeMarker();
        }

        marker = addMarker(latLng);

        updateMarkerButtons();
        positionListener.onPositionChanged(false);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        positionListener.onPositionChanged(false);
    }

    /**
     * Renders the tinted pin drawable into an ARGB bitmap, since the marker icon is built from a
     * bitmap. A new bitmap is made on every marker add.
     */
    private BitmapDescriptor getMarkerBitmapDescriptor() {
        Drawable drawable = DrawableTinter.getTintedDrawable(getContext(),
                R.drawable.adio_icn_pin,
                R.color.adio_map_widget_pin_icn_tint);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Bounds start empty, so they are set to the intrinsic size before drawing into a bitmap
        // of that same size.
        drawable.setBounds(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Unlike onMapReady, this notifies the position listener and passes the caller's flag through.
     */
    public void setSelectionAnimated(MapSelection newSelection, boolean animated, boolean sendOverFabric) {
        moveCamera(newSelection, animated);
        positionListener.onPositionChanged(sendOverFabric);
    }

    private void moveCamera(MapSelection newSelection, boolean animated) {
        CameraUpdate updateFactory = CameraUpdateFactory.newLatLngZoom(
                new LatLng(newSelection.latitude, newSelection.longitude),
                newSelection.zoom
        );

        if (animated) {
            map.animateCamera(updateFactory);
        } else {
            map.moveCamera(updateFactory);
        }

        // Any old marker goes even when the new selection has none. removeMarker needs a non-null
        // marker, hence the check.
        if (marker != null) {
            removeMarker();
        }

        // A marker is placed only when both coordinates are set. For example, a latitude with a
        // null longitude leaves the map without a marker.
        if (newSelection.markerLatitude != null && newSelection.markerLongitude != null) {
            marker = addMarker(new LatLng(newSelection.markerLatitude, newSelection.markerLongitude));
        }

        updateMarkerButtons();
    }

    private Marker addMarker(LatLng location) {
        // Markers are draggable, so onMarkerDragEnd can report the moved position.
        return map.addMarker(new MarkerOptions()
                .position(location)
                .icon(getMarkerBitmapDescriptor())
                .draggable(true));
    }

    private void updateMarkerButtons() {
        if (marker == null) {
            removeMarkerButton.setVisibility(GONE);
            addMarkerLabel.setVisibility(VISIBLE);
        } else {
            removeMarkerButton.setVisibility(VISIBLE);
            addMarkerLabel.setVisibility(GONE);
        }
    }

    private void removeMarker() {
        marker.remove();
        marker = null;
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public interface CollapseListener {
        void onCollapse();
    }

    public interface ExpandListener {
        void onExpand();
    }

    public interface PositionListener {
        PositionListener DEFAULT_LISTENER = MapPositionLogger::logPosition;

        void onPositionChanged(boolean sendOverFabric);
    }
}
