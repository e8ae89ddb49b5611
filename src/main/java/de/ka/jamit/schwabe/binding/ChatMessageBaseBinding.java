/*
 * Abstract base for a chat message row binding. It holds the bubble container and message
 * TextView, which a subclass passes in through the protected constructor. It also holds a chatItem
 * field that the constructor leaves null.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.chat.ChatMessageItem;

public abstract class ChatMessageBaseBinding extends ViewDataBinding {
  /**
   * Both view fields are final and marked non-null, so a subclass must hand in real views; nothing
   * here checks that.
   */
  @NonNull
  public final LinearLayout bubbleContainer;

  @NonNull
  public final TextView messageText;

  protected ChatMessageItem chatItem;

  protected ChatMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline avatarGuideline, LinearLayout bubbleContainer, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleContainer = bubbleContainer;
    this.messageText = messageText;
  }
}
