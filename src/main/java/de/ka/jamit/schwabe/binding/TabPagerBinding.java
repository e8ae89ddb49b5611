/*
 * Abstract base for the events screen binding: it keeps an EventsViewModel variable and the search
 * field, tab layout and pager views, which subclasses such as EventsBinding read and bind; the
 * constructor only stores the three views and forwards the local field count.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import de.ka.jamit.schwabe.ui.events.EventsViewModel;
import de.ka.jamit.schwabe.ui.events.NonSwipeableViewPager;
import de.ka.jamit.schwabe.views.SchwabeEditText;

// all views and viewmodels
public abstract class TabPagerBinding extends ViewDataBinding {

    // variables
    protected EventsViewModel events;
    // views
    public final SchwabeEditText searchField;
    public final TabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SchwabeEditText searchField
        , TabLayout tabLayout
        , NonSwipeableViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchField = searchField;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
