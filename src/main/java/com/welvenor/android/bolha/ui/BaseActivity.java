/*
 * Shared base for the app's screens. After super.onCreate it registers with the default EventBus,
 * registers a connectivity receiver and subscribes to FCM messages, and onDestroy undoes all
 * three. The navigator sees touches and long key presses before normal dispatch does. Banners are
 * built per container, tracked in adViews, and driven through resume, pause, destroy and a fresh
 * request on each resume or new intent. Connectivity broadcasts show or hide one reused
 * no-internet dialog.
 */
package com.welvenor.android.bolha.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.welvenor.android.adio.common.rx.RxSubscriber;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.ApiUtils;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.data.event.OpenHomeEvent;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.FcmMessage;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.home.HomeActivity;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;
import com.welvenor.android.bolha.util.DeviceInfo;
import com.welvenor.android.bolha.util.IntentUtils;
import com.welvenor.android.bolha.util.NetworkUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base activity which should be used by other activities. Contains DI, while also
 * other logic which might be shared between every activity.
 */
public abstract class BaseActivity extends com.welvenor.android.adio.common.BaseActivity {

    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Built on the first offline broadcast and kept for reuse, because hideNoInternetDialog only
     * hides it and later offline broadcasts show the same instance again.
     */
    private AlertDialog noInternetDialog;

    /**
     * These fields are package-visible rather than private, so BaseActivityMembersInjector, in the
     * same package, can assign them directly.
     */
    @Inject ApiService apiService;
    @Inject KeyTouchListener navigator;
    @Inject FcmHandler fcmSessionManager;
    @Inject NotificationHandler notificationHandler;
    @Inject AuthSessionManager appSession;
    /**
     * Banners created by loadAd. The lifecycle methods pause, resume, destroy and re-request every
     * entry. removeAd and clearAds only drop entries from tracking.
     */
    private ArrayList<AdView> adViews = new ArrayList<>();
    private MessageSubscriber messageSubscriber = new MessageSubscriber();

    /**
     * Registered by registerConnectivityReceiver in onCreate and unregistered in onDestroy. Each
     * broadcast is passed straight to onConnectivityChanged.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            onConnectivityChanged(intent);
        }
    };

    private Subscriber<Intent> connectivitySubscriber = new Subscriber<Intent>() {
        @Override public void onCompleted() {
        }

        @Override public void onError(Throwable e) {
            timber.log.Timber.d("Connectivity subscriber error.");
        }

        @Override public void onNext(Intent intent) {
            handleConnectivity(intent);
        }

        public void handleConnectivity(Intent intent) {
            onConnectivityChanged(intent);
        }
    };

    /**
     * Injection must come first, because the FCM subscription below uses the injected
     * fcmSessionManager. super.onCreate runs inject().
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventMainThread to receive OpenHomeEvent. onDestroy unregisters so the bus
        // keeps no reference to a destroyed activity.
        EventBus.getDefault().register(this);
        registerConnectivityReceiver();
        // The stream is subscribed on the io scheduler but observed on the main thread, so
        // handleFcmMessage and any subclass override of processNotification run on the UI thread.
        fcmSessionManager.observeMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(messageSubscriber);
    }

    /**
     * Subclasses with fields of their own override this to inject through their own type.
     */
    @Override protected void inject() {
        getAppComponent().inject(this);
    }

    public void openScreen(int activityId) {
        navigator.finishWithResult(this, activityId);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // The navigator sees every touch first. When it returns true, the event stops here and no
        // view receives it.
        return navigator.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // This uses the same order as touches: the system long-press handling runs only if the
        // navigator does not take the key.
        return navigator.onKeyEvent(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override protected void onResume() {
        super.onResume();
        // Banners are resumed and then sent a fresh request. A banner added by loadAd gets no
        // request until the next requestAds call, such as this one.
        for (AdView adView : adViews) {
            adView.resume();
        }
        requestAds();
    }

    @Override protected void onStart() {
        super.onStart();
        appSession.refreshCookieIfNeeded();
    }

    @Override protected void onPause() {
        for (AdView adView : adViews) {
            adView.pause();
        }
        super.onPause();
    }

    @Override protected void onDestroy() {
        // Teardown mirrors onCreate before super.onDestroy. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so a subclass
        // overriding registerConnectivityReceiver must still register connectivityReceiver.
        EventBus.getDefault().unregister(this);
        for (AdView adView : adViews) {
            adView.destroy();
        }
        connectivitySubscriber.unsubscribe();
        unregisterReceiver(connectivityReceiver);

        if (!messageSubscriber.isUnsubscribed()) {
            messageSubscriber.unsubscribe();
        }

        super.onDestroy();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An activity reused through onNewIntent, as HomeActivity is by createHomeIntent's flags,
        // gets its banners re-requested here.
        requestAds();
    }

    public static Intent createHomeIntent() {
        // CLEAR_TOP finishes every activity above an existing HomeActivity in the task, and
        // SINGLE_TOP makes that instance receive onNewIntent instead of being recreated. Without
        // an existing one, a new HomeActivity starts.
        Intent intent = new Intent(App.getInstance(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    protected void startHomeActivity() {
        startActivity(createHomeIntent());
    }

    protected AppComponent getAppComponent() {
        return App.getInstance().getAppComponent();
    }

    private void handleFcmMessage(FcmMessage m) {
        // TextUtils.isEmpty treats null and an empty string alike, so messages without an action
        // are dropped.
        if (TextUtils.isEmpty(m.action)) {
            return;
        }
        // Only conversation messages are processed here
        if ("refresh".equals(m.action)) {

        } else if ("showDialog".equals(m.action)) {

        } else if ("showMsg".equals(m.action)) {

        } else if ("showConversation".equals(m.action)) {
            processNotification(m);
        }
    }

    /**
     * Protected so a subclass can handle conversation messages itself. The default passes them to
     * notificationHandler.
     */
    protected void processNotification(FcmMessage m) {
        notificationHandler.handle(m);
    }

    protected void showError(Throwable e) {
        showToast(ApiUtils.getErrorMessage(e));
    }

    protected void showDefaultError() {
        final String errorMessage = getResources().getString(R.string.default_error_message);
        showToast(errorMessage);
    }

    protected void showToast(String m) {
        Toast.makeText(this, m, Toast.LENGTH_LONG).show();
    }

    /**
     * yes is bound to the positive button and no to the negative one. A null listener just lets
     * that button dismiss the dialog.
     */
    protected void showErrorDialog(DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.default_error_message_dialog_title)
            .setMessage(R.string.default_error_message_dialog_message)
            .setNegativeButton(R.string.default_error_message_answer_negative, no)
            .setPositiveButton(R.string.default_error_message_answer_positive, yes)
            .show();
    }

    protected void dialPhone(Uri phoneNumberUrl) {
        // Devices without telephony get a toast instead. ACTION_DIAL only opens the dialer with
        // the number filled in and places no call.
        if (!DeviceInfo.hasTelephony(this)) {
            final String message = getResources().getString(R.string.default_error_message_no_phone_feature);
            showToast(message);
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, phoneNumberUrl));
    }

    protected void sendEmail(String mailToUrl) {
        // MailTo.parse throws ParseException when the string is not a mailto URL. Its recipients,
        // subject, body and cc feed the email intent.
        MailTo mailTo = MailTo.parse(mailToUrl);
        Intent intent = IntentUtils.createEmailIntent(
            mailTo.getTo(),
            mailTo.getSubject(),
            mailTo.getBody(),
            mailTo.getCc()
        );
        // Checking resolvability first avoids ActivityNotFoundException when no email app is
        // installed. The user gets a toast instead.
        if (IntentUtils.isResolvable(this, intent)) {
            startActivity(intent);
        } else {
            final String message = getResources().getString(R.string.no_email_application_message);
            showToast(message);
        }
    }

    public void showWaitDialog() {
        showProgress(getString(R.string.default_message_wait));
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        // Outside touches no longer dismiss it. Cancelling with back is left at the dialog's
        // default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    protected void loadAd(int containerId, String unitId) {
        // Nothing happens when the layout lacks the container. The banner is tracked but not
        // attached here: bindAdListener adds it on the first successful load, and the next
        // requestAds call sends its first request.
        final ViewGroup container = (ViewGroup) findViewById(containerId);
        if (container != null) {
            AdView adView = createAdView(unitId);
            bindAdListener(adView, container);
            adViews.add(adView);
        }
    }

    private void bindAdListener(final AdView adView, final ViewGroup container) {
        adView.setAdListener(new AdListener() {
            // A failed load clears the container only while the banner is on screen. A banner that
            // was already showing is removed, and one never attached leaves the container
            // unchanged.
            @Override public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (container == null) return;
                if (adView.isShown()) {
                    container.removeAllViews();
                }
            }

            @Override public void onAdLoaded() {
                super.onAdLoaded();
                if (container == null) return;
                // The banner is attached only once, and a banner already parented skips this on
                // later loads. Existing children are cleared first, leaving the banner as the sole
                // child 0, as removeAd expects.
                if (!adView.isShown() && adView.getParent() == null) {
                    if (container.getChildCount() != 0) {
                        container.removeAllViews();
                    }
                    container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                    timber.log.Timber.d("Container child count == %s", container.getChildCount());
                }
            }
        });
    }

    private AdView createAdView(String unitId) {
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        return adView;
    }

    protected void requestAds() {
        for (AdView adView : adViews) {
            AdRequest build = new AdRequest.Builder()
                .addTestDevice("31301CCDE750DF36B2912EA297C38A31")
                .addTestDevice("5037E0420538296095ED89C1BFE19FC2")
                .build();
            adView.loadAd(build);
            timber.log.Timber.d("ad request sent for banner: %s", adView);
        }
    }

    /**
     * Assumes the banner is child 0, which the listener ensures by leaving it as the only child. A
     * different view there would fail the cast. A missing or empty container removes nothing.
     */
    protected void removeAd(int containerId) {
        ViewGroup container = (ViewGroup) findViewById(containerId);
        if (container == null || container.getChildCount() == 0) return;
        AdView adView = (AdView) container.getChildAt(0);
        // Dropped from tracking so lifecycle calls and requestAds skip it. The view is detached
        // but not destroyed here.
        adViews.remove(adView);
        container.removeAllViews();
    }

    protected void clearAds() {
        // Only forgets the banners. They stay in their containers and are no longer paused,
        // resumed, re-requested or destroyed by this class.
        adViews.clear();
    }

    protected void registerConnectivityReceiver() {
        IntentFilter inf = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, inf);
    }

    protected void onConnectivityChanged(Intent intent) {
        timber.log.Timber.d("Connectivity changed.");
        if (NetworkUtils.isConnected(this)) {
            hideNoInternetDialog();
        } else {
            showNoInternetDialog();
        }
    }

    protected synchronized void hideNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.hide();
        }
    }

    protected synchronized void showNoInternetDialog() {
        if (noInternetDialog == null) {
            noInternetDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.no_internet_connection_message)
                .setPositiveButton(R.string.default_message_ok, null)
                .create();
        }
        // The isShowing check keeps repeated offline broadcasts from calling show on a dialog that
        // is already visible.
        if (!noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }

    @Subscribe public void onEventMainThread(OpenHomeEvent event) {
        startHomeActivity();
    }

    /**
     * Routes each FCM message from the stream subscribed in onCreate to handleFcmMessage. Other
     * callbacks come from RxSubscriber.
     */
    private final class MessageSubscriber extends RxSubscriber<FcmMessage> {
        @Override public void onNext(FcmMessage fcmMessage) {
            handleMessage(fcmMessage);
        }

        public void handleMessage(FcmMessage message) {
            handleFcmMessage(message);
        }
    }
}
