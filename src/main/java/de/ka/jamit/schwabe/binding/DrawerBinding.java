/*
 * Binds one DrawerItem to a drawer row: the item's icon resource and title fill the ImageView and
 * TextView, and a tap anywhere on the root layout runs the item's onClick function. setViewModel
 * stores the item and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later
 * snapshots and clears those bits under the instance lock before touching any view, so views
 * change only on the rebind pass that requestRebind schedules. The single PositionClickListener
 * sends root clicks back into onItemClick, which reads the current item at click time rather than
 * at bind time.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.ui.drawer.DrawerItem;
import de.seracom.psa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DrawerBinding extends DrawerBaseBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the drawer_container view to slot 3 of the array mapBindings fills; the constructor
     * hands that slot to the base class as its LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_container, 3);
    }
    private final ConstraintLayout rootLayout;
    private final ImageView drawerIcon;
    private final TextView drawerTitle;
    private final View.OnClickListener clickCallback;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x2 before
     * any rebind runs.
     */
    private  long dirtyFlags = -1L;
    public DrawerBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of view slots (0 to 3) mapBindings fills from the root: slot 0 is the
        // root layout, 1 the icon, 2 the title and 3 the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.drawerIcon = (ImageView) bindings[1];
        this.drawerIcon.setTag(null);
        this.drawerTitle = (TextView) bindings[2];
        this.drawerTitle.setTag(null);
        setRootTag(root);
        // Click id 1 reaches onItemClick, which ignores it because this row has only one clickable
        // view.
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still makes
                // executeBindings reread the item, because its mask 0x3 covers both bits.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (the base constructor gets 0), so no change is
        // ever handled.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id later reported to notifyPropertyChanged; any
        // other id returns false so the caller can tell it was not applied.
        if (8 == variableId) {
            setViewModel((DrawerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DrawerItem ViewModel) {
        this.drawerItem = ViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock, possibly on another thread.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int drawerItemIconRes = 0;
        String drawerItemTitle = null;
        DrawerItem drawerItem = this.drawerItem;

        // With a null item the icon stays at resource id 0 and the title at null, and both are
        // still written to the views below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (drawerItem != null) {
                    // read drawerItem.iconRes
                    drawerItemIconRes = drawerItem.getIconRes();
                    // read drawerItem.title
                    drawerItemTitle = drawerItem.getTitle();
                }
        }
        // The listener is attached only on a full invalidate; it reads the item when clicked, so a
        // new item needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.drawerIcon.setImageResource(drawerItemIconRes);
            TextViewBindingAdapterHolder.setText(this.drawerTitle, drawerItemTitle);
        }
    }
    @Override
    public final void onItemClick(int id, View callbackArg_0) {
        // localize variables for thread safety
        // drawerItem.onClick != null
        boolean drawerItemOnClickJavaLangObjectNull = false;
        // drawerItem.onClick
        Function0<Unit> drawerItemOnClick = null;
        // drawerItem != null
        boolean drawerItemJavaLangObjectNull = false;
        // drawerItem
        DrawerItem drawerItem = this.drawerItem;

        // Reading the field once into a local keeps the null check and the call on the same item
        // even if setViewModel runs meanwhile; a null item or a null onClick makes the tap do
        // nothing.
        drawerItemJavaLangObjectNull = (drawerItem) != (null);
        if (drawerItemJavaLangObjectNull) {

            drawerItemOnClick = drawerItem.getOnClick();

            drawerItemOnClickJavaLangObjectNull = (drawerItemOnClick) != (null);
            if (drawerItemOnClickJavaLangObjectNull) {

                drawerItemOnClick.invoke();
            }
        }
    }
    /* dirty flag mapping
        0x1L: drawerItem
        0x2L: invalidate all
    */

    private static final class TextViewBindingAdapterHolder {
        static void setText(TextView view, CharSequence text) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(view, text);
        }
    }
}
