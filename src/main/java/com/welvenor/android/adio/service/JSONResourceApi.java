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

import io.reactivex.w;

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

/**
 * Endpoints that use the JSONAPIDocument wrapper, as opposed to the DataDocument types in
 * ResourceApi.
 */
public interface JSONResourceApi {
  @PATCH("user/me/saved-ad/{savedAdId}")
  w<JSONAPIDocument<SavedAdResource>> modifySavedAd(
      @Path("savedAdId") String savedAdId,
      @Body SavedAdResource resource);

  /**
   * The response carries no body, only completion or error.
   */
  @DELETE("user/me/saved-ad/{savedAdId}")
  io.reactivex.b_2 deleteSavedAd(@Path("savedAdId") String savedAdId);

  @POST("user/me/saved-ad")
  w<JSONAPIDocument<SavedAdResource>> saveAd(@Body SavedAdResource resource);

  @GET("user/me/saved-ad")
  w<JSONAPIDocument<List<SavedAdResource>>> fetchSavedAds();

  @GET("category-hierarchy-item")
  w<JSONAPIDocument<List<CategoryHierarchyItem>>> fetchBrowseCategories();

  @GET("page/registration")
  w<JSONAPIDocument<RegistrationChooserDataResource>> getRegistrationChooserData();

  @GET("category-hierarchy-item/{categoryId}/ad-list-items")
  w<JSONAPIDocument<List<AdResponse>>> fetchAdResults(
      @Path("categoryId") String categoryId,
      @QueryMap Map<String, String> filters);

  @GET
  w<JSONAPIDocument<List<AdResponse>>> fetchNextAdResults(@Url String url);

  @GET("search-suggestions")
  w<JSONAPIDocument<List<SearchSuggestionResource>>> getSearchSuggestions(
      @Query("filter[term]") String query);

  @GET
  w<JSONAPIDocument<List<Choice>>> getChoices(@Url String path);

  @GET("photo-recognition/category")
  w<JSONAPIDocument<List<AdCategoryResource>>> getSuggestedCategories(
      @Query("parentCategory") String parentCategoryId, @Query("filter[imageIds]") String csvIds);

  @POST("photo-recognition/selection-tracking")
  w<JSONAPIDocument<SelectionTrackingResource>> submitPhotoRecognitionSelectionTracking(
      @Body JSONAPIDocument<SelectionTrackingResource> selectionTrackingDocument
  );

  @POST("photo-recognition/user-review")
  w<JSONAPIDocument<UserReview>> submitUserReview(@Body JSONAPIDocument<UserReview> userReviewDocument);

  /**
   * Endpoints that return the Gson-mapped DataDocument and MetaDocument wrappers.
   */
  @GET("tracking/category-map-items")
  w<JSONAPIDocument<List<CategoryMapItem>>> getTrackingCategoriesMap();
}
