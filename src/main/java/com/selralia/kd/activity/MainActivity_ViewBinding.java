/*
 * Wires MainActivity to its layout: the constructor looks up each view by resource id and stores
 * it, cast to the declared type, in the activity's matching field. For twenty clickable views it
 * also attaches a listener that forwards the click to target.onViewClicked. Those twenty views are
 * kept in this object's own fields because unbind nulls the activity's fields first and still
 * needs the views afterwards to remove their listeners. Construction must happen after the
 * activity's layout is set. unbind may run only once; a second call throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared and lets a
   * repeated unbind detect it.
   */
  private MainActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners. ivTuijianView is the only
   * one whose view is not also assigned to an activity field here.
   */
  private View llPositionView;
  private View llTongzhiView;
  private View ivHeadView;
  private View ivSaoView;
  private View llAnquanView;
  private View llDingdanView;
  private View llQianbaoView;
  private View llBaoxianView;
  private View llJifenMallView;
  private View llKaquanView;
  private View llSijizhaomuView;
  private View llTuijianView;
  private View llFapiaoView;
  private View llJijiaView;
  private View llLianxikefuView;
  private View llFankuiView;
  private View llGuanyuwomenView;
  private View llShezhiView;
  private View llPaihangView;
  private View ivTuijianView;

  /**
   * Binds against the window's decor view, so every id below is searched in the whole window.
   * setContentView must already have run, or the first required lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in the order below. Each required lookup throws
   * IllegalStateException naming the field if the id is absent from source. A layout change that
   * drops any of these ids therefore fails here at bind time, not later as a null field.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused reference for the click-bound views. Each is first found as a plain View, then cast,
    // then given a listener.
    View view;
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The description names both the field and the click method, so a missing-view error points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'llPosition' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found for this id is not a LinearLayout,
    // for example if the layout switches it to another widget type.
    target.llPosition = Utils.castView(view, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    llPositionView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice. Every listener passes the clicked view, so onViewClicked
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, not this.target, so clicks keep
        // reaching the activity until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tongzhi, "field 'llTongzhi' and method 'onViewClicked'");
    target.llTongzhi = Utils.castView(view, R.id.ll_tongzhi, "field 'llTongzhi'", LinearLayout.class);
    llTongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivTongzhi = Utils.findRequiredViewAsType(source, R.id.iv_tongzhi, "field 'ivTongzhi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // ivHead and ivSao are cast to XUIAlphaImageView, so a plain ImageView in the layout would
    // fail this cast.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", XUIAlphaImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sao, "field 'ivSao' and method 'onViewClicked'");
    target.ivSao = Utils.castView(view, R.id.iv_sao, "field 'ivSao'", XUIAlphaImageView.class);
    ivSaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_anquan, "field 'llAnquan' and method 'onViewClicked'");
    // From here through llShezhi the rows are cast to XUIAlphaLinearLayout, unlike llPosition,
    // llTongzhi and llPaihang, which are cast to LinearLayout.
    target.llAnquan = Utils.castView(view, R.id.ll_anquan, "field 'llAnquan'", XUIAlphaLinearLayout.class);
    llAnquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dingdan, "field 'llDingdan' and method 'onViewClicked'");
    target.llDingdan = Utils.castView(view, R.id.ll_dingdan, "field 'llDingdan'", XUIAlphaLinearLayout.class);
    llDingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "field 'llQianbao' and method 'onViewClicked'");
    target.llQianbao = Utils.castView(view, R.id.ll_qianbao, "field 'llQianbao'", XUIAlphaLinearLayout.class);
    llQianbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoxian, "field 'llBaoxian' and method 'onViewClicked'");
    target.llBaoxian = Utils.castView(view, R.id.ll_baoxian, "field 'llBaoxian'", XUIAlphaLinearLayout.class);
    llBaoxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen_mall, "field 'llJifenMall' and method 'onViewClicked'");
    target.llJifenMall = Utils.castView(view, R.id.ll_jifen_mall, "field 'llJifenMall'", XUIAlphaLinearLayout.class);
    llJifenMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaquan, "field 'llKaquan' and method 'onViewClicked'");
    target.llKaquan = Utils.castView(view, R.id.ll_kaquan, "field 'llKaquan'", XUIAlphaLinearLayout.class);
    llKaquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sijizhaomu, "field 'llSijizhaomu' and method 'onViewClicked'");
    target.llSijizhaomu = Utils.castView(view, R.id.ll_sijizhaomu, "field 'llSijizhaomu'", XUIAlphaLinearLayout.class);
    llSijizhaomuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian' and method 'onViewClicked'");
    target.llTuijian = Utils.castView(view, R.id.ll_tuijian, "field 'llTuijian'", XUIAlphaLinearLayout.class);
    llTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fapiao, "field 'llFapiao' and method 'onViewClicked'");
    target.llFapiao = Utils.castView(view, R.id.ll_fapiao, "field 'llFapiao'", XUIAlphaLinearLayout.class);
    llFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jijia, "field 'llJijia' and method 'onViewClicked'");
    target.llJijia = Utils.castView(view, R.id.ll_jijia, "field 'llJijia'", XUIAlphaLinearLayout.class);
    llJijiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxikefu, "field 'llLianxikefu' and method 'onViewClicked'");
    target.llLianxikefu = Utils.castView(view, R.id.ll_lianxikefu, "field 'llLianxikefu'", XUIAlphaLinearLayout.class);
    llLianxikefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "field 'llFankui' and method 'onViewClicked'");
    target.llFankui = Utils.castView(view, R.id.ll_fankui, "field 'llFankui'", XUIAlphaLinearLayout.class);
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanyuwomen, "field 'llGuanyuwomen' and method 'onViewClicked'");
    target.llGuanyuwomen = Utils.castView(view, R.id.ll_guanyuwomen, "field 'llGuanyuwomen'", XUIAlphaLinearLayout.class);
    llGuanyuwomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "field 'llShezhi' and method 'onViewClicked'");
    target.llShezhi = Utils.castView(view, R.id.ll_shezhi, "field 'llShezhi'", XUIAlphaLinearLayout.class);
    llShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Order matters only on failure: the first missing id stops binding and leaves every later
    // field unset.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", XUIAlphaImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_paihang, "field 'llPaihang' and method 'onViewClicked'");
    target.llPaihang = Utils.castView(view, R.id.ll_paihang, "field 'llPaihang'", LinearLayout.class);
    llPaihangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_tuijian is looked up only for its click method and no activity field receives it, so
    // ivTuijianView is the only reference unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_tuijian, "method 'onViewClicked'");
    ivTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MainActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind a one-shot operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding counts as released as soon as the check
    // passes.
    this.target = null;

    // Nulls all twenty-seven activity view fields, so activity code that touches them after unbind
    // sees null.
    target.tvPosition = null;
    target.llPosition = null;
    target.llTongzhi = null;
    target.tablayout = null;
    target.flContent = null;
    target.ivTongzhi = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.ivSao = null;
    target.banner = null;
    target.llAnquan = null;
    target.llDingdan = null;
    target.llQianbao = null;
    target.llBaoxian = null;
    target.llJifenMall = null;
    target.llKaquan = null;
    target.llSijizhaomu = null;
    target.llTuijian = null;
    target.llFapiao = null;
    target.llJijia = null;
    target.llLianxikefu = null;
    target.llFankui = null;
    target.llGuanyuwomen = null;
    target.llShezhi = null;
    target.drawerLayout = null;
    target.ivHeadImg = null;
    target.llPaihang = null;

    // Listeners are removed through the stored views, not the activity fields nulled above. Each
    // anonymous listener captures the activity, so a view that outlived it would otherwise keep
    // the activity reachable.
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    llTongzhiView.setOnClickListener(null);
    llTongzhiView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSaoView.setOnClickListener(null);
    ivSaoView = null;
    llAnquanView.setOnClickListener(null);
    llAnquanView = null;
    llDingdanView.setOnClickListener(null);
    llDingdanView = null;
    llQianbaoView.setOnClickListener(null);
    llQianbaoView = null;
    llBaoxianView.setOnClickListener(null);
    llBaoxianView = null;
    llJifenMallView.setOnClickListener(null);
    llJifenMallView = null;
    llKaquanView.setOnClickListener(null);
    llKaquanView = null;
    llSijizhaomuView.setOnClickListener(null);
    llSijizhaomuView = null;
    llTuijianView.setOnClickListener(null);
    llTuijianView = null;
    llFapiaoView.setOnClickListener(null);
    llFapiaoView = null;
    llJijiaView.setOnClickListener(null);
    llJijiaView = null;
    llLianxikefuView.setOnClickListener(null);
    llLianxikefuView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    llGuanyuwomenView.setOnClickListener(null);
    llGuanyuwomenView = null;
    llShezhiView.setOnClickListener(null);
    llShezhiView = null;
    llPaihangView.setOnClickListener(null);
    llPaihangView = null;
    ivTuijianView.setOnClickListener(null);
    ivTuijianView = null;
  }
}
