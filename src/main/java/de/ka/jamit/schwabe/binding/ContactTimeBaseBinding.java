/*
 * Abstract binding base that forwards its arguments to ViewDataBinding and holds a
 * ContactTimeViewModel field, which the constructor leaves null.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.contacttime.ContactTimeViewModel;

public abstract class ContactTimeBaseBinding extends ViewDataBinding {
  protected ContactTimeViewModel contactTime;

  protected ContactTimeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
