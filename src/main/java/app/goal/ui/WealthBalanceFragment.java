/*
 * Hosts two tabs, a chart and a log, in a ViewPager. Its adapter hands out page fragments created
 * once with this fragment, and the TabLayout takes its labels from the adapter's page titles.
 */
package app.goal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alvania.goalsavings.R;

import app.base.BaseFragment;

public class WealthBalanceFragment extends BaseFragment {
  /**
   * Titles and pages are matched by index, so both arrays must keep the same order and length;
   * getCount only uses pages.
   */
  public final String[] tabTitles = { "Chart", "Log"};
  public final Fragment[] pages = { new WealthProgressFragment(), new WealthLogsFragment()};
  public ViewPager viewPager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_wealth_balance, container, false);
  }

  @Override
  public void onViewCreated(View view) {
    viewPager = view.findViewById(R.id.viewpager);
    // The child fragment manager ties the pages to this fragment rather than to the activity.
    FragmentPagerAdapter adapter = new WealthBalancePagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    TabLayout tabLayout = view.findViewById(R.id.tab_layout);
    tabLayout.setupWithViewPager(viewPager);
  }

  public class WealthBalancePagerAdapter extends FragmentPagerAdapter {

    public WealthBalancePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // The same instance is returned each time; FragmentPagerAdapter only asks for an item when
      // it holds no fragment for that position.
      return pages[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabTitles[position];
    }

    @Override
    public int getCount() {
      return pages.length;
    }
  }
}
