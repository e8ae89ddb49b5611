/*
 * Declares the view fields of a contact person item binding (an avatar, name and detail text
 * views, and two included ContactPersonBindingBase bindings), plus a nullable ContactPersonItem
 * variable. A subclass fills and binds them.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemContactPersonBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView mAvatar;
  @NonNull
  public final TextView mDetailText;
  @NonNull
  public final de.ka.jamit.schwabe.binding.ContactPersonBindingBase mFirstOptionBinding;
  @NonNull
  public final TextView mNameText;
  @NonNull
  public final de.ka.jamit.schwabe.binding.ContactPersonBindingBase mSecondOptionBinding;
  // variables
  @Nullable
  protected de.ka.jamit.schwabe.ui.contactperson.ContactPersonItem mViewModel;

  protected ItemContactPersonBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull de.ka.jamit.schwabe.binding.ContactPersonBindingBase leftButton, @NonNull de.ka.jamit.schwabe.binding.ContactPersonBindingBase rightButton, @NonNull LinearLayout textContainer, @NonNull ImageView avatar, @NonNull TextView detailText, @NonNull TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    // leftButton becomes mFirstOptionBinding and rightButton becomes mSecondOptionBinding;
    // textContainer is taken but not kept in a field.
    this.mFirstOptionBinding = leftButton;
    this.mSecondOptionBinding = rightButton;
    this.mAvatar = avatar;
    this.mNameText = nameText;
    this.mDetailText = detailText;
  }

}
