/*
 * Declares the Dagger graph for the ad-processing screens. Bindings come from the three listed
 * modules plus whatever AppComponent exposes, and each inject method fills the @Inject members of
 * the object passed in. Neither the component nor the AdProcessModule bindings carry a scope
 * annotation. Each inject call therefore builds fresh instances, and the activity and each
 * fragment receive distinct AdProcessState objects.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.categories.CategoriesFragment;
import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedFragment;
import com.welvenor.android.adio.adprocessing.form.FormFragment;
import com.welvenor.android.adio.adprocessing.images.ImageUploadFragment;
import com.welvenor.android.adio.adprocessing.paymentmessage.PaymentMessageFragment;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionFragment;
import com.welvenor.android.adio.adprocessing.products.ProductsFragment;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetGallery;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetImageGallery;
import com.welvenor.android.adio.forms.widgets.GroundPlanGalleryWidget;

import com.welvenor.android.adio.adprocessing.paymentmessage.PaymentMessageModule;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionModule;
import com.welvenor.android.adio.di.AppComponent;

import dagger.Component;

@Component(
        dependencies = { AppComponent.class },
        modules = {
                AdProcessModule.class,
                PaymentMessageModule.class,
                PhotoRecognitionModule.class
        }
)
public interface AdProcessComponent {

    // Dagger chooses the overload by the argument's static type, so a subclass passed here gets
    // only the members this declared type needs.
    void inject(final AdProcessActivity activity);

    void inject(final FormFragment fragment);

    void inject(final CategoriesFragment fragment);

    void inject(final CategoryUnsupportedFragment fragment);

    void inject(final ProductsFragment fragment);

    void inject(final ImageUploadFragment fragment);

    void inject(final PhotoRecognitionFragment fragment);

    void inject(final PaymentMessageFragment fragment);

    void inject(final FormElementWidgetGallery widget);

    void inject(final FormElementWidgetImageGallery widget);

    void inject(final GroundPlanGalleryWidget widget);

}
