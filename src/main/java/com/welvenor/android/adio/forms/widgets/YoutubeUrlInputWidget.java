/*
 * Form element for a YouTube link that shows the video's thumbnail under the text field. Editing
 * stays disabled until the thumbnail view initializes with the API key from AppConfig; bind sets
 * up validation and the hint and starts that initialization. Typed text reaches onTextChanged
 * debounced by 300 ms on the main thread; it extracts the 11-character video id, asks the
 * thumbnail loader for it and emits a ValueUpdate. setValue stores the URL and writes it once the
 * loader is ready, and a tap on the thumbnail opens the text as a URI in another app.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.FooterField2;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.RetryEditText;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;

public class YoutubeUrlInputWidget extends FrameLayout implements FormElementWidget, PlayerLifecycle, RetryEditText.Listener, rx.functions.Action1<TextViewTextChangeEvent> {
  @Inject
  AppConfig presenter;

  private TextInputLayout textInputLayout;
  private RetryEditText editText;

  private FrameLayout thumbnailContainer;
  private YouTubeThumbnailView thumbnailView;
  private BetterViewAnimator viewAnimator;

  private YouTubeThumbnailLoader player;
  /**
   * Set by thumbnail initialization; decides whether setValue writes text immediately and whether
   * retry reloads the video or initializes again.
   */
  private boolean playerReady = false;

  private Validator validator;
  /**
   * Last non-blank URL from setValue; written into the field when initialization succeeds if
   * setValue ran before the loader was ready.
   */
  private String url;
  private boolean settingValue;
  /**
   * Text written by setValue whose change event has not arrived yet.
   */
  private String pendingSetText;

  private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();

  public YoutubeUrlInputWidget(Context context) {
    this(context, null);
  }

  public YoutubeUrlInputWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public YoutubeUrlInputWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    LayoutInflater.from(context)
        .inflate(R.layout.adio_form_element_youtube_url_input, this, true);
    textInputLayout = (TextInputLayout) ViewFinder.findView(this, R.id.text_input_layout);
    editText = (RetryEditText) ViewFinder.findView(this, R.id.edit_text);

    thumbnailContainer = (FrameLayout) ViewFinder.findView(this, R.id.fl_thumbnail_container_layout);
    viewAnimator = (BetterViewAnimator) ViewFinder.findView(this, R.id.view_animator);
    thumbnailView = (YouTubeThumbnailView) ViewFinder.findView(this, R.id.youtube_thumbnail_view);

    setFocusableInTouchMode(true);

    // Skipped in the layout editor preview, where injection and the YouTube views cannot run.
    if (!isInEditMode()) {
      // Disable editText until YT player is initialized
      editText.setEnabled(false);

      AppComponent.getComponent().injectYoutubeUrlInputWidget(this);

      thumbnailContainer.setOnClickListener(v -> {
        try {
          // The field text is opened as is; when no app can handle it, the exception is only
          // printed.
          getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(editText.getText().toString())));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      });
      editText.setListener(this);
      // skip(1) drops the event RxBinding emits for the current text on subscription. debounce
      // delivers events after a pause, when settingValue has already been reset, which is why
      // pendingSetText exists.
      com.jakewharton.rxbinding.widget.RxTextView
          .textChangeEvents(editText)
          .skip(1)
          .debounce(300L, TimeUnit.MILLISECONDS)
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(this);

      // Validation runs when the field loses focus, not on every keystroke.
      editText.setOnFocusChangeListener((v, hasFocus) -> {
        if (!hasFocus) {
          validate();
        }
      });
    }
  }

  public static YoutubeUrlInputWidget create(Context context, FooterField2 textField) {
    YoutubeUrlInputWidget wrapper = new YoutubeUrlInputWidget(context);
    wrapper.bind(textField);
    return wrapper;
  }

  public void bind(FooterField2 textField) {
    setupValidator(textField.getConstraints());
    textInputLayout.setHint(textField.getHint());
    initThumbnail();
  }

  @Override
  public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
    onTextChanged(textViewTextChangeEvent);
  }

  public void onTextChanged(TextViewTextChangeEvent event) {
    String url = event.text().toString();
    boolean fromSetValue = settingValue || url.equals(pendingSetText);
    pendingSetText = null;
    loadVideo(url);
    valueSubject.onNext(new ValueUpdate(getValue(), fromSetValue));
  }

  @Override
  public void retry() {
    // Reloads the current text when the loader is ready; otherwise it repeats initialization after
    // a failure.
    if (playerReady) {
      String url = editText.getText().toString();
      loadVideo(url);
    } else {
      initThumbnail();
    }
  }

  private void initThumbnail() {
    thumbnailView.initialize(presenter.getGoogleApiKey(), new YouTubeThumbnailView.OnInitializedListener() {
      @Override
      public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        playerReady = true;
        editText.setEnabled(true);
        editText.setErrorEnabled(false);
        hideError();
        player = youTubeThumbnailLoader;
        // Restores a URL given to setValue before the loader existed; the resulting change event
        // loads the thumbnail.
        if (!StringUtils.isBlank(url)) {
          editText.setText(url);
        }
      }

      @Override
      public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult youTubeInitializationResult) {
        playerReady = false;
        editText.setEnabled(false);
        showError(getResources().getString(R.string.adio_error_message_default));
        editText.setErrorEnabled(true);
      }
    });
  }

  private void loadVideo(String urlText) {
    editText.setErrorEnabled(false);
    // Blank text hides the thumbnail area; otherwise the progress child shows until the loader
    // reports success or error.
    if (StringUtils.isBlank(urlText)) {
      viewAnimator.setVisibility(GONE);
    } else {
      viewAnimator.setVisibility(VISIBLE);
      viewAnimator.setDisplayedChildId(R.id.progress_layout);
      String videoId = extractVideoId(urlText);
      if (videoId == null) {
        timber.log.Timber.e("Error extracting video id from URL: %s", urlText);
        showLoadError();
      } else {
        timber.log.Timber.d("Loading video id %s", videoId);
        player.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
          @Override
          public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
            viewAnimator.setDisplayedChildId(R.id.fl_thumbnail_container_layout);
            hideError();
          }

          @Override
          public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
            showLoadError();
          }
        });
        player.setVideo(videoId);
      }
    }
  }

  private void showLoadError() {
    showError(getResources().getString(R.string.adio_error_message_default));
    viewAnimator.setVisibility(GONE);
    editText.setErrorEnabled(true);
  }

  private String extractVideoId(String inputUrl) {
    String videoId = null;
    String pattern = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";
    Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
    Matcher matcher = compiledPattern.matcher(inputUrl);
    if (matcher.find()) {
      videoId = matcher.group(1);
    }
    return videoId;
  }

  private void setupValidator(ConstraintMap constraintMap) {
    // Without constraints, validator stays null and validate does nothing.
    if (constraintMap == null || constraintMap.isEmpty()) {
      timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.", constraintMap, this);
      return;
    }

    validator = new Validator(constraintMap, result -> {
      if (result.isValid()) {
        hideError();
      } else {
        showError(result.getErrorMessage());
      }
    });
  }

  @Override
  public void showError(String errorText) {
    CharSequence activeError = textInputLayout.getError();
    // Skips setError when the same text is already shown, avoiding repeated layout updates.
    if (activeError == null || !activeError.toString().equals(errorText)) {
      textInputLayout.setError(errorText);
      textInputLayout.setErrorEnabled(true);
    }
  }

  @Override
  public void clear() {
    // Replaces the error text with an empty string but leaves the error area enabled, unlike
    // hideError.
    textInputLayout.setError("");
  }

  private void hideError() {
    textInputLayout.setError(null);
    textInputLayout.setErrorEnabled(false);
  }

  private void validate() {
    if (validator != null) {
      validator.validate(editText.getText().toString());
    }
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void release() {
    // player is null until initialization succeeds, so release before then does nothing.
    if (player != null) {
      player.release();
    }
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public FormElement getValue() {
    return new TextValue(editText.getText().toString());
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return TextValue.factory();
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  @Override
  public void setValue(FormElement element) {
    settingValue = true;
    TextValue value = (TextValue) element;
    // Blank text is ignored and the field keeps its content.
    if (!StringUtils.isBlank(value.getText())) {
      url = value.getText();
      if (playerReady) {
        // Recorded before setText because the change event arrives later through debounce, after
        // settingValue is reset.
        pendingSetText = url;
        editText.setText(url);
      }
    }
    settingValue = false;
  }
}
