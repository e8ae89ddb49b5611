/*
 * Abstract binding for a layout with one icon view. It holds the text, enabled flag and click
 * handler as bindable state and leaves each setter to a subclass, which decides how the values
 * reach the views.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageActionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mIcon;
    @Bindable
    protected String mText;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected View.OnClickListener mClickHandler;
    protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIcon = icon;
    }
    public abstract void setText(@Nullable String Text);
    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setClickHandler(@Nullable View.OnClickListener ClickHandler);
}
