/*
 * Base binding for an event detail layout. It holds the event image, title and date views as
 * public final fields, set once by the constructor, and a bindable DetailTraitItem that a subclass
 * must accept through setDetailViewModel.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.events.detail.DetailTraitItem;

public abstract class EventDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView eventImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;

    @Bindable
    protected DetailTraitItem detailViewModel;

    protected EventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView eventImage,
                                 TextView titleText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventImage = eventImage;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    /**
     * The annotation allows null, so an implementation must still bind correctly when no item is
     * present.
     */
    public abstract void setDetailViewModel(@Nullable DetailTraitItem detailViewModel);

}
