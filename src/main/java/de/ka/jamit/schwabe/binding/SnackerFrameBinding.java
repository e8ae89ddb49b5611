/*
 * Abstract base binding with a FlashlightViewModel variable named login and a Snacker view; the
 * constructor also takes a frame and a text view, but keeps only the Snacker.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.home.login.FlashlightViewModel;
import de.ka.jamit.schwabe.utils.Snacker;

public abstract class SnackerFrameBinding extends ViewDataBinding {

    // variables
    protected FlashlightViewModel login;
    // views
    public final Snacker mainSnacker;

    protected SnackerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame
        , Snacker mainSnacker
        , TextView content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainSnacker = mainSnacker;
    }

}
