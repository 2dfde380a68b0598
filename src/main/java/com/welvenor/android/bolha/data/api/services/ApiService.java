/*
 * Retrofit declaration of the backend's REST endpoints: sidebar menus, password reset, categories,
 * push device registration, messaging, user info and login, ad gallery, keyword autocomplete and
 * the home screen ad stream. Most endpoints come in pairs with the same path and parameters, one
 * returning a Call for direct execution and one returning an RxJava Observable. A few paged or
 * URL-based variants exist in only one form. Every result is wrapped in ApiResponse, whose type
 * argument decides how its data field is deserialized. Relative paths resolve against the base URL
 * of the Retrofit instance that creates this interface.
 */
package com.welvenor.android.bolha.data.api.services;

import com.welvenor.android.bolha.data.api.model.ApiResponse;
import com.welvenor.android.bolha.model.AdSeller;
import com.welvenor.android.bolha.model.AdSummary;
import com.welvenor.android.bolha.model.Category;
import com.welvenor.android.bolha.model.ConversationMessage;
import com.welvenor.android.bolha.model.ConversationRef;
import com.welvenor.android.bolha.model.Media;
import com.welvenor.android.bolha.model.Message;
import com.welvenor.android.bolha.model.MessageRef;
import com.welvenor.android.bolha.model.SearchItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The API services definition
 */
public interface ApiService {

  /**
   * The authenticated and guest menus use separate paths but return the same List<SearchItem>
   * shape.
   */
  @GET("sidebar/menu/authenticated")
  Call<ApiResponse<List<SearchItem>>> getSidebarItems();

  @GET("sidebar/menu/authenticated")
  Observable<ApiResponse<List<SearchItem>>> getSidebarItemsObservable();

  @GET("sidebar/menu/guest")
  Call<ApiResponse<List<SearchItem>>> getGuestSidebarItems();

  @GET("sidebar/menu/guest")
  Observable<ApiResponse<List<SearchItem>>> getGuestSidebarItemsObservable();

  /**
   * The email argument is sent as the form field named account. With Object as the data type, Gson
   * leaves the payload untyped, as maps, lists and primitives.
   */
  @POST("auth/user/password")
  @FormUrlEncoded
  Call<ApiResponse<Object>> resetPassword(@Field("account") String email);

  @POST("auth/user/password")
  @FormUrlEncoded
  Observable<ApiResponse<Object>> resetPasswordObservable(@Field("account") String email);

  @GET("categories/top4")
  Call<ApiResponse<List<Category>>> getTop4Categories();

  @GET("categories/top4")
  Observable<ApiResponse<List<Category>>> getTop4CategoriesObservable();

  @GET("categories/firstlevel")
  Call<ApiResponse<List<Category>>> getFirstLevelCategories();

  @GET("categories/firstlevel")
  Observable<ApiResponse<List<Category>>> getFirstLevelCategoriesObservable();

  /**
   * Sends the push token and the per-install device id as the form fields pushId and deviceId.
   */
  @POST("push/device/register")
  @FormUrlEncoded
  Call<ApiResponse<Object>> performFcmSynchronization(
      @Field("pushId") String fcmToken,
      @Field("deviceId") String external_perPhoneAppInstallId
  );

  @POST("push/device/register")
  @FormUrlEncoded
  Observable<ApiResponse<Object>> performFcmSynchronizationObservable(
      @Field("pushId") String fcmToken,
      @Field("deviceId") String external_perPhoneAppInstallId
  );

  //region Messaging
  @GET("messages/info/owner/ad/{ad_id}")
  Call<ApiResponse<AdSeller>> requestAdIdOwner(
      @Path("ad_id") String ad_id
  );

  @GET("messages/info/owner/ad/{ad_id}")
  Observable<ApiResponse<AdSeller>> requestAdIdOwnerObservable(
      @Path("ad_id") String ad_id
  );

  @GET("messages/info/u2u/profile/{username}")
  Call<ApiResponse<ConversationRef>> requestConversationWithUserId(
      @Path("username") String username
  );

  @GET("messages/info/u2u/profile/{username}")
  Observable<ApiResponse<ConversationRef>> requestConversationWithUserIdObservable(
      @Path("username") String username
  );

  /**
   * The container path segment selects which list is returned. An overload below adds a page
   * segment and exists only as a Call.
   */
  @GET("messages/conversation/list/container/{container}")
  Call<ApiResponse<List<ConversationMessage>>> requestConversationList(
      @Path("container") String container
  );

  @GET("messages/conversation/list/container/{container}")
  Observable<ApiResponse<List<ConversationMessage>>> requestConversationListObservable(
      @Path("container") String container
  );

  /**
   * page is a String here but an int in requestConversationPage; Retrofit turns either into text
   * for the path.
   */
  @GET("messages/conversation/list/container/{container}/page/{page}")
  Call<ApiResponse<List<ConversationMessage>>> requestConversationList(
      @Path("container") String container,
      @Path("page") String page
  );

  /**
   * The signature order differs from the path order: the conversation id comes first here, though
   * container comes first in the URL. Retrofit binds by name, so callers must pass the id and then
   * the container.
   */
  @GET("messages/message/list/container/{container}/id/{conversation_id}")
  Call<ApiResponse<List<Message>>> requestConversation(
      @Path("conversation_id") String conversation_id,
      @Path("container") String container
  );

  @GET("messages/message/list/container/{container}/id/{conversation_id}/page/{page}")
  Call<ApiResponse<List<Message>>> requestConversationPage(
      @Path("conversation_id") String conversation_id,
      @Path("container") String container,
      @Path("page") int page
  );

  @GET("messages/message/list/container/{container}/id/{conversation_id}")
  Observable<ApiResponse<List<Message>>> requestConversationObservable(
      @Path("conversation_id") String conversation_id,
      @Path("container") String container
  );

  @GET("messages/message/list/container/{container}/id/{conversation_id}/page/{page}")
  Observable<ApiResponse<List<Message>>> requestConversationPageObservable(
      @Path("conversation_id") String conversation_id,
      @Path("container") String container,
      @Path("page") int page
  );

  @GET("messages/info/conversation/ad/{ad_id}")
  Call<ApiResponse<ConversationRef>> requestConversationId(
      @Path("ad_id") String ad_id
  );

  @GET("messages/info/conversation/ad/{ad_id}")
  Observable<ApiResponse<ConversationRef>> requestConversationIdObservable(
      @Path("ad_id") String ad_id
  );

  @POST("messages/message/create")
  @FormUrlEncoded
  Call<ApiResponse<MessageRef>> createMessage(
      @Field("userFrom") String userFrom,
      @Field("userTo") String userTo,
      @Field("subject") String subject,
      @Field("message") String message,
      @Field("conversation") String conversation_id,
      @Field("type") String type,
      @Field("ad") String ad_id
  );

  @GET
  Observable<ApiResponse<List<ConversationMessage>>> requestConversationListByUrlObservable(
      @Url String url
  );

  @POST("messages/message/create")
  @FormUrlEncoded
  Observable<ApiResponse<MessageRef>> createMessageObservable(
      @Field("userFrom") String userFrom,
      @Field("userTo") String userTo,
      @Field("subject") String subject,
      @Field("message") String message,
      @Field("conversation") String conversation_id,
      @Field("type") String type,
      @Field("ad") String ad_id
  );

  /**
   * PUT with a form body carrying the conversation id and an action string, which is sent as
   * given.
   */
  @PUT("messages/conversation/mark")
  @FormUrlEncoded
  Call<ApiResponse<MessageRef>> markConversationAsRead(
      @Field("conversation") String conversation_id,
      @Field("action") String action
  );

  @PUT("messages/conversation/mark")
  @FormUrlEncoded
  Observable<ApiResponse<MessageRef>> markConversationAsReadObservable(
      @Field("conversation") String conversation_id,
      @Field("action") String action
  );

  /**
   * The path fixes container INBOX and zero rows. The result carries untyped data plus the
   * envelope fields of ApiResponseBody, such as containers.
   */
  @GET("messages/conversation/list/container/INBOX/rows/0")
  Call<ApiResponse<Object>> requestMessageContainers();

  @GET("messages/conversation/list/container/INBOX/rows/0")
  Observable<ApiResponse<Object>> requestMessageContainersObservable();

  @DELETE("messages/message/delete/message/{message_id}")
  Call<ApiResponse<Object>> deleteMessage(
      @Path("message_id") String message_id
  );

  @DELETE("messages/message/delete/message/{message_id}")
  Observable<ApiResponse<Object>> deleteMessageObservable(
      @Path("message_id") String message_id
  );

  @FormUrlEncoded
  @HTTP(path = "messages/conversation/purge", method = "DELETE", hasBody = true)
  Call<ApiResponse<Object>> purgeConversation(
      @Field("conversation") String conversation_id
  );

  @FormUrlEncoded
  @HTTP(path = "messages/conversation/purge", method = "DELETE", hasBody = true)
  Observable<ApiResponse<Object>> purgeConversationObservable(
      @Field("conversation") String conversation_id
  );

  @FormUrlEncoded
  @HTTP(path = "messages/conversation/delete", method = "DELETE", hasBody = true)
  Call<ApiResponse<Object>> deleteConversation(
      @Field("conversation") String conversation_id
  );

  @FormUrlEncoded
  @HTTP(path = "messages/conversation/delete", method = "DELETE", hasBody = true)
  Observable<ApiResponse<Object>> deleteConversationObservable(
      @Field("conversation") String conversation_id
  );

  @FormUrlEncoded
  @HTTP(path = "messages/conversation/undelete", method = "PUT", hasBody = true)
  Call<ApiResponse<Object>> undeleteConversation(
      @Field("conversation") String conversation_id
  );

  @FormUrlEncoded
  @HTTP(path = "messages/conversation/undelete", method = "PUT", hasBody = true)
  Observable<ApiResponse<Object>> undeleteConversationObservable(
      @Field("conversation") String conversation_id
  );

  /**
   * Message delete and purge take the id as a path segment and need no body, unlike the
   * conversation variants.
   */
  @DELETE("messages/message/purge/message/{message_id}")
  Call<ApiResponse<Object>> purgeMessage(
      @Path("message_id") String message_id
  );

  @DELETE("messages/message/purge/message/{message_id}")
  Observable<ApiResponse<Object>> purgeMessageObservable(
      @Path("message_id") String message_id
  );
  //endregion

  @GET("auth/user/info")
  Call<ApiResponse<Object>> getUserInfo();

  @GET("auth/user/info")
  Observable<ApiResponse<Object>> getUserInfoObservable();

  @GET("auth/user/login")
  Call<ApiResponse<Object>> login();

  @GET("auth/user/login")
  Observable<ApiResponse<Object>> loginObservable();

  @GET("gallery/document/id/{ad_id}")
  Call<ApiResponse<Media>> requestGallery(
      @Path("ad_id") int id
  );

  @GET("gallery/document/id/{ad_id}")
  Observable<ApiResponse<Media>> requestGalleryObservable(
      @Path("ad_id") int id
  );

  //region Autocomplete
  @GET("autocomplete/keyword/{query}/{count}")
  Call<ApiResponse<List<String>>> autocomplete(
      @Path("query") String query,
      @Path("count") int count
  );

  @GET("autocomplete/keyword/{query}/{count}")
  Observable<ApiResponse<List<String>>> autocompleteObservable(
      @Path("query") String query,
      @Path("count") int count
  );

  //endregion

  //region Stream
  @GET("document/stream/homescreen")
  Call<ApiResponse<List<AdSummary>>> requestHomescreenStream();

  @GET("document/stream/homescreen")
  Observable<ApiResponse<List<AdSummary>>> requestHomescreenStreamObservable();

  /**
   * Both time and page are strings placed directly into the path, so the caller must supply them
   * already formatted.
   */
  @GET("document/stream/homescreen/time/{time}/page/{page}")
  Call<ApiResponse<List<AdSummary>>> requestHomescreenStreamPage(
      @Path("time") String time,
      @Path("page") String page
  );

  @GET("document/stream/homescreen/time/{time}/page/{page}")
  Observable<ApiResponse<List<AdSummary>>> requestHomescreenStreamPageObservable(
      @Path("time") String time,
      @Path("page") String page
  );
  //endregion
}
