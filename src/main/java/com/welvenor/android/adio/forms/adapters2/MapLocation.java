/*
 * Extends the level map with map display state: a marker flag, the corners of a bounding box, a
 * zoom and an optional picked point. Writing lets Gson serialize the fields reflectively and then
 * adds the level keys to the same object through serializeLevels. Reading also lets Gson build the
 * object, then copies the consecutive level keys out of the JSON and replaces the levels with
 * them, so setLevels must come after fromJson.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MapLocation extends LevelMap {
    @SerializedName("displayOnMap") private boolean displayOnMap;

    @SerializedName("topLeftLat") private float topLeftLat;
    @SerializedName("topLeftLng") private float topLeftLng;
    @SerializedName("bottomRightLat") private float bottomRightLat;
    @SerializedName("bottomRightLng") private float bottomRightLng;
    @SerializedName("zoom") private float zoom;
    /**
     * Boxed so a missing pick stays null, while the primitive bounds and zoom read as 0 when their
     * keys are absent.
     */
    @SerializedName("pickedLat") private Float pickedLat;
    @SerializedName("pickedLng") private Float pickedLng;

    public MapLocation(
        final List<Option> locationOptions,
        final boolean displayOnMap,
        final float topLeftLat,
        final float topLeftLng,
        final float bottomRightLat,
        final float bottomRightLng,
        final float zoom,
        final Float pickedLat,
        final Float pickedLng
    ) {
        super(locationOptions);
        this.displayOnMap = displayOnMap;
        this.topLeftLat = topLeftLat;
        this.topLeftLng = topLeftLng;
        this.bottomRightLat = bottomRightLat;
        this.bottomRightLng = bottomRightLng;
        this.zoom = zoom;
        this.pickedLat = pickedLat;
        this.pickedLng = pickedLng;
    }

    /**
     * True when the map showed a marker, as written to "displayOnMap".
     */
    public boolean hasMarker() {
        return displayOnMap;
    }

    public float getZoom() {
        return zoom;
    }

    public Float getPickedLat() {
        return pickedLat;
    }

    public Float getPickedLng() {
        return pickedLng;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        final String mapLocationJson = gson.toJson(this);
        final JsonObject root = new JsonParser().parse(mapLocationJson).getAsJsonObject();

        // Any key already in the object with the same level name is replaced by the level value.
        serializeLevels(gson, root);

        return root;
    }

    public static FormElementFactory factory2() {
        return new MapLocationFactory();
    }

    private static class MapLocationFactory extends LevelMapFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final MapLocation mapLocation = gson.fromJson(json, MapLocation.class);

            JsonObject root = (JsonObject) json;
            final JsonObject levelsRoot = extractLevels(root);
            final Map<String, Option> levels = readLevels(gson, levelsRoot);

            mapLocation.setLevels(levels);
            return mapLocation;
        }

        // Copies the consecutive "levelN" keys into a new object.
        private JsonObject extractLevels(final JsonObject root) {
            final JsonObject levelsRoot = new JsonObject();

            int i = 0;
            String levelId;
            // The key is built from i before the increment, so indices run 0, 1, 2 and onward.
            // With keys level0, level1 and level3, the loop stops at level2 and level3 is dropped.
            while (root.has(levelId = "level" + i++)) {
                levelsRoot.add(levelId, root.get(levelId));
            }

            return levelsRoot;
        }
    }
}
