/*
 * A station picker: a seven-column grid of letters A to Z with a header cell that means "all",
 * above a list of stations grouped by district. Picking a letter stores it in checkedZiumu and
 * asks the presenter for every station again. When the results arrive in model, they are kept
 * whole if no letter is chosen; otherwise they are narrowed to stations whose first character's
 * spelling equals that letter. Tapping a station returns its name, id and district to the caller
 * with result code 200 and closes the screen with a slide-out animation.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengjiFangdianmianZhandianAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.SousuoZhandianBean;
import com.selralia.kd.beans.ZimuBean;
import com.selralia.kd.presenter.ChengjiFangdianmianZhandianPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.List;

public class ChengjiFangdianmianZhandianActivity extends ToolBarActivity<ChengjiFangdianmianZhandianPresenter> implements EntityView<ArrayList<SousuoZhandianBean>> {


    @BindView(R.id.recycle_view_zimu)
    RecyclerView recycleViewZimu;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * One entry per letter; the click handlers keep at most one entry checked at a time.
     */
    List<ZimuBean> zimuList = new ArrayList<>();

    BaseQuickAdapter baseQuickAdapter;
    ChengjiFangdianmianZhandianAdapter chengjiFangdianmianZhandianAdapter;
    /**
     * 26 letters in 7 columns, plus the header cell that flows like an item, make 27 cells: three
     * full rows of 7 and a last row of 6.
     */
    public static final String[] mDatas = {
            "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"
    };
    /**
     * An empty string means no letter filter; otherwise this is compared with each station's
     * indexZimu in model.
     */
    String checkedZiumu = "";

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "站点选择";
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhandian_sousuo;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // checkedZiumu is still empty here, so the first result is shown unfiltered.
        presenter.getAllZhandian();
        // Cleared before filling so that running this again does not give 52 letters.
        zimuList.clear();
        for (int i = 0; i < mDatas.length; i++) {
            zimuList.add(new ZimuBean(mDatas[i], false));
        }
        recycleViewZimu.setLayoutManager(new GridLayoutManager(getContext(), 7));
        baseQuickAdapter = new BaseQuickAdapter<ZimuBean, BaseViewHolder>(R.layout.ui_activity_zhandian_zimu_item, zimuList) {
            @Override
            protected void convert(BaseViewHolder helper, ZimuBean item) {
                helper.setText(R.id.tv_name, item.name);
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.zimu_fouse);
                } else {
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.theme_black));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.zimu_normal);
                }
            }
        };
        View inflateHead = LayoutInflater.from(getContext()).inflate(R.layout.ui_activity_zhandian_zimu_item_header, null, false);
        TextView tvHead = inflateHead.findViewById(R.id.tv_name);
        // The header cell clears both the highlight and the filter, then fetches the full list
        // again.
        tvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除选中所有Item
                for (int i = 0; i < zimuList.size(); i++) {
                    zimuList.get(i).isChecked = false;
                }
                //上个选中的字母清空
                checkedZiumu = "";
                presenter.getAllZhandian();
                // The same list instance is passed back, so this only redraws the letters with
                // their flags now cleared.
                baseQuickAdapter.setNewData(zimuList);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        baseQuickAdapter.setHeaderView(inflateHead);
        // Makes the header take one grid cell in the flow of letters instead of a full row.
        baseQuickAdapter.setHeaderViewAsFlow(true);
        recycleViewZimu.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();
        // The position passed in here already leaves out the header, so it indexes zimuList
        // directly.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ZimuBean> data = adapter.getData();
                ZimuBean dd = data.get(position);
                // Stored before the fetch so that model filters the response by the new letter.
                checkedZiumu = dd.name;
                //重新查询，过滤数据
                presenter.getAllZhandian();
                // Checks the tapped letter and clears the rest, so exactly one letter is
                // highlighted.
                dd.isChecked = true;
                for (int i = 0; i < data.size(); i++) {
                    if (i != position) {
                        data.get(i).isChecked = false;
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
            }
        });


        chengjiFangdianmianZhandianAdapter = new ChengjiFangdianmianZhandianAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengjiFangdianmianZhandianAdapter);
        // The indices refer to souData, which is the possibly filtered list the adapter was last
        // given, not the presenter's full list.
        chengjiFangdianmianZhandianAdapter.setMyOnClickListener(new ChengjiFangdianmianZhandianAdapter.MyOnClickListener() {
            @Override
            public void checked(int souIndex, int zhanIndex) {
                SousuoZhandianBean sousuoZhandianBean = souData.get(souIndex);
                SousuoZhandianBean.ZhanListBean zhanListBean = sousuoZhandianBean.zhan_list.get(zhanIndex);
                Intent intent = new Intent();
                intent.putExtra("zhanName", zhanListBean.name);
                intent.putExtra("district_id", zhanListBean.id);
                intent.putExtra("district", sousuoZhandianBean.district);
                // The caller has to check for result code 200, not RESULT_OK.
                setResult(200, intent);
                finishActivity();
                overridePendingTransition(0, R.anim.bottom_out);
            }
        });

    }

    @Override
    public ChengjiFangdianmianZhandianPresenter createPresenter() {
        return new ChengjiFangdianmianZhandianPresenter();
    }

    @Override
    public void model(ArrayList<SousuoZhandianBean> sousuoZhandianBeans) {
        // When no letter is chosen, souData becomes the very list the presenter passed in, so the
        // next call's clear() empties that list.
        souData.clear();
        if (StringUtil.isEmpty(checkedZiumu)) {
            souData = sousuoZhandianBeans;
        } else {
            for (SousuoZhandianBean sbb : sousuoZhandianBeans) {
                // For each district a new bean is built that holds only the matching stations. The
                // district fields are copied only once a match is found, and districts with no
                // match are dropped. For example, a district with three stations where one name's
                // first character spells to "B" gives, with "B" chosen, a copy that has one
                // station.
                SousuoZhandianBean mHp = new SousuoZhandianBean();
                mHp.zhan_list = new ArrayList<>();
                for (SousuoZhandianBean.ZhanListBean zhan : sbb.zhan_list) {
                    // Stations with empty names are skipped, which also keeps substring(0, 1) from
                    // failing on an empty string.
                    if (!StringUtil.isEmpty(zhan.name)) {
                        String substring = zhan.name.substring(0, 1);
                        // The spelling is written onto the presenter's station bean itself, and
                        // the matching copy then shares that bean.
                        zhan.indexZimu = TextUtil.getSpells(substring);
                        if (zhan.indexZimu.equals(checkedZiumu)) {
                            mHp.pid = sbb.pid;
                            mHp.district = sbb.district;
                            mHp.district_id = sbb.district_id;
                            mHp.level = sbb.level;
                            mHp.zhan_list.add(zhan);
                        }
                    }
                }
                if (mHp.zhan_list.size() > 0) {
                    souData.add(mHp);
                }
            }
        }
        chengjiFangdianmianZhandianAdapter.setNewData(souData);
        chengjiFangdianmianZhandianAdapter.notifyDataSetChanged();
    }

    /**
     * Shared between model, which rebuilds it, and the station click listener, which reads from
     * it.
     */
    List<SousuoZhandianBean> souData = new ArrayList<>();

}
