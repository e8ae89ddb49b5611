/*
 * Abstract binding base that passes its construction arguments straight to ViewDataBinding and
 * keeps a ChatDateMarker in mChatViewModel for subclasses.
 */
package de.ka.jamit.schwabe.binding;

public abstract class ChatFragmentBinding extends androidx.databinding.ViewDataBinding {
  protected de.ka.jamit.schwabe.ui.chat.ChatDateMarker mChatViewModel;

  protected ChatFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
