/*
 * Abstract data-binding base for an outgoing chat bubble that may carry media; it exposes the
 * card, title, content layout and message views plus the bound chat item.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.chat.ChatMessageItem;
import de.ka.jamit.schwabe.views.ClippingMaterialCard;

public abstract class LayoutChatBubbleOutMediaBinding extends ViewDataBinding {

    public final ClippingMaterialCard card;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final TextView messageView;
    protected ChatMessageItem chatItem;

    /**
     * Subclasses pass in views already located in the inflated layout; each public view field is
     * fixed after construction.
     */
    protected LayoutChatBubbleOutMediaBinding(Object obj, View view, int i, Guideline guideline, ClippingMaterialCard clippingMaterialCard, TextView textView, LinearLayout linearLayout, TextView textView2) {
        super(obj, view, i);
        this.card = clippingMaterialCard;
        this.titleView = textView;
        this.contentLayout = linearLayout;
        this.messageView = textView2;
    }
}
