// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the post list, error layout, error text and search box into AllPagePostActivity. It adds a
 * text watcher that calls the activity's onTextChanged on each edit of the search box, and it
 * reads the google_api_key string into apiKey.
 */
public class AllPagePostActivity_ViewBinding implements Unbinder {
  private AllPagePostActivity target;

  private View view7f0a0ab0;

  /**
   * The watcher instance is kept so unbind can remove exactly that listener, since
   * removeTextChangedListener matches by instance.
   */
  private TextWatcher view7f0a0ab0TextWatcher;

  @UiThread
  public AllPagePostActivity_ViewBinding(AllPagePostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPagePostActivity_ViewBinding(final AllPagePostActivity target, View source) {
    this.target = target;

    View view;
    target._postRecyclerView = Utils.findRequiredViewAsType(source, R.id._postRecyclerView, "field '_postRecyclerView'", RecyclerView.class);
    target._postError_rl = Utils.findRequiredViewAsType(source, R.id._postError_rl, "field '_postError_rl'", RelativeLayout.class);
    target._errorText = Utils.findRequiredViewAsType(source, R.id._errorText, "field '_errorText'", TextView.class);
    // The search box is both a field and an event source, so it is fetched untyped, cast for the
    // field and kept for the watcher.
    view = Utils.findRequiredView(source, R.id._search, "field '_search' and method 'onTextChanged'");
    target._search = Utils.castView(view, R.id._search, "field '_search'", EditText.class);
    view7f0a0ab0 = view;
    view7f0a0ab0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards, and it passes no arguments, so the activity must read the
        // current text from _search itself. The before and after hooks do nothing.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0ab0TextWatcher);

    // The key is resolved through the source view's context at bind time, so it follows that
    // context's resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.apiKey = res.getString(R.string.google_api_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPagePostActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._postRecyclerView = null;
    target._postError_rl = null;
    target._errorText = null;
    target._search = null;

    ((TextView) view7f0a0ab0).removeTextChangedListener(view7f0a0ab0TextWatcher);
    // The watcher and view references are dropped after removal, so this binding no longer holds
    // the search box.
    view7f0a0ab0TextWatcher = null;
    view7f0a0ab0 = null;
  }
}
