/*
 * Binds an InformationViewModel to a scroll view holding a WebView, and loads the view model's
 * text into the web view through ViewExtensions.loadUrl. Bit 0x1 tracks the observable text field
 * in slot 0, 0x2 the view model variable, and 0x4 a full invalidate. When any of these is set,
 * executeBindings reads the current text and registers it, so a later set on that field triggers a
 * reload.
 */
package de.ka.jamit.schwabe.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.drawer.informationscreens.InformationViewModel;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class FragmentInformationScreenBinding extends InformationScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means both views are found by tag, giving a two-entry array with the scroll view
     * at 0 and the web view at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final NestedScrollView scrollView;

    private long dirtyFlags = -1L;
    public FragmentInformationScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }
    private FragmentInformationScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model's text field.
        super(bindingComponent, root, 1
            , (WebView) bindings[1]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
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
                // 0x4 alone already matches the 0x7 mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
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

    public void setInformationScreen(InformationViewModel InformationScreen) {
        this.mInformationScreen = InformationScreen;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 8 is the variable id that setVariable accepts; other ids return false.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setInformationScreen((InformationViewModel) variable);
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
        String webViewText = null;
        InformationViewModel informationScreen = this.mInformationScreen;

        // Fetched only when a bit is set. With no view model, title stays null, slot 0 is given
        // null, and the web view is passed null.
        ObservableField<String> title = ((dirtyFlags & 0x7L) != 0)
                            ? ((informationScreen != null) ? informationScreen.getText() : null) : null;

        if ((dirtyFlags & 0x7L) != 0) {
            // read informationScreen.text
            updateRegistration(0, title);


            if (title != null) {
                // read informationScreen.text.get()
                webViewText = title.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensions.loadUrl(this.webView, webViewText);
        }
    }
}
