/*
 * Turns bottom navigation taps into ViewPager page changes for MainActivity, reaching the pager
 * through the activity's binding field, so selections must arrive only after onCreate has set that
 * binding.
 */
package com.liulishuo.phoenix.ui.main;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.liulishuo.phoenix.R;

final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  private final MainActivity activity;

  private MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }

  static BottomNavigationView.OnNavigationItemSelectedListener create(MainActivity activity) {
    return new MainNavigationListener(activity);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Returning false for an unknown id tells the navigation view not to show that item as
    // selected.
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.navigation_practice:
        activity.binding.pager.setCurrentItem(0);
        break;

      case R.id.navigation_homework:
        activity.binding.pager.setCurrentItem(1);
        break;

      case R.id.navigation_mine:
        activity.binding.pager.setCurrentItem(2);
        break;

      default:
        handled = false;
    }
    return handled;
  }
}
