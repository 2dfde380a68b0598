/*
 * Standalone host for CategoryUnsupportedFragment, building it from the call-to-action and URL
 * intent extras and closing itself when the fragment dismisses.
 */
package com.welvenor.android.adio.adprocessing.categories;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welvenor.android.adio.R;

public class CategoryUnsupportedActivity extends FragmentActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.adio_category_not_supported_activity);

    final CategoryUnsupportedFragment fragment = CategoryUnsupportedFragment.newInstance(
        getIntent().getStringExtra("extra_call_to_action"),
        getIntent().getStringExtra("extra_action_url")
    );

    // On recreation the fragment manager restores the earlier fragment, so the one built above is
    // added only on a first launch.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }

  public void closeActivity() {
    finish();
  }
}
