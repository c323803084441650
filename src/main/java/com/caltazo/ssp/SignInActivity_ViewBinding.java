/*
 * Connects SignInActivity's views to its fields and handlers. The constructor looks up each
 * required view in source, stores it in the activity's field, and attaches the click, touch, text
 * and editor listeners that call the activity's methods. Each view that gets a listener is also
 * kept in a field here, so unbind can detach exactly those listeners later. The constructor has to
 * run before the activity uses its view fields. unbind works only once, and afterwards the
 * activity's view fields are null.
 */
package com.caltazo.ssp;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views and the handler calls. It is null after unbind, which
     * is how a second unbind is detected.
     */
    public SignInActivity target;

    public View countryFlagView;

    public View countrySelectionView;

    public View contactNoView;

    /**
     * The watcher objects are kept because removeTextChangedListener needs the same instance that
     * was added.
     */
    public TextWatcher contactNoTextWatcher;

    public View passwordView;

    public TextWatcher passwordTextWatcher;

    public View showPasswordView;

    public View signUpRlView;

    public View signInWithPlaydiatorView;

    public View imgPlayView;

    public View dontHaveAccountView;

    public View signUpView;

    public View forgotPasswordView;

    /**
     * Covers attaching a touch listener to countrySelection without a performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, using the quoted
        // description in its message. castView then checks that the view has the expected type.
        view = Utils.findRequiredView(source, R.id.countryFlag, "field '_countryFlag' and method 'countryImageClick'");
        target._countryFlag = Utils.castView(view, R.id.countryFlag, "field '_countryFlag'", ImageView.class);
        countryFlagView = view;
        // Tapping the flag opens the country picker directly. The debouncing listener ignores
        // rapid repeat clicks, so a double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCountryPicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.countrySelection, "field '_countrySelection' and method 'onCountryEditTextTouched'");
        target._countrySelection = Utils.castView(view, R.id.countrySelection, "field '_countrySelection'", EditText.class);
        countrySelectionView = view;
        // A plain touch listener, not debounced. Its return value comes from
        // onCountryEditTextTouched and decides whether the EditText still handles the event.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onCountryEditTextTouched(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.contactNo, "field '_contactNo' and method 'onTextChanged'");
        target._contactNo = Utils.castView(view, R.id.contactNo, "field '_contactNo'", EditText.class);
        contactNoView = view;
        // Only afterTextChanged forwards to the activity. It passes the field's Editable so the
        // activity can match it by identity; the other two callbacks are empty.
        contactNoTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(contactNoTextWatcher);

        // Error labels are only looked up and stored. They get no listeners, so no view field is
        // kept for them here.
        target._contactNoError = Utils.findRequiredViewAsType(source, R.id.contactNoError, "field '_contactNoError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.password, "field '_password', method 'editorAction', and method 'onTextChanged'");
        target._password = Utils.castView(view, R.id.password, "field '_password'", EditText.class);
        passwordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                if (p1 == EditorInfo.IME_ACTION_DONE) {
                    target.hideKeyboard();
                    target.signIn();
                    return true;
                }
                return false;
            }
        });
        // Same pattern as the contact-number watcher. Both watchers call the one onTextChanged,
        // which tells the fields apart.
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);

        target._passwordError = Utils.findRequiredViewAsType(source, R.id.passwordError, "field '_passwordError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.show_password, "field 'show_password' and method 'showHidePassword'");
        target.show_password = Utils.castView(view, R.id.show_password, "field 'show_password'", ImageView.class);
        showPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHidePassword(p0);
            }
        });

        // Three separate views all call singInClicked. Each has its own debounced listener and its
        // own field, so each can be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.signUp_rl, "method 'singInClicked'");
        signUpRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singInClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.signInWithPlaydiator, "method 'singInClicked'");
        signInWithPlaydiatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singInClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgPlay, "method 'singInClicked'");
        imgPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singInClicked(p0);
            }
        });

        // Two views route to singUpClicked, which marks the mode and opens profile setup.
        view = Utils.findRequiredView(source, R.id.dontHaveAccount, "method 'singUpClicked'");
        dontHaveAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singUpClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.signUp, "method 'singUpClicked'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.singUpClicked(p0);
            }
        });

        // Opens the forgot-password screen through the activity's handler.
        view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'forgotPasswordClicked'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotPasswordClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is nulled, so the rest of the method can
        // still clear the activity's fields. A second call finds null and throws
        // IllegalStateException.
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set on the activity in the constructor is nulled here, the error labels
        // included.
        target._countryFlag = null;
        target._countrySelection = null;
        target._contactNo = null;
        target._contactNoError = null;
        target._password = null;
        target._passwordError = null;
        target.show_password = null;

        // For each stored view, the listener is set to null or the matching watcher is removed,
        // and then the reference is dropped.
        countryFlagView.setOnClickListener(null);
        countryFlagView = null;
        countrySelectionView.setOnTouchListener(null);
        countrySelectionView = null;
        ((TextView) contactNoView).removeTextChangedListener(contactNoTextWatcher);
        contactNoTextWatcher = null;
        contactNoView = null;
        ((TextView) passwordView).setOnEditorActionListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        // Both the editor-action listener and the watcher were removed from the password field
        // just above; only now are its references dropped.
        passwordTextWatcher = null;
        passwordView = null;
        showPasswordView.setOnClickListener(null);
        showPasswordView = null;
        signUpRlView.setOnClickListener(null);
        signUpRlView = null;
        signInWithPlaydiatorView.setOnClickListener(null);
        signInWithPlaydiatorView = null;
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
        dontHaveAccountView.setOnClickListener(null);
        dontHaveAccountView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
