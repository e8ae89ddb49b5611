/*
 * Binds an AutocompleteListItem to a clickable row that shows its main text. The item is both the
 * variable and observable slot 0, so setting it and any change it reports set the same bit, 0x1;
 * 0x2 marks a full invalidate. executeBindings re-reads getMainText() when either bit is set, and
 * a click on the row is forwarded to the item's onClick.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.ui.events.items.AutocompleteListItem;

public class ItemPlacesBinding extends EventsHeaderBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout frameLayout;
    private final TextView titleView;
    // listeners
    private final View.OnClickListener clickCallback;

    private long dirtyFlags = -1L;
    public ItemPlacesBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are found by tag: the frame layout at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }
    private ItemPlacesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setEvent fills with the item itself.
        super(bindingComponent, root, 1
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches both masks in executeBindings, so the first pass attaches the click
                // listener and sets the title.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onEventChanged((AutocompleteListItem) object, fieldId);
        }
        return false;
    }
    private boolean onEventChanged(AutocompleteListItem Event, int fieldId) {
        // Only the catch-all field id 0 marks the title for rebinding.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setEvent(AutocompleteListItem Event) {
        // Registering first means later changes reported by the new item rebind the title, and the
        // slot stops watching the previous item.
        updateRegistration(0, Event);
        this.viewModel = Event;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 8 is the variable id that setVariable accepts; other ids return false.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setEvent((AutocompleteListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = null;
        AutocompleteListItem event = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // read event != null ? event.mainText : null
            title = ((event != null) ? event.getMainText() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full invalidate; clickCallback's id 1 is not read by onItemClick.
            this.frameLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    /**
     * Forwards a click on the item to the bound event.
     */
    @Override
        public final void onItemClick(int position, View view) {
            // event != null
            boolean eventJavaLangObjectNull = false;
            // event
            AutocompleteListItem event = null;

            event = this.viewModel;

            eventJavaLangObjectNull = (event) != (null);
            // Clicks with no bound item are ignored.
            if (eventJavaLangObjectNull) {
                event.onClick();
            }
        }
}
