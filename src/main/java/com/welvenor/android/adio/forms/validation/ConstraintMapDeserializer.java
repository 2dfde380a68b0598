/*
 * A Gson deserializer that turns a JSON object of named validation rules into a ConstraintMap.
 * deserialize delegates to parseConstraints, which looks up each known key, parses its value into
 * the matching constraint class, and stores the result under the same key.
 */
package com.welvenor.android.adio.forms.validation;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds a ConstraintMap from a JSON object keyed by constraint name. Only the seven names checked
 * below are recognised; any other key is skipped.
 */
public class ConstraintMapDeserializer implements JsonDeserializer<ConstraintMap> {

    /**
     * A private default Gson parses each rule object. Adapters registered on the outer Gson, and
     * the context passed to deserialize, are therefore not applied to the nested rules.
     */
    private final Gson gson = new Gson();

    @Override
    public ConstraintMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        return parseConstraints(json, typeOfT, context);
    }

    public ConstraintMap parseConstraints(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        ConstraintMap constraintMap = new ConstraintMap();
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, for
        // example an array or a bare string.
        JsonObject jsonObject = json.getAsJsonObject();

        // Keys are matched case-sensitively, so a key written as length in lower case would be
        // skipped.
        if (jsonObject.has("Length")) {
            LengthConstraint length = gson.fromJson(jsonObject.get("Length"), LengthConstraint.class);
            // Gson returns null for a JSON null, as in "Length": null. Such entries are left out
            // of the map instead of being stored as null values.
            if (length != null) {
                constraintMap.put("Length", length);
            }
        }

        if (jsonObject.has("Email")) {
            EmailConstraint email = gson.fromJson(jsonObject.get("Email"), EmailConstraint.class);
            if (email != null) {
                constraintMap.put("Email", email);
            }
        }

        if (jsonObject.has("Url")) {
            UrlConstraint url = gson.fromJson(jsonObject.get("Url"), UrlConstraint.class);
            if (url != null) {
                constraintMap.put("Url", url);
            }
        }

        if (jsonObject.has("NotBlank")) {
            NotBlankConstraint notBlank = gson.fromJson(jsonObject.get("NotBlank"), NotBlankConstraint.class);
            if (notBlank != null) {
                constraintMap.put("NotBlank", notBlank);
            }
        }

        if (jsonObject.has("Blank")) {
            BlankConstraint blank = gson.fromJson(jsonObject.get("Blank"), BlankConstraint.class);
            if (blank != null) {
                constraintMap.put("Blank", blank);
            }
        }

        if (jsonObject.has("Range")) {
            RangeConstraint range = gson.fromJson(jsonObject.get("Range"), RangeConstraint.class);
            if (range != null) {
                constraintMap.put("Range", range);
            }
        }

        if (jsonObject.has("Count")) {
            CountConstraint count = gson.fromJson(jsonObject.get("Count"), CountConstraint.class);
            if (count != null) {
                constraintMap.put("Count", count);
            }
        }

        return constraintMap;
    }
}
