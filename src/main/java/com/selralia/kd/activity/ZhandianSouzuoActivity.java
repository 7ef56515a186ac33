/*
 * Shows a station-selection screen in which the letters A–Z appear twice. One copy is a
 * seven-column grid with a header whose tap clears the selection. The other copy is a flow tag
 * layout. Tapping a grid letter toasts it and makes it the only checked letter; tapping a tag only
 * toasts its letter. The @BindView fields are filled by ButterKnife.bind in onCreate, and
 * initAllMembersView builds both lists from zimuList. There is no presenter and no toolbar button.
 */
package com.selralia.kd.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selralia.kd.R;
import com.selralia.kd.adapter.LabelAdapter;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarActivity;
import com.selralia.kd.beans.ZimuBean;
import com.selralia.kd.utils.ToolsUtils;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class ZhandianSouzuoActivity extends ToolBarActivity {
    @BindView(R.id.recycle_view_zimu)
    RecyclerView recycleViewZimu;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.fl_layout)
    FlowTagLayout flLayout;
    /**
     * Shared by the header's reset click and the item click, so both redraw the same grid.
     */
    BaseQuickAdapter baseQuickAdapter;
    /**
     * The grid adapter and the tag layout are both fed from this list of ZimuBean objects; each
     * letter's isChecked flag lives here.
     */
    List<ZimuBean> zimuList = new ArrayList<>();

    /**
     * Twenty-six single letters, one ZimuBean per entry.
     */
    public static final String[] mDatas = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z"};

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The list is cleared first, so running initialization again does not append a second set
        // of letters.
        zimuList.clear();
        for (int i = 0; i < mDatas.length; i++) {
            zimuList.add(new ZimuBean(mDatas[i], false));
        }
        // With seven columns, the 26 letters fill rows of 7, 7, 7 and 5 cells.
        recycleViewZimu.setLayoutManager(new GridLayoutManager(getContext(), 7));
        baseQuickAdapter = new BaseQuickAdapter<ZimuBean, BaseViewHolder>(R.layout.ui_activity_zhandian_zimu_item, zimuList) {
            // A checked letter is drawn as white text on zimu_fouse; an unchecked letter as
            // theme_black text on zimu_normal. Both branches set colour and background, so
            // recycled cells never keep stale styling.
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
        // This header's tv_name acts as a reset control rather than a letter.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_activity_zhandian_zimu_item_header, null, false);
        TextView tvReflush = view.findViewById(R.id.tv_name);
        tvReflush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag, then reapplies the same list and redraws, so no letter stays
                // highlighted.
                for (int i = 0; i < zimuList.size(); i++) {
                    zimuList.get(i).isChecked = false;
                }
                baseQuickAdapter.setNewData(zimuList);
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
        baseQuickAdapter.setHeaderView(view);
        baseQuickAdapter.setHeaderViewAsFlow(true);
        recycleViewZimu.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();
        // position is used directly as an index into the adapter's data list.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ZimuBean> datas = adapter.getData();
                ZimuBean bean = datas.get(position);
                ToolsUtils.toast(getContext(), bean.name + "");
                // Single selection: the tapped letter is set and every other letter is cleared.
                // For example, tapping B after A leaves A false and B true.
                bean.isChecked = true;
                for (int i = 0; i < datas.size(); i++) {
                    if (i != position) {
                        datas.get(i).isChecked = false;
                    }
                }
                baseQuickAdapter.notifyDataSetChanged();
            }
        });

        // The tag layout has its own LabelAdapter. Its click handler looks names up in zimuList by
        // position, so the tags are expected in the same order as the list.
        LabelAdapter adapter = new LabelAdapter(getContext());
        flLayout.setAdapter(adapter);
        flLayout.addTags(zimuList);
        flLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                ToolsUtils.toast(getContext(), zimuList.get(position).name);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_zhandian_sousuo;
    }

    @Override
    protected String provideTitle() {
        return "站点选择";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * No presenter is used on this screen.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call fills them from the activity's content.
        ButterKnife.bind(this);
    }
}
