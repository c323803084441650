/*
 * Binds the views of a BuddiesTeamSelectionForTT2 screen into that activity's fields and attaches
 * click handlers for the save and back-arrow views. The constructor fills the fields from the
 * source view. unbind later clears those fields and the listeners, and may run only once per
 * binding.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuddiesTeamSelectionForTT2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means the bindings were already
   * cleared.
   */
  public BuddiesTeamSelectionForTT2 target;

  /**
   * Keeps the save view so unbind can remove its listener after target.save has been nulled.
   */
  public View saveView;

  public View backArrowView;

  @UiThread
  public BuddiesTeamSelectionForTT2_ViewBinding(final BuddiesTeamSelectionForTT2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target._titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field '_titleTextView'", TextView.class);
    target.editSearchBuddy = Utils.findRequiredViewAsType(source, R.id.editSearchBuddy, "field 'editSearchBuddy'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
    target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
    target._inviteRecycleView = Utils.findRequiredViewAsType(source, R.id.inviteRecycleView, "field '_inviteRecycleView'", RecyclerView.class);
    target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
    target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
    // Save is looked up once as a plain View because the same view both fills the save field and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // saveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveClicked();
      }
    });
    // The back arrow has no field on the target; only its click handler is bound, and the view is
    // kept so the handler can be detached.
    view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before the null check, so a second unbind throws
    // IllegalStateException instead of failing on null fields.
    BuddiesTeamSelectionForTT2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._titleTextView = null;
    target.editSearchBuddy = null;
    target.search = null;
    target.clear = null;
    target.selectedText = null;
    target.searchCount = null;
    target._inviteRecycleView = null;
    target._errorLayout = null;
    target._message = null;
    target.save = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous handler classes.
    saveView.setOnClickListener(null);
    saveView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
