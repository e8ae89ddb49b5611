/*
 * Binds an observable InputItem to a row with an icon, a title, an editable input and a divider
 * view. The item itself is watched at slot 2, and its valueField and colorField at slots 0 and 1.
 * Each callback sets a dirty bit, and executeBindings reapplies only the affected views. Text
 * typed into the input flows back into valueField through an inverse listener, which is attached
 * once on a full refresh.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemInputBinding extends HomeBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout container;
    @androidx.annotation.NonNull
    private final android.view.View divider;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputTextListener = new androidx.databinding.InverseBindingListener() {
        // Reads the input's current text and stores it in home.valueField. If home or valueField
        // is null, the text is dropped.
        @Override
        public void onChange() {
            // writes input.text back into home.valueField
            // home.valueField != null
            boolean homeValueFieldJavaLangObjectNull = false;
            // home.valueField
            androidx.databinding.ObservableField<java.lang.String> homeValueField = null;
            // home
            de.ka.jamit.schwabe.ui.home.InputItem home = null;
            // home != null
            boolean homeJavaLangObjectNull = false;
            // input.text
            java.lang.String inputTextAndroidTextValue = null;



            inputTextAndroidTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);

            home = ItemInputBinding.this.home;
            homeJavaLangObjectNull = (home) != (null);
            if (homeJavaLangObjectNull) {




                homeValueField = home.getValueField();

                homeValueFieldJavaLangObjectNull = (homeValueField) != (null);
                if (homeValueFieldJavaLangObjectNull) {


                    // Setting valueField fires slot 0, whose rebind calls
                    // TextViewBindingAdapter.setText. That adapter returns early for unchanged
                    // text, so the write-back does not loop.
                    homeValueField.set(inputTextAndroidTextValue);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means valueField changed, 0x2 colorField changed, 0x4 the item was replaced
     * or notified as a whole, and 0x8 a full refresh.
     */
    private long dirtyFlags = -1L;
    public ItemInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 is the container, 1 the logo, 2 the title, 3 the input and 4
        // the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.logo.setTag(null);
        this.input.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (android.view.View) bindings[4];
        this.divider.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * setHome registers the item itself at slot 2, so a notification from it with fieldId 0 marks
     * 0x4 and every item property is read again. Other field ids are ignored.
     */
    private boolean onChangeHome(de.ka.jamit.schwabe.ui.home.InputItem home, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInputValue(androidx.databinding.ObservableField<java.lang.String> inputValue, int fieldId) {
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
    private boolean onChangeInputColor(androidx.databinding.ObservableInt inputColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the new item before storing it, so callbacks stop coming from the old item and
     * callbacks from the new one reach onChangeHome.
     */
    public void setHome(@Nullable de.ka.jamit.schwabe.ui.home.InputItem Home) {
        updateRegistration(2, Home);
        this.home = Home;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        de.ka.jamit.schwabe.ui.home.InputItem home = this.home;
        androidx.databinding.ObservableField<java.lang.String> homeValueField = null;
        int htmlColor = 0;
        android.view.View.OnClickListener homeClickListener = null;
        java.lang.String inputText = null;
        androidx.databinding.ObservableInt homeColorField = null;
        boolean homeEnabled = false;
        java.lang.String homeTitle2 = null;
        android.graphics.drawable.Drawable homeIconDrawable2 = null;
        boolean viewModelEnabled = false;
        int homeInputTypeCode2 = 0;


        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a valueField change, a replaced item or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (home != null) {
                        // read home.valueField
                        homeValueField = home.getValueField();
                    }
                    // Subscribes slot 0 to the current valueField; with none, inputText stays
                    // null.
                    updateRegistration(0, homeValueField);


                if (homeValueField != null) {
                    // read home.valueField.value
                    inputText = homeValueField.get();
                }
            }
            // Mask 0xe handles colorField. If it is absent, htmlColor stays 0, a fully transparent
            // color int, which setTextColor below then applies.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (home != null) {
                        // read home.colorField
                        homeColorField = home.getColorField();
                    }
                    updateRegistration(1, homeColorField);


                if (homeColorField != null) {
                    // read home.colorField.value
                    htmlColor = homeColorField.get();
                }
            }
            // These properties are not observed one by one; they are read again only when the item
            // changes or on a full refresh.
            if ((dirtyFlags & 0xcL) != 0) {



                        if (home != null) {
                            // read home.enabled
                            homeEnabled = home.isEnabled();
                            // read home.title
                            homeTitle2 = home.getTitle();
                            // read home.iconDrawable
                            homeIconDrawable2 = home.getIcon();
                            // read home.inputTypeCode
                            homeInputTypeCode2 = home.getInputTypeCode();
                            // read home.clickListener
                            homeClickListener = home.getClickListener();
                        }

                        // read !home.enabled
                        viewModelEnabled = !homeEnabled;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logo, homeIconDrawable2);
            // viewModelEnabled holds the negation of home.isEnabled. The divider is therefore
            // focusable, passed true to setGoneUnlessTrue and made clickable with the item's
            // listener only while the item is disabled. Example: isEnabled true gives false to all
            // three, while a null item gives true.
            this.divider.setFocusable(viewModelEnabled);
            de.ka.jamit.schwabe.utils.ViewExtensions.setGoneUnlessTrue(this.divider, viewModelEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.divider, homeClickListener, viewModelEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, homeTitle2);
            // setInputType runs only when the build SDK level is 3 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.input.setInputType(homeInputTypeCode2);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, inputText);
        }
        // One color value feeds both the input and the title.
        if ((dirtyFlags & 0xeL) != 0) {

            this.input.setTextColor(htmlColor);
            this.title.setTextColor(htmlColor);
        }
        // The text watcher carrying the inverse listener is attached only on a full refresh; later
        // passes leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputTextListener);
        }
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
            // Assigns 0x8, which meets every mask (0xf, 0xd, 0xe, 0xc and 0x8).
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is valueField, slot 1 colorField and slot 2 the item itself.
        switch (localFieldId) {
            case 0 :
                return onChangeInputValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInputColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeHome((de.ka.jamit.schwabe.ui.home.InputItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object home) {
        boolean _flag = false;
        // Only id 8 selects the item; other ids return false.
        if (8 == variableId) {
            setHome((de.ka.jamit.schwabe.ui.home.InputItem) home);
            _flag = true;
        }
        return _flag;
    }

}
