/*
 * Declares the abstract binding for an onboarding screen. It passes setup values to
 * ViewDataBinding and keeps next and back buttons, two pagers and a tab layout in final fields,
 * with a bindable onboarding view model for a subclass to set.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import de.ka.jamit.schwabe.ui.onboarding.OnboardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton mNextButton;
    @NonNull
    public final MaterialButton mBackButton;
    @NonNull
    public final ViewPager2 mPagerIndicator;
    @NonNull
    public final TabLayout mTabs;
    @NonNull
    public final ViewPager2 mPager;

    @Bindable
    protected OnboardingViewModel mViewModel;

    /**
     * Views arrive by position, so a subclass must pass them in this parameter order; each is
     * assigned once here.
     */
    protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout onboardingContainer, MaterialButton next, MaterialButton back, ViewPager2 pagerIndicator, TabLayout tabs, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mNextButton = next;
        this.mBackButton = back;
        this.mPagerIndicator = pagerIndicator;
        this.mTabs = tabs;
        this.mPager = pager;
    }
}
