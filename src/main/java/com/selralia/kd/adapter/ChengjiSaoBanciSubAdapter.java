/*
 * Binds the legs of a scanned-code departure, mirroring ChengjiBanciSubAdapter on the same layout
 * but over ChengjiSaoCodeBean.ListBean. The connector line and second-leg frame are hidden at the
 * start of every bind; setType chooses whether the estimated arrival time is shown and, with the
 * adapter position, which pick-up text a leg gets.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiSaoCodeBean;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;

/**
 * 扫码班次列表子
 */
public class ChengjiSaoBanciSubAdapter extends BaseQuickAdapter<ChengjiSaoCodeBean.ListBean, BaseViewHolder> {

    /**
     * 1 shows arrival and pick-up text; 2 hides arrival and uses position-based pick-up text; it
     * must be set before data arrives to take effect.
     */
    int type;

    public ChengjiSaoBanciSubAdapter() {
        super(R.layout.ui_activity_chengji_banci_item_zhongzhuan);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiSaoCodeBean.ListBean item) {

        helper.getView(R.id.ll_huancheng_line).setVisibility(View.GONE);
        helper.getView(R.id.frameLayout02).setVisibility(View.GONE);

        if(!StringUtil.isEmpty(item.ban_ci_time)){
            helper.setText(R.id.tv_kaishi_time, DateUtil.StringToString(item.ban_ci_time,"HH:mm"));
        }else{
            helper.setText(R.id.tv_kaishi_time, "");
        }

        // Arrival uses the full date and time pattern; with type 2 the view is hidden, and with no
        // type set it keeps its earlier contents.
        if(type==1){
            if(!StringUtil.isEmpty(item.end_time)){
                helper.setText(R.id.tv_yugu_daoda_time, "预估到达:" + DateUtil.StringToString(item.end_time,"yyyy-MM-dd HH:mm"));
            }else{
                helper.setText(R.id.tv_yugu_daoda_time, "");
            }

        }else if(type==2){
            helper.getView(R.id.tv_yugu_daoda_time).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, item.realname);

        // An empty tel clears the mobile field. Only 11-character numbers are
        // masked by getHidenTel.
        if(!StringUtil.isEmpty(item.tel)){
            if (item.tel.length()==11){
                helper.setText(R.id.tv_mobile, StringUtil.getHidenTel(item.tel));
            }else{
                helper.setText(R.id.tv_mobile, item.tel);
            }
        }else{
            helper.setText(R.id.tv_mobile, "");
        }

        // An empty jie_time clears the field; otherwise the HH:mm time is followed by start
        // pick-up text, or, for type 2 rows after position 0, start transfer text.
        if(!StringUtil.isEmpty(item.jie_time)){
            if(this.type==1){
                helper.setText(R.id.tv_jiesong_time, DateUtil.StringToString(item.jie_time,"HH:mm") +"开始接送" );
            }

            if(this.type==2){
                if(helper.getAdapterPosition()==0) {//第一段
                    helper.setText(R.id.tv_jiesong_time, DateUtil.StringToString(item.jie_time, "HH:mm") + "开始接送");
                }else{//第二段
                    helper.setText(R.id.tv_jiesong_time,DateUtil.StringToString(item.jie_time,"HH:mm") +"开始中转" );
                }
            }

        }else{
            helper.setText(R.id.tv_jiesong_time, "");
        }

        if(type==1){
            helper.getView(R.id.ll_huancheng_line).setVisibility(View.GONE);
        }else if(type==1){
            if(helper.getAdapterPosition() == getData().size()-1){
                helper.getView(R.id.ll_huancheng_line).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.ll_huancheng_line).setVisibility(View.VISIBLE);
            }

        }

        // The empty-string prefix and 座 suffix make each value text, so setText takes the
        // CharSequence form, e.g. car_number 7 shows as 7座.
        helper.setText(R.id.tv_shengyuzuowei, item.yu_number+"座");
        helper.setText(R.id.tv_zuowei_num, item.car_number+"座");
        helper.setText(R.id.tv_zhida_price, ""+item.min_price);

    }

}
