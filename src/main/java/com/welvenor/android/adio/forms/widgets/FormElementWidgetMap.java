/*
 * Form element that pairs a hierarchy selector with a map. Saving a hierarchy level or loading
 * levels recenters the map on the chosen option. The map can be expanded into a MapDialog whose
 * result is animated back into the widget, and lifecycle calls are forwarded to the MapWidget. The
 * value is a MapLocation built from the selected hierarchy items, the visible bounds, the zoom
 * and, with a marker, the marker coordinates. bindData, called from create, sets the validator,
 * the starting position and the hierarchy settings. Zoom and the MapSelection third argument
 * convert with a factor of 20.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.MapLocation;
import com.welvenor.android.adio.forms.field.MapField;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyDialog;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelection;
import com.welvenor.android.adio.utils.ui.map.MapDialog;
import com.welvenor.android.adio.utils.ui.map.MapSelection;
import com.welvenor.android.adio.utils.ui.map.MapWidget;

import java.util.List;

public class FormElementWidgetMap extends FormElementWidgetAbsHierarchySelector implements FormElementWidget, PlayerLifecycle, MapWidget.ExpandListener, MapWidget.PositionListener, MapDialog.SelectionListener {

    private MapWidget mapWidget;
    private TextView errorView;

    public FormElementWidgetMap(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The base init runs first; this one then inflates the map layout and replaces selection
        // with the view found in it.
        super.init();


        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.adio_map_hierarchy_selector, this, false);
        selection = (HierarchySelection) ViewFinder.findView(contentView, R.id.hierarchy_selection);
        mapWidget = (MapWidget) ViewFinder.findView(contentView, R.id.map_widget);
        errorView = (TextView) ViewFinder.findView(contentView, R.id.tv_validation_error_message);

        setContentView(contentView);

        // Listeners are attached only after setContentView, on the views just found in the
        // inflated layout.
        setupHierarchySelection(selection);
        mapWidget.setExpandable(this);
        mapWidget.setPositionListener(this);
    }

    public static FormElementWidgetMap create(Context context, MapField field) {
        FormElementWidgetMap formElementMapView = new FormElementWidgetMap(context);
        formElementMapView.bindData(field);

        return formElementMapView;
    }

    private void bindData(MapField field) {
        setupValidator(field.getConstraints());

        // Zoom is scaled by 20 into the third MapSelection argument, so zoom 12 gives 240.
        // setValue and moveMapTo use the same factor.
        float elevationMeters = field.getZoom() * 20.f;

        // The starting view is the field's lat/lng with both marker arguments null, so it has no
        // marker.
        MapSelection mapLocation =
                new MapSelection(
                        field.getLat().floatValue(),
                        field.getLng().floatValue(),
                        elevationMeters,
                        null,
                        null
                );

        // The callback turns off all gestures on the inline map once this selection is set.
        mapWidget.setSelectionWithCallback(mapLocation, result -> {
            mapWidget.setAllGesturesEnabled(false);
        });

        idTemplate = field.getCallback();
        rootId = field.getRootId();
        level = field.getMaxLevel();

        // The field's max level goes both into level and into the hierarchy selection.
        selection.setHierarchy(field.getLabel(), field.getLabels(), field.getMaxLevel());
    }

    @Override
    public void onStart() {
        mapWidget.onStart();
    }

    @Override
    public void onStop() {
        mapWidget.onStop();
    }

    @Override
    public void release() {
        // release is handled exactly like onDestroy.
        mapWidget.onDestroy();
    }

    @Override
    public void onDestroy() {
        mapWidget.onDestroy();
    }

    @Override
    public void onFinishRequested(HierarchyDialog source) {
        // Every call throws IllegalStateException; neither this method nor onFinalOptionSelected
        // has a handled path.
        throw new IllegalStateException("This form element does not support fallback levels!");
    }

    @Override
    public void onFinalOptionSelected(HierarchyDialog source) {
        throw new IllegalStateException("This form element does not support fallback options!!");
    }

    @Override
    public void onSave(HierarchyDialog source, HierarchyData dependencyData) {
        super.onSave(source, dependencyData);

        // With ignoreMarker true, the map centers on the saved last level and the new selection
        // carries no marker. This differs from onLevelsLoaded, which keeps an existing marker.
        moveMapTo(dependencyData.getLastLevel(), true);
    }

    @Override
    public void onExpand() {
        // The dialog opens on the current selection and reports back through onSelected, since
        // this widget is its listener.
        MapDialog dialog = new MapDialog(getContext(), mapWidget.getMapSelection());
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onSelected(MapSelection mapSelection) {
        mapWidget.setSelectionAnimated(mapSelection, true, true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        // Null when nothing is selected in the hierarchy. The bounds are the current top-left and
        // bottom-right corners narrowed to float. The marker lat/lng are null unless hasMarker is
        // true.
        MapLocation mapLocation = isSelected()
                ? new MapLocation(
                selection.getHierarchySelectorData().toFormItems(),
                mapWidget.hasMarker(),
                (float) mapWidget.getTopLeftBoundary().latitude,
                (float) mapWidget.getTopLeftBoundary().longitude,
                (float) mapWidget.getBottomRightBoundary().latitude,
                (float) mapWidget.getBottomRightBoundary().longitude,
                mapWidget.getMapSelection().zoom,
                mapWidget.hasMarker() ? mapWidget.getMapSelection().markerLatitude.floatValue() : null,
                mapWidget.hasMarker() ? mapWidget.getMapSelection().markerLongitude.floatValue() : null
        )
                : null;

        return mapLocation;
    }

    @Override
    public void showError(String errorMessage) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(errorMessage);
    }

    @Override
    public void clear() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public FormElement.FormElementFactory getDeserializer() {
        return MapLocation.factory2();
    }

    @Override
    public void setValue(FormElement formElement) {
        // The cast throws ClassCastException for any non-MapLocation element.
        MapLocation mapLocation = (MapLocation) formElement;

        Float lat = mapLocation.getPickedLat();
        Float lng = mapLocation.getPickedLng();

        // The map moves only when a picked coordinate is present. The stored zoom is multiplied
        // back by 20, so zoom 15 gives 300, and the picked point is also used as the marker.
        if (lat != null || lng != null) {
            MapSelection mapSelection = new MapSelection(
                    lat.floatValue(),
                    lng.floatValue(),
                    20.f * mapLocation.getZoom(),
                    Double.valueOf(lat.floatValue()),
                    Double.valueOf(lng.floatValue())
            );
            mapWidget.setSelection(mapSelection);
        }

        // The stored hasMarker is passed as updatingFromService, so notifyValueChanged runs with
        // that flag equal to the location's marker state.
        onPositionChanged(mapLocation.hasMarker());
    }

    @Override
    public void onLevelsLoaded(List<HierarchyLevelData> levels) {
        super.onLevelsLoaded(levels);

        // The last level's selected option positions the map, and ignoreMarker false keeps an
        // existing marker. An empty levels list makes get(-1) throw IndexOutOfBoundsException.
        HierarchyOption maxOption = levels.get(levels.size() - 1).getSelectedOption();
        moveMapTo(maxOption, false);
    }

    @Override
    public void onPositionChanged(boolean updatingFromService) {

        // updatingFromService is raised only around notifyValueChanged and reset to false
        // afterward, so later updates default to false.
        this.updatingFromService = updatingFromService;
        notifyValueChanged();

        this.updatingFromService = false;
    }

    @Override
    public void onSelectionChanged() {
        // No validator exists when bindData got no usable constraints, so this check only logs and
        // returns.
        if (validator == null) {
            timber.log.Timber.d("Validate called but constraints validator was null");
            return;
        }

        validator.validate(selection == null ? null : selection.getHierarchySelectorData().toFormItems());
    }

    // Keeps an existing marker position unless the hierarchy option should take over
    private void moveMapTo(HierarchyOption hierarchyOption, boolean ignoreMarker) {

        // With a marker and ignoreMarker false, the center and marker stay at the current marker
        // and only the zoom follows the option. Otherwise the option's latitude and longitude are
        // used with no marker. For example, option zoom 10 gives 200.
        MapSelection mapSelection = new MapSelection(
                mapWidget.hasMarker() && !ignoreMarker ? mapWidget.getMapSelection().markerLatitude.doubleValue() : hierarchyOption.getLatitude().floatValue(),
                mapWidget.hasMarker() && !ignoreMarker ? mapWidget.getMapSelection().markerLongitude.doubleValue() : hierarchyOption.getLongitude().floatValue(),
                hierarchyOption.getZoom().floatValue() * 20.f,
                mapWidget.hasMarker() && !ignoreMarker ? mapWidget.getMapSelection().markerLatitude : null,
                mapWidget.hasMarker() && !ignoreMarker ? mapWidget.getMapSelection().markerLongitude : null
        );

        mapWidget.setSelectionAnimated(mapSelection, true, false);
    }
}
