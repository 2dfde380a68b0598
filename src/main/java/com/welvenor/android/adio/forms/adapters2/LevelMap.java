/*
 * Holds an ordered set of options keyed "level0", "level1" and so on, and writes them as
 * properties of one JSON object. The list constructor numbers the options by position.
 * serializeLevels adds each key to a given object, so subclasses can merge the levels into a
 * larger object. The factory reads a whole object back as a map of options.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds custom number of levels, keyed as "level0", "level1", ...
 * A missing level is serialized as null.
 */
public class LevelMap implements FormElement {
    private Map<String, Option> levels;

    public LevelMap(final List<Option> levels) {
        this(LevelMap.toLevelMap(levels));
    }

    private LevelMap(final Map<String, Option> levels){
        this.levels = levels;
    }

    private static Map<String, Option> toLevelMap(final List<Option> levels) {
        // A LinkedHashMap keeps insertion order, so getLevels and serialization follow list order:
        // [a, null, c] becomes level0 a, level1 null, level2 c.
        final Map<String, Option> levelMap = new LinkedHashMap<>();
        for (int i = 0; i < levels.size(); i++) {
            levelMap.put(levelKey(i), levels.get(i));
        }
        return levelMap;
    }

    private static String levelKey(final int index) {
        return "level" + index;
    }

    protected void setLevels(final Map<String, Option> levels) {
        this.levels = levels;
    }

    public List<Option> getLevels() {
        // Returns a copy, so changes to the returned list do not touch the map.
        return new ArrayList<>(levels.values());
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return serializeLevels(gson, new JsonObject());
    }

    protected JsonObject serializeLevels(final Gson gson, final JsonObject root) {
        final JsonParser parser = new JsonParser();
        for (final Map.Entry<String, Option> entry : levels.entrySet()) {
            final Option option = entry.getValue();
            // Each option goes through a Gson string and is reparsed. A null option is added
            // explicitly as JSON null, so the key is still present.
            root.add(entry.getKey(), (option == null) ? JsonNull.INSTANCE : parser.parse(gson.toJson(entry.getValue())));
        }
        return root;
    }

    public static FormElementFactory factory() {
        return new LevelMapFactory();
    }

    static class LevelMapFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            // The cast requires a JSON object; an array or primitive throws ClassCastException.
            final Map<String, Option> levels = readLevels(gson, (JsonObject) json);
            final LevelMap locationLevelMap = new LevelMap(levels);

            return locationLevelMap;
        }

        Map<String, Option> readLevels(final Gson gson, final JsonObject root) {
            final Type mapType = new TypeToken<Map<String, Option>>(){}.getType();

            final Map<String, Option> levels = gson.fromJson(root, mapType);

            return levels;
        }
    }
}
