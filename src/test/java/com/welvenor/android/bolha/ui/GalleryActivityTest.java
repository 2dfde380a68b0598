/*
 * Checks GalleryActivity when it is opened from a site page's bridge and when its ad is missing.
 * adWithAPhoto first creates real server data through the SDK's ResourceApi and returns the new
 * ad's id. It uploads a generated PNG, builds a widget for every element of the submit form
 * fetched for "52", fills them, and submits the ad. The first test opens that ad's page in
 * LegacyWebActivity, calls openGallery on its iosHooks bridge, and builds GalleryActivity from the
 * started Intent. The second test starts the gallery directly with an id the server does not know.
 */
package com.welvenor.android.bolha.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.adprocessing.ProductFormSubmission;
import com.welvenor.android.adio.adprocessing.images.GalleryType;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.FormElementWidgetFactory;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.MoneyValue;
import com.welvenor.android.adio.forms.adapters2.StringListValue;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.RequestData;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageFileFactory;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest extends AppTestBase {

    /** A site page's openGallery call shows the ad's photos, one pager page each. */
    @Test
    public void aPageOpensTheAdsGalleryWithItsPhoto() throws Exception {
        String adId = adWithAPhoto();
        LegacyWebActivity web = Robolectric.buildActivity(LegacyWebActivity.class,
            LegacyWebActivity.createIntent(RuntimeEnvironment.getApplication(), "", baseUrl() + "oglas-" + adId)).setup().get();
        ((JsBridge) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("iosHooks")).openGallery(adId, false);
        Intent open = shadowOf(web).getNextStartedActivity();

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        ViewPager pager = gallery.findViewById(R.id.gallery_pager);
        // The pager adds its pages only when it is laid out, so each poll lays the screen out and
        // then looks for an image view whose drawable has loaded.
        await(() -> {
            shows(pager, ""); // lays the screen out, which adds the pager's pages
            ImageView photo = pager.findViewById(R.id.iv_gallery_image);
            return photo != null && photo.getDrawable() != null;
        });
        // Exactly one photo was uploaded, so the adapter holds one page.
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** An ad that is gone answers 404: the screen stays open and shows the default error. */
    @Test
    public void aGoneAdsGalleryShowsTheDefaultError() throws Exception {
        // No ad exists for this id, so the gallery's request fails and the screen falls back to
        // the default error message instead of closing.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
            GalleryActivity.newIntent(RuntimeEnvironment.getApplication(), 999999, false)).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(gallery.getString(R.string.default_error_message), ShadowToast.getTextOfLatestToast());
    }

    /** Places an ad of demo's with one uploaded photo, through the SDK's clients as the submit and edit screens do. */
    private static String adWithAPhoto() throws Exception {
        logIn();
        ResourceApi api = AppComponent.getComponent().getResourceApi();
        // A 40 by 30 RGB image is written to a temp file as PNG, which gives the upload a readable
        // image body.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        // The images widget is given the upload response's id, not the file path.
        String photo = api.uploadImage(GalleryType.MAIN_GALLERY, ImageFileFactory.buildImagePart(file.getPath(), "file"))
            .execute().body().getData().getId();

        // The widgets need an activity context, and a bare AppCompatActivity is enough.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        Map<String, FormElementWidget> widgets = new HashMap<>();
        // Every element the server lists becomes a widget keyed by its id. widgets.get below
        // throws NullPointerException if the form lacks one of the ids it sets.
        for (FallbackElement<? extends com.welvenor.android.adio.forms.filter.FormElement> e
                : api.getFormElements("52", FormMode.SUBMIT, "demo").blockingGet().getData().getAttributes().getElements()) {
            widgets.put(e.getId(), new FormElementWidgetFactory().createWidget(activity, e.getId(), e.getType(), e.getAttributes()));
        }
        widgets.get("title").setValue(new TextValue("Rowing machine"));
        widgets.get("description").setValue(new TextValue("Foldable."));
        widgets.get("price").setValue(new MoneyValue(180.0, "EUR"));
        widgets.get("location").setValue(new ChoiceValue("koper", true, null, "Koper"));
        widgets.get("images").setValue(new StringListValue(Collections.singletonList(photo)));
        // The images widget's value must be non-empty before the form is built from the widgets.
        await(() -> !((StringListValue) widgets.get("images").getValue()).getValues().isEmpty());

        // ProductFormSubmission.create takes the filled widgets, so every value must be set before
        // this call.
        JsonResource<ProductFormSubmission> form = new JsonResource<>(null, "ad-form", ProductFormSubmission.create(52L, null, widgets));
        // toBlocking().single() blocks for the one response, and the new ad's id is read from its
        // body.
        return api.submitAd(new RequestData<>(form)).toBlocking().single().body().getData().getId();
    }
}
