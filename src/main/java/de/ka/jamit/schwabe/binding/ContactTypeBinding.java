/*
 * Abstract binding base holding a label string and a nullable visible flag. Subclasses must
 * implement both setters, and getVisible returns the stored field, which may be null.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactTypeBinding extends ViewDataBinding {
    protected String label;
    protected Boolean visible;

    protected ContactTypeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Get the visible.
     */
    public Boolean getVisible() {
        return visible;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setVisible(@Nullable Boolean visible);
}
