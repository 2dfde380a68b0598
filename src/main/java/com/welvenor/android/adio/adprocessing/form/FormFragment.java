/*
 * Hosts a multi-page form as a pager of FormPageFragment children and relays between those pages
 * and an injected FormPresenter. The presenter drives the screen through the AdFormView methods:
 * loading, errors, layout and dialogs. Pages report widget changes and readiness back through
 * PageListener, and only reports from fragments held in pageFragments reach the presenter. The
 * pages list sets the adapter's count and the next/submit label, and it is saved into the state
 * bundle until initPages marks the pages ready. onActivityCreated must run before any pager or
 * presenter call, since it injects the presenter and creates the adapter.
 */
package com.welvenor.android.adio.adprocessing.form;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdProcessStep;
import com.welvenor.android.adio.adprocessing.AdProcessStepFragment;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.model2.Form;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetGallery;
import com.welvenor.android.adio.utils.WizardPager;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FormFragment extends AdProcessStepFragment
        implements ViewPager.OnPageChangeListener,
        FormPageFragment.PageListener,
        AdFormView,
        FormElementWidgetGallery.EditImagesListener {

    @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;
    @BindView(R.id.view_pager) WizardPager viewPager;
    @Inject FormPresenter presenter;

    /**
     * Forms shown one per pager page; showLayout or restorePages replace the whole list, and it is
     * never edited in place.
     */
    private ArrayList<Form> pages = new ArrayList<>();
    private PageAdapter pagerAdapter;
    /**
     * Page fragments the adapter has instantiated, keyed by their Form; getItem reuses an entry,
     * and callbacks from fragments missing here are ignored.
     */
    private Map<Form, FormPageFragment> pageFragments = new HashMap<>();
    /**
     * Set only by initPages; while it is false, onSaveInstanceState stores pages so they can be
     * restored and handed back to the presenter.
     */
    private boolean pagesReady = false;
    /**
     * Used by the submit-error dialog: one choice discards changes through the presenter, the
     * other just closes the dialog.
     */
    private DialogInterface.OnClickListener exitListener =
            (dialog, which) -> presenter.discardChanges();
    private DialogInterface.OnClickListener dismissListener =
            (dialog, which) -> dialog.dismiss();

    public static FormFragment newInstance(AdProcessStep step) {
        FormFragment fragment = new FormFragment();
        Bundle args = new Bundle();
        putStep(args, step);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, because presenter is null until then.
        AdProcessActivity.component().inject(this);
        // Recreation happens only when an earlier state bundle carries the flag written by
        // onSaveInstanceState; a first launch passes null, which gives false.
        boolean shouldRecreate = savedInstanceState != null
                && savedInstanceState.getBoolean("extra_should_recreate");
        presenter.attachView(this, shouldRecreate);
        // Restored pages are in place before the adapter is created, so its first getCount sees
        // them.
        if (shouldRecreate) {
            restorePages(savedInstanceState);
        }
        pagerAdapter = new PageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.adio_form_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Once initPages has run, the flag is false and nothing else is saved; otherwise the flag
        // is true and pages go into the bundle.
        if (pagesReady) {
            outState.putBoolean("extra_should_recreate", false);
        } else {
            outState.putBoolean("extra_should_recreate", true);
            savePages(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStepReady() {
        super.onStepReady();
        // With no pages the toolbar gets an empty label.
        String nextText = "";
        if (hasPages()) {
            validateAllPages();
            // Label for position 0: next when there are several pages, submit when there is only
            // one.
            nextText = getButtonText(0);
        }
        ((AdProcessActivity) getActivity()).setToolbarTitle(nextText);
    }

    /**
     * Marks the pages ready and tears down every page fragment. Each one is destroyed from the
     * pager and removed from the child fragment manager in its own transaction. getItem returns
     * the cached instance from pageFragments where one exists, and pageFragments keeps its entries
     * afterwards.
     */
    public void initPages() {
        pagesReady = true;
        for (int moveContainerId = 0; moveContainerId < pages.size(); moveContainerId++) {
            // detach each page fragment from the pager and remove it from the child fragment manager
            final Fragment pageFragment = pagerAdapter.getItem(moveContainerId);
            pagerAdapter.destroyItem(viewPager, moveContainerId, pageFragment);
            getChildFragmentManager().beginTransaction()
                    .remove(pageFragment)
                    .commit();
        }
    }

    @OnClick(R.id.btn_retry)
    public void onRetryPressed() {
        presenter.retryLoad();
    }

    @Override public void showLoadingIndicator() {
        viewAnimator.setDisplayedChildId(R.id.progress_layout);
    }

    @Override public void showSubmitIndicator() {
        ((BaseActivity) getActivity()).showLoading2();
    }

    @Override public void hideIndicator() {
        ((BaseActivity) getActivity()).hideLoading2();
    }

    @Override public void showLoadError() {
        viewAnimator.setDisplayedChildId(R.id.error_layout);
    }

    @Override public void showPrimaryImagesUploading() {
        showUploadInProgressDialog();
    }

    @Override public void showSecondaryImagesUploading() {
        showUploadInProgressDialog();
    }

    @Override public void showPrimaryImagesMissing() {
        showUploadFailedDialog((d, which) -> presenter.retryUpload(true));
    }

    @Override public void showSecondaryImagesMissing() {
        showUploadFailedDialog((d, which) -> presenter.retryUpload(false));
    }

    @Override public void showSubmitError() {
        ((BaseActivity) getActivity()).showErrorDialogWithNegative(exitListener, dismissListener);
    }

    @Override
    public void showServerErrors(String errors) {
        Toast.makeText(getContext(), errors, Toast.LENGTH_LONG).show();
    }

    @Override public void showMessage(String message) {
        ((AdProcessActivity) getActivity()).showInfoDialog(message);
    }

    @Override
    public void showForm() {
        viewAnimator.setDisplayedChildId(R.id.view_pager);
    }

    @Override
    public void showLayout(List<Form> pages) {
        // Keeps every other page alive beside the current one. For example, 4 pages give a limit
        // of 3, so each page fragment is created and registered in pageFragments; a single page
        // gives 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(pages.size() - 1); // prevent fragment recycling
        // Copied into a new list, so later changes to the caller's list don't reach the adapter.
        this.pages = new ArrayList<>(pages);
        pagerAdapter.notifyDataSetChanged();
        ((AdProcessActivity) getActivity()).setToolbarTitle(getButtonText(0));
    }

    @Override public void showLoading(boolean show) {
        if (show) {
            ((AdProcessActivity) getActivity()).showImageUploadOverlay();
        } else {
            ((AdProcessActivity) getActivity()).showImageUploadStep();
        }
    }

    /**
     * Switches to the page first, then asks its fragment (the cached instance returned by getItem)
     * to focus the widget view and scroll to block bindingIndex.
     */
    @Override public void showElementError(int pageIndex, int bindingIndex, FormElementWidget widget) {
        viewPager.setCurrentItem(pageIndex, true);
        ((FormPageFragment) pagerAdapter.getItem(pageIndex)).focusElement(widget.getView(), bindingIndex);
    }

    @Override public void showRetry() {
        viewPager.nextPage();
    }

    @Override public void onEditImagesClicked(boolean isPrimary) {
        presenter.retryUpload(isPrimary);
    }

    @Override
    public void onElementChanged(FormPageFragment sender, String elementId, FormElementWidget widget) {
        // Only changes from fragments found in pageFragments reach the presenter; isRegistered
        // returns true for unknown senders.
        if (!isRegistered(sender)) {
            presenter.updateElement(elementId, widget);
        }
    }

    @Override public void onPageCompleted(FormPageFragment fragment) {
        // Calls onAllPagesValid only when every fragment in pageFragments reports ready, returning
        // early at the first one that is still building. Pages not yet instantiated are not in the
        // map, so they are not waited for.
        if (!isRegistered(fragment)) {
            for (Map.Entry<Form, FormPageFragment> entry : pageFragments.entrySet()) {
                if (!entry.getValue().isReady()) {
                    return;
                }
            }
            presenter.onAllPagesValid();
        }
    }

    @Override public void onPageSelected(int position) {
        ((AdProcessActivity) getActivity()).setToolbarTitle(getButtonText(position));
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public void onPageScrollStateChanged(int state) {}

    public void onNextClicked() {
        hideKeyboard();
        // On the last page the button submits, otherwise it advances; with 3 pages, index 2
        // submits and indexes 0 and 1 go to the next page.
        if (viewPager.getCurrentItem() == pages.size() - 1) {
            presenter.submit();
        } else {
            presenter.nextPage();
        }
    }

    private void hideKeyboard() {
        // The fragment's root view supplies the window token; before onCreateView, or after the
        // view is destroyed, it is null and nothing is hidden.
        View focusFallbackView = getView();
        if (focusFallbackView == null) {
            return;
        }
        UiUtils.hideKeyboard(getContext(), focusFallbackView.getWindowToken());
    }

    public boolean onBackPressed() {
        // Returns true when it stepped back a page, so the caller should not handle back itself;
        // on the first page, or before the adapter and pager exist, it returns false.
        if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 0 && viewPager.getCurrentItem() > 0) {
            viewPager.previousPage();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the fragment is absent from pageFragments and logs it; callers then skip
     * the callback.
     */
    private boolean isRegistered(FormPageFragment fragment) {
        if (!pageFragments.values().contains(fragment)) {
            timber.log.Timber.e("Ignoring callbacks for fragment %s, it was not found in the map: %s", fragment, pageFragments);
            return true;
        }
        return false;
    }

    public void validateAllPages() {
        // Runs validateElements on every page fragment instantiated so far.
        for (FormPageFragment pageFragment : pageFragments.values()) {
            pageFragment.validateElements();
        }
    }

    private String getButtonText(int position) {
        // Every position before the last shows next and the last shows submit: with 3 pages,
        // positions 0 and 1 give next and 2 gives submit. With no pages, count minus one is -1, so
        // position 0 gives submit.
        return position < pagerAdapter.getCount() - 1
               ? getString(R.string.adio_form_page_btn_next)
               : getString(R.string.adio_form_page_btn_submit);
    }

    private void savePages(Bundle outState) {
        outState.putParcelableArrayList("extra_pages", pages);
    }

    private void restorePages(Bundle inState) {
        // Runs before the adapter exists, so the presenter gets the pages before any page fragment
        // is built.
        pages = inState.getParcelableArrayList("extra_pages");
        presenter.onPagesLoaded(pages);
    }

    private boolean hasPages() {
        return pages != null && !pages.isEmpty();
    }

    private void showUploadInProgressDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.adio_form_submit_error_dialog_image_upload_in_progress_message)
                .setPositiveButton(R.string.adio_form_submit_error_dialog_image_upload_in_progress_btn_ok, (d, which) -> d.dismiss())
                .show();
    }

    /**
     * The supplied handler goes on the negative, edit-images button, and the positive button
     * always calls submitAnyway.
     */
    private void showUploadFailedDialog(DialogInterface.OnClickListener positiveHandler) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.adio_form_submit_error_dialog_image_upload_failed_message)
                .setNegativeButton(R.string.adio_form_submit_error_dialog_image_upload_failed_btn_edit_images,
                        positiveHandler)
                .setPositiveButton(R.string.adio_form_submit_error_dialog_image_upload_failed_btn_submit_anyway,
                        (d, which) -> presenter.submitAnyway())
                .show();
    }

    /**
     * Builds page fragments from pages and records each instantiated one in pageFragments, keyed
     * by the Form it was built for.
     */
    private final class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment it already holds for this position or calls
            // getItem; either way, the result is registered under the Form read from its
            // arguments.
            final FormPageFragment pageFragment = (FormPageFragment) super.instantiateItem(container, position);
            pageFragments.put(pageFragment.getPage(), pageFragment);
            return pageFragment;
        }

        @Override
        public Fragment getItem(int position) {
            final Form page = pages.get(position);
            // Reuses the registered fragment for this Form, so callers such as showElementError
            // get the live instance rather than a new one.
            return pageFragments.containsKey(page)
                   ? pageFragments.get(page)
                   : FormPageFragment.newInstance(page);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

}
