/*
 * Wires ProfileFragment's view fields and click handlers to the views found by id under a given
 * root view, and undoes this in unbind. The constructor looks up every required view and fails
 * with an exception if one is missing or has the wrong type. The Update button and the
 * edit-profile text each get a click listener that calls back into the fragment. unbind nulls the
 * fragment's fields and removes both listeners; calling it a second time throws.
 */
package com.dalnerex.original.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnerex.original.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ProfileFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View btnNextView;
  private View tvEditProfileView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'email'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'address'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'number'", TextView.class);
    target.profileData = Utils.findRequiredViewAsType(source, R.id.profileData, "field 'profileData'", ConstraintLayout.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfileGroup, "field 'editProfile'", Group.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    View view;
    // One lookup serves both the btnNext field and the hitServer click listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'hitServer'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not send two
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hitServer();
      }
    });
    // tvEditProfile has no field in the fragment; it is looked up only to attach the editUserInfo
    // click.
    view = Utils.findRequiredView(source, R.id.tvEditProfile, "method 'editUserInfo'");
    tvEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind fails here instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.address = null;
    target.number = null;
    target.profileData = null;
    target.editProfile = null;
    target.etName = null;
    target.etEmail = null;
    target.etAddress = null;
    target.tvNumber = null;
    target.btnNext = null;

    // Removing the listeners stops a click after unbind from calling into a fragment whose view
    // fields are now null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvEditProfileView.setOnClickListener(null);
    tvEditProfileView = null;
  }
}
