/*
 * Binds views from a layout to fields of ChengjiChoose2SeatActivity and routes clicks on 21 of
 * those views to the activity's onViewClicked. The two-argument constructor looks up each view by
 * resource id under a root view, casts it to the field's declared type and assigns it to the
 * target. Clickable views also get a debounced listener, and the binder keeps its own reference to
 * each one in a private field. unbind reverses all of this: it nulls every target field, removes
 * each cached listener and drops those references. The object is meant to be built once and
 * unbound once; a second unbind throws.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selralia.kd.R;
import com.selralia.kd.widget.DrawLineTextView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Holds the target activity and the clickable views between construction and unbind. The target
 * field doubles as the state flag: non-null means still bound, null means already unbound.
 */
public class ChengjiChoose2SeatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind. unbind reads it as null to detect a
   * repeated call.
   */
  private ChengjiChoose2SeatActivity target;

  /**
   * This and the other private View fields cache each view that received a click listener. unbind
   * needs them because it nulls the activity's own fields before it detaches the listeners, so it
   * cannot reach the views through the target by then.
   */
  private View wuzuocheQianweiView;

  private View wuzuocheHouzuoView;

  private View wuzuocheHouzhongView;

  private View wuzuocheHouyouView;

  private View qizuocheQianweiView;

  private View qizuocheHouzhongView;

  private View qizuocheHouyouView;

  private View zhongzhuancheWuzuocheQianweiView;

  private View zhongzhuancheWuzuocheHouzuoView;

  private View zhongzhuancheWuzuocheHouzhongView;

  private View zhongzhuancheWuzuocheHouyouView;

  private View zhongzhuancheQizuocheQianweiView;

  private View zhongzhuancheQizuocheZhongzuoView;

  private View zhongzhuancheQizuocheZhongyouView;

  private View zhongzhuancheQizuocheHouzuoView;

  private View zhongzhuancheQizuocheHouzhongView;

  private View zhongzhuancheQizuocheHouyouView;

  /**
   * Cached separately from the seat rows, but it is detached by unbind in the same way as they
   * are.
   */
  private View xiayibuView;

  private View qizuocheZhongZuoView;

  private View qizuocheZhongyouView;

  private View qizuocheHouZuoView;

  /**
   * Uses the window's decor view as the search root, so all of the activity's content is searched.
   * This only finds views once the activity's content has been set; if it is called earlier, the
   * first required lookup throws.
   */
  public ChengjiChoose2SeatActivity_ViewBinding(ChengjiChoose2SeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, one id at a time, under source. Any lookup whose id is absent, or
   * whose view does not match the requested class, throws IllegalStateException with the
   * description string in its message. Construction then stops partway: fields and listeners set
   * before that point stay in place, and no Unbinder exists to undo them.
   */
  public ChengjiChoose2SeatActivity_ViewBinding(final ChengjiChoose2SeatActivity target,
      View source) {
    this.target = target;

    // A scratch local reused by every clickable view. Each value is copied into its own private
    // field before the next lookup overwrites it.
    View view;
    // Looks up the view and casts it in one call. Plain display views with no listener are bound
    // only this way and are never cached by the binder.
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongjiandian = Utils.findRequiredViewAsType(source, R.id.tv_zhongjiandian, "field 'tvZhongjiandian'", TextView.class);
    target.ivZhongjiandianJiantou = Utils.findRequiredViewAsType(source, R.id.iv_zhongjiandian_jiantou, "field 'ivZhongjiandianJiantou'", ImageView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvBanciTime = Utils.findRequiredViewAsType(source, R.id.tv_banci_time, "field 'tvBanciTime'", TextView.class);
    // The yuanjia views are requested as DrawLineTextView and the youhuijia views as TextView. The
    // layout must therefore declare each id with a class assignable to the requested one, or the
    // cast fails when binding.
    target.tvWuzuocheQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_qianwei_yuanjia, "field 'tvWuzuocheQianweiYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_qianwei_youhuijia, "field 'tvWuzuocheQianweiYouhuijia'", TextView.class);
    // Clickable views are bound in two steps, findRequiredView and then castView. The description
    // names both the field and onViewClicked, so a missing id reports both users of it.
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_qianwei, "field 'llWuzuocheQianwei' and method 'onViewClicked'");
    target.llWuzuocheQianwei = Utils.castView(view, R.id.ll_wuzuoche_qianwei, "field 'llWuzuocheQianwei'", LinearLayout.class);
    // Cached here so that unbind can call setOnClickListener(null) on this exact view later.
    wuzuocheQianweiView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable has run. Its enabled flag is shared across listener instances, so a quick second
    // tap on any of these views is ignored, not only a tap on the same one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself. All 21 listeners call the same method, so p0 is the only
        // thing that tells the rows apart.
        target.onViewClicked(p0);
      }
    });
    target.tvWuzuocheHouzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzuo_yuanjia, "field 'tvWuzuocheHouzuoYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzuo_youhuijia, "field 'tvWuzuocheHouzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_houzuo, "field 'llWuzuocheHouzuo' and method 'onViewClicked'");
    target.llWuzuocheHouzuo = Utils.castView(view, R.id.ll_wuzuoche_houzuo, "field 'llWuzuocheHouzuo'", LinearLayout.class);
    wuzuocheHouzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWuzuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzhong_yuanjia, "field 'tvWuzuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheHouzhongYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzhong_youhuijia, "field 'tvWuzuocheHouzhongYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_houzhong, "field 'llWuzuocheHouzhong' and method 'onViewClicked'");
    target.llWuzuocheHouzhong = Utils.castView(view, R.id.ll_wuzuoche_houzhong, "field 'llWuzuocheHouzhong'", LinearLayout.class);
    wuzuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWuzuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houyou_yuanjia, "field 'tvWuzuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houyou_youhuijia, "field 'tvWuzuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_houyou, "field 'llWuzuocheHouyou' and method 'onViewClicked'");
    target.llWuzuocheHouyou = Utils.castView(view, R.id.ll_wuzuoche_houyou, "field 'llWuzuocheHouyou'", LinearLayout.class);
    wuzuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container itself gets no listener; only its rows are clickable.
    target.llWuzuoche = Utils.findRequiredViewAsType(source, R.id.ll_wuzuoche, "field 'llWuzuoche'", LinearLayout.class);
    target.tvQizuocheQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_qianwei_yuanjia, "field 'tvQizuocheQianweiYuanjia'", DrawLineTextView.class);
    target.tvQizuocheQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_qianwei_youhuijia, "field 'tvQizuocheQianweiYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_qianwei, "field 'llQizuocheQianwei' and method 'onViewClicked'");
    target.llQizuocheQianwei = Utils.castView(view, R.id.ll_qizuoche_qianwei, "field 'llQizuocheQianwei'", LinearLayout.class);
    qizuocheQianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id are spelled huzuo while the paired youhuijia view uses houzuo. No
    // ll_qizuoche_houzuo row is bound; the clickable row for this group is ll_qizuoche_hou_zuo,
    // bound further down. Renaming either name requires matching the layout id and the activity
    // field exactly.
    target.tvQizuocheHuzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_huzuo_yuanjia, "field 'tvQizuocheHuzuoYuanjia'", DrawLineTextView.class);
    target.tvQizuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houzuo_youhuijia, "field 'tvQizuocheHouzuoYouhuijia'", TextView.class);
    target.tvQizuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houzhong_yuanjia, "field 'tvQizuocheHouzhongYuanjia'", DrawLineTextView.class);
    // The id and field both end in youhuiji. The spelling must match the layout resource, or the
    // lookup throws.
    target.tvQizuocheHouzhongYouhuiji = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houzhong_youhuiji, "field 'tvQizuocheHouzhongYouhuiji'", TextView.class);
    // Unlike the other groups, this row gets its listener directly after the houzhong price views,
    // with no qianwei-style pair of its own in between.
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_houzhong, "field 'llQizuocheHouzhong' and method 'onViewClicked'");
    target.llQizuocheHouzhong = Utils.castView(view, R.id.ll_qizuoche_houzhong, "field 'llQizuocheHouzhong'", LinearLayout.class);
    qizuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQizuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houyou_yuanjia, "field 'tvQizuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvQizuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houyou_youhuijia, "field 'tvQizuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_houyou, "field 'llQizuocheHouyou' and method 'onViewClicked'");
    target.llQizuocheHouyou = Utils.castView(view, R.id.ll_qizuoche_houyou, "field 'llQizuocheHouyou'", LinearLayout.class);
    qizuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A container bound without a listener, like llWuzuoche.
    target.llQizuoche = Utils.findRequiredViewAsType(source, R.id.ll_qizuoche, "field 'llQizuoche'", LinearLayout.class);
    // Starts a second set of rows with their own time label. Each id carries the zhongzhuanche
    // prefix, so these rows are separate views from the direct rows above even when their seat
    // names match.
    target.tvZhongchuanBanciTime = Utils.findRequiredViewAsType(source, R.id.tv_zhongchuan_banci_time, "field 'tvZhongchuanBanciTime'", TextView.class);
    target.tvZhongzhuancheWuzuocheQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_qianwei_yuanjia, "field 'tvZhongzhuancheWuzuocheQianweiYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_qianwei_youhuijia, "field 'tvZhongzhuancheWuzuocheQianweiYouhuijia'", TextView.class);
    // Every clickable row here follows the same three steps as the earlier rows: look up, cast,
    // cache. Each one is then wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_qianwei, "field 'llZhongzhuancheWuzuocheQianwei' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheQianwei = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_qianwei, "field 'llZhongzhuancheWuzuocheQianwei'", LinearLayout.class);
    zhongzhuancheWuzuocheQianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheWuzuocheHouzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzuo_yuanjia, "field 'tvZhongzhuancheWuzuocheHouzuoYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzuo_youhuijia, "field 'tvZhongzhuancheWuzuocheHouzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_houzuo, "field 'llZhongzhuancheWuzuocheHouzuo' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheHouzuo = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_houzuo, "field 'llZhongzhuancheWuzuocheHouzuo'", LinearLayout.class);
    zhongzhuancheWuzuocheHouzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheWuzuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzhong_yuanjia, "field 'tvZhongzhuancheWuzuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheHouzhongYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzhong_youhuijia, "field 'tvZhongzhuancheWuzuocheHouzhongYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_houzhong, "field 'llZhongzhuancheWuzuocheHouzhong' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheHouzhong = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_houzhong, "field 'llZhongzhuancheWuzuocheHouzhong'", LinearLayout.class);
    zhongzhuancheWuzuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheWuzuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houyou_yuanjia, "field 'tvZhongzhuancheWuzuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houyou_youhuijia, "field 'tvZhongzhuancheWuzuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_houyou, "field 'llZhongzhuancheWuzuocheHouyou' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheHouyou = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_houyou, "field 'llZhongzhuancheWuzuocheHouyou'", LinearLayout.class);
    zhongzhuancheWuzuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A container bound without a listener; its clickable rows are the four zhongzhuanche_wuzuoche
    // rows above.
    target.llZhongzhuancheWuzuoche = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuanche_wuzuoche, "field 'llZhongzhuancheWuzuoche'", LinearLayout.class);
    // The price ids repeat qianwei, but the clickable row id ll_zhongzhuanche_qizuoche_qianwei
    // does not. The two names are independent, and each must exist in the layout as written.
    target.tvZhongzhuancheQizuocheQianweiQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_yuanjia, "field 'tvZhongzhuancheQizuocheQianweiQianweiYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheQianweiQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_youhuijia, "field 'tvZhongzhuancheQizuocheQianweiQianweiYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_qianwei, "field 'llZhongzhuancheQizuocheQianwei' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheQianwei = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_qianwei, "field 'llZhongzhuancheQizuocheQianwei'", LinearLayout.class);
    zhongzhuancheQizuocheQianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This group has six clickable rows, while the matching group above it has four. Adding a row
    // means adding a cached field, a binding block and the matching two lines in unbind.
    target.tvZhongzhuancheQizuocheZhongzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongzuo_yuanjia, "field 'tvZhongzhuancheQizuocheZhongzuoYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheZhongzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongzuo_youhuijia, "field 'tvZhongzhuancheQizuocheZhongzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_zhongzuo, "field 'llZhongzhuancheQizuocheZhongzuo' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheZhongzuo = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_zhongzuo, "field 'llZhongzhuancheQizuocheZhongzuo'", LinearLayout.class);
    zhongzhuancheQizuocheZhongzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheQizuocheZhongyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongyou_yuanjia, "field 'tvZhongzhuancheQizuocheZhongyouYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheZhongyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongyou_youhuijia, "field 'tvZhongzhuancheQizuocheZhongyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_zhongyou, "field 'llZhongzhuancheQizuocheZhongyou' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheZhongyou = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_zhongyou, "field 'llZhongzhuancheQizuocheZhongyou'", LinearLayout.class);
    zhongzhuancheQizuocheZhongyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheQizuocheHouzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzuo_yuanjia, "field 'tvZhongzhuancheQizuocheHouzuoYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzuo_youhuijia, "field 'tvZhongzhuancheQizuocheHouzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_houzuo, "field 'llZhongzhuancheQizuocheHouzuo' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheHouzuo = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_houzuo, "field 'llZhongzhuancheQizuocheHouzuo'", LinearLayout.class);
    zhongzhuancheQizuocheHouzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheQizuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzhong_yuanjia, "field 'tvZhongzhuancheQizuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheHouzhongYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzhong_youhuijia, "field 'tvZhongzhuancheQizuocheHouzhongYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_houzhong, "field 'llZhongzhuancheQizuocheHouzhong' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheHouzhong = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_houzhong, "field 'llZhongzhuancheQizuocheHouzhong'", LinearLayout.class);
    zhongzhuancheQizuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhongzhuancheQizuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houyou_yuanjia, "field 'tvZhongzhuancheQizuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houyou_youhuijia, "field 'tvZhongzhuancheQizuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_houyou, "field 'llZhongzhuancheQizuocheHouyou' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheHouyou = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_houyou, "field 'llZhongzhuancheQizuocheHouyou'", LinearLayout.class);
    zhongzhuancheQizuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both this container and llZhongchuanche below are bound only as fields, with no click
    // handling.
    target.llZhongzhuancheQizuoche = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuanche_qizuoche, "field 'llZhongzhuancheQizuoche'", LinearLayout.class);
    target.llZhongchuanche = Utils.findRequiredViewAsType(source, R.id.ll_zhongchuanche, "field 'llZhongchuanche'", LinearLayout.class);
    // These selection and total views are display-only here. Nothing in the binder reacts to them,
    // and any state they show comes from the activity.
    target.tvZhidaXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhida_xuanzhong, "field 'tvZhidaXuanzhong'", TextView.class);
    target.llZhidaXuanzhong = Utils.findRequiredViewAsType(source, R.id.ll_zhida_xuanzhong, "field 'llZhidaXuanzhong'", LinearLayout.class);
    target.tvZhongzhuanOneXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuan_one_xuanzhong, "field 'tvZhongzhuanOneXuanzhong'", TextView.class);
    target.tvZhongzhuanTwoXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuan_two_xuanzhong, "field 'tvZhongzhuanTwoXuanzhong'", TextView.class);
    target.llZhongzhuanXuanzhong = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuan_xuanzhong, "field 'llZhongzhuanXuanzhong'", LinearLayout.class);
    target.tvZongji = Utils.findRequiredViewAsType(source, R.id.tv_zongji, "field 'tvZongji'", TextView.class);
    // The only clickable view that is not a LinearLayout. It is cast to XUIAlphaTextView, so the
    // layout must declare that class or a subclass for this id.
    view = Utils.findRequiredView(source, R.id.tv_xiayibu, "field 'tvXiayibu' and method 'onViewClicked'");
    target.tvXiayibu = Utils.castView(view, R.id.tv_xiayibu, "field 'tvXiayibu'", XUIAlphaTextView.class);
    // Cached like the seat rows, and detached in unbind between the zhongzhuanche rows and the
    // late qizuoche rows.
    xiayibuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These qizuoche rows are bound after the next-step button and apart from the earlier qizuoche
    // rows. Each lookup is independent, so their place in the sequence changes nothing unless an
    // earlier lookup throws, in which case these are never bound.
    target.tvQizuocheZhongzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongzuo_yuanjia, "field 'tvQizuocheZhongzuoYuanjia'", DrawLineTextView.class);
    target.tvQizuocheZhongzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongzuo_youhuijia, "field 'tvQizuocheZhongzuoYouhuijia'", TextView.class);
    // The id is spelled zhong_zuo while the price ids use zhongzuo. Each string must match its own
    // layout id.
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_zhong_zuo, "field 'llQizuocheZhongZuo' and method 'onViewClicked'");
    target.llQizuocheZhongZuo = Utils.castView(view, R.id.ll_qizuoche_zhong_zuo, "field 'llQizuocheZhongZuo'", LinearLayout.class);
    qizuocheZhongZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The youhuijia view for this row is bound here, but its yuanjia view is bound only at the
    // end, after the hou_zuo row.
    target.tvQizuocheZhongyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongyou_youhuijia, "field 'tvQizuocheZhongyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_zhongyou, "field 'llQizuocheZhongyou' and method 'onViewClicked'");
    target.llQizuocheZhongyou = Utils.castView(view, R.id.ll_qizuoche_zhongyou, "field 'llQizuocheZhongyou'", LinearLayout.class);
    qizuocheZhongyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No price views are bound immediately around this row; the only clickable qizuoche houzuo row
    // in the binder is this one.
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_hou_zuo, "field 'llQizuocheHouZuo' and method 'onViewClicked'");
    target.llQizuocheHouZuo = Utils.castView(view, R.id.ll_qizuoche_hou_zuo, "field 'llQizuocheHouZuo'", LinearLayout.class);
    qizuocheHouZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound late but otherwise the same as the other yuanjia lookups: a DrawLineTextView with no
    // listener.
    target.tvQizuocheZhongyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongyou_yuanjia, "field 'tvQizuocheZhongyouYuanjia'", DrawLineTextView.class);
    // The three lists are only located and assigned here. Adapters, layout managers and item
    // clicks are not set up by this class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recycleViewOne = Utils.findRequiredViewAsType(source, R.id.recycle_view_one, "field 'recycleViewOne'", RecyclerView.class);
    target.recycleViewTwo = Utils.findRequiredViewAsType(source, R.id.recycle_view_two, "field 'recycleViewTwo'", RecyclerView.class);
  }

  /**
   * Must follow a constructor call that completed. Every cached view field is dereferenced without
   * a null check, so the method relies on all 21 having been set.
   */
  @Override
  public void unbind() {
    ChengjiChoose2SeatActivity target = this.target;
    // Guards against a second call. The first call sets this.target to null before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any repeated call, including one made while this call
    // runs, fails at the guard instead of repeating the cleanup.
    this.target = null;

    // Every field the constructor assigned on the activity is reset here. After unbind, code in
    // the activity that reads these fields gets null, not a detached view.
    target.tvQidian = null;
    target.tvZhongjiandian = null;
    target.ivZhongjiandianJiantou = null;
    target.tvZhongdian = null;
    target.tvBanciTime = null;
    target.tvWuzuocheQianweiYuanjia = null;
    target.tvWuzuocheQianweiYouhuijia = null;
    target.llWuzuocheQianwei = null;
    target.tvWuzuocheHouzuoYuanjia = null;
    target.tvWuzuocheHouzuoYouhuijia = null;
    target.llWuzuocheHouzuo = null;
    target.tvWuzuocheHouzhongYuanjia = null;
    target.tvWuzuocheHouzhongYouhuijia = null;
    target.llWuzuocheHouzhong = null;
    target.tvWuzuocheHouyouYuanjia = null;
    target.tvWuzuocheHouyouYouhuijia = null;
    target.llWuzuocheHouyou = null;
    target.llWuzuoche = null;
    target.tvQizuocheQianweiYuanjia = null;
    target.tvQizuocheQianweiYouhuijia = null;
    target.llQizuocheQianwei = null;
    // Cleared under the same huzuo spelling used when binding. A rename must change both places.
    target.tvQizuocheHuzuoYuanjia = null;
    target.tvQizuocheHouzuoYouhuijia = null;
    target.tvQizuocheHouzhongYuanjia = null;
    target.tvQizuocheHouzhongYouhuiji = null;
    target.llQizuocheHouzhong = null;
    target.tvQizuocheHouyouYuanjia = null;
    target.tvQizuocheHouyouYouhuijia = null;
    target.llQizuocheHouyou = null;
    target.llQizuoche = null;
    target.tvZhongchuanBanciTime = null;
    target.tvZhongzhuancheWuzuocheQianweiYuanjia = null;
    target.tvZhongzhuancheWuzuocheQianweiYouhuijia = null;
    target.llZhongzhuancheWuzuocheQianwei = null;
    target.tvZhongzhuancheWuzuocheHouzuoYuanjia = null;
    target.tvZhongzhuancheWuzuocheHouzuoYouhuijia = null;
    target.llZhongzhuancheWuzuocheHouzuo = null;
    target.tvZhongzhuancheWuzuocheHouzhongYuanjia = null;
    target.tvZhongzhuancheWuzuocheHouzhongYouhuijia = null;
    target.llZhongzhuancheWuzuocheHouzhong = null;
    target.tvZhongzhuancheWuzuocheHouyouYuanjia = null;
    target.tvZhongzhuancheWuzuocheHouyouYouhuijia = null;
    target.llZhongzhuancheWuzuocheHouyou = null;
    target.llZhongzhuancheWuzuoche = null;
    target.tvZhongzhuancheQizuocheQianweiQianweiYuanjia = null;
    target.tvZhongzhuancheQizuocheQianweiQianweiYouhuijia = null;
    target.llZhongzhuancheQizuocheQianwei = null;
    target.tvZhongzhuancheQizuocheZhongzuoYuanjia = null;
    target.tvZhongzhuancheQizuocheZhongzuoYouhuijia = null;
    target.llZhongzhuancheQizuocheZhongzuo = null;
    target.tvZhongzhuancheQizuocheZhongyouYuanjia = null;
    target.tvZhongzhuancheQizuocheZhongyouYouhuijia = null;
    target.llZhongzhuancheQizuocheZhongyou = null;
    target.tvZhongzhuancheQizuocheHouzuoYuanjia = null;
    target.tvZhongzhuancheQizuocheHouzuoYouhuijia = null;
    target.llZhongzhuancheQizuocheHouzuo = null;
    target.tvZhongzhuancheQizuocheHouzhongYuanjia = null;
    target.tvZhongzhuancheQizuocheHouzhongYouhuijia = null;
    target.llZhongzhuancheQizuocheHouzhong = null;
    target.tvZhongzhuancheQizuocheHouyouYuanjia = null;
    target.tvZhongzhuancheQizuocheHouyouYouhuijia = null;
    target.llZhongzhuancheQizuocheHouyou = null;
    target.llZhongzhuancheQizuoche = null;
    target.llZhongchuanche = null;
    target.tvZhidaXuanzhong = null;
    target.llZhidaXuanzhong = null;
    target.tvZhongzhuanOneXuanzhong = null;
    target.tvZhongzhuanTwoXuanzhong = null;
    target.llZhongzhuanXuanzhong = null;
    target.tvZongji = null;
    target.tvXiayibu = null;
    // The late qizuoche fields are cleared in the same order in which they were bound, not next to
    // the other qizuoche fields.
    target.tvQizuocheZhongzuoYuanjia = null;
    target.tvQizuocheZhongzuoYouhuijia = null;
    target.llQizuocheZhongZuo = null;
    target.tvQizuocheZhongyouYouhuijia = null;
    target.llQizuocheZhongyou = null;
    target.llQizuocheHouZuo = null;
    target.tvQizuocheZhongyouYuanjia = null;
    // The three lists are only nulled on the activity. Their adapters and contents are left as
    // they are.
    target.recycleView = null;
    target.recycleViewOne = null;
    target.recycleViewTwo = null;

    // Each anonymous listener captures the final target, so a view that outlives the activity
    // would keep it reachable. Removing the listener and then dropping the cached view breaks that
    // chain.
    wuzuocheQianweiView.setOnClickListener(null);
    wuzuocheQianweiView = null;
    wuzuocheHouzuoView.setOnClickListener(null);
    wuzuocheHouzuoView = null;
    wuzuocheHouzhongView.setOnClickListener(null);
    wuzuocheHouzhongView = null;
    wuzuocheHouyouView.setOnClickListener(null);
    wuzuocheHouyouView = null;
    qizuocheQianweiView.setOnClickListener(null);
    qizuocheQianweiView = null;
    qizuocheHouzhongView.setOnClickListener(null);
    qizuocheHouzhongView = null;
    qizuocheHouyouView.setOnClickListener(null);
    qizuocheHouyouView = null;
    zhongzhuancheWuzuocheQianweiView.setOnClickListener(null);
    zhongzhuancheWuzuocheQianweiView = null;
    zhongzhuancheWuzuocheHouzuoView.setOnClickListener(null);
    zhongzhuancheWuzuocheHouzuoView = null;
    zhongzhuancheWuzuocheHouzhongView.setOnClickListener(null);
    zhongzhuancheWuzuocheHouzhongView = null;
    zhongzhuancheWuzuocheHouyouView.setOnClickListener(null);
    zhongzhuancheWuzuocheHouyouView = null;
    zhongzhuancheQizuocheQianweiView.setOnClickListener(null);
    zhongzhuancheQizuocheQianweiView = null;
    zhongzhuancheQizuocheZhongzuoView.setOnClickListener(null);
    zhongzhuancheQizuocheZhongzuoView = null;
    zhongzhuancheQizuocheZhongyouView.setOnClickListener(null);
    zhongzhuancheQizuocheZhongyouView = null;
    zhongzhuancheQizuocheHouzuoView.setOnClickListener(null);
    zhongzhuancheQizuocheHouzuoView = null;
    zhongzhuancheQizuocheHouzhongView.setOnClickListener(null);
    zhongzhuancheQizuocheHouzhongView = null;
    zhongzhuancheQizuocheHouyouView.setOnClickListener(null);
    zhongzhuancheQizuocheHouyouView = null;
    // Detached in the same pass as the seat rows, so no click reaches onViewClicked after unbind
    // returns.
    xiayibuView.setOnClickListener(null);
    xiayibuView = null;
    // These three rows are detached last, mirroring their late place in the constructor. A row
    // added to the binder needs its own pair of lines here, or its listener stays attached.
    qizuocheZhongZuoView.setOnClickListener(null);
    qizuocheZhongZuoView = null;
    qizuocheZhongyouView.setOnClickListener(null);
    qizuocheZhongyouView = null;
    qizuocheHouZuoView.setOnClickListener(null);
    qizuocheHouZuoView = null;
  }
}
