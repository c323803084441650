/*
 * Binds ContactAdminActivity's email, subject and description inputs, their labels, lines and
 * error views, and the send card, to views under a given root. Edits in any of the three inputs go
 * to the target's single onTextChanged(Editable), and a tap on the send card goes to sendClicked.
 * The view and watcher fields keep what was attached, so unbind can take each listener back off
 * and then drop the references.
 */
package com.caltazo.ssp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactAdminActivity_ViewBinding implements Unbinder {
  public ContactAdminActivity target;

  /**
   * Each xView field keeps the raw view a listener was added to, and each xTextWatcher the exact
   * watcher instance, because removeTextChangedListener removes only the same object that was
   * added.
   */
  public View emailView;

  public TextWatcher emailTextWatcher;

  public View subjectView;

  public TextWatcher subjectTextWatcher;

  public View descriptionView;

  public TextWatcher descriptionTextWatcher;

  public View actionSendView;

  /**
   * Only the two-argument form exists here, so the caller chooses the root; a missing id under
   * source or a view of the wrong type fails with IllegalStateException naming the field.
   */
  public ContactAdminActivity_ViewBinding(final ContactAdminActivity target, View source) {
    this.target = target;

    View view;
    target._emailLabel = Utils.findRequiredViewAsType(source, R.id.emailLabel, "field '_emailLabel'", TextView.class);
    // The raw view is fetched first and cast separately, so the uncast reference can be kept in
    // emailView for unbind.
    view = Utils.findRequiredView(source, R.id.email, "field '_email' and method 'onTextChanged'");
    target._email = Utils.castView(view, R.id.email, "field '_email'", EditText.class);
    emailView = view;
    // Of the three callbacks only afterTextChanged forwards, passing the whole edited text once
    // per change.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // target is the final constructor parameter, so this watcher keeps the activity reachable
        // for as long as the EditText holds the watcher.
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    target._emailLine = Utils.findRequiredView(source, R.id.emailLine, "field '_emailLine'");
    target._emailError = Utils.findRequiredViewAsType(source, R.id.emailError, "field '_emailError'", TextView.class);
    target._subjectLabel = Utils.findRequiredViewAsType(source, R.id.subjectLabel, "field '_subjectLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject, "field '_subject' and method 'onTextChanged'");
    target._subject = Utils.castView(view, R.id.subject, "field '_subject'", EditText.class);
    subjectView = view;
    subjectTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(subjectTextWatcher);
    target._subjectLine = Utils.findRequiredView(source, R.id.subjectLine, "field '_subjectLine'");
    target._subjectError = Utils.findRequiredViewAsType(source, R.id.subjectError, "field '_subjectError'", TextView.class);
    target._descriptionLabel = Utils.findRequiredViewAsType(source, R.id.descriptionLabel, "field '_descriptionLabel'", TextView.class);
    // The description input uses the same handler; the Editable alone does not tell onTextChanged
    // which of the three inputs changed.
    view = Utils.findRequiredView(source, R.id.description, "field '_description' and method 'onTextChanged'");
    target._description = Utils.castView(view, R.id.description, "field '_description'", EditText.class);
    descriptionView = view;
    descriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(descriptionTextWatcher);
    target._descriptionLine = Utils.findRequiredView(source, R.id.descriptionLine, "field '_descriptionLine'");
    target._descriptionError = Utils.findRequiredViewAsType(source, R.id.descriptionError, "field '_descriptionError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionSend, "field '_actionSend' and method 'sendClicked'");
    target._actionSend = Utils.castView(view, R.id.actionSend, "field '_actionSend'", CardView.class);
    actionSendView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable is posted back to the
    // main thread, so a fast double tap reaches sendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity view fields are cleared first; the listeners are then detached through the stored
    // views, which are separate fields here and still set.
    target._emailLabel = null;
    target._email = null;
    target._emailLine = null;
    target._emailError = null;
    target._subjectLabel = null;
    target._subject = null;
    target._subjectLine = null;
    target._subjectError = null;
    target._descriptionLabel = null;
    target._description = null;
    target._descriptionLine = null;
    target._descriptionError = null;
    target._actionSend = null;

    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    ((TextView) subjectView).removeTextChangedListener(subjectTextWatcher);
    subjectTextWatcher = null;
    subjectView = null;
    ((TextView) descriptionView).removeTextChangedListener(descriptionTextWatcher);
    descriptionTextWatcher = null;
    descriptionView = null;
    // Clearing the click listener removes the remaining listener that holds target.
    actionSendView.setOnClickListener(null);
    actionSendView = null;
  }
}
