/*
 * Binds ChangyongAddressActivity's two address text views and its four edit and delete rows. For
 * each view, the constructor finds it under the given root and stores it in the activity's field.
 * For each row, it also keeps a private reference and installs a debouncing click listener that
 * forwards to onViewClicked, so all four rows share one handler that switches on the view id.
 * unbind clears the activity fields and detaches those listeners, and only once.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public class ChangyongAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ChangyongAddressActivity target;

  /**
   * Kept here, apart from the activity's field, so unbind can still remove the listener after the
   * activity field is nulled.
   */
  private View llHomeEditView;

  private View llHomeDeleteView;

  private View llCompanyEditView;

  private View llCompanyDeleteView;

  /**
   * Searches the window's decor view; any missing id makes the lookup throw.
   */
  public ChangyongAddressActivity_ViewBinding(ChangyongAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangyongAddressActivity_ViewBinding(final ChangyongAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tvHomeAddress'", TextView.class);
    // The row is fetched as a plain View first, so the same instance can both be cast into the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_home_edit, "field 'llHomeEdit' and method 'onViewClicked'");
    target.llHomeEdit = Utils.castView(view, R.id.ll_home_edit, "field 'llHomeEdit'", XUIAlphaLinearLayout.class);
    llHomeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_delete, "field 'llHomeDelete' and method 'onViewClicked'");
    target.llHomeDelete = Utils.castView(view, R.id.ll_home_delete, "field 'llHomeDelete'", XUIAlphaLinearLayout.class);
    llHomeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_company_edit, "field 'llCompanyEdit' and method 'onViewClicked'");
    target.llCompanyEdit = Utils.castView(view, R.id.ll_company_edit, "field 'llCompanyEdit'", XUIAlphaLinearLayout.class);
    llCompanyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_delete, "field 'llCompanyDelete' and method 'onViewClicked'");
    target.llCompanyDelete = Utils.castView(view, R.id.ll_company_delete, "field 'llCompanyDelete'", XUIAlphaLinearLayout.class);
    llCompanyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangyongAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Undoes the constructor step by step: six activity fields first, then the four listeners and
    // the views held for them.
    target.tvHomeAddress = null;
    target.llHomeEdit = null;
    target.llHomeDelete = null;
    target.tvCompanyAddress = null;
    target.llCompanyEdit = null;
    target.llCompanyDelete = null;

    llHomeEditView.setOnClickListener(null);
    llHomeEditView = null;
    llHomeDeleteView.setOnClickListener(null);
    llHomeDeleteView = null;
    llCompanyEditView.setOnClickListener(null);
    llCompanyEditView = null;
    llCompanyDeleteView.setOnClickListener(null);
    llCompanyDeleteView = null;
  }
}
