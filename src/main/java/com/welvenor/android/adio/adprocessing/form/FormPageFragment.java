/*
 * Renders one Form page as a scrolling column of sections, each a titled block of widgets built by
 * FormElementWidgetFactory. The page comes from the fragment arguments. In onActivityCreated the
 * parent FormFragment becomes the listener and every widget is reported to it through
 * onElementChanged; the page then marks itself ready and calls onPageCompleted. Widgets that
 * implement PlayerLifecycle are kept in blockWidgets and follow the fragment's start, stop,
 * view-destruction and low-memory callbacks.
 */
package com.welvenor.android.adio.adprocessing.form;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.FormElementWidgetFactory;
import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.forms.field.ValueItem;
import com.welvenor.android.adio.forms.model2.Form;
import com.welvenor.android.adio.forms.model2.Section;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetGallery;
import com.welvenor.android.adio.forms.widgets.HiddenInputWidget;
import com.welvenor.android.adio.forms.widgets.PlayerLifecycle;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FormPageFragment extends Fragment {

  @BindView(R.id.ll_blocks_container) LinearLayout llBlocksContainer;
  @BindView(R.id.root) ScrollView scrollView;

  private LayoutInflater inflater;
  private PageListener listener;
  private Form page;

  /**
   * Holds only widgets that implement PlayerLifecycle; hidden inputs are never added.
   */
  private List<PlayerLifecycle> blockWidgets = new ArrayList<>();
  /**
   * Set once all blocks are built; FormFragment checks it before declaring all pages valid.
   */
  private boolean ready = false;

  public static FormPageFragment newInstance(Form page) {
    FormPageFragment fragment = new FormPageFragment();
    Bundle args = new Bundle();
    args.putParcelable("PAGE_EXTRA", page);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept for createBlockView, which inflates block layouts outside onCreateView.
    inflater = LayoutInflater.from(getContext());
    page = getArguments().getParcelable("PAGE_EXTRA");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.adio_form_page_fragment, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Assigned before blocks are built, because createBlockView reports each widget to it; the
    // parent must be a FormFragment, or the cast fails.
    listener = getParentFormFragment();
    for (Section block : page.getSections()) {
      llBlocksContainer.addView(createBlockView(block));
    }
    this.ready = true;
    listener.onPageCompleted(this);
  }

  @Override public void onStart() {
    super.onStart();
    forEachWidget(PlayerLifecycle::onStart);
  }

  @Override public void onStop() {
    super.onStop();
    forEachWidget(PlayerLifecycle::onStop);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    forEachWidget(PlayerLifecycle::release);
  }

  /**
   * Low memory calls onDestroy on each widget, whereas view destruction calls release.
   */
  @Override public void onLowMemory() {
    super.onLowMemory();
    forEachWidget(PlayerLifecycle::onDestroy);
  }

  public Form getPage() {
    // Reads the Form from the arguments on every call, so it works even before onCreate has set
    // page.
    return getArguments().getParcelable("PAGE_EXTRA");
  }

  public boolean isReady() {
    return ready;
  }

  public void validateElements() {
    // Calls onStart on each lifecycle widget; nothing else happens here.
    forEachWidget(PlayerLifecycle::onStart);
  }

  /**
   * bindingId is used as a child index in llBlocksContainer, so it picks a section block, and the
   * scroll lands on that block's top.
   */
  public void focusElement(View view, int bindingId) {
    view.requestFocus();

    Rect scrollBounds = new Rect();
    scrollView.getHitRect(scrollBounds);
    // getLocalVisibleRect returns false when no part of the view is visible; when it returns true,
    // it overwrites scrollBounds with the visible part.
    if (!view.getLocalVisibleRect(scrollBounds)) { // if it's above or below current view scroll to it
      // The scroll runs later on this thread's message loop, after work that is already queued.
      new Handler().post(() -> {
        View blockToFocus = llBlocksContainer.getChildAt(bindingId);
        scrollView.smoothScrollTo(0, blockToFocus.getTop());
      });
    }
  }

  private FormFragment getParentFormFragment() {
    return (FormFragment) super.getParentFragment();
  }

  private LinearLayout createBlockView(Section block) {
    final LinearLayout block_layout = (LinearLayout) inflater
        .inflate(
            R.layout.adio_block_layout,
            llBlocksContainer,
            false
        );

    final LinearLayout formElementsContainer = (LinearLayout) ButterKnife.findById(block_layout,
        R.id.ll_form_elements_container);
    TextView mTextTitle = (TextView) ButterKnife.findById(block_layout, R.id.tv_title);
    // A blank title hides the title view instead of leaving an empty line.
    if (StringUtils.isBlank(block.getTitle())) {
      mTextTitle.setVisibility(View.GONE);
    } else {
      mTextTitle.setText(block.getTitle());
    }

    for (FallbackElement<? extends FormElement> item : block.getItems()) {
      FormElementWidget widget;
      FormElement element = item.getAttributes();
      // Value items become hidden inputs: they are reported to the listener with their value, but
      // never added to the layout or the lifecycle list.
      if (element instanceof ValueItem) {
        ValueItem valueItem = (ValueItem) element;
        widget = new HiddenInputWidget(valueItem.getValue());
        listener.onElementChanged(this, item.getId(), widget);
        continue;
      }

      FormElementWidgetFactory mWidgetFactory = new FormElementWidgetFactory();
      // A raw type without a widget is shown as its fallback type, as the factory reads a raw type
      // without a parser.
      String type = mWidgetFactory.canCreate(item.getType()) ? item.getType() : item.getFallbackType();
      widget = mWidgetFactory.createWidget(getActivity(), item.getId(), type, item.getAttributes());
      listener.onElementChanged(this, item.getId(), widget);
      // Widgets with a player lifecycle join blockWidgets; gallery widgets send edit-image clicks
      // to the parent FormFragment.
      if (widget instanceof PlayerLifecycle) {
        blockWidgets.add((PlayerLifecycle) widget);
      }
      if (widget instanceof FormElementWidgetGallery) {
        ((FormElementWidgetGallery) widget).setOnEditImageButtonClickedListener(getParentFormFragment());
      }
      formElementsContainer.addView(widget.getView());
    }
    return block_layout;
  }

  /**
   * Takes an RxJava Action1, so lifecycle methods can be passed as method references.
   */
  private void forEachWidget(rx.functions.Action1<PlayerLifecycle> action) {
    for (PlayerLifecycle blockWidget : blockWidgets) {
      action.call(blockWidget);
    }
  }

  /**
   * Implemented by FormFragment: onElementChanged fires once per widget while blocks are built,
   * and onPageCompleted fires once after all blocks are added.
   */
  public interface PageListener {

    void onPageCompleted(FormPageFragment fragment);

    void onElementChanged(FormPageFragment fragment, String id, FormElementWidget widget);

  }
}
