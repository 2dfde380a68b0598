/*
 * JSON:API resource of type "image" whose "variations" relationship is read into a list of
 * variation responses, which the getter returns as stored.
 */
package com.welvenor.android.adio.browse.adresults;

import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

import java.util.List;

@Type(value = "image")
public class AdImage extends Resource {

    @Relationship(value = "variations")
    List<ImageVariationResponse> variations;

    public List<ImageVariationResponse> getVariations() {
        return variations;
    }
}
