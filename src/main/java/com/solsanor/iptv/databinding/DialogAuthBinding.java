/*
 * Wraps the data binding inflated from dialog_auth behind the ViewBinding interface. The
 * constructor copies that binding's four views into fields, so callers reach them as they would
 * with a generated view binding. The only way to build one is inflate, and getRoot returns the
 * wrapped binding's root.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import app.databinding.DialogWebViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

/**
 * The sign-in dialogs' view binding (layout dialog_auth): a title, a subtitle, the provider's web
 * page and a cancel button, as the app.databinding class bound to that layout holds them.
 */
public final class DialogAuthBinding implements ViewBinding {
  @NonNull
  public final DialogWebViewBinding dataBinding;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final WebView webView;

  /**
   * Fields are copied once, so they always point to the views of this one inflation.
   */
  private DialogAuthBinding(@NonNull DialogWebViewBinding dataBinding) {
    this.dataBinding = dataBinding;
    this.cancel = dataBinding.cancel;
    this.subtitle = dataBinding.subtitle;
    this.title = dataBinding.title;
    this.webView = dataBinding.webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return dataBinding.getRoot();
  }

  @NonNull
  public static DialogAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The assignment casts the result, so this throws a ClassCastException unless dialog_auth's
    // data binding class is DialogWebViewBinding.
    DialogWebViewBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.dialog_auth, parent, attachToParent);
    return new DialogAuthBinding(binding);
  }
}
