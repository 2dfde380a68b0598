/*
 * Implements the JsBridge listener by turning page requests into activity launches, ad display and
 * chat lookups. A seller chat runs as a chain: openChat2 calls showLoading, createAdView fetches
 * the ad's seller, fetchConversation fetches the conversation id, and openConversation launches
 * ConversationActivity. A user-to-user chat skips the seller step. Every end of either chain calls
 * hideLoading, which clears pageLoading, so exactly one chat lookup can be in flight. Banner calls
 * resolve containers through JsBridge.bannerIdForPosition and then use the ad helpers inherited
 * from BaseActivity.
 */
package com.welvenor.android.bolha.ui;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.AdSeller;
import com.welvenor.android.bolha.model.ConversationRef;
import com.welvenor.android.bolha.data.api.model.ApiResponse;
import com.welvenor.android.bolha.login.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebPageActivity extends BaseActivity implements JsBridge.JsBridgeListener {

    // Set while a chat request is running; further chat requests are ignored until it ends.
    private boolean pageLoading = false;

    @Override
    public void openGallery2(int position, boolean zoomable) {
        startActivity(GalleryActivity.newIntent(WebPageActivity.this, position, zoomable));
    }

    @Override
    public void openLogin() {
        startActivity(LoginActivity.createIntent(WebPageActivity.this));
    }

    /**
     * While a lookup is running, repeated taps are ignored rather than queued; nothing tells the
     * page that a tap was dropped.
     */
    @Override
    public void openChat2(final String adId) {
        if (!pageLoading) {
            showLoading();
            createAdView(adId);
        }
    }

    @Override
    public void openChatWithUser2(final String userId) {
        if (!pageLoading) {
            showLoading();
            fetchConversationWithUser(userId);
        }
    }

    @Override
    public void openLink(final String url) {
        // The ACTION_VIEW intent carries the BROWSABLE category. Clearing the component and
        // selector means Android resolves it by action, data and category alone, so the page
        // cannot aim it at one specific component.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        startActivity(intent);
    }

    @Override
    public void setPageTitle(final String title) {
        // getSupportActionBar returns null when the activity has no action bar, and that would
        // throw here. This runs on the main handler via JsBridge.
        getSupportActionBar().setTitle(title);

    }

    @Override
    public void showBanner(final String adUnitID, final String position) {
        // An unknown position reaches loadAd as id 0, because bannerIdForPosition logs the word
        // and returns 0. requestAds always follows the load.
        loadAd(JsBridge.bannerIdForPosition(position), adUnitID);
        requestAds();
    }

    @Override
    public void showFullScreenBanner2(final String adUnitID) {
        // Each call builds a new interstitial and shows it as soon as it loads. Only onAdLoaded is
        // overridden, so a failed load shows nothing and reports nothing.
        final InterstitialAd mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(adUnitID);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitial.show();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
    }

    @Override
    public void hideBanner(String position) {
        // The "all" check is case-sensitive, unlike bannerIdForPosition; "ALL" falls to the else
        // branch and removes id 0. Both paths call clearAds once, after the removals.
        if (position.equals("all")) {
            removeAd(R.id.banner_container_bottom);
            removeAd(R.id.banner_container_top);
            clearAds();
        } else {
            removeAd(JsBridge.bannerIdForPosition(position));
            clearAds();
        }
    }

    @Override
    public void showFullScreenWebBanner(final String url) {
        startActivity(WebBannerActivity.createIntent(this, url));
    }

    /**
     * First network step of a seller chat. Retrofit leaves body() null for non-2xx responses, so
     * an error status ends the chain with only the loader hidden and no message. On success, the
     * loader stays up because fetchConversation takes over.
     */
    private void createAdView(final String adId) {
        apiService
            .requestAdIdOwner(adId)
            .enqueue(
                new retrofit2.Callback<ApiResponse<AdSeller>>() {
                    @Override
                    public void onResponse(
                        Call<ApiResponse<AdSeller>> call,
                        Response<ApiResponse<AdSeller>> response
                    ) {

                        if (response.body() != null) {

                            // Assumes that a non-null body also has non-null nested response and
                            // data objects; a missing level throws inside the callback while
                            // pageLoading stays true.
                            AdSeller seller = response
                                .body()
                                .getResponse()
                                .getData();
                            fetchConversation(adId, seller);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(
                        Call<ApiResponse<AdSeller>> call,
                        Throwable t
                    ) {
                        showError(t);
                        hideLoading();
                    }
                }
            );
    }

    private void fetchConversation(final String adId, final AdSeller seller) {
        apiService.requestConversationId(adId).enqueue(new Callback<ApiResponse<ConversationRef>>() {
            @Override
            public void onResponse(
                Call<ApiResponse<ConversationRef>> call, Response<ApiResponse<ConversationRef>> response
            ) {
                // A 404 means the ad has no conversation yet, so the chat opens with a null
                // conversation id. A 200 reads the id from the body. Any other code shows the HTTP
                // message. Every branch hides the loader first.
                switch (response.code()) {
                    case 404:
                        hideLoading();
                        openConversation(
                            seller.getUserName(), seller.getTitle(), null, seller.getDisplayPhone(), seller.getUserProfile(),
                            adId, false
                        );
                        break;
                    case 200:
                        hideLoading();

                        String conversationId = response.body().getResponse().getData().getConversationId();
                        openConversation(
                            seller.getUserName(), seller.getTitle(), conversationId,
                            seller.getDisplayPhone(), seller.getUserProfile(), adId, false
                        );
                        break;
                    default:
                        hideLoading();
                        showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ConversationRef>> call, Throwable t) {
                hideLoading();
                showError(t);
            }
        });
    }

    private void fetchConversationWithUser(String userId) {
        apiService.requestConversationWithUserId(userId).enqueue(new Callback<ApiResponse<ConversationRef>>() {
            @Override
            public void onResponse(
                Call<ApiResponse<ConversationRef>> call, Response<ApiResponse<ConversationRef>> response
            ) {
                // Here the loader is hidden once before the switch, instead of in each branch as
                // in fetchConversation; the effect is the same.
                hideLoading();
                switch (response.code()) {
                    case 200:
                        String conversationId = response.body().getResponse().getData().getConversationId();
                        // The userId is passed as the user name and the title is fixed. Phone,
                        // picture and ad are null, and userToUser is true.
                        openConversation(userId, "Pogovor", conversationId, null, null, null, true);
                        break;
                    case 404:
                        openConversation(userId, "Pogovor", null, null, null, null, true);
                        break;
                    default:
                        showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ConversationRef>> call, Throwable t) {
                hideLoading();
                showError(t);
            }
        });
    }

    /**
     * The fourth argument of createDetailedIntent is always an empty string from this activity.
     */
    private void openConversation(
        String userName, String title, String conversationId, String phoneNumber, String
        userProfilePictureUrl, String adId, boolean userToUser
    ) {
        Intent i = ConversationActivity.createDetailedIntent(
            this, userName, title, conversationId, "", phoneNumber, userProfilePictureUrl, adId, userToUser
        );
        startActivity(i);
    }

    /**
     * Setting the flag before the dialog means a second tap arriving during the same frame is
     * already blocked.
     */
    private void showLoading() {
        pageLoading = true;
        showWaitDialog();
    }

    /**
     * The flag must be cleared on every path, including failures; otherwise all later chat
     * requests are ignored.
     */
    private void hideLoading() {
        pageLoading = false;
        hideProgress();
    }
}
