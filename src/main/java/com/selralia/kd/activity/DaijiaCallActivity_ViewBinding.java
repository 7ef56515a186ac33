/*
 * Binds the views of a DaijiaCallActivity layout into the activity's fields and wires a click
 * handler for them. The constructor looks up each view by id under a root view, casts it to the
 * field's declared type and assigns it to the target. Only tv_hujiao gets a listener, which
 * forwards clicks to the activity's onViewClicked. unbind reverses all of this: it nulls every
 * field and detaches the listener, and it may run only once per instance.
 */
package com.selralia.kd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.selralia.kd.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class DaijiaCallActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as cleared, which
     * is what unbind's guard checks.
     */
    private DaijiaCallActivity target;

    /**
     * Holds the tv_hujiao view so unbind can remove its listener after target.tvHujiao has already
     * been nulled.
     */
    private View tvHujiaoView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set before this runs. Otherwise the required lookups below throw.
     */
    public DaijiaCallActivity_ViewBinding(DaijiaCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DaijiaCallActivity_ViewBinding(final DaijiaCallActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call finds the view by id and casts it. A missing id or a
        // wrong view class throws an IllegalStateException whose message includes the quoted
        // description. Because of that, a layout change that drops or retypes any of these ids
        // fails here during construction.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        target.tvYuguMoney = Utils.findRequiredViewAsType(source, R.id.tv_yugu_money, "field 'tvYuguMoney'", TextView.class);
        target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
        target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
        View view;
        // The lookup and the cast are split because the same View is needed three times: for the
        // field, for the stored reference and for the listener. The description names both the
        // field and the method, so an error message points at either use.
        view = Utils.findRequiredView(source, R.id.tv_hujiao, "field 'tvHujiao' and method 'onViewClicked'");
        target.tvHujiao = Utils.castView(view, R.id.tv_hujiao, "field 'tvHujiao'", XUIAlphaTextView.class);
        tvHujiaoView = view;
        // Debouncing ignores further taps until the listener re-enables itself on the main thread.
        // A quick double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through so onViewClicked can act on which view fired.
                target.onViewClicked(clicked);
            }
        });
        // All of these lookups run in order. If one throws, the fields assigned before it stay set
        // on the target and no Unbinder is returned.
        target.callDaijia = Utils.findRequiredViewAsType(source, R.id.call_daijia, "field 'callDaijia'", CardView.class);
        target.tvDengdaiYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_yuyue_time, "field 'tvDengdaiYuyueTime'", TextView.class);
        target.tvDengdaiQidian = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_qidian, "field 'tvDengdaiQidian'", TextView.class);
        target.tvDengdaiZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_dengdai_zhongdian, "field 'tvDengdaiZhongdian'", TextView.class);
        target.tvQuxiao = Utils.findRequiredViewAsType(source, R.id.tv_quxiao, "field 'tvQuxiao'", XUIAlphaTextView.class);
        target.llDengdaiJiedan = Utils.findRequiredViewAsType(source, R.id.ll_dengdai_jiedan, "field 'llDengdaiJiedan'", LinearLayout.class);
        target.tvYuyueAddrss = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_addrss, "field 'tvYuyueAddrss'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvSijiName = Utils.findRequiredViewAsType(source, R.id.tv_siji_name, "field 'tvSijiName'", TextView.class);
        target.tvSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_siji_jiedan_totle, "field 'tvSijiJiedanTotle'", TextView.class);
        target.tvSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_siji_fen, "field 'tvSijiFen'", TextView.class);
        // The ivXing1 to ivXing5 views, and the ivJieshuXing1 to ivJieshuXing5 views further down,
        // are separate ids bound one by one. Each group of five must exist in the layout in full.
        target.ivXing1 = Utils.findRequiredViewAsType(source, R.id.iv_xing1, "field 'ivXing1'", ImageView.class);
        target.ivXing2 = Utils.findRequiredViewAsType(source, R.id.iv_xing2, "field 'ivXing2'", ImageView.class);
        target.ivXing3 = Utils.findRequiredViewAsType(source, R.id.iv_xing3, "field 'ivXing3'", ImageView.class);
        target.ivXing4 = Utils.findRequiredViewAsType(source, R.id.iv_xing4, "field 'ivXing4'", ImageView.class);
        target.ivXing5 = Utils.findRequiredViewAsType(source, R.id.iv_xing5, "field 'ivXing5'", ImageView.class);
        target.llLianxiSiji = Utils.findRequiredViewAsType(source, R.id.ll_lianxi_siji, "field 'llLianxiSiji'", XUIAlphaLinearLayout.class);
        target.llQuxiaoDingdan = Utils.findRequiredViewAsType(source, R.id.ll_quxiao_dingdan, "field 'llQuxiaoDingdan'", XUIAlphaLinearLayout.class);
        target.llSijiYijiedan = Utils.findRequiredViewAsType(source, R.id.ll_siji_yijiedan, "field 'llSijiYijiedan'", LinearLayout.class);
        target.tvJieshuSijiName = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_name, "field 'tvJieshuSijiName'", TextView.class);
        target.tvJieshuSijiJiedanTotle = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_jiedan_totle, "field 'tvJieshuSijiJiedanTotle'", TextView.class);
        target.ivJieshuXing1 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing1, "field 'ivJieshuXing1'", ImageView.class);
        target.ivJieshuXing2 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing2, "field 'ivJieshuXing2'", ImageView.class);
        target.ivJieshuXing3 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing3, "field 'ivJieshuXing3'", ImageView.class);
        target.ivJieshuXing4 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing4, "field 'ivJieshuXing4'", ImageView.class);
        target.ivJieshuXing5 = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_xing5, "field 'ivJieshuXing5'", ImageView.class);
        target.tvJieshuSijiFen = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_siji_fen, "field 'tvJieshuSijiFen'", TextView.class);
        // ivJieshuCall is bound as a plain field with no listener here. Any click handling for it
        // has to be set up by the activity itself.
        target.ivJieshuCall = Utils.findRequiredViewAsType(source, R.id.iv_jieshu_call, "field 'ivJieshuCall'", ImageView.class);
        target.tvJieshuStartTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_start_time, "field 'tvJieshuStartTime'", TextView.class);
        target.tvJieshuEndTime = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_end_time, "field 'tvJieshuEndTime'", TextView.class);
        target.tvJieshuQidian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_qidian, "field 'tvJieshuQidian'", TextView.class);
        target.tvJieshuZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_jieshu_zhongdian, "field 'tvJieshuZhongdian'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tv_jishi, "field 'tvJishi'", TextView.class);
        target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", XUIAlphaTextView.class);
        target.llJieshu = Utils.findRequiredViewAsType(source, R.id.ll_jieshu, "field 'llJieshu'", LinearLayout.class);
    }

    /**
     * Must be called at most once per binding. A second call throws instead of silently doing
     * nothing.
     */
    @Override
    public void unbind() {
        DaijiaCallActivity target = this.target;
        // Since this.target is cleared on the next line, reaching this line with null means unbind
        // has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the instance no longer reaches the activity, and so any
        // repeat call trips the guard above.
        this.target = null;

        // Clears exactly the set of fields the constructor assigned. Any field added to the
        // constructor needs a matching line here, or the activity keeps holding that view after
        // unbind.
        target.mapView = null;
        target.tvYuguMoney = null;
        target.tvQidian = null;
        target.tvZhongdian = null;
        target.tvHujiao = null;
        target.callDaijia = null;
        target.tvDengdaiYuyueTime = null;
        target.tvDengdaiQidian = null;
        target.tvDengdaiZhongdian = null;
        target.tvQuxiao = null;
        target.llDengdaiJiedan = null;
        target.tvYuyueAddrss = null;
        target.ivHead = null;
        target.tvSijiName = null;
        target.tvSijiJiedanTotle = null;
        target.tvSijiFen = null;
        target.ivXing1 = null;
        target.ivXing2 = null;
        target.ivXing3 = null;
        target.ivXing4 = null;
        target.ivXing5 = null;
        target.llLianxiSiji = null;
        target.llQuxiaoDingdan = null;
        target.llSijiYijiedan = null;
        target.tvJieshuSijiName = null;
        target.tvJieshuSijiJiedanTotle = null;
        target.ivJieshuXing1 = null;
        target.ivJieshuXing2 = null;
        target.ivJieshuXing3 = null;
        target.ivJieshuXing4 = null;
        target.ivJieshuXing5 = null;
        target.tvJieshuSijiFen = null;
        target.ivJieshuCall = null;
        target.tvJieshuStartTime = null;
        target.tvJieshuEndTime = null;
        target.tvJieshuQidian = null;
        target.tvJieshuZhongdian = null;
        target.tvMoney = null;
        target.tvJishi = null;
        target.tvPayNow = null;
        target.llJieshu = null;

        // Goes through the stored reference because target.tvHujiao was already nulled above.
        // Leaving the listener attached would keep the view pointing at the activity through the
        // anonymous class.
        tvHujiaoView.setOnClickListener(null);
        tvHujiaoView = null;
    }
}
