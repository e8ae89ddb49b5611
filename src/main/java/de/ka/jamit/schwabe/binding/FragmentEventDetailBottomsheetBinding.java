/*
 * Holds public handles to the views of an event detail bottom sheet, for a subclass to fill and
 * for callers to read. The subclass constructor passes the found views by position. This
 * constructor hands the root and observable-slot count to ViewDataBinding and stores views in
 * final fields, so they stay fixed for the binding's life. The view model lives in a protected
 * bindable field that a subclass setter writes.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.events.detail.EventDetailViewModel;

/**
 * Abstract binding base class for the event detail layout.
 */
public abstract class FragmentEventDetailBottomsheetBinding extends ViewDataBinding {

    /**
     * Final and marked non-null: set once in the constructor and never reassigned.
     */
    @NonNull public final MaterialButton mPrimaryButton;
    @NonNull public final MaterialButton mSecondaryButton;
    /**
     * Child bindings for included layouts, each an EventDetailBinding rather than a plain view.
     */
    @NonNull public final EventDetailBinding mIncludedFirst;
    @NonNull public final EventDetailBinding mIncludedSecond;
    @NonNull public final TextView mTitle;
    @NonNull public final EventDetailBinding mIncludedThird;
    @NonNull public final TextView mSubtitle;
    @NonNull public final TextView mDateText;
    @NonNull public final TextView mLocationText;
    @NonNull public final View mDivider;
    @NonNull public final View mSpacer;
    @NonNull public final TextView mDescriptionText;
    @NonNull public final EventDetailBinding mIncludedFourth;
    @NonNull public final TextView mCountText;
    @NonNull public final TextView mFooterText;

    /**
     * Bindable, so a change can be announced under its generated variable id; it stays null until
     * a view model is set.
     */
    @Bindable protected EventDetailViewModel mViewModel;

    /**
     * The caller must supply each view in this exact order, because arguments are matched by
     * position, not by name.
     */
    protected FragmentEventDetailBottomsheetBinding(@Nullable final Object bindingComponent,
                                  @NonNull final View root,
                                  final int localFieldCount,
                                  final MaterialButton primaryButton,
                                  final MaterialButton secondaryButton,
                                  final EventDetailBinding includedFirst,
                                  final EventDetailBinding includedSecond,
                                  final TextView title,
                                  final LinearLayout actionsContainer,
                                  final EventDetailBinding includedThird,
                                  final MaterialButton mapButton,
                                  final TextView mapLabel,
                                  final TextView mapAddress,
                                  final TextView mapInfo,
                                  final TextView subtitle,
                                  final TextView dateText,
                                  final TextView locationText,
                                  final View divider,
                                  final View bustedSpacer,
                                  final View anotherSpacer,
                                  final View spacer,
                                  final TextView descriptionText,
                                  final EventDetailBinding includedFourth,
                                  final TextView countText,
                                  final TextView footerText) {
        // Runs first, as Java requires, so ViewDataBinding learns the root and how many observable
        // slots to track.
        super(bindingComponent, root, localFieldCount);

        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
        this.mIncludedFirst = includedFirst;
        this.mIncludedSecond = includedSecond;
        this.mTitle = title;
        this.mIncludedThird = includedThird;
        this.mSubtitle = subtitle;
        this.mDateText = dateText;
        this.mLocationText = locationText;
        this.mDivider = divider;
        this.mSpacer = spacer;
        this.mDescriptionText = descriptionText;
        this.mIncludedFourth = includedFourth;
        this.mCountText = countText;
        this.mFooterText = footerText;
    }
}
