/*
 * Abstract binding base for a media row that keeps a progress bar, thumbnail and three text views
 * in public final fields and holds a bindable MediaItemViewModel for subclasses; the constructor
 * passes the component, root and field count to ViewDataBinding before storing the views.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.media.items.MediaItemViewModel;

public abstract class MediaRowBaseBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @Bindable
    protected MediaItemViewModel mediaViewModel;

    protected MediaRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView adminBadge, ProgressBar progressBar, ImageView thumbnail, TextView titleText,
        TextView authorText, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        // The view passed as authorText is exposed under the name subtitleText.
        this.subtitleText = authorText;
        this.durationText = durationText;
    }
}
