/*
 * Hosts three tab fragments in a ViewPager and keeps a bottom navigation bar in step with it both
 * ways: a menu tap moves the pager through MainNavigationListener, and a swipe checks the menu
 * item at the same index. The pager position, the adapter position and the menu item order must
 * therefore match. While alive, the activity is registered on the default EventBus, and a
 * BackendUnauthorizedEvent makes it open login and finish.
 */
package com.liulishuo.phoenix.ui.main;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.databinding.MainBinding;
import com.liulishuo.phoenix.ui.BaseActivity;
import com.liulishuo.phoenix.ui.homework.HomeworkFragment;
import com.liulishuo.phoenix.ui.login.LoginActivity;
import com.liulishuo.phoenix.ui.profile.ProfileFragment;
import com.liulishuo.phoenix.ui.quiztype.QuizTypeListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
  /**
   * Package-visible so MainNavigationListener can reach the pager; it stays null until onCreate
   * sets the content view.
   */
  MainBinding binding;

  /**
   * Built during field initialisation with a reference to this activity; it only reads binding
   * when an item is selected, which happens after onCreate.
   */
  private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = MainNavigationListener.create(this);

  public static void start(Context context) {
    context.startActivity(new Intent(context, MainActivity.class));
  }

  private PagerAdapter createPagerAdapter() {
    // Positions 0, 1 and 2 map to the practice, homework and profile fragments, matching the
    // indexes MainNavigationListener sets; any other position throws.
    return new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        switch (position) {
          case 0:
            return QuizTypeListFragment.newInstance();
          case 1:
            return HomeworkFragment.newInstance();
          case 2:
            return ProfileFragment.newInstance();
          default:
            throw new RuntimeException("tab not implemented: " + position);
        }
      }

      @Override
      public int getCount() {
        // Must equal the number of cases in getItem and the number of menu items, or getItem
        // throws or onPageSelected asks for a menu item that does not exist.
        return 3;
      }
    };
  }

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // Uses the page position directly as a menu index.
      MenuItem item = binding.navigation.getMenu().getItem(position);
      // The item is already checked when the page change came from a menu tap, so the check is
      // skipped then.
      if (!item.isChecked()) {
        item.setChecked(true);
      }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered before the view is built and unregistered in onDestroy; subscriber methods are
    // called on the main thread.
    EventBus.getDefault().register(this);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
    // A limit of 2 with three pages keeps every fragment alive, so switching tabs never rebuilds
    // one.
    binding.pager.setOffscreenPageLimit(2);
    binding.pager.setAdapter(createPagerAdapter());
    binding.pager.addOnPageChangeListener(pageChangeListener);
    binding.navigation.setOnNavigationItemSelectedListener(navigationListener);
  }

  @Override
  protected void onDestroy() {
    // Pairs with the register in onCreate; without it the default bus keeps a reference to a
    // destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBackendUnauthorized(BackendUnauthorizedEvent event) {
    // Login is started before finishing, so the user lands on login rather than on whatever screen
    // was below.
    LoginActivity.start(this);
    finish();
  }
}
