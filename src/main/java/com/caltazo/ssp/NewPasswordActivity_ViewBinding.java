/*
 * Binds the new-password screen's two input fields, their error labels and two submit targets to a
 * NewPasswordActivity. Each field gets a TextWatcher whose afterTextChanged forwards to the
 * activity's onTextChanged. The confirm field also submits on the keyboard's Done action. The
 * watchers are kept in fields because removeTextChangedListener needs the same instance; unbind
 * passes them back, while the click and editor listeners are cleared by setting null.
 */
package com.caltazo.ssp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewPasswordActivity_ViewBinding implements Unbinder {
    public NewPasswordActivity target;

    public View newPasswordView;

    /**
     * Kept so unbind can remove this exact watcher instance; a new instance would not match.
     */
    public TextWatcher newPasswordTextWatcher;

    public View confirmPasswordView;

    public TextWatcher confirmPasswordTextWatcher;

    public View cardViewSubmitView;

    public View submitView;

    public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.newPassword, "field '_newPassword' and method 'onTextChanged'");
        target._newPassword = Utils.castView(view, R.id.newPassword, "field '_newPassword'", EditText.class);
        newPasswordView = view;
        // Only afterTextChanged does work; the other two callbacks are empty.
        newPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
        target._newPasswordError = Utils.findRequiredViewAsType(source, R.id.newPasswordError, "field '_newPasswordError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirmPassword, "field '_confirmPassword', method 'editorAction', and method 'onTextChanged'");
        target._confirmPassword = Utils.castView(view, R.id.confirmPassword, "field '_confirmPassword'", EditText.class);
        confirmPasswordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only IME_ACTION_DONE is consumed. Returning false for any other action leaves it
                // to the platform's default handling.
                if (p1 == EditorInfo.IME_ACTION_DONE) {
                    target.hideKeyboard();
                    // Runs the same hide-keyboard-then-submit sequence as both submit clicks.
                    target.submitPassword();
                    return true;
                }
                return false;
            }
        });
        // Forwards to the same activity method as the new-password watcher; the activity tells the
        // two fields apart by their Editable.
        confirmPasswordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
        target._confirmPasswordError = Utils.findRequiredViewAsType(source, R.id.confirmPasswordError, "field '_confirmPasswordError'", TextView.class);
        // The card and the submit view run the same hide-and-submit sequence, so tapping either
        // one submits.
        view = Utils.findRequiredView(source, R.id.cardViewSubmit, "method 'submitClicked'");
        cardViewSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideKeyboard();
                target.submitPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'submitClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideKeyboard();
                target.submitPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPasswordActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._newPassword = null;
        target._newPasswordError = null;
        target._confirmPassword = null;
        target._confirmPasswordError = null;

        ((TextView) newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
        // Each watcher is removed by instance before its reference is nulled; otherwise a
        // still-attached watcher would keep calling into the activity.
        newPasswordTextWatcher = null;
        newPasswordView = null;
        ((TextView) confirmPasswordView).setOnEditorActionListener(null);
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
        confirmPasswordTextWatcher = null;
        confirmPasswordView = null;
        // Click listeners are cleared with null, because setOnClickListener replaces rather than
        // adds.
        cardViewSubmitView.setOnClickListener(null);
        cardViewSubmitView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
