/*
 * Binds the app bar, collapsing toolbar, toolbar, image carousel, tab layout, view pager and
 * floating action button of a PersonDetailsActivity by id. No click listeners are set here, so
 * unbind only nulls the seven activity fields, once.
 */
package com.syvazo.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.synnapps.carouselview.CarouselView;

public class PersonDetailsActivity_ViewBinding implements Unbinder {
  private PersonDetailsActivity target;

  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from source, or a view of another class, makes Utils
    // throw before the later fields are set.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCarouselView = Utils.findRequiredViewAsType(source, R.id.carousel_view, "field 'mCarouselView'", CarouselView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PersonDetailsActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mCarouselView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFab = null;
  }
}
