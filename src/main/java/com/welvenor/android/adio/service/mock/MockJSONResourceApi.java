/*
 * Implements JSONResourceApi with canned data: each method wraps fixture data in a
 * JSONAPIDocument, gives it to a retrofit-mock BehaviorDelegate through returningResponse, then
 * calls the same method on the returned proxy. The result passes through MockRetrofit's simulated
 * network behaviour before arriving as a Single. Most request arguments are forwarded but do not
 * shape the data; the search query, the saved ad's id and the modified ad do. deleteSavedAd skips
 * the delegate.
 */
package com.welvenor.android.adio.service.mock;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.Links;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategoryResource;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionFixtures;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResource;
import com.welvenor.android.adio.adprocessing.review.UserReview;
import com.welvenor.android.adio.browse.adresults.AdResponse;
import com.welvenor.android.adio.browse.categories.CategoryHierarchyItem;
import com.welvenor.android.adio.browse.search.SearchSuggestionResource;
import com.welvenor.android.adio.forms.choice.Choice;
import com.welvenor.android.adio.registration.chooser.ChooserSampleData;
import com.welvenor.android.adio.registration.chooser.RegistrationChooserDataResource;
import com.welvenor.android.adio.savedads.SavedAdResource;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.category.CategoryMapItem;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;

public class MockJSONResourceApi implements JSONResourceApi{

    private final MockDataProvider mockData;
    private final BehaviorDelegate<JSONResourceApi> delegate;

    public MockJSONResourceApi(MockDataProvider mockData,
                               MockRetrofit mockRetrofit) {
        this.mockData = mockData;
        // One delegate serves every endpoint; each call gets a new proxy fixed to one response.
        delegate = mockRetrofit.create(JSONResourceApi.class);
    }

    @Override
    public Single<JSONAPIDocument<List<CategoryHierarchyItem>>> fetchBrowseCategories() {
        return responseFor(mockData.categoryTree()).fetchBrowseCategories();
    }

    @Override
    public Single<JSONAPIDocument<List<SearchSuggestionResource>>> getSearchSuggestions(String query) {
        // Only this endpoint filters its data by the request, through the static filterCarBrands.
        return responseFor(MockDataProvider.filterCarBrands(query)).getSearchSuggestions(query);
    }

    @Override
    public Single<JSONAPIDocument<List<SavedAdResource>>> fetchSavedAds() {
        return responseFor(mockData.savedAds()).fetchSavedAds();
    }

    @Override
    public Single<JSONAPIDocument<SavedAdResource>> saveAd(@Body SavedAdResource savedAd) {
        // The saved ad's id is derived from the ad's id: an ad id of 42 gives 420000.
        // savedAd.getAd() must be non-null or this throws before any response is built.
        return responseFor(mockData.createSavedAd(savedAd.getAd().getId() + "0000")).saveAd(savedAd);
    }

    @Override
    public Single<JSONAPIDocument<SavedAdResource>> modifySavedAd(@Path("savedAdId") String id, @Body SavedAdResource savedAd) {
      // Echoes the request body back as the modified resource.
      return responseFor(savedAd).modifySavedAd(id, savedAd);
    }

    @Override
    public io.reactivex.Completable deleteSavedAd(@Path("savedAdId") String id) {
      // Completes at once without the delegate, so no simulated delay or failure applies.
      return io.reactivex.Completable.complete();
    }

    @Override
    public Single<JSONAPIDocument<List<AdResponse>>> fetchAdResults(@Path("categoryId") String categoryId,
                                                              @QueryMap Map<String, String> options) {
        // Category and options are ignored: every query returns the same results and links.
        return responseWithLinks(mockData.adResults(), mockData.adResultLinks())
                .fetchAdResults(categoryId, options);
    }

    @Override
    public Single<JSONAPIDocument<List<AdResponse>>> fetchNextAdResults(@Path("nextUrl") String next) {
        // The next URL is ignored, so following the links returns the same page of results again.
        return responseWithLinks(mockData.adResults(), mockData.adResultLinks())
                .fetchNextAdResults(next);
    }

    @Override
    public Single<JSONAPIDocument<List<Choice>>> getChoices(
            @Url String url) {
        return responseFor(mockData.choiceItems())
                .getChoices(url);
    }

    @Override
    public Single<JSONAPIDocument<List<CategoryMapItem>>> getTrackingCategoriesMap() {
        return responseFor(mockData.pageIndicators()).getTrackingCategoriesMap();
    }

    @Override
    public Single<JSONAPIDocument<SelectionTrackingResource>> submitPhotoRecognitionSelectionTracking(
            JSONAPIDocument<SelectionTrackingResource> params) {
        // The submitted params are ignored; the response is always the sample fixture.
        return responseFor(PhotoRecognitionFixtures.createSampleParams())
                .submitPhotoRecognitionSelectionTracking(params);
    }

    @Override
    public Single<JSONAPIDocument<List<AdCategoryResource>>> getSuggestedCategories(String photoId, String recognitionGroupId) {
        // The sample texts go into the document's meta map next to the category resources.
        return responseWithMeta(
                PhotoRecognitionFixtures.createSampleResources(),
                PhotoRecognitionFixtures.createSampleTexts()
        ).getSuggestedCategories(photoId, recognitionGroupId);
    }

    @Override
    public Single<JSONAPIDocument<UserReview>> submitUserReview(JSONAPIDocument<UserReview> document) {
        return responseFor(PhotoRecognitionFixtures.createSampleReview()).submitUserReview(document);
    }

    @Override
    public Single<JSONAPIDocument<RegistrationChooserDataResource>> getRegistrationChooserData() {
        return responseFor(
                ChooserSampleData.createSampleData()
        ).getRegistrationChooserData();
    }

    /**
     * Typed as Object so one helper fits every endpoint; the proxy method called afterwards sets
     * the declared return type.
     */
    private JSONAPIDocument<Object> wrapDocument(Object data) {
        return new JSONAPIDocument<>(data);
    }

    private JSONResourceApi responseFor(Object data) {
        return delegate.returningResponse(wrapDocument(data));
    }

    /**
     * Links are set on the document before returning it, so callers can read paging links from the
     * response.
     */
    private JSONResourceApi responseWithLinks(Object data, Links links) {
        final JSONAPIDocument<Object> document = wrapDocument(data);
        document.setLinks(links);
        return delegate.returningResponse(document);
    }

    /**
     * Meta is set the same way, for endpoints whose callers read extra data beside the resources.
     */
    private JSONResourceApi responseWithMeta(Object data, Map<String, ?> metaMap) {
        final JSONAPIDocument<Object> document = wrapDocument(data);
        document.setMeta(metaMap);
        return delegate.returningResponse(document);
    }
}
