/*
 * Abstract binding for a checkable row with an image and a checkbox. Subclasses implement the
 * three setters, which take the drawable, checked state and text, while getChecked returns the
 * stored checked value.
 */
package de.ka.jamit.schwabe.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.checkBox = checkBox;
  }

  protected Drawable mDrawable;

  /**
   * Boxed, so it is null until a value is stored, and getChecked can return null.
   */
  protected Boolean mChecked;

  protected String mText;

  public final ImageView imageView;

  public final AppCompatCheckBox checkBox;

  public abstract void setDrawable(Drawable drawable);

  public Boolean getChecked() {
    return this.mChecked;
  }

  public abstract void setChecked(Boolean checked);

  public abstract void setText(String text);
}
