/*
 * Abstract binding base that keeps the media detail screen's buttons, texts, images, progress bar
 * and layouts as public final fields, so code holding the binding can reach them directly. A
 * subclass supplies every view through the protected constructor. That constructor passes the
 * first three arguments to ViewDataBinding and copies the rest into the fields one to one. The
 * mediaDetailViewModel field is protected and stays null here.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.ka.jamit.schwabe.ui.media.detail.MediaDetailViewModel;

public abstract class MediaDetailBaseBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so each one must be passed in non-null; the
   * constructor does not check this.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final ConstraintLayout detailContainer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView thumbnailImage;

  protected MediaDetailViewModel mediaDetailViewModel;

  /**
   * The argument coverOverlay is stored in overlayImage; every other view argument lands in the
   * field of the same name.
   */
  protected MediaDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, TextView titleText,
      ProgressBar loadingProgress, RelativeLayout contentLayout, NestedScrollView scrollContainer,
      TextView subtitleText, ImageView coverImage, ImageView coverOverlay,
      MaterialButton tertiaryButton, ConstraintLayout detailContainer, TextView durationText,
      ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.loadingProgress = loadingProgress;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.overlayImage = coverOverlay;
    this.tertiaryButton = tertiaryButton;
    this.detailContainer = detailContainer;
    this.durationText = durationText;
    this.thumbnailImage = thumbnailImage;
  }
}
