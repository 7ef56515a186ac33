/*
 * Lets the user pick a station as the trip's start or end and returns it to the caller. The intent
 * gives the mode and two area ids, and the presenter is asked for station groups using the id of
 * the opposite end of the trip. A 26-letter grid with an "all" header sets a first-letter filter;
 * every filter change sends a fresh request, and model rebuilds the shown list from the groups it
 * receives, keeping only stations whose first character's spelling equals the chosen letter.
 * Tapping a station sends its name, id and district back with result code 200 and closes the
 * screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.selralia.kd.R;
import com.selralia.kd.adapter.ChengjiQidianZhongdiannAdapter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.FangDianmianBean;
import com.selralia.kd.beans.ZimuBean;
import com.selralia.kd.presenter.ChengjiQidianZhongdianPresenter;
import com.selralia.kd.utils.StringUtil;
import com.selralia.kd.utils.TextUtil;
import com.selralia.kd.view.EntityView;

import java.util.ArrayList;
import java.util.List;

public class ChengjiQidianZhongdianActivity extends ToolBarActivity<ChengjiQidianZhongdianPresenter> implements EntityView<ArrayList<FangDianmianBean>> {

    @BindView(R.id.recycle_view_zimu)
    RecyclerView recycleViewZimu;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Only 0 and 1 trigger a request in the code below; any other value loads nothing.
     */
    Integer flag;//0 起点  1 终点
    Integer start_kua_id;//出发跨id
    Integer end_kua_id;//目的跨id
    ChengjiQidianZhongdiannAdapter chengjiFangdianmianZhandianAdapter;

    /**
     * One entry per letter of mDatas; the item click leaves exactly one checked, and the header
     * click clears them all.
     */
    List<ZimuBean> zimuList = new ArrayList<>();
    /**
     * Order here is the order of cells in the letter grid.
     */
    public static final String[] mDatas = new String[]{"A",
            "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};
    BaseQuickAdapter baseQuickAdapter;

    /**
     * Empty means no filter; set by a letter click, cleared by the header click, and read by
     * model.
     */
    String checkedZiumu = "";
    /**
     * The list the station adapter shows; checked() indexes into it, so it must stay the same list
     * handed to the adapter.
     */
    List<FangDianmianBean> souData = new ArrayList<>();

    @Override
    protected String provideTitle() {
        return "站点选择";
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // getIntExtra defaults to 0, so a caller that omits flag gets start mode.
        flag = getIntent().getIntExtra("flag", 0);//0 起点  1 终点
        start_kua_id = getIntent().getIntExtra("start_kua_id", 0);//出发跨id  起点跨id
        end_kua_id = getIntent().getIntExtra("end_kua_id", 0);//目的跨id 终点跨id
        // Start mode sends the end area id and end mode sends the start id, so each list is
        // fetched with the other end of the trip already chosen.
        if (flag == 0) {
            presenter.getQidianZhandian(end_kua_id);
        } else if (flag == 1) {
            presenter.getZhongdianZhandian(start_kua_id);
        }

        // Cleared before filling so a second call to this method does not leave 52 letters.
        zimuList.clear();
        for (int i = 0; i < mDatas.length; i++) {
            zimuList.add(new ZimuBean(mDatas[i], false));
        }
        // Seven columns lay the 26 letters out as rows of 7, 7, 7 and 5.
        recycleViewZimu.setLayoutManager(new GridLayoutManager(getContext(), 7));
        baseQuickAdapter = new BaseQuickAdapter<ZimuBean, BaseViewHolder>(R.layout.ui_activity_zhandian_zimu_item, zimuList) {
            @Override
            protected void convert(BaseViewHolder helper, ZimuBean item) {
                helper.setText(R.id.tv_name, item.name);
                // The checked letter is drawn white on the focus background; every other letter
                // uses the normal style.
                if (item.isChecked) {
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.zimu_fouse);
                } else {
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.theme_black));
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.zimu_normal);
                }
            }
        };
        // Inflated without a parent and used as the "all letters" button ahead of the letter
        // cells.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ui_activity_zhandian_zimu_item_header, null, false);
        TextView tvName = (TextView) header.findViewById(R.id.tv_name);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the letter filter and reloads the list for the current start or end
                // mode.
                for (int i = 0; i < zimuList.size(); i++) {
                    zimuList.get(i).isChecked = false;
                    checkedZiumu = "";
                    if (flag == 0) {
                        presenter.getQidianZhandian(end_kua_id);
                    } else if (flag == 1) {
                        presenter.getZhongdianZhandian(start_kua_id);
                    }
                }
                baseQuickAdapter.setNewData(zimuList);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        baseQuickAdapter.setHeaderView(header);
        // Flow mode lets the header sit in the grid as a cell instead of taking a whole row.
        baseQuickAdapter.setHeaderViewAsFlow(true);
        recycleViewZimu.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<ZimuBean> mData = adapter.getData();
                ZimuBean clickdBean = mData.get(i);
                // Set before the request so the data that comes back is filtered by this letter.
                checkedZiumu = clickdBean.name;
                if (flag == 0) {
                    presenter.getQidianZhandian(end_kua_id);
                } else if (flag == 1) {
                    presenter.getZhongdianZhandian(start_kua_id);
                }
                // Marks the tapped letter and unchecks the rest, so exactly one letter is
                // highlighted.
                clickdBean.isChecked = true;
                for (int j = 0; j < mData.size(); j++) {
                    if (j == i) {
                        //当前选中
                    } else {
                        mData.get(j).isChecked = false;
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

        chengjiFangdianmianZhandianAdapter = new ChengjiQidianZhongdiannAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(chengjiFangdianmianZhandianAdapter);
        chengjiFangdianmianZhandianAdapter.setMyOnClickListener(new ChengjiQidianZhongdiannAdapter.MyOnClickListener() {
            @Override
            public void checked(int group, int child) {
                // group and child are positions in souData, which after filtering holds only the
                // matching groups and stations, so they line up with what the adapter displays.
                FangDianmianBean groupBean = souData.get(group);
                FangDianmianBean.ZhanListBean zhanListBean = groupBean.zhan_list.get(child);
                Log.i("选中", new Gson().toJson(zhanListBean));
                Intent intent = new Intent();
                intent.putExtra("zhanName", zhanListBean.name);
                intent.putExtra("district_id", Integer.valueOf(zhanListBean.id));
                intent.putExtra("district", groupBean.district);
                // The caller reads zhanName, district_id and district from this intent when the
                // result code is 200.
                setResult(200, intent);
                finishActivity();
                // Enter animation 0 and bottom_out on exit, so the screen slides down as it
                // closes.
                overridePendingTransition(0, R.anim.bottom_out);
            }
        });
    }

    @Override
    public ChengjiQidianZhongdianPresenter createPresenter() {
        return new ChengjiQidianZhongdianPresenter();
    }


    @Override
    protected String provideButton() {
        return null;
    }

    //按选中的首字母筛选站点
    @Override
    public void model(ArrayList<FangDianmianBean> rongxinQuyuBeansData) {
        // With no letter chosen, the delivered list itself becomes souData. Otherwise each group
        // is rebuilt holding only matching stations. Example: with "B" chosen, a station is kept
        // when TextUtil.getSpells of its name's first character equals "B" exactly; equals is
        // case-sensitive, and stations with an empty name are skipped.
        souData.clear();
        if (StringUtil.isEmpty(checkedZiumu)) {
            this.souData = rongxinQuyuBeansData;
        } else {
            for (FangDianmianBean bean : rongxinQuyuBeansData) {
                // A new group is built so the delivered group's station list is not cut down; only
                // indexZimu is written onto the delivered station beans.
                FangDianmianBean souwanBean = new FangDianmianBean();
                souwanBean.zhan_list = new ArrayList<>();
                for (FangDianmianBean.ZhanListBean zhanListBean : bean.zhan_list) {
                    if (!StringUtil.isEmpty(zhanListBean.name)) {
                        zhanListBean.indexZimu = TextUtil.getSpells(zhanListBean.name.substring(0, 1));
                        if (zhanListBean.indexZimu.equals(checkedZiumu)) {
                            // The group's district details are copied only once a station matches,
                            // and repeated matches copy the same values.
                            souwanBean.pid = bean.pid;
                            souwanBean.district = bean.district;
                            souwanBean.district_id = bean.district_id;
                            souwanBean.level = bean.level;
                            souwanBean.zhan_list.add(zhanListBean);
                        }
                    }
                }
                // Groups with no matching station are left out, so the list never shows an empty
                // district.
                if (souwanBean.zhan_list.size() > 0) {
                    souData.add(souwanBean);
                }
            }
        }
        // Both the unfiltered and the filtered branch end here, handing the adapter whatever
        // souData now holds.
        chengjiFangdianmianZhandianAdapter.setNewData(souData);
        chengjiFangdianmianZhandianAdapter.notifyDataSetChanged();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhandian_sousuo;
    }


}
