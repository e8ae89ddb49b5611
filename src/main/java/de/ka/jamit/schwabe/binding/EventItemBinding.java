/*
 * Abstract binding base for an item layout. Its constructor keeps four TextViews as public final
 * fields and passes the rest to ViewDataBinding. mViewModel holds an EventItemViewModel for
 * subclasses to bind.
 */
package de.ka.jamit.schwabe.binding;

public abstract class EventItemBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;
  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;
  @androidx.annotation.NonNull
  public final android.widget.TextView dateText;
  @androidx.annotation.NonNull
  public final android.widget.TextView locationText;
  /**
   * This constructor does not set it and leaves it null.
   */
  protected de.ka.jamit.schwabe.ui.events.items.EventItemViewModel mViewModel;

  protected EventItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , android.widget.ImageView eventImage
      , android.widget.TextView titleText
      , android.widget.TextView subtitleText
      , android.widget.TextView dateText
      , android.widget.TextView locationText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.locationText = locationText;
  }
}
