/*
 * Abstract binding base for a chat message row: it exposes the message and sender text views and
 * keeps a nullable OnboardingMessage for subclasses to bind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView mMessageText;
    // variables
    @Nullable
    protected de.ka.jamit.schwabe.ui.chat.OnboardingMessage mViewModel;
    @NonNull
    public final TextView mSenderText;

    /**
     * Subclasses pass in the views found in the row, and the two text views are kept as final
     * public fields.
     */
    protected ChatItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull TextView messageText, @NonNull TextView senderText, @NonNull ImageView senderAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mMessageText = messageText;
        this.mSenderText = senderText;
    }

}
