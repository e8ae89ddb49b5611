/*
 * Abstract binding base that holds a RecyclerView, a nested SchwabeEditBinding, a TextView and a
 * SwipeRefreshLayout as public final fields. mViewModel holds a MediaIndicationsViewModel for
 * subclasses.
 */
package de.ka.jamit.schwabe.binding;

public abstract class RecyclerRefreshBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView mediaList;
  @androidx.annotation.NonNull
  public final de.ka.jamit.schwabe.binding.SchwabeEditBinding searchBar;
  @androidx.annotation.NonNull
  public final android.widget.TextView searchLabel;
  @androidx.annotation.NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  protected de.ka.jamit.schwabe.ui.media.indications.MediaIndicationsViewModel mViewModel;

  /**
   * Arguments reach the fields by position: itemsList goes to mediaList, emptyState to searchBar
   * and emptyText to searchLabel.
   */
  protected RecyclerRefreshBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView itemsList
      , de.ka.jamit.schwabe.binding.SchwabeEditBinding emptyState
      , android.widget.TextView emptyText
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaList = itemsList;
    this.searchBar = emptyState;
    this.searchLabel = emptyText;
    this.refreshLayout = refreshLayout;
  }
}
