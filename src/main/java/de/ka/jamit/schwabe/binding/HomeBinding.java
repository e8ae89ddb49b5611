/*
 * Abstract base for a binding over a logo image, a text input and a title, with an InputItem
 * variable named home for subclasses to bind; the constructor only stores the three views and
 * passes the local field count on.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.home.InputItem;

public abstract class HomeBinding extends ViewDataBinding {

    // variables
    protected InputItem home;
    // views
    public final ImageView logo;
    public final EditText input;
    public final TextView title;

    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logo
        , EditText input
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.input = input;
        this.title = title;
    }

}
