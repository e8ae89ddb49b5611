/*
 * Abstract binding base holding a DrawerItem field, left null by the constructor, which passes
 * only its first three arguments to ViewDataBinding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.drawer.DrawerItem;

public abstract class DrawerBaseBinding extends ViewDataBinding {
  protected DrawerItem drawerItem;

  protected DrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout drawerOptionitem) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
