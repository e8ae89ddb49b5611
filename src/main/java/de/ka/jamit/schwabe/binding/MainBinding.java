/*
 * Base binding for the main screen layout. It holds the bindable MainViewModel and exposes the
 * bottom navigation, drawer layout, snacker, logo image and info card as public final fields. The
 * constructor receives every view of the layout in the order MainBindingImpl passes them,
 * including the dashboard menu, nav host, toolbar and app bar wrapper, and stores those five.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.MaterialToolbar;

import de.ka.jamit.schwabe.ui.main.MainViewModel;
import de.ka.jamit.schwabe.utils.Snacker;

public abstract class MainBinding extends ViewDataBinding {

    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Snacker snacker;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CardView infoCard;

    @Bindable
    protected MainViewModel mainViewModel;

    /**
     * Argument order must match the casts in MainBindingImpl's constructor. Swapping the two
     * FragmentContainerView arguments would still compile but would hand over the wrong view.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount, AHBottomNavigation bottomNavigation,
                          FragmentContainerView dashboardMenu, DrawerLayout drawerLayout, FragmentContainerView mainNavHostFragment,
                          Snacker snacker, ImageView logoImage, MaterialToolbar toolbar, CardView infoCard, RelativeLayout appBarWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.drawerLayout = drawerLayout;
        this.snacker = snacker;
        this.logoImage = logoImage;
        this.infoCard = infoCard;
    }

}
