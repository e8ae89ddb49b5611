/*
 * Declares the view fields of a media screen binding (two RecyclerViews, a swipe refresh layout,
 * an empty-state container, two text views and an included SchwabeEditBinding), plus a nullable
 * MediaSearchViewModel variable. It only stores references; a concrete subclass does the binding.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MediaFragmentBinding extends ViewDataBinding {

  // views
  @NonNull
  public final de.ka.jamit.schwabe.binding.SchwabeEditBinding searchBar;
  @NonNull
  public final TextView mEmptyText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mEmptyContainer;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mediaList;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mThumbnailList;
  // variables
  @Nullable
  protected de.ka.jamit.schwabe.ui.media.MediaSearchViewModel mViewModel;

  /**
   * Parameters are assigned by role, not name: mEmptyText gets errorText, subtitleText gets
   * retryButton, and emptyText and scrollContainer are not stored.
   */
  protected MediaFragmentBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull androidx.recyclerview.widget.RecyclerView list, @NonNull androidx.appcompat.widget.LinearLayoutCompat emptyContainer, @NonNull androidx.recyclerview.widget.RecyclerView thumbnailList, @NonNull TextView emptyText, @NonNull TextView errorText, @NonNull androidx.core.widget.NestedScrollView scrollContainer, @NonNull de.ka.jamit.schwabe.binding.SchwabeEditBinding emptyState, @NonNull TextView retryButton, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
    // _localFieldCount tells the base class how many observable slots the subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaList = list;
    this.mEmptyContainer = emptyContainer;
    this.mThumbnailList = thumbnailList;
    this.mEmptyText = errorText;
    // searchBar holds the included binding passed in as emptyState.
    this.searchBar = emptyState;
    this.subtitleText = retryButton;
    this.mRefreshLayout = refreshLayout;
  }

}
