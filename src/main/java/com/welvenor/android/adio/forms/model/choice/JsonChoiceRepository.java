/*
 * Loads choices from the JSON resource API after removing any leading slash from the path, unwraps
 * the JSON:API document and maps it: ChoicesMapper yields BaseChoice lists and FieldsMapper yields
 * ValuedChoice lists. Both methods call the same endpoint, and nothing is cached.
 */
package com.welvenor.android.adio.forms.model.choice;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.welvenor.android.adio.forms.mapping.ChoicesMapper;
import com.welvenor.android.adio.forms.mapping.FieldsMapper;
import com.welvenor.android.adio.service.JSONResourceApi;

import io.reactivex.Single;

import java.util.List;

public class JsonChoiceRepository implements ChoiceRepository {
    private final JSONResourceApi resourceApi;

    public JsonChoiceRepository(JSONResourceApi resourceApi) {
        this.resourceApi = resourceApi;
    }

    @Override
    public Single<List<BaseChoice>> getChoices(String path) {
        return resourceApi.getChoices(UrlUtils.stripLeadingSlash(path))
                .map(JSONAPIDocument::get)
                .map(new ChoicesMapper());
    }

    @Override
    public Single<List<ValuedChoice>> getValuedChoices(String path) {
        return resourceApi.getChoices(UrlUtils.stripLeadingSlash(path))
                .map(JSONAPIDocument::get)
                .map(new FieldsMapper());
    }


}
