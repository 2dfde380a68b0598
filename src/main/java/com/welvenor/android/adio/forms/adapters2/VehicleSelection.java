/*
 * Holds the ids for a vehicle's year, brand, model and type plus a type description, each mapped
 * to a same-named JSON property. Writing serializes this object with Gson and reparses the text
 * into a tree. The factory returns the object Gson builds from the element, with no further
 * checks.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * Form element for displaying model selection for a vehicle: vehicle brand, model, type,
 * production year and type.
 */
public class VehicleSelection implements FormElement {
    /**
     * All ids are boxed Integers, so an unselected level can be null instead of 0, and an absent
     * key reads as null.
     */
    @SerializedName("yearId")
    private Integer yearId;

    @SerializedName("brandId")
    private Integer brandId;

    @SerializedName("modelId")
    private Integer modelId;

    @SerializedName("typeId")
    private Integer typeId;

    @SerializedName("typeDescription")
    private String typeDescription;

    public VehicleSelection(final Integer yearId, final Integer brandId, final Integer modelId,
        final Integer typeId, final String typeDescription
    ) {
        this.yearId = yearId;
        this.brandId = brandId;
        this.modelId = modelId;
        this.typeId = typeId;
        this.typeDescription = typeDescription;
    }

    public Integer getYearId() {
        return yearId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public Integer getModelId() {
        return modelId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(this));
    }

    public static FormElementFactory factory() {
        return new VehicleSelectionFactory();
    }

    private static class VehicleSelectionFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            // A JSON number with a fraction, such as 3.5, cannot fill an Integer field and makes
            // Gson throw.
            return gson.fromJson(json, VehicleSelection.class);
        }
    }
}
