/*
 * Binds the views of a ChengjiChooseSeatActivity to its fields by resource id and routes clicks
 * from 21 views to the activity's single onViewClicked handler. The constructor looks up every
 * view under one root and casts each to its field's type. For each clickable view it also attaches
 * a debouncing listener that captures the activity, and keeps the same View in a private field
 * here. unbind reverses this: it nulls every activity field, then detaches the listeners through
 * the private View fields, and it may run only once. Every lookup is required, so the whole layout
 * must be in place before binding.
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
 * Implements Unbinder so that whoever created the binding can release it later through unbind. An
 * instance serves exactly one target, which is set only in the constructor, so it cannot be
 * rebound once unbind has run.
 */
public class ChengjiChooseSeatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private ChengjiChooseSeatActivity target;

  /**
   * Each of these 21 View fields keeps the raw view behind one setOnClickListener call in the
   * constructor. unbind nulls the activity's typed fields first, so it still needs these
   * references afterwards to remove the listeners.
   */
  private View llWuzuocheQianweiView;
  private View llWuzuocheHouzuoView;
  private View llWuzuocheHouzhongView;
  private View llWuzuocheHouyouView;
  private View llQizuocheQianweiView;
  private View llQizuocheHouzhongView;
  private View llQizuocheHouyouView;
  private View llZhongzhuancheWuzuocheQianweiView;
  private View llZhongzhuancheWuzuocheHouzuoView;
  private View llZhongzhuancheWuzuocheHouzhongView;
  private View llZhongzhuancheWuzuocheHouyouView;
  private View llZhongzhuancheQizuocheQianweiView;
  private View llZhongzhuancheQizuocheZhongzuoView;
  private View llZhongzhuancheQizuocheZhongyouView;
  private View llZhongzhuancheQizuocheHouzuoView;
  private View llZhongzhuancheQizuocheHouzhongView;
  private View llZhongzhuancheQizuocheHouyouView;
  private View tvXiayibuView;
  /**
   * The ids of the first and last of these three are spelled ll_qizuoche_zhong_zuo and
   * ll_qizuoche_hou_zuo, with underscores the field names lack. Search by id, not by field name,
   * when tracing them into a layout.
   */
  private View llQizuocheZhongZuoView;
  private View llQizuocheZhongyouView;
  private View llQizuocheHouZuoView;

  /**
   * Uses the activity window's decor view as the search root. Call this only after setContentView;
   * otherwise the layout views are not under that root and the first required lookup throws.
   */
  public ChengjiChooseSeatActivity_ViewBinding(ChengjiChooseSeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups and listener wiring in one pass against source. A required lookup throws
   * IllegalStateException when its id is absent or its view has the wrong class. Binding stops at
   * that point, leaving the activity fields assigned so far in place, and no binder instance is
   * produced.
   */
  public ChengjiChooseSeatActivity_ViewBinding(final ChengjiChooseSeatActivity target,
      View source) {
    // Kept for unbind. The listeners below capture the final target parameter directly, so they
    // keep the activity reachable until unbind removes them.
    this.target = target;

    // Reused for every clickable id. It holds the untyped view between findRequiredView and
    // castView, so the same instance goes into the typed activity field, the private View field
    // and the listener.
    View view;
    // The quoted description only feeds the exception message. If tv_qidian is missing, the
    // message names field 'tvQidian', which traces a layout mismatch back to this line.
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvZhongjiandian = Utils.findRequiredViewAsType(source, R.id.tv_zhongjiandian, "field 'tvZhongjiandian'", TextView.class);
    target.ivZhongjiandianJiantou = Utils.findRequiredViewAsType(source, R.id.iv_zhongjiandian_jiantou, "field 'ivZhongjiandianJiantou'", ImageView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
    target.tvBanciTime = Utils.findRequiredViewAsType(source, R.id.tv_banci_time, "field 'tvBanciTime'", TextView.class);
    // Yuanjia views are bound as DrawLineTextView, while the paired Youhuijia views are plain
    // TextView. The layout must declare a matching widget at each id or the cast fails, and the
    // activity field types must accept these classes.
    target.tvWuzuocheQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_qianwei_yuanjia, "field 'tvWuzuocheQianweiYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_qianwei_youhuijia, "field 'tvWuzuocheQianweiYouhuijia'", TextView.class);
    // Clickable views take two steps, findRequiredView then castView, because the untyped View
    // must also be stored and given a listener. The description names both the field and
    // onViewClicked, so a failure points at either binding.
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_qianwei, "field 'llWuzuocheQianwei' and method 'onViewClicked'");
    target.llWuzuocheQianwei = Utils.castView(view, R.id.ll_wuzuoche_qianwei, "field 'llWuzuocheQianwei'", LinearLayout.class);
    // Saved here rather than read back from the activity later, since unbind nulls
    // target.llWuzuocheQianwei before it removes this listener.
    llWuzuocheQianweiView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread. A second tap on any bound view before that post
    // runs is therefore dropped, and doClick is not called for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls this same handler and passes itself as v. The
        // activity must tell the 21 sources apart from v, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tvWuzuocheHouzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzuo_yuanjia, "field 'tvWuzuocheHouzuoYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzuo_youhuijia, "field 'tvWuzuocheHouzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_houzuo, "field 'llWuzuocheHouzuo' and method 'onViewClicked'");
    target.llWuzuocheHouzuo = Utils.castView(view, R.id.ll_wuzuoche_houzuo, "field 'llWuzuocheHouzuo'", LinearLayout.class);
    llWuzuocheHouzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWuzuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzhong_yuanjia, "field 'tvWuzuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheHouzhongYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houzhong_youhuijia, "field 'tvWuzuocheHouzhongYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_houzhong, "field 'llWuzuocheHouzhong' and method 'onViewClicked'");
    target.llWuzuocheHouzhong = Utils.castView(view, R.id.ll_wuzuoche_houzhong, "field 'llWuzuocheHouzhong'", LinearLayout.class);
    llWuzuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWuzuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houyou_yuanjia, "field 'tvWuzuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvWuzuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_wuzuoche_houyou_youhuijia, "field 'tvWuzuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wuzuoche_houyou, "field 'llWuzuocheHouyou' and method 'onViewClicked'");
    target.llWuzuocheHouyou = Utils.castView(view, R.id.ll_wuzuoche_houyou, "field 'llWuzuocheHouyou'", LinearLayout.class);
    llWuzuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A container with no listener, so it is bound in one step with findRequiredViewAsType. It has
    // no private View field here and no entry in unbind's listener section.
    target.llWuzuoche = Utils.findRequiredViewAsType(source, R.id.ll_wuzuoche, "field 'llWuzuoche'", LinearLayout.class);
    target.tvQizuocheQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_qianwei_yuanjia, "field 'tvQizuocheQianweiYuanjia'", DrawLineTextView.class);
    target.tvQizuocheQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_qianwei_youhuijia, "field 'tvQizuocheQianweiYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_qianwei, "field 'llQizuocheQianwei' and method 'onViewClicked'");
    target.llQizuocheQianwei = Utils.castView(view, R.id.ll_qizuoche_qianwei, "field 'llQizuocheQianwei'", LinearLayout.class);
    llQizuocheQianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the surrounding groups, this price pair is followed directly by the houzhong pair,
    // with no clickable view bound between them. The field and id names are used exactly as
    // spelled here and in unbind.
    target.tvQizuocheHuzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_huzuo_yuanjia, "field 'tvQizuocheHuzuoYuanjia'", DrawLineTextView.class);
    target.tvQizuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houzuo_youhuijia, "field 'tvQizuocheHouzuoYouhuijia'", TextView.class);
    target.tvQizuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houzhong_yuanjia, "field 'tvQizuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvQizuocheHouzhongYouhuiji = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houzhong_youhuiji, "field 'tvQizuocheHouzhongYouhuiji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_houzhong, "field 'llQizuocheHouzhong' and method 'onViewClicked'");
    target.llQizuocheHouzhong = Utils.castView(view, R.id.ll_qizuoche_houzhong, "field 'llQizuocheHouzhong'", LinearLayout.class);
    llQizuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQizuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houyou_yuanjia, "field 'tvQizuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvQizuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_houyou_youhuijia, "field 'tvQizuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_houyou, "field 'llQizuocheHouyou' and method 'onViewClicked'");
    target.llQizuocheHouyou = Utils.castView(view, R.id.ll_qizuoche_houyou, "field 'llQizuocheHouyou'", LinearLayout.class);
    llQizuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ends the qizuoche ids in this part of the constructor. Like llWuzuoche, it is bound without
    // a listener.
    target.llQizuoche = Utils.findRequiredViewAsType(source, R.id.ll_qizuoche, "field 'llQizuoche'", LinearLayout.class);
    // From here the zhongzhuanche ids are bound, each distinct from the ids above. Since every
    // lookup is required, the layout must contain all of these groups at once, whichever of them
    // the activity displays.
    target.tvZhongchuanBanciTime = Utils.findRequiredViewAsType(source, R.id.tv_zhongchuan_banci_time, "field 'tvZhongchuanBanciTime'", TextView.class);
    target.tvZhongzhuancheWuzuocheQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_qianwei_yuanjia, "field 'tvZhongzhuancheWuzuocheQianweiYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_qianwei_youhuijia, "field 'tvZhongzhuancheWuzuocheQianweiYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_qianwei, "field 'llZhongzhuancheWuzuocheQianwei' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheQianwei = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_qianwei, "field 'llZhongzhuancheWuzuocheQianwei'", LinearLayout.class);
    llZhongzhuancheWuzuocheQianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheWuzuocheHouzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzuo_yuanjia, "field 'tvZhongzhuancheWuzuocheHouzuoYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzuo_youhuijia, "field 'tvZhongzhuancheWuzuocheHouzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_houzuo, "field 'llZhongzhuancheWuzuocheHouzuo' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheHouzuo = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_houzuo, "field 'llZhongzhuancheWuzuocheHouzuo'", LinearLayout.class);
    llZhongzhuancheWuzuocheHouzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheWuzuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzhong_yuanjia, "field 'tvZhongzhuancheWuzuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheHouzhongYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houzhong_youhuijia, "field 'tvZhongzhuancheWuzuocheHouzhongYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_houzhong, "field 'llZhongzhuancheWuzuocheHouzhong' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheHouzhong = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_houzhong, "field 'llZhongzhuancheWuzuocheHouzhong'", LinearLayout.class);
    llZhongzhuancheWuzuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheWuzuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houyou_yuanjia, "field 'tvZhongzhuancheWuzuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheWuzuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_wuzuoche_houyou_youhuijia, "field 'tvZhongzhuancheWuzuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_wuzuoche_houyou, "field 'llZhongzhuancheWuzuocheHouyou' and method 'onViewClicked'");
    target.llZhongzhuancheWuzuocheHouyou = Utils.castView(view, R.id.ll_zhongzhuanche_wuzuoche_houyou, "field 'llZhongzhuancheWuzuocheHouyou'", LinearLayout.class);
    llZhongzhuancheWuzuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, like the other ll_ ids that close a group. Only ll_ ids followed
    // by setOnClickListener ever call into the activity.
    target.llZhongzhuancheWuzuoche = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuanche_wuzuoche, "field 'llZhongzhuancheWuzuoche'", LinearLayout.class);
    // The field and id repeat qianwei twice, while the clickable view just below uses the id with
    // a single qianwei, ll_zhongzhuanche_qizuoche_qianwei.
    target.tvZhongzhuancheQizuocheQianweiQianweiYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_yuanjia, "field 'tvZhongzhuancheQizuocheQianweiQianweiYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheQianweiQianweiYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_qianwei_qianwei_youhuijia, "field 'tvZhongzhuancheQizuocheQianweiQianweiYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_qianwei, "field 'llZhongzhuancheQizuocheQianwei' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheQianwei = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_qianwei, "field 'llZhongzhuancheQizuocheQianwei'", LinearLayout.class);
    llZhongzhuancheQizuocheQianweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheQizuocheZhongzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongzuo_yuanjia, "field 'tvZhongzhuancheQizuocheZhongzuoYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheZhongzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongzuo_youhuijia, "field 'tvZhongzhuancheQizuocheZhongzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_zhongzuo, "field 'llZhongzhuancheQizuocheZhongzuo' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheZhongzuo = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_zhongzuo, "field 'llZhongzhuancheQizuocheZhongzuo'", LinearLayout.class);
    llZhongzhuancheQizuocheZhongzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheQizuocheZhongyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongyou_yuanjia, "field 'tvZhongzhuancheQizuocheZhongyouYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheZhongyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_zhongyou_youhuijia, "field 'tvZhongzhuancheQizuocheZhongyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_zhongyou, "field 'llZhongzhuancheQizuocheZhongyou' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheZhongyou = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_zhongyou, "field 'llZhongzhuancheQizuocheZhongyou'", LinearLayout.class);
    llZhongzhuancheQizuocheZhongyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheQizuocheHouzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzuo_yuanjia, "field 'tvZhongzhuancheQizuocheHouzuoYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheHouzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzuo_youhuijia, "field 'tvZhongzhuancheQizuocheHouzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_houzuo, "field 'llZhongzhuancheQizuocheHouzuo' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheHouzuo = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_houzuo, "field 'llZhongzhuancheQizuocheHouzuo'", LinearLayout.class);
    llZhongzhuancheQizuocheHouzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheQizuocheHouzhongYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzhong_yuanjia, "field 'tvZhongzhuancheQizuocheHouzhongYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheHouzhongYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houzhong_youhuijia, "field 'tvZhongzhuancheQizuocheHouzhongYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_houzhong, "field 'llZhongzhuancheQizuocheHouzhong' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheHouzhong = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_houzhong, "field 'llZhongzhuancheQizuocheHouzhong'", LinearLayout.class);
    llZhongzhuancheQizuocheHouzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuancheQizuocheHouyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houyou_yuanjia, "field 'tvZhongzhuancheQizuocheHouyouYuanjia'", DrawLineTextView.class);
    target.tvZhongzhuancheQizuocheHouyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuanche_qizuoche_houyou_youhuijia, "field 'tvZhongzhuancheQizuocheHouyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuanche_qizuoche_houyou, "field 'llZhongzhuancheQizuocheHouyou' and method 'onViewClicked'");
    target.llZhongzhuancheQizuocheHouyou = Utils.castView(view, R.id.ll_zhongzhuanche_qizuoche_houyou, "field 'llZhongzhuancheQizuocheHouyou'", LinearLayout.class);
    llZhongzhuancheQizuocheHouyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both containers are bound without listeners. The second id uses zhongchuan rather than
    // zhongzhuan, and its field keeps that spelling.
    target.llZhongzhuancheQizuoche = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuanche_qizuoche, "field 'llZhongzhuancheQizuoche'", LinearLayout.class);
    target.llZhongchuanche = Utils.findRequiredViewAsType(source, R.id.ll_zhongchuanche, "field 'llZhongchuanche'", LinearLayout.class);
    // The Xuanzhong views and tvZongji are display-only in this class. The activity gets
    // references to them, but no clicks are wired to them.
    target.tvZhidaXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhida_xuanzhong, "field 'tvZhidaXuanzhong'", TextView.class);
    target.llZhidaXuanzhong = Utils.findRequiredViewAsType(source, R.id.ll_zhida_xuanzhong, "field 'llZhidaXuanzhong'", LinearLayout.class);
    target.tvZhongzhuanOneXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuan_one_xuanzhong, "field 'tvZhongzhuanOneXuanzhong'", TextView.class);
    target.tvZhongzhuanTwoXuanzhong = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuan_two_xuanzhong, "field 'tvZhongzhuanTwoXuanzhong'", TextView.class);
    target.llZhongzhuanXuanzhong = Utils.findRequiredViewAsType(source, R.id.ll_zhongzhuan_xuanzhong, "field 'llZhongzhuanXuanzhong'", LinearLayout.class);
    target.tvZongji = Utils.findRequiredViewAsType(source, R.id.tv_zongji, "field 'tvZongji'", TextView.class);
    // The only clickable id here that is not an ll_ LinearLayout. It is cast to XUIAlphaTextView
    // and still shares onViewClicked with all the LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.tv_xiayibu, "field 'tvXiayibu' and method 'onViewClicked'");
    target.tvXiayibu = Utils.castView(view, R.id.tv_xiayibu, "field 'tvXiayibu'", XUIAlphaTextView.class);
    tvXiayibuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after tvXiayibu rather than with the other qizuoche rows. Because every view is
    // required either way, the order only decides which lookup fails first.
    target.tvQizuocheZhongzuoYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongzuo_yuanjia, "field 'tvQizuocheZhongzuoYuanjia'", DrawLineTextView.class);
    target.tvQizuocheZhongzuoYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongzuo_youhuijia, "field 'tvQizuocheZhongzuoYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_zhong_zuo, "field 'llQizuocheZhongZuo' and method 'onViewClicked'");
    target.llQizuocheZhongZuo = Utils.castView(view, R.id.ll_qizuoche_zhong_zuo, "field 'llQizuocheZhongZuo'", LinearLayout.class);
    llQizuocheZhongZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For this row the Youhuijia view is bound here, but its DrawLineTextView Yuanjia partner is
    // bound only near the end, after llQizuocheHouZuo.
    target.tvQizuocheZhongyouYouhuijia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongyou_youhuijia, "field 'tvQizuocheZhongyouYouhuijia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_zhongyou, "field 'llQizuocheZhongyou' and method 'onViewClicked'");
    target.llQizuocheZhongyou = Utils.castView(view, R.id.ll_qizuoche_zhongyou, "field 'llQizuocheZhongyou'", LinearLayout.class);
    llQizuocheZhongyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A clickable row with no price TextViews bound right beside it in this class.
    view = Utils.findRequiredView(source, R.id.ll_qizuoche_hou_zuo, "field 'llQizuocheHouZuo' and method 'onViewClicked'");
    target.llQizuocheHouZuo = Utils.castView(view, R.id.ll_qizuoche_hou_zuo, "field 'llQizuocheHouZuo'", LinearLayout.class);
    llQizuocheHouZuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last among the price views. A missing tv_qizuoche_zhongyou_yuanjia is reported only
    // after all the clickable views have had their listeners attached.
    target.tvQizuocheZhongyouYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_qizuoche_zhongyou_yuanjia, "field 'tvQizuocheZhongyouYuanjia'", DrawLineTextView.class);
    // The three RecyclerViews are only located here. This class sets no adapter or layout manager
    // on them, so they show nothing until the activity attaches one.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recycleViewOne = Utils.findRequiredViewAsType(source, R.id.recycle_view_one, "field 'recycleViewOne'", RecyclerView.class);
    target.recycleViewTwo = Utils.findRequiredViewAsType(source, R.id.recycle_view_two, "field 'recycleViewTwo'", RecyclerView.class);
  }

  /**
   * Releases everything the constructor bound. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    // Copied into a local because this.target is cleared on the next step, yet the activity's
    // fields still have to be nulled through it.
    ChengjiChooseSeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call stops at the check above instead of running
    // the clearing again.
    this.target = null;

    // Nulling the activity fields stops the activity from holding views after unbind. Activity
    // code that dereferences any of them afterwards gets a NullPointerException.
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
    target.tvQizuocheZhongzuoYuanjia = null;
    target.tvQizuocheZhongzuoYouhuijia = null;
    target.llQizuocheZhongZuo = null;
    target.tvQizuocheZhongyouYouhuijia = null;
    target.llQizuocheZhongyou = null;
    target.llQizuocheHouZuo = null;
    target.tvQizuocheZhongyouYuanjia = null;
    target.recycleView = null;
    target.recycleViewOne = null;
    target.recycleViewTwo = null;

    // Listeners are removed through this class's own View references, because the matching
    // activity fields were nulled above. Removing a listener drops its captured reference to the
    // activity. These fields are non-null because an instance exists only if the constructor
    // finished.
    llWuzuocheQianweiView.setOnClickListener(null);
    llWuzuocheQianweiView = null;
    llWuzuocheHouzuoView.setOnClickListener(null);
    llWuzuocheHouzuoView = null;
    llWuzuocheHouzhongView.setOnClickListener(null);
    llWuzuocheHouzhongView = null;
    llWuzuocheHouyouView.setOnClickListener(null);
    llWuzuocheHouyouView = null;
    llQizuocheQianweiView.setOnClickListener(null);
    llQizuocheQianweiView = null;
    llQizuocheHouzhongView.setOnClickListener(null);
    llQizuocheHouzhongView = null;
    llQizuocheHouyouView.setOnClickListener(null);
    llQizuocheHouyouView = null;
    llZhongzhuancheWuzuocheQianweiView.setOnClickListener(null);
    llZhongzhuancheWuzuocheQianweiView = null;
    llZhongzhuancheWuzuocheHouzuoView.setOnClickListener(null);
    llZhongzhuancheWuzuocheHouzuoView = null;
    llZhongzhuancheWuzuocheHouzhongView.setOnClickListener(null);
    llZhongzhuancheWuzuocheHouzhongView = null;
    llZhongzhuancheWuzuocheHouyouView.setOnClickListener(null);
    llZhongzhuancheWuzuocheHouyouView = null;
    llZhongzhuancheQizuocheQianweiView.setOnClickListener(null);
    llZhongzhuancheQizuocheQianweiView = null;
    llZhongzhuancheQizuocheZhongzuoView.setOnClickListener(null);
    llZhongzhuancheQizuocheZhongzuoView = null;
    llZhongzhuancheQizuocheZhongyouView.setOnClickListener(null);
    llZhongzhuancheQizuocheZhongyouView = null;
    llZhongzhuancheQizuocheHouzuoView.setOnClickListener(null);
    llZhongzhuancheQizuocheHouzuoView = null;
    llZhongzhuancheQizuocheHouzhongView.setOnClickListener(null);
    llZhongzhuancheQizuocheHouzhongView = null;
    llZhongzhuancheQizuocheHouyouView.setOnClickListener(null);
    llZhongzhuancheQizuocheHouyouView = null;
    // Detached in the same pass as the LinearLayout rows. The private field is typed View, so this
    // removal looks like all the others even though the activity field is an XUIAlphaTextView.
    tvXiayibuView.setOnClickListener(null);
    tvXiayibuView = null;
    llQizuocheZhongZuoView.setOnClickListener(null);
    llQizuocheZhongZuoView = null;
    llQizuocheZhongyouView.setOnClickListener(null);
    llQizuocheZhongyouView = null;
    // The last of the 21 detachments. After it the binder holds no views and no activity, and
    // calling unbind again throws.
    llQizuocheHouZuoView.setOnClickListener(null);
    llQizuocheHouZuoView = null;
  }
}
