/*
 * Shows a form element's images as a horizontal strip with a title, an empty-state text and an
 * edit button, and reports edit taps to a listener along with the subclass's multi-select flag.
 * Subclasses supply the images, the image controller and the uploaded ids. The form value is the
 * list of uploaded ids, and setting a value hands those ids to the controller and rebuilds the
 * strip whenever the controller reports a change. The strip is also rebuilt on setTitle and
 * onStart. Errors are only logged, and the widget never emits value changes.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.GalleryItem;
import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters.GalleryAdapter;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.StringListValue;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.FontButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public abstract class FormElementWidgetGallery extends FrameLayout implements FormElementWidget, PlayerLifecycle {
  @BindView(R.id.tv_title)
  TextView titleTextView;

  @BindView(R.id.rv_gallery)
  RecyclerView recyclerView;

  @BindView(R.id.tv_gallery_no_data)
  TextView recyclerViewNoData;

  @BindView(R.id.btn_edit_images)
  FontButton editImagesButton;

  @Inject Picasso picasso;

  private EditImagesListener editImagesListener;

  public interface EditImagesListener {
    void onEditImagesClicked(boolean multiSelect);
  }

  /**
   * With no listener registered, a tap does nothing.
   */
  protected View.OnClickListener editImagesClickListener = view -> {
    if (editImagesListener != null) {
      editImagesListener.onEditImagesClicked(isMultiSelect());
    }
  };

  public FormElementWidgetGallery(Context context) {
    super(context);
    initView(context);
  }

  public void setNoImagesText(int stringResourceIdForText) {
    recyclerViewNoData.setText(stringResourceIdForText);
  }

  public void setAddEditImagesText(int stringResourceIdForText) {
    editImagesButton.setText(stringResourceIdForText);
  }

  public void setOnEditImageButtonClickedListener(EditImagesListener listener) {
    editImagesListener = listener;
  }

  /**
   * Injection comes first so picasso is set before any adapter is built, and binding must follow
   * inflation because the bound views come from the inflated layout.
   */
  private void initView(Context context) {
    AdProcessActivity.component().inject(this);

    LayoutInflater
        .from(context)
        .inflate(R.layout.adio_form_element_gallery, this, true);

    ButterKnife.bind(this);

    editImagesButton.setOnClickListener(editImagesClickListener);
    setFocusableInTouchMode(true);
  }

  public void setTitle(String title) {
    if (StringUtils.isBlank(title)) {
      titleTextView.setVisibility(GONE);
    } else {
      titleTextView.setVisibility(VISIBLE);
      titleTextView.setText(title);
    }

    // Setting the title also rebuilds the gallery, so getImages must already be answerable when
    // this is called.
    updateImages();
  }

  public abstract List<Image> getImages();

  public abstract AdImagesController getImagesController();

  public abstract boolean isMultiSelect();

  public abstract List<String> getUploadedImageIds();

  /**
   * Builds a new layout manager and a new adapter on every call instead of updating the current
   * adapter.
   */
  private void updateImages() {
    final List<Image> images = getImages();

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(new GalleryAdapter(getContext(), picasso, toGalleryItems(images)));

    recyclerViewNoData.setVisibility((images == null || images.isEmpty()) ? VISIBLE : GONE);
  }

  /**
   * The controller receives the names first, and the strip is then rebuilt only on loading
   * callbacks that report true.
   */
  public void setUploadedImageIds(List<String> fileNames) {
    getImagesController().addFileNames(fileNames);
    getImagesController().subscribeToLoading(changed -> {
      if (changed) {
        updateImages();
      }
    });
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void showError(String errorMessage) {
    // Nothing is shown to the user; the message only goes to the log.
    timber.log.Timber.e(errorMessage);
  }

  @Override
  public void clear() {
  }

  @Override
  public FormElement getValue() {
    return new StringListValue(getUploadedImageIds());
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return StringListValue.factory();
  }

  /**
   * The element must be a StringListValue or the cast throws; a null value list leaves the current
   * images untouched.
   */
  @Override
  public void setValue(FormElement element) {
    final StringListValue stringListValue = (StringListValue) element;

    if (stringListValue.getValues() != null) {
      setUploadedImageIds(stringListValue.getValues());
    }
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    // Changes are never signalled; callers read the ids through getValue.
    return Observable.empty();
  }

  @Override
  public void release() {
  }

  /**
   * Each image URL is requested at the gallery item size from dimension resources, truncated to
   * whole pixels, so 120.7 px becomes 120.
   */
  private List<GalleryItem> toGalleryItems(List<Image> images) {
    final List<GalleryItem> items = new ArrayList<>();

    for (Image i : images) {
      items.add(new GalleryItem(
          i.getLocalId(),
          i.getUrl((int) getResources().getDimension(R.dimen.adio_form_element_gallery_item_width),
              (int) getResources().getDimension(R.dimen.adio_form_element_gallery_item_height)),
          i.getState()
      ));
    }
    return items;
  }

  /**
   * Rebuilds the strip each time the host starts, picking up images that changed in the meantime.
   */
  @Override
  public void onStart() {
    updateImages();
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onDestroy() {
  }
}
