/*
 * Abstract binding base for a small news item, exposing title and subtitle TextViews and holding a
 * protected NewsSmallItem for subclasses to bind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.media.items.NewsSmallItem;

public abstract class ItemNewsSmallBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    protected NewsSmallItem mediaViewModel;

    protected ItemNewsSmallBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline divider
            , TextView subtitle
            , TextView title
    ) {
        // localFieldCount is handed to ViewDataBinding to size the slots for observed fields.
        super(bindingComponent, root, localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
    }
}
