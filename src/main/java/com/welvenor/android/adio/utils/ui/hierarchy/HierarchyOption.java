/*
 * One entry of a hierarchy list, built through one of two constructors. The four-argument form
 * carries type and leaf and leaves selected false. The three-argument form, used by
 * StateMapper.mapHierarchy, carries selected and leaves type null and leaf false. The map position
 * is null until setMapPosition is called, and it is the only state that changes after
 * construction.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

/**
 * One choice of a hierarchy level: a resource id and type with the label shown in the list. A
 * location choice also carries the map position to show for it.
 */
public class HierarchyOption {
    private String id;
    private String type;
    private String label;
    private boolean leaf;
    private boolean selected;
    /**
     * Boxed, so null means that no map position has been set.
     */
    private Float latitude;
    private Float longitude;
    private Float zoom;

    public HierarchyOption(String id, String type, String label, boolean leaf) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.leaf = leaf;
    }

    public HierarchyOption(String id, String label, boolean selected) {
        this.id = id;
        this.label = label;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A leaf option has no further level below it.
     */
    public boolean isLeaf() {
        return leaf;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMapPosition(Float latitude, Float longitude, Float zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Float getZoom() {
        return zoom;
    }

    @Override
    public String toString() {
        // Gives the id and label joined by a space, for example "12 Ljubljana".
        return id + " " + label;
    }
}
