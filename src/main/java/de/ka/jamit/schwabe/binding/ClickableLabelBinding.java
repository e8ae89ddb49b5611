/*
 * Binds a text, a click handler and an enabled flag onto a row made of a label and a tinted icon.
 * Each setter stores its value, sets one dirty bit, notifies the property id and requests a
 * rebind. executeBindings takes and clears the dirty bits under the lock, then applies only the
 * view updates whose bits are set. The enabled flag drives the label colour, the icon tint,
 * focusability and whether clicks are delivered. Bit 0x1 is text, 0x2 the click handler, 0x4
 * enabled, and 0x8 a full refresh.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import de.ka.jamit.schwabe.utils.ViewExtensions;

public class ClickableLabelBinding extends ImageActionBinding {

    // Sparse Array
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no includes and no id map, mapBindings fills its slots only from views carrying binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;


    // views
    private final RelativeLayout rootLayout;
    private final TextView labelView;


    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ClickableLabelBinding(DataBindingComponent bindingComponent, View root) {

        // Three slots are mapped: 0 is the root layout, 1 the label and 2 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private ClickableLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]);
        this.labelView = (TextView) bindings[1];
        // The tags that mapBindings used to find the views are cleared once the views are held.
        this.labelView.setTag(null);
        this.mIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in every mask in executeBindings, so the next pass reapplies text,
            // colours, focus and click handling.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x8 left by the constructor until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged by the setters; an unknown id
        // returns false so the caller can report that the variable does not exist.
        if (7 == variableId) {
            setText((java.lang.String) variable);
        } else if (5 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (2 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;
        View.OnClickListener clickHandler = mClickHandler;
        java.lang.Boolean enabled = mEnabled;
        boolean enabledUnboxed = false;
        int enabledDcolorDarkgreyEnabledDcolorGrey = 0;
        int enabledDcolorSchwabeGreenEnabledDcolorGrey = 0;

        // 0xe covers the click handler, enabled and full refresh, the cases that need the unboxed
        // flag. Example: setEnabled(false) sets 0x4, so this block runs, 0xc also matches, both
        // colours resolve to grey and the click adapter receives false.
        if ((dirtyFlags & 0xeL) != 0) {


            // read Boolean.TRUE.equals(enabled)
            enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
            // Colours are resolved only when enabled changed or on a full refresh, not when only
            // the click handler changed.
            if ((dirtyFlags & 0xcL) != 0) {
                if (enabledUnboxed) {
                    dirtyFlags |= 0x20L;

                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;

                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // read Boolean.TRUE.equals(enabled) ? @color/darkgrey : @color/grey
                enabledDcolorDarkgreyEnabledDcolorGrey = enabledUnboxed ? ViewDataBinding.getColorFromResource(labelView, de.seracom.psa.R.color.darkgrey) : ViewDataBinding.getColorFromResource(labelView, de.seracom.psa.R.color.grey);
                // read Boolean.TRUE.equals(enabled) ? @color/schwabeGreen : @color/grey
                enabledDcolorSchwabeGreenEnabledDcolorGrey = enabledUnboxed ? ViewDataBinding.getColorFromResource(this.mIcon, de.seracom.psa.R.color.schwabeGreen) : ViewDataBinding.getColorFromResource(this.mIcon, de.seracom.psa.R.color.grey);
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {


            // The icon and the label take separate colours: green and dark grey when enabled, grey
            // for both when disabled.
            ViewExtensions.setTint(this.mIcon, enabledDcolorSchwabeGreenEnabledDcolorGrey);

            this.rootLayout.setFocusable(enabledUnboxed);
            this.labelView.setTextColor(
                    enabledDcolorDarkgreyEnabledDcolorGrey);
        }
        if ((dirtyFlags & 0xeL) != 0) {


            // Rerun when either the handler or the flag changes because the adapter decides from
            // both whether the root layout is clickable.
            ViewBindingAdapter.setOnClick(this.rootLayout, clickHandler, enabledUnboxed);
        }
        // 0x9 is the text bit or a full refresh; a null text is passed to the adapter as is.
        if ((dirtyFlags & 0x9L) != 0) {


            TextViewBindingAdapter.setText(this.labelView, text);
        }
    }
}
