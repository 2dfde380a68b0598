/*
 * Retrofit declarations for the JSON:API backend. Each call returns an RxJava 2 Single or
 * Completable that performs the request when subscribed. Saved-ad calls under user/me/saved-ad
 * cover create, list, patch and delete. The other calls read categories, ad results, search
 * suggestions, choices, the tracking category map and the registration page, and post
 * photo-recognition selection tracking and user reviews. Fixed paths are relative to the base URL
 * set where the interface is built.
 */
package com.welvenor.android.adio.service;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategoryResource;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResource;
import com.welvenor.android.adio.adprocessing.review.UserReview;
import com.welvenor.android.adio.browse.adresults.AdResponse;
import com.welvenor.android.adio.browse.categories.CategoryHierarchyItem;
import com.welvenor.android.adio.browse.search.SearchSuggestionResource;
import com.welvenor.android.adio.forms.choice.Choice;
import com.welvenor.android.adio.registration.chooser.RegistrationChooserDataResource;
import com.welvenor.android.adio.savedads.SavedAdResource;
import com.welvenor.android.adio.category.CategoryMapItem;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface JSONResourceApi {
  @PATCH("user/me/saved-ad/{savedAdId}")
  Single<JSONAPIDocument<SavedAdResource>> modifySavedAd(
      @Path("savedAdId") String savedAdId,
      @Body SavedAdResource resource);

  @DELETE("user/me/saved-ad/{savedAdId}")
  io.reactivex.Completable deleteSavedAd(@Path("savedAdId") String savedAdId);

  @POST("user/me/saved-ad")
  Single<JSONAPIDocument<SavedAdResource>> saveAd(@Body SavedAdResource resource);

  @GET("user/me/saved-ad")
  Single<JSONAPIDocument<List<SavedAdResource>>> fetchSavedAds();

  @GET("category-hierarchy-item")
  Single<JSONAPIDocument<List<CategoryHierarchyItem>>> fetchBrowseCategories();

  @GET("page/registration")
  Single<JSONAPIDocument<RegistrationChooserDataResource>> getRegistrationChooserData();

  /**
   * Each map entry becomes one query parameter, so filters are passed as name-value pairs next to
   * the categoryId path segment.
   */
  @GET("category-hierarchy-item/{categoryId}/ad-list-items")
  Single<JSONAPIDocument<List<AdResponse>>> fetchAdResults(
      @Path("categoryId") String categoryId,
      @QueryMap Map<String, String> filters);

  @GET
  Single<JSONAPIDocument<List<AdResponse>>> fetchNextAdResults(@Url String url);

  /**
   * The term is sent as the filter[term] query parameter, and Retrofit URL-encodes the value.
   */
  @GET("search-suggestions")
  Single<JSONAPIDocument<List<SearchSuggestionResource>>> getSearchSuggestions(
      @Query("filter[term]") String query);

  @GET
  Single<JSONAPIDocument<List<Choice>>> getChoices(@Url String path);

  /**
   * Both values travel as query parameters, parentCategory and filter[imageIds]; the image ids
   * arrive already joined into one string.
   */
  @GET("photo-recognition/category")
  Single<JSONAPIDocument<List<AdCategoryResource>>> getSuggestedCategories(
      @Query("parentCategory") String parentCategoryId, @Query("filter[imageIds]") String csvIds);

  @POST("photo-recognition/selection-tracking")
  Single<JSONAPIDocument<SelectionTrackingResource>> submitPhotoRecognitionSelectionTracking(
      @Body JSONAPIDocument<SelectionTrackingResource> selectionTrackingDocument
  );

  @POST("photo-recognition/user-review")
  Single<JSONAPIDocument<UserReview>> submitUserReview(@Body JSONAPIDocument<UserReview> userReviewDocument);

  @GET("tracking/category-map-items")
  Single<JSONAPIDocument<List<CategoryMapItem>>> getTrackingCategoriesMap();
}
