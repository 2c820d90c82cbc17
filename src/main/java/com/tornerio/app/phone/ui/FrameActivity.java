/*
 * Base activity that shows one fragment in R.id.id_container. Subclasses supply the fragment
 * through createFragment(). On first creation the fragment gets a bundle built from the launching
 * intent and is added under the tag "frame". After recreation the fragment manager has already
 * restored it, so it is looked up by that tag instead.
 */
package com.tornerio.app.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.AppHelper;

public abstract class FrameActivity extends BaseActionbarActivity {

  protected Fragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutResId());

    // An EXTRA_TITLE on the intent replaces the activity title before the fragment is shown.
    if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
      setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }

    if (savedInstanceState == null) {
      fragment = createFragment();
      fragment.setArguments(AppHelper.bundleFromIntent(getIntent()));
      getSupportFragmentManager().beginTransaction()
          .add(R.id.id_container, fragment, "frame")
          .commit();
    } else {
      fragment = getSupportFragmentManager().findFragmentByTag("frame");
    }
  }

  /**
   * Subclasses may return another layout, but it must contain R.id.id_container, because onCreate
   * adds the fragment there.
   */
  protected int getLayoutResId() {
    return R.layout.frame_default;
  }

  protected abstract Fragment createFragment();
}
