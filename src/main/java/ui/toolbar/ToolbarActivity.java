/*
 * Base activity that turns on compat vector loading from resources for the whole process. It also
 * offers a static helper that installs a Toolbar as the support action bar. The helper takes every
 * display option plus a bitmask: each set bit from 2 to 2048 resets one argument to its default
 * (false, 0 or null) before use.
 */
package ui.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

public class ToolbarActivity extends AppCompatActivity {

  static {
    // Runs once, when the class loads, so the setting is in place before any subclass inflates a
    // layout.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public static void setupToolbar(ToolbarActivity activity, Toolbar toolbar, boolean homeAsUp, boolean showHome, boolean showTitle, boolean showCustom, boolean useLogo, int navigationIconRes, Drawable navigationIcon, int logoRes, Drawable logo, String title, View.OnClickListener navigationListener, int mask, Object marker) {
    // Example: mask 6 (2|4) forces both homeAsUp and showHome to false, while the other arguments
    // stay as passed.
    if ((mask & 2) != 0) {
      homeAsUp = false;
    }

    if ((mask & 4) != 0) {
      showHome = false;
    }

    if ((mask & 8) != 0) {
      showTitle = false;
    }

    if ((mask & 16) != 0) {
      showCustom = false;
    }

    if ((mask & 32) != 0) {
      useLogo = false;
    }

    if ((mask & 64) != 0) {
      navigationIconRes = 0;
    }

    if ((mask & 128) != 0) {
      navigationIcon = null;
    }

    if ((mask & 256) != 0) {
      logoRes = 0;
    }

    if ((mask & 512) != 0) {
      logo = null;
    }

    if ((mask & 1024) != 0) {
      title = null;
    }

    if ((mask & 2048) != 0) {
      navigationListener = null;
    }

    activity.getDelegate().setSupportActionBar(toolbar);
    ActionBar actionBar = activity.getSupportActionBar();
    // The action bar is read back after installing the toolbar, and the display flags are skipped
    // if none is returned.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
      actionBar.setDisplayShowHomeEnabled(showHome);
      actionBar.setDisplayShowTitleEnabled(showTitle);
      actionBar.setDisplayShowCustomEnabled(showCustom);
      actionBar.setDisplayUseLogoEnabled(useLogo);
    }

    // The drawable is set first and a nonzero resource id then overrides it; when both are
    // defaulted, the icon is cleared.
    toolbar.setNavigationIcon(navigationIcon);
    if (navigationIconRes != 0) {
      toolbar.setNavigationIcon(navigationIconRes);
    }

    // Same order as the navigation icon: a nonzero resource id wins over the drawable.
    toolbar.setLogo(logo);
    if (logoRes != 0) {
      toolbar.setLogo(logoRes);
    }

    toolbar.setTitle(title);
    toolbar.setNavigationOnClickListener(navigationListener);
  }

}
