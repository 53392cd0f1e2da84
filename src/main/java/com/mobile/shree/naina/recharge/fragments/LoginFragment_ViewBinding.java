/*
 * Binds the annotated view fields of LoginFragment to views in its inflated layout and sends the
 * login button's clicks to LoginFragment.onClick. The constructor finds each view by id and type
 * and fails if a required view is missing or has another type. unbind undoes this by clearing
 * every field and removing the click listener, and it may be called only once per binding.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.shree.naina.recharge.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept so that unbind can remove the click listener it sets.
   */
  private View loginBtnView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", ImageView.class);
    target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_Email, "field 'loginEmail'", TextInputEditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_Password, "field 'loginPassword'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    target.checkboxRemember = Utils.findRequiredViewAsType(source, R.id.checkbox_remember, "field 'checkboxRemember'", CheckBox.class);
    // The view is found once and used both as the LoginBtn field and as the click source; the
    // debouncing listener ignores taps that come too soon after a previous one.
    View view = Utils.findRequiredView(source, R.id.Login_btn, "field 'LoginBtn' and method 'onClick'");
    target.LoginBtn = Utils.castView(view, R.id.Login_btn, "field 'LoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.radioButtonServer1 = Utils.findRequiredViewAsType(source, R.id.radioButtonServer1, "field 'radioButtonServer1'", RadioButton.class);
    target.radioButtonServer2 = Utils.findRequiredViewAsType(source, R.id.radioButtonServer2, "field 'radioButtonServer2'", RadioButton.class);
    target.radioButtonServer3 = Utils.findRequiredViewAsType(source, R.id.radioButtonServer3, "field 'radioButtonServer3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImg = null;
    target.loginEmail = null;
    target.inputEmail = null;
    target.loginPassword = null;
    target.inputPassword = null;
    target.checkboxRemember = null;
    target.LoginBtn = null;
    target.scrollView = null;
    target.radioButtonServer1 = null;
    target.radioButtonServer2 = null;
    target.radioButtonServer3 = null;

    // Removing the listener stops the button from calling into a fragment that is no longer bound.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
