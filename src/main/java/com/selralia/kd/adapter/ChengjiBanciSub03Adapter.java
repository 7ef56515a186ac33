/*
 * Shows a transfer trip as one row with two legs taken from item.kua.list: the first leg fills the
 * base views and, when a second exists, it fills the views suffixed 02, with the transfer city
 * taken from kua.name index 1. The type field, set through setType before binding, chooses whether
 * estimated arrival times are shown (1) or hidden (2). An empty kua.list leaves every view as it
 * was bound before.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiBanciZhongZhuanBean;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;

/**
 * 班次列表中转
 */
public class ChengjiBanciSub03Adapter extends BaseQuickAdapter<ChengjiBanciZhongZhuanBean, BaseViewHolder> {

    /**
     * 1 shows estimated arrival text; 2 hides those views; 0, the default before setType, touches
     * neither.
     */
    int type;

    public ChengjiBanciSub03Adapter() {
        super(R.layout.ui_activity_chengji_banci_item_zhongzhuan03);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiBanciZhongZhuanBean item) {


        if(item.kua.list.size()>0){
            ChengjiBanciZhongZhuanBean.KuaBean.ListBean listBean = item.kua.list.get(0);

            // An empty departure time clears the view; otherwise DateUtil.StringToString formats
            // it with the pattern HH:mm.
            if(!StringUtil.isEmpty(listBean.ban_ci_time)){
                helper.setText(R.id.tv_kaishi_time, DateUtil.StringToString(listBean.ban_ci_time,"HH:mm"));
            }else{
                helper.setText(R.id.tv_kaishi_time, "");
            }

            // Arrival is shown with the full yyyy-MM-dd HH:mm pattern and a prefix reading
            // estimated arrival; type 2 hides the view instead.
            if(type==1){
                if(!StringUtil.isEmpty(listBean.end_time)){
                    helper.setText(R.id.tv_yugu_daoda_time, "预估到达:" + DateUtil.StringToString(listBean.end_time,"yyyy-MM-dd HH:mm"));
                }else{
                    helper.setText(R.id.tv_yugu_daoda_time, "");
                }

            }else if(type==2){
                helper.getView(R.id.tv_yugu_daoda_time).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_name, listBean.realname);

            // Only 11-character numbers go through getHidenTel; others are shown as stored. tel is
            // read without an emptiness check, so it must not be null here.
            if (listBean.tel.length()==11){
                helper.setText(R.id.tv_mobile, StringUtil.getHidenTel(listBean.tel));
            }else{
                helper.setText(R.id.tv_mobile, listBean.tel);
            }

            if(!StringUtil.isEmpty(listBean.fa_time)){
                helper.setText(R.id.tv_jiesong_time, DateUtil.StringToString(listBean.fa_time,"HH:mm") +"开始接送" );
            }else{
                helper.setText(R.id.tv_jiesong_time, "");
            }

            // Concatenating with text makes each value a String, so the CharSequence form of
            // setText is used, e.g. yu_number 3 shows as 3座.
            helper.setText(R.id.tv_shengyuzuowei, listBean.yu_number+"座");
            helper.setText(R.id.tv_zuowei_num, listBean.car_number+"座");
            helper.setText(R.id.tv_zhida_price, ""+listBean.min_price);

            // kua.name must hold at least two entries; index 1 is taken as the transfer city.
            helper.setText(R.id.text_zhongzhuan_city, item.kua.name.get(1));

            if(item.kua.list.size()>1) {
                ChengjiBanciZhongZhuanBean.KuaBean.ListBean listBean2 = item.kua.list.get(1);
                if (!StringUtil.isEmpty(listBean2.ban_ci_time)) {
                    helper.setText(R.id.tv_kaishi_time02, DateUtil.StringToString(listBean2.ban_ci_time, "HH:mm"));
                } else {
                    helper.setText(R.id.tv_kaishi_time02, "");
                }

                if (type == 1) {
                    if (!StringUtil.isEmpty(listBean2.end_time)) {
                        helper.setText(R.id.tv_yugu_daoda_time02, "预估到达:" + DateUtil.StringToString(listBean2.end_time, "yyyy-MM-dd HH:mm"));
                    } else {
                        helper.setText(R.id.tv_yugu_daoda_time02, "");
                    }

                } else if (type == 2) {
                    helper.getView(R.id.tv_yugu_daoda_time02).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_name02, listBean2.realname);

                if (listBean2.tel.length()==11){
                    helper.setText(R.id.tv_mobile02, StringUtil.getHidenTel(listBean2.tel));
                }else{
                    helper.setText(R.id.tv_mobile02, listBean2.tel);
                }

                if (!StringUtil.isEmpty(listBean2.fa_time)) {
                    // The second leg's start-time suffix reads start transfer, where the first
                    // leg's reads start pick-up.
                    helper.setText(R.id.tv_jiesong_time02, DateUtil.StringToString(listBean2.fa_time, "HH:mm") + "开始中转");
                } else {
                    helper.setText(R.id.tv_jiesong_time02, "");
                }

                helper.setText(R.id.tv_shengyuzuowei02, listBean2.yu_number + "座");
                helper.setText(R.id.tv_zuowei_num02, listBean2.car_number + "座");
                helper.setText(R.id.tv_zhida_price02, "" + listBean2.min_price);
            }
        }
    }

}
