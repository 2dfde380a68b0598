/*
 * Shows a MapWidget in a full-screen dialog and forwards start, stop and dismiss to it. On
 * collapse it reports the widget's current selection to an optional listener, then closes.
 */
package com.welvenor.android.adio.utils.ui.map;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.welvenor.android.adio.R;

public class MapDialog extends Dialog implements MapWidget.CollapseListener {

    private MapSelection selection;
    private MapWidget mapWidget;
    private SelectionListener listener;

    public MapDialog(Context context, MapSelection selection) {
        super(context, R.style.adio_full_screen_dialog);
        this.selection = selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adio_map_dialog);

        mapWidget = (MapWidget) findViewById(R.id.map_widget);
        // The widget switches its icon to collapse mode and calls onCollapse when the icon is
        // tapped.
        mapWidget.setSelection(this.selection);
        mapWidget.setCollapsable(this);
    }

    public void setListener(SelectionListener l) {
        listener = l;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapWidget.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapWidget.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Destroys the map view after the dialog closes; nothing may read the widget's map
        // afterwards.
        mapWidget.onDestroy();
    }

    @Override
    public void onCollapse() {
        if (listener != null) {
            // Read before dismiss, since dismiss destroys the map view.
            listener.onSelected(mapWidget.getMapSelection());
        }

        dismiss();
    }

    public interface SelectionListener {
        void onSelected(MapSelection selection);
    }
}
