/*
 * Backs a one-view layout for an UnreadMarker row. The constructor maps the single LinearLayout,
 * tags the root and marks everything dirty, and the binding machinery then calls executeBindings,
 * which only resets dirtyFlags. Setting the variable with id 8, or a whole-object change of the
 * observed marker, sets flag bits, but no view ever reads the marker, so hasPendingBindings is the
 * only visible effect.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.chat.UnreadMarker;

public class LayoutChatUnreadMarkerBindingImpl extends BaseBinding {

    /**
     * With no included layouts and no id table, mapBindings only records the root view, at index
     * 0.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // views
    private final LinearLayout container;

    // dirty flag
    private long dirtyFlags = -1;

    public LayoutChatUnreadMarkerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private LayoutChatUnreadMarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        setRootTag(root);
        // Overwrites the initial -1 with 0x2 and requests a rebind, so executeBindings runs at
        // least once.
        invalidateAll();
    }


    public void setChatMessage(UnreadMarker chatMessage) {
        // nothing in this layout is bound to the chat message
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is set only here, and onChatMessageChanged sets bit 0x1; either keeps
            // hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChatMessageChanged((UnreadMarker) object, fieldId);
        }
        return false;
    }

    private boolean onChatMessageChanged(UnreadMarker object, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Reports true for id 8 even though setChatMessage stores nothing; any other id returns
        // false.
        boolean variableSet = true;

        // 8 is the variable id of the chat message
        if (8 == variableId) {
            setChatMessage((UnreadMarker) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
