/*
 * Connects the social sign-in screen's layout to its activity. It finds each required view in the
 * inflated source and stores the activity's login button. It gives ten views debouncing click
 * handlers that start the sign-in screen, run the Google handler, press the login button or run
 * the sign-up handler. The view references are kept only so that unbind can detach every listener,
 * and unbind must run at most once because a second call throws.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks that the bindings are already
   * released.
   */
  public SocialLoginActivity target;

  public View viewSignIn;

  public View viewFacebookRl;

  public View viewGoogleRl;

  public View viewImgFacebook;

  public View viewPlaydiatorSignUp;

  public View viewImgPlay;

  public View viewImgGoogle;

  public View viewSignUpWithPlaydiator;

  public View viewSignInWithFb;

  public View viewSignInWithGoogle;

  @UiThread
  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    View view;
    // The view must exist in the layout and be a LoginButton, or ButterKnife throws. The Facebook
    // handlers below need this field set before they fire.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    // The quoted text only appears in the exception raised when the id is missing. The handler
    // starts SignInActivity directly rather than calling an activity method.
    view = Utils.findRequiredView(source, R.id.signIn, "method 'signInClicked'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target, SignInActivity.class));
      }
    });
    // Three separate views, the row, its icon and its label, share one action, so a tap anywhere
    // on the Google option reaches googleSignInClicked.
    view = Utils.findRequiredView(source, R.id.google_rl, "method 'googleSignInClicked'");
    viewGoogleRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGoogle, "method 'googleSignInClicked'");
    viewImgGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInWithGoogle, "method 'googleSignInClicked'");
    viewSignInWithGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignInClicked();
      }
    });
    // The Facebook row, icon and label each forward a tap to the bound LoginButton through
    // performClick, so the button's own click logic runs as if it had been pressed.
    view = Utils.findRequiredView(source, R.id.facebook_rl, "method 'facebookSignInClicked'");
    viewFacebookRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginButton.performClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFacebook, "method 'facebookSignInClicked'");
    viewImgFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginButton.performClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signInWithFb, "method 'facebookSignInClicked'");
    viewSignInWithFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginButton.performClick();
      }
    });
    // The sign-up option uses the same three-view pattern, with each view calling
    // playdiatorClicked.
    view = Utils.findRequiredView(source, R.id.playdiatorSignUp, "method 'playdiatorClicked'");
    viewPlaydiatorSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playdiatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPlay, "method 'playdiatorClicked'");
    viewImgPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playdiatorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpWithPlaydiator, "method 'playdiatorClicked'");
    viewSignUpWithPlaydiator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playdiatorClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears it before touching any views, so a repeated call fails fast with
    // IllegalStateException.
    SocialLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;

    // Each listener is an anonymous class that holds the activity, so removing the listeners drops
    // the views' references to it.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewGoogleRl.setOnClickListener(null);
    viewGoogleRl = null;
    viewImgGoogle.setOnClickListener(null);
    viewImgGoogle = null;
    viewSignInWithGoogle.setOnClickListener(null);
    viewSignInWithGoogle = null;
    viewFacebookRl.setOnClickListener(null);
    viewFacebookRl = null;
    viewImgFacebook.setOnClickListener(null);
    viewImgFacebook = null;
    viewSignInWithFb.setOnClickListener(null);
    viewSignInWithFb = null;
    viewPlaydiatorSignUp.setOnClickListener(null);
    viewPlaydiatorSignUp = null;
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewSignUpWithPlaydiator.setOnClickListener(null);
    viewSignUpWithPlaydiator = null;
  }
}
