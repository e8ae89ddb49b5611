package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MediaRowBindingBase extends ViewDataBinding {

    /**
     * The bound item. It is read by subclasses.
     */
    protected de.ka.jamit.schwabe.ui.media.items.LoadOlderMediaItem mMediaItem;

    protected MediaRowBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

}
