/*
 * Binds one leg of a departure group, used as the nested list inside ChengjiBanciAdapter rows. The
 * type set through setType (1 direct, 2 transfer) decides visibility of the transfer connector,
 * second-leg frame and arrival time, and together with the row's adapter position picks the
 * pick-up text and whether a connector follows the leg. Phone numbers of 11 characters are masked.
 */
package com.selralia.kd.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.beans.ChengjiBanciBean;
import com.selralia.kd.utils.DateUtil;
import com.selralia.kd.utils.StringUtil;

/**
 * 班次列表子
 */
public class ChengjiBanciSubAdapter extends BaseQuickAdapter<ChengjiBanciBean.ListBean, BaseViewHolder> {

    /**
     * Set by the parent before data is supplied; 0 leaves every type branch untaken.
     */
    int type;

    public ChengjiBanciSubAdapter() {
        super(R.layout.ui_activity_chengji_banci_item_zhongzhuan);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChengjiBanciBean.ListBean item) {

        // Visibility is set in both directions because a view holder can be rebound to another
        // item.
        if(type==1){//1 直达 2  中转
            helper.getView(R.id.ll_huancheng_line).setVisibility(View.GONE);
            helper.getView(R.id.frameLayout02).setVisibility(View.GONE);
        }else if(type==2){
            helper.getView(R.id.ll_huancheng_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.frameLayout02).setVisibility(View.VISIBLE);
        }

        if(!StringUtil.isEmpty(item.ban_ci_time)){
            helper.setText(R.id.tv_kaishi_time, DateUtil.StringToString(item.ban_ci_time,"HH:mm"));
        }else{
            helper.setText(R.id.tv_kaishi_time, "");
        }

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

        // An empty tel clears whatever number the recycled row showed before.
        if(!StringUtil.isEmpty(item.tel)){
            if (item.tel.length()==11){
                helper.setText(R.id.tv_mobile, StringUtil.getHidenTel(item.tel));
            }else{
                helper.setText(R.id.tv_mobile, item.tel);
            }
        }else{
            helper.setText(R.id.tv_mobile, "");
        }

        // For transfer trips position 0 is the first leg and gets the pick-up text; any later
        // position gets the start-transfer text. Under type 0 the field is left as it was.
        if(!StringUtil.isEmpty(item.jie_time)){
            if(this.type==1){
                helper.setText(R.id.tv_jiesong_time, DateUtil.StringToString(item.jie_time,"HH:mm") +"开始接送" );
            }

            if(this.type==2){
                if(helper.getAdapterPosition()==0) {//第一段
                    helper.setText(R.id.tv_jiesong_time, DateUtil.StringToString(item.jie_time, "HH:mm") + "开始接送");
                }else{//第二段
                    helper.setText(R.id.tv_jiesong_time, DateUtil.StringToString(item.jie_time,"HH:mm") +"开始中转" );
                }
            }

        }else{
            helper.setText(R.id.tv_jiesong_time, "");
        }

        if(type==1){
            helper.getView(R.id.ll_huancheng_line).setVisibility(View.GONE);
        }else if(type==2){
            // The connector sits below a leg only when another leg follows, e.g. with two legs
            // position 0 shows it and position 1, equal to size-1, hides it.
            if(helper.getAdapterPosition() == getData().size()-1){
                helper.getView(R.id.ll_huancheng_line).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.ll_huancheng_line).setVisibility(View.VISIBLE);
            }

        }

        // Seat counts get the 座 suffix; the price is prefixed with an empty string so it is set as
        // text.
        helper.setText(R.id.tv_shengyuzuowei, item.yu_number+"座");
        helper.setText(R.id.tv_zuowei_num, item.car_number+"座");
        helper.setText(R.id.tv_zhida_price, ""+item.min_price);

    }

}
