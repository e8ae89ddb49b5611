/*
 * Declares the fields shared by the contact list binding: the list's RecyclerView and a nullable
 * ContactPersonViewModel. A concrete subclass fills and binds them.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mContactList;
  // variables
  @Nullable
  protected de.ka.jamit.schwabe.ui.contactperson.ContactPersonViewModel viewModel;

  /**
   * Stores the RecyclerView passed in; the other arguments go to the base binding.
   */
  protected ContactListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView contactList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContactList = contactList;
  }

}
