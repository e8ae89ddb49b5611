/*
 * Binds a check box row: a text, an icon drawable and a checked state, each a plain variable with
 * no observable slots. Setters record bits (0x1 text, 0x2 drawable, 0x4 checked, 0x8 full
 * invalidate) and request a rebind, and executeBindings updates only the matching views. State
 * flows both ways: a click on the row toggles the check box, and the change is written back
 * through setChecked by inverseListener, which sets the checked bit again.
 */
package de.ka.jamit.schwabe.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.ka.jamit.schwabe.listeners.PositionClickListener;

public class ItemAppointmentContactTypeBinding extends CheckableItemBinding implements PositionClickListener.ItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    // listeners
    private final View.OnClickListener clickCallback;
    // writes the check box state back into the checked variable
    private InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = checkBox.isChecked();
            java.lang.Boolean oldChecked = mChecked;
            if(ItemAppointmentContactTypeBinding.this != null) {
                ItemAppointmentContactTypeBinding.this.setChecked(isChecked);
            }
        }
    };
    private long dirtyFlags = -1L;
    public ItemAppointmentContactTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }
    private ItemAppointmentContactTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (AppCompatCheckBox) bindings[3]
            );
        // Four views are found by tag: the root at 0, the image at 1, the title at 2 and the check
        // box at 3.
        this.imageView.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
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
                // 0x8 is part of every mask in executeBindings, so all three values are reapplied
                // and the listeners attached.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setDrawable(Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setChecked(java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids: 7 is text, 3 is drawable and 4 is checked, the same ids each setter passes
        // to notifyPropertyChanged; unknown ids return false.
        if (7 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setDrawable((Drawable) variable);
        }
        else if (4 == variableId) {
            setChecked((java.lang.Boolean) variable);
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
        java.lang.String Text = this.mText;
        Drawable Drawable = this.mDrawable;
        boolean ChecksFalseChecksTrue = false;
        java.lang.Boolean Checked = this.mChecked;

        if ((dirtyFlags & 0xcL) != 0) {
            // A null Checked unboxes to false. Example: setChecked(null) sets 0x4, and 0x4 & 0xc
            // is non-zero, so the box is set unchecked.
            ChecksFalseChecksTrue = safeUnbox(Checked);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, Drawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ChecksFalseChecksTrue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full invalidate: the check box listener feeds inverseListener,
            // and a click anywhere on the row goes to onItemClick.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, inverseListener);
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, Text);
        }
    }

    /**
     * Toggles the check box when the item is clicked.
     */
    @Override
        public final void onItemClick(int position, View view) {
            CheckBox box = this.checkBox;
            if (box != null) {
                box.isChecked();
                CheckBox box1 = this.checkBox;
                // Toggling fires the check box change listener, so the new state reaches mChecked
                // through inverseListener.
                box1.setChecked(!box1.isChecked());
            }
        }
}
