/*
 * Abstract base for the event-detail screen binding. It stores fifteen views and nested bindings
 * as public final fields. EventDetailBindingImpl fills these from its mapBindings array, writes
 * mViewModel, and reads the fields during executeBindings and click handling. The four trait
 * fields are nested bindings, each set to one item from the view model.
 */
package de.ka.jamit.schwabe.binding;

public abstract class FragmentEventDetailBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton bookmarkButton;
  /**
   * A nested binding for one included trait layout. EventDetailBindingImpl sets its item and then
   * runs it at the end of each pass.
   */
  @androidx.annotation.NonNull
  public final de.ka.jamit.schwabe.binding.EventDetailBinding firstTrait;
  @androidx.annotation.NonNull
  public final de.ka.jamit.schwabe.binding.EventDetailBinding secondTrait;
  @androidx.annotation.NonNull
  public final android.widget.TextView descriptionText;
  @androidx.annotation.NonNull
  public final de.ka.jamit.schwabe.binding.EventDetailBinding thirdTrait;
  @androidx.annotation.NonNull
  public final android.widget.TextView separatorOne;
  @androidx.annotation.NonNull
  public final android.widget.TextView venueText;
  @androidx.annotation.NonNull
  public final android.widget.TextView pointsText;
  @androidx.annotation.NonNull
  public final android.view.View separatorTwo;
  @androidx.annotation.NonNull
  public final android.view.View separatorThree;
  @androidx.annotation.NonNull
  public final android.widget.TextView streetCityText;
  @androidx.annotation.NonNull
  public final de.ka.jamit.schwabe.binding.EventDetailBinding fourthTrait;
  @androidx.annotation.NonNull
  public final android.widget.TextView nameText;
  @androidx.annotation.NonNull
  public final android.widget.TextView placeButton;
  /**
   * Written by EventDetailBindingImpl.setViewModel, and read there when binding and when handling
   * clicks.
   */
  protected de.ka.jamit.schwabe.ui.events.detail.EventDetailScreenViewModel mViewModel;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton shareButton;

  /**
   * The parameters are positional and must match the cast order in EventDetailBindingImpl's
   * private constructor; for example, the first argument, shareButton, receives bindings[12]. Only
   * the parameters that have a matching field are stored.
   */
  protected FragmentEventDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , com.google.android.material.button.MaterialButton shareButton
      , com.google.android.material.button.MaterialButton bookmarkButton
      , de.ka.jamit.schwabe.binding.EventDetailBinding firstTrait
      , de.ka.jamit.schwabe.binding.EventDetailBinding secondTrait
      , android.widget.TextView descriptionText
      , android.widget.LinearLayout detailsHeadInformation
      , de.ka.jamit.schwabe.binding.EventDetailBinding thirdTrait
      , android.widget.TextView textView2
      , android.widget.TextView textView4
      , android.widget.TextView textView5
      , android.widget.TextView separatorOne
      , android.widget.TextView venueText
      , android.widget.TextView pointsText
      , android.view.View separatorTwo
      , android.view.View separatorFour
      , android.view.View separatorFive
      , android.view.View separatorThree
      , android.widget.TextView streetCityText
      , de.ka.jamit.schwabe.binding.EventDetailBinding fourthTrait
      , android.widget.TextView nameText
      , android.widget.TextView placeButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.bookmarkButton = bookmarkButton;
    this.firstTrait = firstTrait;
    this.secondTrait = secondTrait;
    this.descriptionText = descriptionText;
    this.thirdTrait = thirdTrait;
    this.separatorOne = separatorOne;
    this.venueText = venueText;
    this.pointsText = pointsText;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.streetCityText = streetCityText;
    this.fourthTrait = fourthTrait;
    this.nameText = nameText;
    this.placeButton = placeButton;
  }
}
