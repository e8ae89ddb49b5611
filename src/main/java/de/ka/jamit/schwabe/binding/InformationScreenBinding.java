/*
 * Abstract binding for an information screen that exposes its WebView as a public final field and
 * keeps an InformationViewModel slot for a subclass to set and bind.
 */
package de.ka.jamit.schwabe.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import de.ka.jamit.schwabe.ui.drawer.informationscreens.InformationViewModel;

public abstract class InformationScreenBinding extends ViewDataBinding {
  protected InformationScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  protected InformationViewModel mInformationScreen;

  public final WebView webView;
}
