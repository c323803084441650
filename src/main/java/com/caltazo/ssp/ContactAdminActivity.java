/*
 * Lets a user send a message to an administrator through email, subject and description fields.
 * Each keystroke runs onTextChanged, which checks the edited field and shows or hides its error
 * text, and focus listeners recolour each label and underline. The send click reruns all three
 * checks and returns early if any fails. Otherwise it posts a JSON body through
 * ApiService.contactAdmin, with ContactAdminCallback handling the response through
 * ResponseForwarder. When currentUser is present, its email prefills the form and its id is
 * included in the message.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.api.upload.FileUploader;
import app.api.client.ApiClient;
import app.callbacks.ContactAdminCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;

import com.google.gson.JsonObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * Contact admin activity to contact admin.
 */
public class ContactAdminActivity extends BaseActivity {
  @BindView(R.id.emailLabel) public TextView _emailLabel;
  @BindView(R.id.email) public EditText _email;
  @BindView(R.id.emailLine) public View _emailLine;
  @BindView(R.id.emailError) public TextView _emailError;
  @BindView(R.id.subjectLabel) public TextView _subjectLabel;
  @BindView(R.id.subject) public EditText _subject;
  @BindView(R.id.subjectLine) public View _subjectLine;
  @BindView(R.id.subjectError) public TextView _subjectError;
  @BindView(R.id.descriptionLabel) public TextView _descriptionLabel;
  @BindView(R.id.description) public EditText _description;
  @BindView(R.id.descriptionLine) public View _descriptionLine;
  @BindView(R.id.descriptionError) public TextView _descriptionError;
  @BindView(R.id.actionSend) public CardView _actionSend;

  /**
   * Method called when text is changed
   *
   * @param editable Edit able value.
   */
  @OnTextChanged({ R.id.email, R.id.subject, R.id.description }) public void onTextChanged(Editable editable) {
    // Comparing identity with each field's own Editable picks the field that changed; text from
    // any other view is ignored.
    if (editable == _email.getEditableText()) {
      String textWay = _email.getText().toString();
      // Emptiness is tested on the untrimmed text, but the text is trimmed before
      // FileUploader.isValidEmail, so surrounding spaces are never passed to that check.
      if (textWay == null || TextUtils.isEmpty(textWay)) {
        _emailError.setVisibility(View.VISIBLE);
        _emailError.setText("Please provide email address.");
      } else {
        if (FileUploader.isValidEmail(textWay.trim())) {
          _emailError.setVisibility(View.GONE);
        } else {
          _emailError.setVisibility(View.VISIBLE);
          _emailError.setText("Invalid email address.");
        }
      }
    } else if (editable == _subject.getEditableText()) {
      String textWay = _subject.getText().toString();
      validateField(textWay, "subject");
    } else if (editable == _description.getEditableText()) {
      String textWay = _description.getText().toString();
      validateField(textWay, "description");
    }
  }

  /**
   * Any fielType other than "subject", compared ignoring case, is treated as the description.
   * Emptiness is tested on the text exactly as given. While typing, a run of spaces counts as
   * filled, but sendClicked passes trimmed text, so the same spaces fail there.
   */
  public void validateField(String textWay, String fielType) {
    if (fielType.equalsIgnoreCase("subject")) {
      if (textWay == null || TextUtils.isEmpty(textWay)) {
        _subjectError.setVisibility(View.VISIBLE);
        _subjectError.setText("Please provide subject.");
      } else {
        _subjectError.setVisibility(View.GONE);
      }
    } else {
      if (textWay == null || TextUtils.isEmpty(textWay)) {
        _descriptionError.setVisibility(View.VISIBLE);
        _descriptionError.setText("Please provide description.");
      } else {
        _descriptionError.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Sends the message to the administrator (global/contact-admin); ContactAdminCallback closes the
   * screen once it is sent.
   */
  @OnClick(R.id.actionSend) public void sendClicked() {
    String email = _email.getText().toString().trim();
    String subject = _subject.getText().toString().trim();
    String description = _description.getText().toString().trim();
    // Reuses the keystroke email check to refresh the email error, so all three errors are updated
    // before the early return below.
    onTextChanged(_email.getEditableText());
    validateField(subject, "subject");
    validateField(description, "description");
    // The decision uses the trimmed values directly, not whether the error views are visible.
    if (!FileUploader.isValidEmail(email) || TextUtils.isEmpty(subject) || TextUtils.isEmpty(description)) {
      return;
    }
    dialogHelper.showLoadingDialog("Sending...", false);
    // The request is sent as {"data": {"email", "subject", "description", "userId"}}, with the
    // userId key present only when currentUser is non-null.
    JsonObject message = new JsonObject();
    message.addProperty("email", email);
    message.addProperty("subject", subject);
    message.addProperty("description", description);
    if (currentUser != null) {
      message.addProperty("userId", currentUser.getUserId());
    }
    JsonObject body = new JsonObject();
    body.add("data", message);
    ApiClient.create(ApiService.class).contactAdmin(body).enqueue(new ResponseForwarder(new ContactAdminCallback(this)));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Portrait orientation and status bar color.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

    setContentView(R.layout.activity_contact_admin);
    // setContentView must come first so bind can find every required view, and the focus listeners
    // below need the bound fields.
    ButterKnife.bind(this);

    if (currentUser != null) {
      _email.setText(currentUser.getEmail());
    }

    // A focused field turns its label and underline green; an unfocused one returns to a black
    // label and a dark gray underline.
    _email.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        _emailLabel.setTextColor(getResources().getColor(R.color.green));
        _emailLine.setBackgroundColor(getResources().getColor(R.color.green));
      } else {
        _emailLabel.setTextColor(getResources().getColor(R.color.black));
        _emailLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
      }
    });

    _subject.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        _subjectLabel.setTextColor(getResources().getColor(R.color.green));
        _subjectLine.setBackgroundColor(getResources().getColor(R.color.green));
      } else {
        _subjectLabel.setTextColor(getResources().getColor(R.color.black));
        _subjectLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
      }
    });

    _description.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        _descriptionLabel.setTextColor(getResources().getColor(R.color.green));
        _descriptionLine.setBackgroundColor(getResources().getColor(R.color.green));
      } else {
        _descriptionLabel.setTextColor(getResources().getColor(R.color.black));
        _descriptionLine.setBackgroundColor(getResources().getColor(R.color.dark_gray));
      }
    });
  }
}
