/*
 * Shows one message thread and lets the user reply, delete messages, open the other party's
 * profile or ad in a web view and call them. Intent extras fill the header and state fields first.
 * When a conversation id is present, page 1 is fetched and the thread is marked read; further
 * pages arrive through the adapter's page requests into loadPage. Each loaded page and its
 * metadata refresh the header, call menu and buttons, and can lock the screen when the other
 * participant is missing. A successful send, a notification for this thread and the
 * missing-conversation error all rewrite conversationId, which every later request reads.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.model.ConversationPage;
import com.welvenor.android.bolha.model.Message;
import com.welvenor.android.bolha.model.MessageRef;
import com.welvenor.android.bolha.model.Paginator;
import com.welvenor.android.bolha.model.Participant;
import com.welvenor.android.bolha.data.api.model.ApiResponse;
import com.welvenor.android.bolha.data.api.model.ApiException;
import com.welvenor.android.bolha.util.DisplayUtils;
import com.welvenor.android.bolha.util.Fonts;
import com.welvenor.android.bolha.util.IntentUtils;
import com.welvenor.android.bolha.fcm.FcmMessage;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.logging.PageName;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.ui.adapters.ConversationMessageAdapter;
import com.welvenor.android.bolha.ui.adapters.PaginatedBaseAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives delete taps from message rows and page requests from the adapter, and forwards both to
 * the network helpers below.
 */
public class ConversationActivity extends BaseActivity implements
        ConversationMessageAdapter.OnDeleteClickListener,
        PaginatedBaseAdapter.PageRequestListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lv_messages)
    ListView mListViewMessages;

    @BindView(R.id.input_container)
    ViewGroup mInputContainer;

    @BindView(R.id.et_input)
    EditText mEtInput;

    @BindView(R.id.btn_send)
    Button mBtnSend;

    @BindView(R.id.pb_center)
    ProgressBar mProgressBar;

    @BindView(R.id.header_view)
    View mHeader;

    @BindView(R.id.tv_header_username)
    TextView mTvHeaderUsername;

    @BindView(R.id.tv_header_ad_title)
    TextView mTvHeaderAdTitle;

    @BindView(R.id.btn_see_profile)
    Button mBtnSeeProfile;

    @BindView(R.id.btn_see_ad)
    Button mBtnSeeAd;

    @Inject
    SessionManager userSession;

    @Inject
    NotificationHandler fcmHandler;

    @Inject
    XitiTracker analytics;

    /**
     * Created in onCreate before readIntentExtras runs, because that method sets the adapter's
     * delete flag; the adapter also keeps the page counter advanced by loadPage.
     */
    private ConversationMessageAdapter messagesAdapter;

    /**
     * Paging metadata of the last loaded page; its hasNext decides whether the adapter's loading
     * state stays on.
     */
    private Paginator paginator;

    /**
     * Null until onCreateOptionsMenu runs; updateCallMenu checks it to decide whether to only
     * store the phone or also update the menu.
     */
    private MenuItem callMenuItem;

    /**
     * Used only by layoutListener: whether the list currently measures at or below 60% of screen
     * height, and the height recorded when that state last changed.
     */
    private boolean listCollapsed = false;
    private int lastListHeight = 0;

    /**
     * An empty string means no thread yet. send passes null instead, and a successful send, a
     * missing-conversation error or the intent extras rewrite it.
     */
    private String conversationId = "";
    /**
     * Mailbox the thread belongs to; readIntentExtras sets INBOX when no extra is given, and
     * deleteMessage branches on it.
     */
    private String container = "";
    private String adTitle = "";
    private String interlocutor = "";
    /**
     * Starts true, so setInterlocutorActive does nothing until a page shows the interlocutor
     * missing.
     */
    private boolean interlocutorActive = true;
    private String phone = "";
    private String profileUrl = "";
    private String adId = "";
    private String adUrl = "";
    private boolean userToUser = false;

    /**
     * Minimal intent carrying only the id. The header, phone and buttons are filled later from
     * loaded messages and page metadata, deleting stays enabled by default and the container falls
     * back to INBOX.
     */
    public static Intent createIntent(Context context, String conversationId) {
        final Intent intent = new Intent(context, ConversationActivity.class);
        if (!TextUtils.isEmpty(conversationId)) {
            intent.putExtra("conversation_id", conversationId);
        }
        return intent;
    }

    // conversation_id can actually be undefined!
    public static Intent createDetailedIntent(final Context context,
                                              final String interlocutor,
                                              final String title,
                                              final String conversationId,
                                              final String container,
                                              final String phone,
                                              final String profileUrl,
                                              final String adId,
                                              final boolean userToUser) {
        // Same as createFullIntent with deleting enabled.
        return createFullIntent(context, interlocutor, title, conversationId, container,
                phone, profileUrl, adId, userToUser, true);
    }

    public static Intent createFullIntent(final Context context,
                                          final String interlocutor,
                                          final String title,
                                          final String conversationId,
                                          final String container,
                                          final String phone,
                                          final String profileUrl,
                                          final String adId,
                                          final boolean userToUser,
                                          boolean deletingEnabled) {
        // Empty optional values are left out rather than stored as empty extras, so
        // readIntentExtras keeps its defaults for them, such as INBOX for the container; title and
        // interlocutor are stored even when null.
        final Intent intent = new Intent(context, ConversationActivity.class);

        intent.putExtra("conversation_title", title);
        intent.putExtra("conversation_interlocutor", interlocutor);
        if (!TextUtils.isEmpty(conversationId)) {
            intent.putExtra("conversation_id", conversationId);
        }

        if (!TextUtils.isEmpty(container)) {
            intent.putExtra("conversation_container", container);
        }
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("conversation_phone", phone);
        }
        if (!TextUtils.isEmpty(profileUrl)) {
            intent.putExtra("conversation_profile", profileUrl);
        }
        if (!TextUtils.isEmpty(adId)) {
            intent.putExtra("conversation_ad_id", adId);
        }

        intent.putExtra("conversation_is_user_to_user", userToUser);

        intent.putExtra("extra_deleting_enabled", deletingEnabled);

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_activity);
        // Binding must happen before any view field is touched below.
        ButterKnife.bind(this);

        setupToolbarTitleWithBack(toolbar, getString(R.string.conversation_activity_actionbar_title),
                true);
        toolbar.setOnClickListener(v -> toggleHeader());

        mEtInput.setTypeface(Fonts.regular);

        mBtnSend.setTypeface(Fonts.bold);

        mTvHeaderUsername.setTypeface(Fonts.bold);
        mTvHeaderAdTitle.setTypeface(Fonts.regular);

        mBtnSeeProfile.setTypeface(Fonts.bold);
        mBtnSeeAd.setTypeface(Fonts.bold);

        // Input stays hidden until showContent runs: after the first page completes, after a
        // missing-conversation error, or at once for a thread without an id.
        mInputContainer.setVisibility(View.INVISIBLE);

        // Set up messages list
        messagesAdapter = new ConversationMessageAdapter(
                this, this, userSession.getUser().getUserId());
        // Paging starts at page 0 with loading off; each successful loadPage calls nextPage and
        // turns loading back on only while more pages exist.
        messagesAdapter.setPageSize(0);
        messagesAdapter.setCurrentPage(0);
        messagesAdapter.attachToList(mListViewMessages);
        messagesAdapter.setPageListener(this);
        mListViewMessages.setAdapter(messagesAdapter);
        messagesAdapter.setLoading(false);
        // Lets the list jump to the newest message when its height shrinks; see layoutListener.
        mListViewMessages.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Must follow adapter creation because it sets the adapter's delete flag.
        readIntentExtras();

        // Without an id there is nothing to fetch or mark read; the first successful send stores
        // the id returned by the server.
        if (!TextUtils.isEmpty(conversationId)) {
            loadPage(1);
            markAsRead();
        } else {
            showContent();
        }
    }

    @Override
    protected void inject() {
        getAppComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analytics.trackPage(PageName.MESSAGING_DETAIL);
        analytics.trackLevel(55);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.conversation_menu, menu);

        callMenuItem = menu.findItem(R.id.call);
        // The phone may have been read from extras before the menu existed; this applies it now,
        // disabling the item when it is empty.
        updateCallMenu(phone);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish(); // Close activity and pass control back to parent activity
                break;

            case R.id.call:
                // The item is enabled only after updateCallMenu received a non-empty number.
                dialPhone(Uri.parse("tel:" + phone));
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void startActivity(final Intent intent) {
        boolean handled = false;

        // Intercepts only VIEW intents for a mailto link that carry this app's package as the
        // browser application id extra, and adds the ad title as the e-mail subject. If no app can
        // resolve it, a toast replaces the launch. Every other intent, null included, goes
        // straight to the platform.
        if (intent != null
                && TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && TextUtils.equals(intent.getStringExtra("com.android.browser.application_id"),
                "com.welvenor.android.bolha")
                && intent.getData() != null
                && TextUtils.equals(intent.getData().getScheme(), "mailto")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, adTitle);
            if (IntentUtils.isResolvable(this, intent)) {
                super.startActivity(intent);
            } else {
                showToast(getResources().getString(R.string.no_email_application_message));
            }
            handled = true;
        }

        if (!handled) {
            super.startActivity(intent);
        }
    }

    @OnClick(R.id.btn_see_profile)
    public void seeProfile() {
        startActivity(WebViewActivity.createIntent(
                this,
                getString(R.string.web_activity_actionbar_title_profile),
                profileUrl)
        );
    }

    @OnClick(R.id.btn_see_ad)
    public void seeAd() {
        startActivity(WebViewActivity.createIntent(
                this,
                getString(R.string.web_activity_actionbar_title_ad),
                adUrl)
        );
    }

    @OnClick(R.id.btn_send)
    public void send() {
        final String text = mEtInput.getText().toString();

        // Empty text does nothing, but whitespace-only text is still sent.
        if (!text.isEmpty()) {
            // Input and button stay disabled until the request succeeds or fails, which blocks a
            // second send of the same text.
            mBtnSend.setEnabled(false);
            mEtInput.setEnabled(false);

            // An empty id is sent as null, and the u2u marker and ad id are included only when
            // set. The request runs on the io scheduler and results come back on the main thread,
            // where views may be touched.
            apiService.createMessageObservable(
                    userSession.getUser().getUserId(),
                    interlocutor,
                    adTitle,
                    text,
                    TextUtils.isEmpty(conversationId) ? null : conversationId,
                    userToUser ? "u2u" : null,
                    !TextUtils.isEmpty(adId) ? adId : null
            )
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object object) {
                            handleSent((ApiResponse<MessageRef>) object);
                        }

                        @Override
                        public void onCompleted() {
                            // nothing to do
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.d("Sending message failed");
                            // Re-enables input so the user can retry; the typed text is kept.
                            mBtnSend.setEnabled(true);
                            mEtInput.setEnabled(true);
                            showError(e);
                        }

                        public void handleSent(ApiResponse<MessageRef> response) {
                            timber.log.Timber.d("Message sent successfully!");

                            // The returned id replaces the current one, so a thread started here
                            // is matched by later notifications and reused by later sends.
                            conversationId = response.getResponse().getData().getConversationId();

                            // The sent message is appended locally with the current time instead
                            // of reloading the page.
                            final Message message = new Message();
                            message.setMessageId(response.getResponse().getData().getMessageId());
                            message.setFrom(userSession.getUser().getUserId());
                            message.setContent(text);
                            message.setCreateDateNow();
                            messagesAdapter.addMessage(message);
                            messagesAdapter.notifyDataSetChanged();

                            scrollToLatest(true);

                            mEtInput.getText().clear();
                            mEtInput.setEnabled(true);
                            mBtnSend.setEnabled(true);
                        }
                    });
        }
    }

    @Override
    public void onDeleteClick(final Message message) {
        deleteMessage(message);
    }

    @Override
    public void onPageRequested(final int page) {
        loadPage(page);
    }

    @Override
    protected void processNotification(final FcmMessage fcmMessage) {
        timber.log.Timber.d("FCM message arrived!");

        // A notification for the open thread reloads page 1, which clears and refills the list;
        // notifications for other threads go to the shared handler.
        if (conversationId.equals(fcmMessage.conversationId)) {
            loadPage(1);
        } else {
            // if this message belongs to some other conversation
            // just deal with it without reloading any content
            fcmHandler.handle(fcmMessage);
        }
    }

    /**
     * Page 1 and later pages use different endpoints, but both responses go through the same
     * handling apart from the page-1 steps.
     */
    private void loadPage(final int page) {
        (page == 1
                ? apiService.requestConversationObservable(conversationId, container)
                : apiService.requestConversationPageObservable(conversationId, container,
                        page))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleLoaded((ApiResponse<List<Message>>) object);
                    }

                    @Override
                    public void onCompleted() {
                        // The input is revealed once a load completes.
                        showContent();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        timber.log.Timber.d("Fetching conversation failed. Page: %s", page);
                        // A missing conversation is treated as a new thread: the id is cleared and
                        // input shown. Any other error offers retrying the same page or closing
                        // the screen.
                        if (clearMissingConversation(e)) {
                            showContent();
                        } else {
                            showErrorDialog(
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        loadPage(page);
                                    },
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }
                            );
                        }
                    }

                    public void handleLoaded(ApiResponse<List<Message>> response) {
                        timber.log.Timber.d("Fetching conversation successful. Page: %s", page);
                        // Page 1 replaces the whole list, which also covers reloads triggered by
                        // notifications.
                        if (page == 1) {
                            messagesAdapter.clear();
                        }

                        paginator = response.getResponse().getMeta().getPaginator();

                        List<Message> data = response.getResponse().getData();
                        // Reversed in place, so updateHeaderFromMessages below reads the first
                        // element of the reversed order.
                        Collections.reverse(data);

                        // Offsets the current position by the number of loaded messages before
                        // they are added; with first visible row 3 and 20 messages, selection
                        // becomes 23.
                        int firstMessageFromApiPosition =
                                mListViewMessages.getFirstVisiblePosition() + data.size();
                        mListViewMessages.setSelection(firstMessageFromApiPosition);

                        messagesAdapter.addMessages(data);
                        messagesAdapter.nextPage();
                        // Loading is left on only while the paginator reports another page.
                        messagesAdapter.setLoading(paginator.hasNext());

                        updateHeaderFromMessages(data);
                        applyConversationDetails(response.getResponse().getMeta());

                        // Only page 1 refreshes the list and jumps to the newest message here;
                        // older pages keep the offset position set above.
                        if (page == 1) {
                            messagesAdapter.notifyDataSetChanged();
                            scrollToLatest(false);
                        }
                    }
                });
    }

    private void markAsRead() {
        // On a response the current id is posted as ConversationIdEvent through the default
        // EventBus. Retrofit calls onResponse for any HTTP reply, so the event does not depend on
        // the status code; failures are only logged.
        Callback<ApiResponse<MessageRef>> callback = new Callback<ApiResponse<MessageRef>>() {
            @Override
            public void onResponse(Call<ApiResponse<MessageRef>> call,
                                   Response<ApiResponse<MessageRef>> response) {
                timber.log.Timber.d("Marking conversation as seen successful!");
                org.greenrobot.eventbus.EventBus.getDefault().post(new ConversationIdEvent(conversationId));
            }

            @Override
            public void onFailure(Call<ApiResponse<MessageRef>> call, Throwable t) {
                // Message is just not marked as read if it fails
                // Nothing to do here, but log it
                timber.log.Timber.d("Marking conversation as seen failed!");
            }
        };
        apiService.markConversationAsRead(conversationId, "read")
                .enqueue(callback);
    }

    private void deleteMessage(final Message message) {
        // The wait dialog is hidden on both callback paths; a message leaves the list only after a
        // successful response.
        showWaitDialog();

        Callback<ApiResponse<Object>> callback = new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call,
                                   Response<ApiResponse<Object>> response) {
                if (!response.isSuccessful()) {
                    hideProgress();
                    showDefaultError();
                    return;
                }
                messagesAdapter.removeMessage(message);
                messagesAdapter.notifyDataSetChanged();
                hideProgress();
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                hideProgress();
                showError(t);
            }
        };

        // Inbox messages are deleted and trash messages purged; any other container shows an error
        // without sending a request.
        switch (container) {
            case "INBOX":
                apiService.deleteMessage(message.getMessageId()).enqueue(callback);
                break;
            case "TRASH":
                apiService.purgeMessage(message.getMessageId()).enqueue(callback);
                break;
            default:
                showDefaultError();
                break;
        }
    }

    private void showContent() {
        mInputContainer.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void readIntentExtras() {
        // Copies extras into fields and header views; any absent value keeps its field default.
        if (getIntent() != null) {
            if (getIntent().hasExtra("conversation_title")) {
                // Unknown is used only when the title extra exists but maps to null.
                adTitle = getIntent().getExtras().getString("conversation_title", "Unknown");
                mTvHeaderAdTitle.setText(adTitle);
            }

            if (getIntent().hasExtra("conversation_interlocutor")) {
                interlocutor = getIntent().getExtras().getString("conversation_interlocutor");
                mTvHeaderUsername.setText(interlocutor);

                // A profile link is first built from the username; the profile extra below
                // replaces it only when present, because updateProfileButton keeps the old URL on
                // empty input.
                updateProfileButton(interlocutor);
            }

            if (getIntent().hasExtra("conversation_phone")) {
                phone = getIntent().getExtras().getString("conversation_phone");
            }

            updateProfileButton(getIntent()
                    .getStringExtra("conversation_profile"));
            updateAdButton(getIntent().getStringExtra("conversation_ad_id"));

            // Defaults to enabled when the extra is missing, as with createIntent.
            messagesAdapter.setDeleteEnabled(
                    getIntent().getBooleanExtra("extra_deleting_enabled", true));

            if (getIntent().hasExtra("conversation_container")) {
                container = getIntent().getExtras().getString("conversation_container");
            } else {
                container = "INBOX";
            }

            if (getIntent().hasExtra("conversation_is_user_to_user")) {
                userToUser = getIntent().getExtras().getBoolean("conversation_is_user_to_user");
            }

            if (getIntent().hasExtra("conversation_id")) {
                conversationId = getIntent().getExtras().getString("conversation_id");
                timber.log.Timber.d("Conversation id: %s", conversationId);
            }
        }
    }

    private void updateHeaderFromMessages(List<Message> messages) {
        // Fills interlocutor and ad title from the first message only when the extras left them
        // empty, so values from the intent take precedence.
        if (messages == null || messages.size() == 0) {
            return;
        }

        final Message message = messages.get(0);

        if (TextUtils.isEmpty(interlocutor)) {
            interlocutor = message.getOtherParticipant(userSession.getUser().getUserId());
        }
        if (TextUtils.isEmpty(adTitle)) {
            adTitle = message.getSubject();
            mTvHeaderAdTitle.setText(adTitle);
        }
    }

    private void applyConversationDetails(final ConversationPage details) {
        // Missing metadata or a missing participant list locks the conversation. Otherwise the ad
        // button is refreshed, and so are the phone and profile of the participant whose username
        // equals interlocutor; the lock then depends on whether that participant was found.
        // Matching is exact and case-sensitive, so an empty interlocutor matches only an empty
        // username.
        if (details == null || details.getParticipants() == null) {
            setInterlocutorActive(false);
            return;
        }

        if (details.getRelations() != null
                && !TextUtils.isEmpty(details.getRelations().getAdId())) {
            updateAdButton(details.getRelations().getAdId());
        }

        boolean interlocutorFound = false;
        for (final Participant participant : details.getParticipants()) {
            if (interlocutor.equals(participant.getUsername())) {
                interlocutorFound = true;
                if (!TextUtils.isEmpty(participant.getPhone())) {
                    updateCallMenu(participant.getPhone());
                }
                if (!TextUtils.isEmpty(participant.getProfileUrl())) {
                    updateProfileButton(participant.getProfileUrl());
                }
            }
        }
        setInterlocutorActive(interlocutorFound);
    }

    private void setInterlocutorActive(final boolean isActive) {
        // Acts only on a change, so repeated pages do not repeat the toast. Going inactive hides
        // the header, disables the buttons and input, and shows a notice; becoming active again
        // reverses this.
        if (interlocutorActive != isActive) {
            interlocutorActive = isActive;
            mBtnSeeAd.setEnabled(isActive);
            mBtnSeeProfile.setEnabled(isActive);
            setHeaderVisible(isActive);
            // Posted so the jump to the last row runs on a later pass of the main thread, after
            // the current view changes; Math.max keeps the position at 0 for an empty list.
            mListViewMessages.post(new Runnable() {
                @Override
                public void run() {
                    mListViewMessages.setSelection(
                            Math.max(0, messagesAdapter.getCount() - 1));
                }
            });
            mBtnSend.setEnabled(isActive);
            mEtInput.setEnabled(isActive);
            if (!isActive) {
                showToast(getString(R.string.conversation_no_user_message));
            }
        }
    }

    private void updateCallMenu(final String newPhone) {
        // Before the menu exists, only a non-empty number is stored; onCreateOptionsMenu applies
        // it later.
        if (callMenuItem == null) {
            // Before the menu exists only the phone is kept; onCreateOptionsMenu shows it.
            phone = TextUtils.isEmpty(newPhone) ? phone : newPhone;
            return;
        }
        // After the menu exists, an empty number hides and disables the call item but leaves the
        // stored phone unchanged.
        if (TextUtils.isEmpty(newPhone)) {
            callMenuItem.setIcon(null).setTitle("");
            callMenuItem.setEnabled(false);
        } else {
            phone = newPhone;
            callMenuItem.setIcon(R.drawable.ic_phone)
                    .setTitle(getString(R.string.conversation_activity_menu_call_hint));
            callMenuItem.setEnabled(true);
        }
    }

    private void updateProfileButton(final String newProfileUrl) {
        // An empty result keeps the previous profile URL; the button is visible whenever any URL
        // is stored.
        final String url = buildProfileUrl(newProfileUrl);
        profileUrl = TextUtils.isEmpty(url) ? profileUrl : url;
        int profileVisibility = TextUtils.isEmpty(profileUrl) ? View.GONE : View.VISIBLE;
        mBtnSeeProfile.setVisibility(profileVisibility);
    }

    private String buildProfileUrl(final String newProfileUrl) {
        // Turns a username or link into a profile URL on the mobile host. A link on the desktop
        // host first loses its host part, leaving its path. A path starting with /uporabnik or
        // /trgovina is kept, and anything else is treated as a username: ana becomes the mobile
        // host plus /uporabnik/ana. Empty input returns an empty string.
        String url = "";
        if (TextUtils.isEmpty(newProfileUrl)) {
            timber.log.Timber.d("Profile link is empty!");
        } else {
            url = newProfileUrl;
            if (newProfileUrl.startsWith("http://www.marketplace.example/")) {
                url = newProfileUrl.replace("http://www.marketplace.example", "");
            }
            url = "http://m2.marketplace.example"
                    + (url.startsWith("/uporabnik")
                    || url.startsWith("/trgovina") ? url
                    : "/uporabnik/".concat(url));
            timber.log.Timber.d("Created profile URL: %s", url);
        }
        return url;
    }

    private void updateAdButton(final String newAdId) {
        // An empty id hides the button but keeps the previous adId and adUrl.
        if (TextUtils.isEmpty(newAdId)) {
            mBtnSeeAd.setVisibility(View.GONE);
            return;
        }
        adId = newAdId;
        adUrl = "http://m2.marketplace.example/oglas-" + adId;
        mBtnSeeAd.setVisibility(View.VISIBLE);
    }

    private boolean clearMissingConversation(final Throwable throwable) {
        // Only an ApiException whose developer message equals non_existing_id, ignoring case,
        // counts as a missing conversation. It clears conversationId, so the next send passes no
        // id, and returns true.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.error != null &&
                    apiException.error.getDeveloperMessage() != null &&
                    apiException.error.getDeveloperMessage().equalsIgnoreCase(
                            "non_existing_id")) {
                timber.log.Timber.d("Ignoring error: %s", apiException.error.getDeveloperMessage());
                conversationId = "";
                return true;
            }
        }

        return false;
    }

    private void scrollToLatest(boolean smooth) {
        // Smooth scrolling is used only when requested and the last visible row is within 10 of
        // the end: with 50 items, last visible 40 scrolls smoothly, while 39 jumps.
        if (smooth &&
                mListViewMessages.getLastVisiblePosition() >= messagesAdapter.getCount() - 10) {
            mListViewMessages.smoothScrollToPosition(messagesAdapter.getCount());
        } else {
            mListViewMessages.setSelection(messagesAdapter.getCount());
        }
    }

    private void toggleHeader() {
        // Toolbar taps show or hide the header regardless of interlocutor state.
        boolean isVisible = mHeader.getVisibility() == View.VISIBLE;
        int visibility = isVisible ? View.GONE : View.VISIBLE;
        mHeader.setVisibility(visibility);
    }

    /**
     * Used by setInterlocutorActive to hide the header while the interlocutor is missing and show
     * it again afterwards.
     */
    public void setHeaderVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        mHeader.setVisibility(visibility);
    }

    /**
     * Runs on every layout pass. When the list first measures at most 60% of screen height (1200
     * px on a 2000 px screen), it records that height and jumps to the newest message once. When
     * the list later grows past the recorded height, the flag resets so the next shrink jumps
     * again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!listCollapsed && mListViewMessages.getMeasuredHeight()
                            <= DisplayUtils.getScreenHeight(getApplicationContext()) * 0.6f) {
                        listCollapsed = true;
                        lastListHeight = mListViewMessages.getMeasuredHeight();
                        scrollToLatest(false);
                    }
                    if (listCollapsed &&
                            mListViewMessages.getMeasuredHeight() > lastListHeight) {
                        listCollapsed = false;
                        lastListHeight = mListViewMessages.getMeasuredHeight();
                    }
                }
            };

    /**
     * Event carrying the id of the thread just marked read, posted by markAsRead.
     */
    public static class ConversationIdEvent {
        public String conversationId;

        public ConversationIdEvent(String conversationId) {
            this.conversationId = conversationId;
        }
    }
}
