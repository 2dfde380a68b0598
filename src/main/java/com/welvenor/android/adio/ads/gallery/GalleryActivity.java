/*
 * Full-screen activity that shows one ad's media in a snapping horizontal pager and in a strip of
 * thumbnails, driven by a presenter. onCreate rebuilds a GalleryState from the saved bundle or the
 * launch Intent and injects dependencies through DaggerGalleryComponent. It then wires both
 * RecyclerViews and binds the presenter last. The presenter calls back through the GalleryView
 * methods to fill the lists, move the selection, show the save dialog, toast results or finish
 * with a result. The programmaticScroll flag, shared by showPosition and the scroll listener,
 * keeps scrolls the presenter asked for from being reported back to it.
 */
package com.welvenor.android.adio.ads.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.utils.DeviceUtils;
import com.welvenor.android.adio.utils.ui.UiUtils;
import com.welvenor.android.adio.utils.ui.ViewAnimations;
import com.welvenor.android.adio.utils.ui.decoration.HorizontalSpacingDecoration;

import javax.inject.Inject;

/**
 * Gallery for the media items of one ad. It has two parts, the list of thumbnails
 * and the "main" part showing the items in a horizontally scrolling list.
 * <p></p>
 * Whether the thumbnails are visible depends on {@link ItemVisibility}. Each thumbnail
 * is clickable and selects its corresponding item.
 */
public class GalleryActivity extends BaseActivity implements GalleryContract.GalleryView {

  /**
   * Filled by GalleryActivity_MembersInjector during onCreate; all three are null until that
   * inject call.
   */
  @Inject
  GalleryContract.GalleryPresenter presenter;
  @Inject
  ImageLoader imageLoader;
  @Inject
  AppConfig mediaRepository;

  /**
   * Assigned by ButterKnife.bind in onCreate through GalleryActivity_ViewBinding.
   */
  @BindView(R.id.rv_large_media)
  RecyclerView largeMediaRecyclerView;
  @BindView(R.id.rv_thumbnail_media)
  RecyclerView thumbnailMediaRecyclerView;

  private GalleryAdapter2 largeMediaAdapter;
  private LinearLayoutManager largeLayoutManager;
  private ThumbnailMediaAdapter thumbnailAdapter;
  private AlertDialog saveDialog;

  /**
   * Stores the init data under the same key onCreate reads. Because onCreate uses
   * getParcelableExtra, GalleryInitData must be Parcelable.
   */
  public static Intent createIntent(Context context, GalleryInitData galleryInitData) {
    Intent intent = new Intent(context, GalleryActivity.class);
    intent.putExtra("extra_gallery_init_data", galleryInitData);
    return intent;
  }

  /**
   * Set by showPosition and cleared the next time the pager becomes idle. While it is set, the
   * scroll listener ignores movement the presenter itself caused.
   */
  private boolean programmaticScroll = false;

  /**
   * Thumbnail taps pass the tapped adapter position to the presenter.
   */
  private ThumbnailMediaAdapter.ItemActionsListener thumbnailClickListener =
      new ThumbnailMediaAdapter.ItemActionsListener() {
        @Override
        public void onItemClicked(int position) {
          presenter.onRatingSelected(position);
        }
      };

  private GalleryAdapter2.ItemActionsListener largeMediaListener =
      new GalleryAdapter2.ItemActionsListener() {
        @Override
        public void onPlayClick() {
          presenter.onSubmitClicked();
        }

        @Override
        public void onItemClick() {
          presenter.onStart();
        }

        @Override
        public void onItemLongClick() {
          presenter.onStop();
        }
      };

  private RecyclerView.OnScrollListener largeMediaScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (programmaticScroll) {
        // If the scroll is triggered programmatically, keep the
        // presenter unaware of it, and return.
        return;
      }
      // Reached for every scroll step of a user drag or fling, so the presenter can receive the
      // same position many times in a row.
      int firstVisiblePosition = largeLayoutManager.findFirstVisibleItemPosition();
      int lastVisiblePosition = largeLayoutManager.findLastVisibleItemPosition();

      // When one page fills the screen, first and last match and that page is reported.
      if (firstVisiblePosition == lastVisiblePosition) {
        presenter.onPageSelected(firstVisiblePosition);
      } else {
        // This treats a page as one screen wide, with the first visible page at an x of zero or
        // less. On a 1080px screen, x = -300 gives 780/1080 ≈ 0.72, so the left page stays
        // selected. x = -700 gives about 0.35, so the right page is reported.
        final View child = largeLayoutManager.findViewByPosition(firstVisiblePosition);
        final float percentVisible = (child.getX() + UiUtils.getScreenWidth()) / (UiUtils.getScreenWidth());
        if (percentVisible > 0.5) {
          presenter.onPageSelected(firstVisiblePosition);
        } else {
          presenter.onPageSelected(lastVisiblePosition);
        }
      }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // Going idle ends a programmatic scroll without a report. After a user fling, the snapped
      // first visible page is reported, so the presenter finishes on the settled page.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (programmaticScroll) {
          programmaticScroll = false;
        } else {
          int firstVisiblePosition = largeLayoutManager.findFirstVisibleItemPosition();
          presenter.onPageSelected(firstVisiblePosition);
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyImmersiveMode();
    setContentView(R.layout.adio_activity_gallery);
    ButterKnife.bind(this);
    // Read before the branch because the fresh-start path uses it. The module also needs it, so it
    // is required even when state is restored.
    GalleryInitData galleryInitData = getIntent().getParcelableExtra("extra_gallery_init_data");

    final GalleryState initialNavigator;
    // On restore, thumbnail visibility comes back as an index into ItemVisibility.values(), so
    // reordering that enum would restore a different value. A fresh start shows the thumbnails and
    // selects the position the caller passed in.
    if (savedInstanceState != null) {
      initialNavigator = new GalleryState(ItemVisibility.values()[savedInstanceState.getInt("thumbnails_shown_state")],
          savedInstanceState.getInt("selected_media_position"));
    } else {
      initialNavigator = new GalleryState(ItemVisibility.SHOWN, galleryInitData.getInitiallySelectedMediaPosition());
    }
    // Injection has to come before the adapters below, because they read imageLoader and
    // mediaRepository.
    DaggerGalleryComponent.builder()
        .setAppComponent(AppComponent.getComponent())
        .setGalleryModule(new GalleryModule(galleryInitData, initialNavigator))
        .build()
        .inject(this);

    largeLayoutManager = new LinearLayoutManager(GalleryActivity.this, LinearLayoutManager.HORIZONTAL, false);
    largeMediaRecyclerView.setLayoutManager(largeLayoutManager);
    largeMediaRecyclerView.addOnScrollListener(largeMediaScrollListener);
    largeMediaRecyclerView.setHasFixedSize(true);
    // The snap helper makes a fling settle on one page, and the idle branch of the scroll listener
    // then reports that page.
    new PagerSnapHelper().attachToRecyclerView(largeMediaRecyclerView);
    // Both adapters receive the Google API key from AppConfig.
    largeMediaAdapter = new GalleryAdapter2(imageLoader, mediaRepository.getGoogleApiKey(), largeMediaListener);
    largeMediaRecyclerView.setAdapter(largeMediaAdapter);

    thumbnailMediaRecyclerView.setLayoutManager(new ThumbnailLayoutManager(this));
    int spacing = getResources().getDimensionPixelSize(R.dimen.adio_gallery_thumbnails_spacing);
    // The same spacing value fills every argument of the decoration.
    thumbnailMediaRecyclerView.addItemDecoration(new HorizontalSpacingDecoration(spacing, spacing, spacing, spacing, spacing));
    thumbnailMediaRecyclerView.setHasFixedSize(true);

    thumbnailAdapter = new ThumbnailMediaAdapter(GalleryActivity.this, imageLoader, mediaRepository.getGoogleApiKey(), thumbnailClickListener);
    thumbnailMediaRecyclerView.setAdapter(thumbnailAdapter);

    // Built once here and only shown by hideLoading. The positive button calls
    // presenter.onBackPressed. The negative button has no listener, so it just dismisses the
    // dialog.
    saveDialog =
        new AlertDialog.Builder(this).setTitle(R.string.adio_gallery_image_save_dialog_title)
            .setPositiveButton(R.string.adio_gallery_image_save_dialog_confirm_text,
                (dialogInterface, i) -> presenter.onBackPressed()).setNegativeButton(R.string.adio_gallery_image_save_dialog_cancel_text,
                null).create();
    // Bound last, so any view callback the presenter makes finds both adapters, the layout manager
    // and the dialog already created.
    presenter.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the presenter from calling into this activity once it is destroyed.
    presenter.unbind(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the presenter's current state under the keys onCreate reads, so recreation resumes on
    // the same item with the same thumbnail visibility.
    GalleryState nav = presenter.getNavigator();
    outState.putInt("thumbnails_shown_state", nav.getThumbnailsShownState().ordinal());
    outState.putInt("selected_media_position", nav.getSelectedMediaPosition());
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The system clears the hide-navigation and fullscreen flags when the user reveals the bars,
    // so they are set again whenever the window regains focus.
    if (hasFocus) applyImmersiveMode();
  }

  @Override
  public void onBackPressed() {
    // Back does not finish the activity by default; the presenter decides through onRetryClicked.
    presenter.onRetryClicked();
  }

  @Override
  public void showReviewForm(final GalleryPresentable presentable) {
    final int position = presentable.getInitialPosition();
    final ItemVisibility itemVisibility = presentable.getThumbnailsShownState();
    largeMediaAdapter.addItems(presentable.getLargeGalleryItems());
    // Jumps the pager without animation, so the scroll listener's idle reporting is not involved.
    largeLayoutManager.scrollToPosition(position);
    thumbnailAdapter.addItems(presentable.getThumbnailGalleryItems());
    thumbnailAdapter.setSelectedPosition(position);
    // The thumbnail scroll waits for the next pre-draw pass, when the strip has the measured width
    // that ThumbnailLayoutManager.scrollToPosition needs to centre the item. The listener removes
    // itself so it runs once. Returning false cancels that frame, so the strip is drawn again at
    // the new offset.
    thumbnailMediaRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        thumbnailMediaRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        thumbnailMediaRecyclerView.scrollToPosition(position);
        return false;
      }
    });
    if (itemVisibility == ItemVisibility.SHOWN) {
      thumbnailMediaRecyclerView.setVisibility(View.VISIBLE);
    } else {
      thumbnailMediaRecyclerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showEmptyState() {
    // Expands the thumbnail strip with an animation.
    showView(thumbnailMediaRecyclerView);
  }

  @Override
  public void showLoading() {
    // Collapses the thumbnail strip with an animation.
    hideView(thumbnailMediaRecyclerView);
  }

  @Override
  public void showPosition(int i) {
    // The flag is set before scrolling so the listener ignores every event of this scroll until
    // the pager goes idle.
    programmaticScroll = true;
    largeMediaRecyclerView.smoothScrollToPosition(i);
  }

  @Override
  public void showRating(int rating) {
    thumbnailAdapter.setSelectedPosition(rating);
  }

  @Override
  public void showErrorRes(int i) {
    // Marks the thumbnail at that position, then smoothly scrolls the strip so
    // ThumbnailLayoutManager centres it.
    showRating(i);
    thumbnailMediaRecyclerView.smoothScrollToPosition(i);
  }

  @Override
  public void showIconRes(int position) {
    // Hands the chosen position back to the calling activity and closes the gallery.
    Intent intent = new Intent();
    intent.putExtra("extra_selected_gallery_item_position", position);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void hideLoading() {
    saveDialog.show();
  }

  @Override
  public void showContent() {
    Toast.makeText(this, R.string.adio_gallery_image_saved_notification_text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showRetry() {
    Toast.makeText(this, R.string.adio_gallery_image_not_saved_notification_text, Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.btn_exit)
  void onExitPressed() {
    // The exit button goes through the presenter instead of finishing the activity directly.
    presenter.onDestroy();
  }

  @Override
  public void showTitle(String videoUrl) {
    // Starts the YouTube Android Player API play-video intent for the given string.
    startActivity(com.google.android.youtube.player.YouTubeIntents
        .createPlayVideoIntent(this, videoUrl));
  }

  private void applyImmersiveMode() {
    // Without system UI visibility support, only the window's fullscreen flag is used. With
    // support, the layout extends under the system bars and both bars are hidden. IMMERSIVE is
    // added where supported so the bars stay hidden while the user interacts.
    if (!DeviceUtils.supportsSystemUiVisibility()) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      int uiViewFlag;
      if (DeviceUtils.supportsImmersiveMode()) {
        uiViewFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
      } else {
        uiViewFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;
      }
      getWindow().getDecorView().setSystemUiVisibility(uiViewFlag);
    }
  }

  private void hideView(View view) {
    ViewAnimations.collapse(view);
  }

  private void showView(View view) {
    ViewAnimations.expand(view);
  }
}
