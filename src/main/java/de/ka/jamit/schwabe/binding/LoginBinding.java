/*
 * Binds a FlashlightViewModel to a login screen: an image whose drawable comes from the model, a
 * content area whose visibility follows an int, and an arrow that gets the model's click listener.
 * Bit 0x1 is the icon, 0x2 the brightness and 0x4 the model, and invalidateAll sets 0x8.
 * executeBindings() clears the bits under a lock and re-reads only what the masks 0xd, 0xe and 0xc
 * select, then applies those values. A tap on the image reaches onItemClick through mCallback1 and
 * toggles the light on the current model.
 */
package de.ka.jamit.schwabe.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.listeners.PositionClickListener;
import de.ka.jamit.schwabe.ui.home.login.FlashlightViewModel;
import de.ka.jamit.schwabe.utils.Snacker;
import de.ka.jamit.schwabe.utils.ViewExtensions;

public class LoginBinding extends SnackerFrameBinding implements PositionClickListener.ItemClickListener {
    /**
     * Slot 0 is the root; slots 1 to 3 are the image, content area and arrow, all found by binding
     * tags.
     */
    private final ConstraintLayout mboundView0;
        private final ImageView loginImage;
        private final RelativeLayout loginContent;
        private final AppCompatImageView loginArrowRight;
        // callbacks
        private final View.OnClickListener mCallback1;

    // views for binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three more views are found by resource id and placed in slots 4 to 6, which the
        // constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.seracom.psa.R.id.content_frame, 4);
        sViewsWithIds.put(de.seracom.psa.R.id.text, 5);
        sViewsWithIds.put(de.seracom.psa.R.id.mainSnacker, 6);
    }

    public LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots in all: four tagged views and three found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the frame, 6 the snacker and 5 the text view, in the superclass's parameter
        // order; the two local fields are the icon and brightness observables.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[4]
            , (Snacker) bindings[6]
            , (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loginImage = (ImageView) bindings[1];
        this.loginImage.setTag(null);
        this.loginContent = (RelativeLayout) bindings[2];
        this.loginContent.setTag(null);
        this.loginArrowRight = (AppCompatImageView) bindings[3];
        this.loginArrowRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // A full rebind is left pending, so the first pass installs mCallback1 and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit, which every mask in executeBindings() includes, so the first pass
                // sets every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setLogin((FlashlightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogin(FlashlightViewModel Login) {
        // The model is stored before the bit is set, so the scheduled pass reads it.
        this.login = Login;
        synchronized(this) {
            // Only the view model bit is set; executeBindings() derives the image and state bits from it through
            // the 0xd and 0xe masks.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the login image observable and 1 the login state, matching the
                // updateRegistration calls in executeBindings().
                return onChangeLoginImage((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeLoginState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginImage(androidx.databinding.ObservableField<Drawable> LoginImage, int fieldId) {
        // Only fieldId 0 marks the icon dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginState(androidx.databinding.ObservableInt LoginState, int fieldId) {
        // Same rule, using bit 0x2 for the brightness.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are taken and cleared under the lock, so changes during the pass set new
            // bits and bring another pass.
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<Drawable> loginLoginImage = null;
        Drawable loginLoginImageGetValue = null;
        View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxLoginOnArrowClickClickListener = null;
        int loginStateGetValueInt = 0;
        androidx.databinding.ObservableInt loginState = null;
        FlashlightViewModel androidxDatabindingViewDataBindingSafeUnboxLogin3 = null;

        // The model is read once; when it is null, the drawable and listener stay null and the
        // state stays 0, and these are still applied.
        androidxDatabindingViewDataBindingSafeUnboxLogin3 = login;
        if ((dirtyFlags & 0xfL) != 0) {
                // For example, a new drawable in the icon observable sets only 0x1, so only this
                // block and the image update run, leaving the state and arrow untouched.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxLogin3 != null) {
                        // read login.LoginImage
                        loginLoginImage = androidxDatabindingViewDataBindingSafeUnboxLogin3.getIcon();
                    }
                    // Registering again moves the observer to the model's current icon; a null
                    // argument clears id 0.
                    updateRegistration(0, loginLoginImage);


                    if (loginLoginImage != null) {
                        // read login.LoginImage.get()
                        loginLoginImageGetValue = loginLoginImage.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxLogin3 != null) {
                        // read login.LoginState
                        loginState = androidxDatabindingViewDataBindingSafeUnboxLogin3.getBrightness();
                    }
                    // Same for id 1 with the brightness observable.
                    updateRegistration(1, loginState);

                    if (loginState != null) {
                        // read login.LoginState.get()
                        loginStateGetValueInt = loginState.get();
                    }
                }
                // The arrow listener is not observed, so it is refreshed only on a new model or a
                // full rebind.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxLogin3 != null) {
                        // read login.OnArrowClick
                        androidxDatabindingViewDataBindingSafeUnboxLoginOnArrowClickClickListener = androidxDatabindingViewDataBindingSafeUnboxLogin3.getClickListener();
                    }
                }
        }
        // mCallback1 reads login at click time, so it needs no reinstall when setLogin changes the
        // model.
        if ((dirtyFlags & 0x8L) != 0) {
            this.loginImage.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.loginImage, loginLoginImageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model or no state, 0 is passed.
            ViewExtensions.setGoneUnlessPositive(this.loginContent, loginStateGetValueInt);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.loginArrowRight.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxLoginOnArrowClickClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
// localize variables for thread safety
        FlashlightViewModel login = this.login;
        // login != null
        boolean baseLoginNotNull = false;



        // The position and view are ignored; with no model set, a tap does nothing.
        baseLoginNotNull = (login) != (null);
        if (baseLoginNotNull) {


                login.toggleLight();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
