/*
 * Implements ApiService so that every overridden method returns null, and no request is ever
 * built, sent or answered. Most endpoints come as a pair: one method gives a Retrofit Call, and a
 * twin gives an RxJava 1 Observable. Both halves of each pair return null. No state is kept and no
 * argument is read, so the order of calls does not matter, and any input, null included, gives the
 * same result. Code that takes these return values must test them for null before calling enqueue,
 * execute or subscribe on them.
 */
package com.welvenor.android.bolha.data.api.services;

import com.welvenor.android.bolha.model.AdSeller;
import com.welvenor.android.bolha.model.AdSummary;
import com.welvenor.android.bolha.model.Category;
import com.welvenor.android.bolha.model.ConversationMessage;
import com.welvenor.android.bolha.model.ConversationRef;
import com.welvenor.android.bolha.model.Media;
import com.welvenor.android.bolha.model.Message;
import com.welvenor.android.bolha.model.MessageRef;
import com.welvenor.android.bolha.model.SearchItem;
import com.welvenor.android.bolha.data.api.model.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Stub service in which every request returns null.
 */
public class MockApiService implements ApiService {
    /**
     * Call form of the homescreen feed. The null return means no list of AdSummary items is ever
     * delivered, not even an empty one.
     */
    @Override
    public Call<ApiResponse<List<AdSummary>>> requestHomescreenStream() {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<AdSummary>>> requestHomescreenStreamObservable() {
        return null;
    }

    /**
     * The time and page path values are never read, so the first page and every later page give
     * the same null.
     */
    @Override
    public Call<ApiResponse<List<AdSummary>>> requestHomescreenStreamPage(@Path("time") String time, @Path("page") String page) {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<AdSummary>>> requestHomescreenStreamPageObservable(@Path("time") String time, @Path("page") String page) {
        return null;
    }

    /**
     * Neither query nor count is read. An empty query, or a count of zero or below, gives the same
     * null as any valid input.
     */
    @Override
    public Call<ApiResponse<List<String>>> autocomplete(@Path("query") String query, @Path("count") int count) {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<String>>> autocompleteObservable(@Path("query") String query, @Path("count") int count) {
        return null;
    }

    /**
     * Both category lookups return null, whatever the top four or first-level lists hold.
     */
    @Override
    public Call<ApiResponse<List<Category>>> getTop4Categories() {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<Category>>> getTop4CategoriesObservable() {
        return null;
    }

    @Override
    public Call<ApiResponse<List<Category>>> getFirstLevelCategories() {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<Category>>> getFirstLevelCategoriesObservable() {
        return null;
    }

    /**
     * The signed-in and guest sidebar variants behave alike here. Neither returns a SearchItem
     * list, so the two cases cannot be told apart by their results.
     */
    @Override
    public Call<ApiResponse<List<SearchItem>>> getSidebarItems() {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<SearchItem>>> getSidebarItemsObservable() {
        return null;
    }

    @Override
    public Call<ApiResponse<List<SearchItem>>> getGuestSidebarItems() {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<SearchItem>>> getGuestSidebarItemsObservable() {
        return null;
    }

    /**
     * These endpoints are typed with a bare Object payload. Because null comes back, no payload
     * exists for a caller to cast.
     */
    @Override
    public Call<ApiResponse<Object>> requestMessageContainers() {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> requestMessageContainersObservable() {
        return null;
    }

    @Override
    public Call<ApiResponse<Object>> getUserInfo() {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> getUserInfoObservable() {
        return null;
    }

    /**
     * Login takes no arguments and returns null, so no session or cookie is created through this
     * class.
     */
    @Override
    public Call<ApiResponse<Object>> login() {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> loginObservable() {
        return null;
    }

    @Override
    public Call<ApiResponse<List<ConversationMessage>>> requestConversationList(@Path("container") String container) {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<ConversationMessage>>> requestConversationListObservable(@Path("container") String container) {
        return null;
    }

    /**
     * Overload of requestConversationList that adds a page value; Java picks it by the number of
     * arguments. Like the one-argument form, it returns null for any container and page.
     */
    @Override
    public Call<ApiResponse<List<ConversationMessage>>> requestConversationList(@Path("container") String container, @Path("page") String page) {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<ConversationMessage>>> requestConversationListByUrlObservable(@Url String url) {
        return null;
    }

    @Override
    public Call<ApiResponse<List<Message>>> requestConversation(@Path("conversation_id") String conversationId, @Path("container") String container) {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<Message>>> requestConversationObservable(@Path("conversation_id") String conversationId, @Path("container") String container) {
        return null;
    }

    /**
     * Page is an int here, while the homescreen and conversation-list pages are Strings. Its value
     * is ignored, zero and negative numbers included.
     */
    @Override
    public Call<ApiResponse<List<Message>>> requestConversationPage(@Path("conversation_id") String conversationId, @Path("container") String container, @Path("page") int page) {
        return null;
    }

    @Override
    public Observable<ApiResponse<List<Message>>> requestConversationPageObservable(@Path("conversation_id") String conversationId, @Path("container") String container, @Path("page") int page) {
        return null;
    }

    /**
     * None of the seven form fields is checked. An empty message or a missing conversation or ad
     * id is not rejected, and no MessageRef is produced.
     */
    @Override
    public Call<ApiResponse<MessageRef>> createMessage(@Field("userFrom") String userFrom, @Field("userTo") String userTo, @Field("subject") String subject, @Field("message") String message, @Field("conversation") String conversation, @Field("type") String type, @Field("ad") String ad) {
        return null;
    }

    @Override
    public Observable<ApiResponse<MessageRef>> createMessageObservable(@Field("userFrom") String userFrom, @Field("userTo") String userTo, @Field("subject") String subject, @Field("message") String message, @Field("conversation") String conversation, @Field("type") String type, @Field("ad") String ad) {
        return null;
    }

    /**
     * Only the conversation and action form fields reach this method, and both are ignored.
     * Nothing is marked as read.
     */
    @Override
    public Call<ApiResponse<MessageRef>> markConversationAsRead(@Field("conversation") String conversation, @Field("action") String action) {
        return null;
    }

    @Override
    public Observable<ApiResponse<MessageRef>> markConversationAsReadObservable(@Field("conversation") String conversation, @Field("action") String action) {
        return null;
    }

    /**
     * Delete and purge of a single message take the same path value and both return null, so they
     * do nothing different here.
     */
    @Override
    public Call<ApiResponse<Object>> deleteMessage(@Path("message_id") String messageId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> deleteMessageObservable(@Path("message_id") String messageId) {
        return null;
    }

    @Override
    public Call<ApiResponse<Object>> purgeMessage(@Path("message_id") String messageId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> purgeMessageObservable(@Path("message_id") String messageId) {
        return null;
    }

    @Override
    public Call<ApiResponse<Object>> deleteConversation(@Field("conversation") String conversationId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> deleteConversationObservable(@Field("conversation") String conversationId) {
        return null;
    }

    @Override
    public Call<ApiResponse<Object>> purgeConversation(@Path("conversation_id") String conversationId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> purgeConversationObservable(@Path("conversation_id") String conversationId) {
        return null;
    }

    @Override
    public Call<ApiResponse<Object>> undeleteConversation(@Path("conversation_id") String conversationId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> undeleteConversationObservable(@Path("conversation_id") String conversationId) {
        return null;
    }

    /**
     * The push id and device id are not stored or sent, so calling this has no lasting effect.
     */
    @Override
    public Call<ApiResponse<Object>> performFcmSynchronization(@Field("pushId") String pushId, @Field("deviceId") String deviceId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> performFcmSynchronizationObservable(@Field("pushId") String pushId, @Field("deviceId") String deviceId) {
        return null;
    }

    /**
     * The gallery lookup takes an int ad id, while the owner and conversation lookups below take
     * the ad id as a String.
     */
    @Override
    public Call<ApiResponse<Media>> requestGallery(@Path("ad_id") int adId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Media>> requestGalleryObservable(@Path("ad_id") int adId) {
        return null;
    }

    @Override
    public Call<ApiResponse<AdSeller>> requestAdIdOwner(@Path("ad_id") String adId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<AdSeller>> requestAdIdOwnerObservable(@Path("ad_id") String adId) {
        return null;
    }

    @Override
    public Call<ApiResponse<ConversationRef>> requestConversationId(@Path("ad_id") String adId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<ConversationRef>> requestConversationIdObservable(@Path("ad_id") String adId) {
        return null;
    }

    /**
     * The parameter is named userId but is bound to the username path segment. Either way it is
     * unused.
     */
    @Override
    public Call<ApiResponse<ConversationRef>> requestConversationWithUserId(@Path("username") String userId) {
        return null;
    }

    @Override
    public Observable<ApiResponse<ConversationRef>> requestConversationWithUserIdObservable(@Path("username") String userId) {
        return null;
    }

    /**
     * The account field is ignored, and no reset is started.
     */
    @Override
    public Call<ApiResponse<Object>> resetPassword(@Field("account") String account) {
        return null;
    }

    @Override
    public Observable<ApiResponse<Object>> resetPasswordObservable(@Field("account") String account) {
        return null;
    }
}
