/*
 * Wires a ComplaintstatusFragment to its layout. The constructor finds edit_complaint and
 * button_complaintok in the source view and stores them in the fragment's fields. It routes button
 * clicks to the fragment's onClick() through a listener that ignores rapid repeat clicks. unbind()
 * undoes all of this and may run only once.
 */
package com.mobile.shree.naina.recharge.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.shree.naina.recharge.R;

public class ComplaintstatusFragment_ViewBinding implements Unbinder {
  private ComplaintstatusFragment target;

  private View viewButtonComplaintok;

  @UiThread
  public ComplaintstatusFragment_ViewBinding(final ComplaintstatusFragment target, View source) {
    this.target = target;

    View view;
    target.editComplaint = Utils.findRequiredViewAsType(source, R.id.edit_complaint, "field 'editComplaint'", EditText.class);
    // findRequiredView throws if the id is missing, so a layout without the button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.button_complaintok, "field 'buttonComplaintok' and method 'onClick'");
    target.buttonComplaintok = Utils.castView(view, R.id.button_complaintok, "field 'buttonComplaintok'", Button.class);
    viewButtonComplaintok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintstatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editComplaint = null;
    target.buttonComplaintok = null;

    viewButtonComplaintok.setOnClickListener(null);
    viewButtonComplaintok = null;
  }
}
