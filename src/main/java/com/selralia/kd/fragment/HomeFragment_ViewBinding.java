/*
 * Wires HomeFragment's text view from the inflated tree into its field and clears it on unbind,
 * holding the fragment only between the two calls.
 */
package com.selralia.kd.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selralia.kd.R;

/**
 * Binds the home text by id, as ButterKnife's processor would for HomeFragment's @BindView field.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Throws when R.id.tv_content is missing or is not a TextView, so binding fails at once
    // instead of leaving the field null.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
