/*
 * Abstract holder for the chat screen's views and its ChatViewModel slot. A concrete subclass
 * finds the views in the inflated layout and passes them to this constructor, which stores the
 * list, input, button, titles and the other views in public final fields. Callers can then reach
 * them directly without lookups.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.ka.jamit.schwabe.ui.chat.ChatViewModel;

public abstract class ChatBinding extends ViewDataBinding {
  protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recycler, ImageView avatar, ConstraintLayout layout,
      TextView title, ImageView icon, TextView subtitle, ProgressBar progress,
      TextInputLayout textInputLayout, ImageButton button, TextInputEditText input) {
    // The local field count tells the base class how many observable fields the subclass will
    // register for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycler = recycler;
    this.avatar = avatar;
    this.layout = layout;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.progress = progress;
    this.button = button;
    this.input = input;
  }

  /**
   * Protected so that a subclass setter can store the view model and read it when it binds;
   * nothing here reads it.
   */
  protected ChatViewModel mViewModel;

  public final LinearLayout container;

  public final RecyclerView recycler;

  public final ImageView avatar;

  public final ConstraintLayout layout;

  public final TextView title;

  public final ImageView icon;

  public final TextView subtitle;

  public final ProgressBar progress;

  public final ImageButton button;

  public final TextInputEditText input;
}
