/*
 * Abstract binding for the events header layout; it holds no view references, only an
 * AutocompleteListItem view model slot for a subclass to fill.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.events.items.AutocompleteListItem;

public abstract class EventsHeaderBinding extends ViewDataBinding {
  protected EventsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected AutocompleteListItem viewModel;
}
