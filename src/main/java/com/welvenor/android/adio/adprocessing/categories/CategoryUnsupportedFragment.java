/*
 * Shows a screen with cancel and buy buttons, taking a call-to-action text and a URL from its
 * arguments. newInstance stores both values, and onActivityCreated injects the presenter and
 * attaches it with them. Button clicks go to the presenter, which answers through dismiss or
 * openUrl. dismiss closes whichever host holds the fragment, either the AdProcessActivity overlay
 * or CategoryUnsupportedActivity.
 */
package com.welvenor.android.adio.adprocessing.categories;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdProcessStepFragment;
import com.welvenor.android.adio.utils.ViewFinder;

import javax.inject.Inject;

public class CategoryUnsupportedFragment extends AdProcessStepFragment implements
    CategoryUnsupportedView {

  @Inject
  CategoryUnsupportedPresenter presenter;

  private Button cancelButton;
  private Button buyButton;

  /**
   * These keys must match the ones read in onActivityCreated and set by CategoryUnsupportedActivity.
   */
  public static CategoryUnsupportedFragment newInstance(String callToAction, String actionUrl) {
    final CategoryUnsupportedFragment fragment = new CategoryUnsupportedFragment();

    final Bundle bundle = new Bundle();
    bundle.putString("extra_call_to_action", callToAction);
    bundle.putString("extra_action_url", actionUrl);
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(
        R.layout.adio_category_not_supported_fragment,
        container,
        false
    );

    cancelButton = ViewFinder.findView(view, R.id.btn_cancel);
    // The click handlers go to the presenter, which is only set once onActivityCreated has run injection.
    cancelButton.setOnClickListener(view1 -> presenter.onCancel());

    buyButton = ViewFinder.findView(view, R.id.btn_buy);
    // Buy leads to presenter.onBuy, which opens the action URL given at attach.
    buyButton.setOnClickListener(view1 -> presenter.onBuy());

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    AdProcessActivity.component()
        .inject(this);

    presenter.attach(
        this,
        getArguments().getString("extra_call_to_action"),
        getArguments().getString("extra_action_url")
    );
  }

  /* CategoryUnsupportedView */

  @Override
  public void dismiss() {
    // Checks the host type, because this fragment can sit in AdProcessActivity or
    // CategoryUnsupportedActivity; any other host makes dismiss do nothing.
    if (getActivity() instanceof AdProcessActivity) {
      ((AdProcessActivity) getActivity()).hideCategoryOverlay();
    } else if (getActivity() instanceof CategoryUnsupportedActivity) {
      ((CategoryUnsupportedActivity) getActivity()).closeActivity();
    }
  }

  @Override
  public void openUrl(String url) {
    // ACTION_VIEW with the parsed URI lets the system pick the app that handles the link; the URL
    // is whatever the presenter was attached with.
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));

    getActivity().startActivity(intent);
  }
}
