/*
 * Abstract data-binding base for a chat message row. It keeps the name, time and avatar views
 * passed to its constructor as public fields, plus a protected IncomingMessage model field.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import de.ka.jamit.schwabe.ui.chat.IncomingMessage;

public abstract class ChatMessageBindingBase extends ViewDataBinding {

    /**
     * Left unassigned here; only subclasses can set it.
     */
    protected IncomingMessage mChatItemModel;

    public final TextView nameView;
    public final TextView timeView;
    public final CircleImageView avatarView;

    protected ChatMessageBindingBase(Object bindingComponent, View rootView, int localFieldsCount,
                              TextView nameView, TextView timeView, CircleImageView avatarView) {
        // localFieldsCount tells ViewDataBinding how many observable fields it tracks.
        super(bindingComponent, rootView, localFieldsCount);

        // Bind views
        this.nameView = nameView;
        this.timeView = timeView;
        this.avatarView = avatarView;
    }
}
