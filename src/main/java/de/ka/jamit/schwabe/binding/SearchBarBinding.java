/*
 * Binds a SearchInputHandler two-way to a search bar made of a LinearLayout and a SchwabeEditText.
 * The handler's query ObservableField is watched at slot 0. When the query or the handler changes,
 * executeBindings copies the value into the text field. Typing flows back through queryListener,
 * which is attached once on a full refresh. The handler's editor action listener is applied again
 * only when the handler is replaced or on a full refresh.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchBarBinding extends SchwabeEditBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener queryListener = new androidx.databinding.InverseBindingListener() {
        // Reads the edit text's current text and stores it in model.query. Nothing is written when
        // the model or its query is null.
        @Override
        public void onChange() {
            // writes text.text back into model.query
            // model.query != null
            boolean modelJavaLangObjectNull = false;
            // model.query
            androidx.databinding.ObservableField<java.lang.String> modelQuery1 = null;
            // model
            de.ka.jamit.schwabe.views.SearchInputHandler model = null;
            // model != null
            boolean modelJavaLangObjectNull1 = false;
            // text.text
            java.lang.String queryAndroidTextValue = null;



            queryAndroidTextValue = de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.getText(text);

            model = SearchBarBinding.this.model;
            modelJavaLangObjectNull1 = (model) != (null);
            if (modelJavaLangObjectNull1) {




                modelQuery1 = model.getQuery();

                modelJavaLangObjectNull = (modelQuery1) != (null);
                if (modelJavaLangObjectNull) {


                    modelQuery1.set(queryAndroidTextValue);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means the query changed, 0x2 the handler was replaced and 0x4 a full
     * refresh. invalidateAll in the constructor replaces the -1 start.
     */
    private long dirtyFlags = -1L;
    public SearchBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: 0 is the layout and 1 the edit text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (de.ka.jamit.schwabe.views.SchwabeEditText) bindings[1]
            );
        this.layout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The slot 0 callback. Only fieldId 0 sets 0x1; any other id is ignored.
     */
    private boolean onChangeModelQuery(androidx.databinding.ObservableField<java.lang.String> modelQuery, int fieldId) {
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

    @Override
    public void setModel(@Nullable de.ka.jamit.schwabe.views.SearchInputHandler Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        de.ka.jamit.schwabe.views.SearchInputHandler model = this.model;
        java.lang.String modelQueryGetValue = null;
        android.widget.TextView.OnEditorActionListener modelEditorActionListener = null;
        androidx.databinding.ObservableField<java.lang.String> modelQuery = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (model != null) {
                        // read model.query
                        modelQuery = model.getQuery();
                    }
                    // Subscribes slot 0 to the current query, so updates from a replaced handler's
                    // query stop arriving.
                    updateRegistration(0, modelQuery);


            if (modelQuery != null) {
                // read model.query.value
                modelQueryGetValue = modelQuery.get();
            }

            // Example: a query change alone gives flags 0x1. Since 0x1 & 0x6 is 0, the listener is
            // neither read nor applied again.
            if ((dirtyFlags & 0x6L) != 0 && model != null) {


                    // read model.editorActionListener
                    modelEditorActionListener = model.getEditorActionListener();
            }
        }
        // With no handler the listener stays null, and null is passed on.
        if ((dirtyFlags & 0x6L) != 0) {

            de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.setEditorActionListener(this.text, modelEditorActionListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null query or a null value passes null to setText.
            de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.setText(this.text, modelQueryGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on a full refresh. The listener reads the model field when it fires, so a
            // later setModel needs no re-attachment.
            de.ka.jamit.schwabe.views.SchwabeEditTextBindingKt.setInverseBindingListener(this.text, queryListener);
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
            // Assigns 0x4, which falls in the 0x7, 0x6 and 0x4 masks, so every step runs.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelQuery((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object Model) {
        boolean _flag = false;
        // Only id 8 selects the handler; other ids return false.
        if (8 == variableId) {
            setModel((de.ka.jamit.schwabe.views.SearchInputHandler) Model);
            _flag = true;
        }
        return _flag;
    }

}
