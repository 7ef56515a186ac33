/*
 * Points-mall home page. It shows a two-column grid of goods, loaded and refreshed by
 * MySwipeRefreshActivity through GoodIndexAdapter. Each model(JifenIndexBean) call builds a header
 * holding a hot-goods list and three shortcut buttons. The header then replaces any single header
 * already on the grid adapter. Tapping a good in either list opens GoodDetailActivity, passing
 * productId as the string extra "goodId". Tapping a child view in a hot-list row redeems one unit
 * directly: it fetches the member's addresses, shows a picker, and places the order through the
 * presenter. success() toasts and reloads the whole page.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selralia.kd.R;
import com.selralia.kd.adapter.GoodHotAdapter;
import com.selralia.kd.adapter.GoodIndexAdapter;
import com.selralia.kd.base.BaseApp;
import com.selralia.kd.base.MySwipeRefreshActivity;
import com.selralia.kd.beans.GoodBean;
import com.selralia.kd.beans.JifenIndexBean;
import com.selralia.kd.beans.MyAddressBean;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.network.SubscriberRes;
import com.selralia.kd.presenter.GoodIndexPresenter;
import com.selralia.kd.utils.ClickUtil;
import com.selralia.kd.utils.JiamiUtil;
import com.selralia.kd.utils.ToolsUtils;
import com.selralia.kd.view.HeadArrayView;
import com.selralia.kd.widget.ShouhuoAddressPopup;
import com.lxj.xpopup.XPopup;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodIndexActivity extends MySwipeRefreshActivity<GoodIndexPresenter, GoodIndexAdapter, GoodBean> implements HeadArrayView<JifenIndexBean, GoodBean> {
    /**
     * Header view. A new one is inflated on every model() call and replaces the previous one on
     * the grid adapter.
     */
    View headView;
    RecyclerView recyclerViewHot;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        // The grid adapter comes from provideAdapter() through the base class, so the listener is
        // attached only after super.initAllMembersView has run.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodBean data = (GoodBean) adapter.getData().get(position);
                // productId is turned into a string because GoodDetailActivity reads the extra
                // with getStringExtra.
                startActivity(new Intent(getContext(), GoodDetailActivity.class).putExtra("goodId", data.productId + ""));
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Two goods per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected GoodIndexAdapter provideAdapter() {
        return new GoodIndexAdapter();
    }

    @Override
    public GoodIndexPresenter createPresenter() {
        return new GoodIndexPresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_actiivty_person_jifen_mall;
    }

    @Override
    protected String provideTitle() {
        return "积分商城";
    }

    @Override
    protected String provideButton() {
        return null;
    }



    @Override
    public void success() {
        ToolsUtils.showToastSuccess(getContext(), "兑换成功");
        // Reloads the page through the base class, which also rebuilds the header through model().
        requestDataRefresh();
    }

    @Override
    public void model(JifenIndexBean o) {
        // Inflated with no parent and not attached here. The adapter attaches it as a header
        // further down.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.ui_activity_jifen_index_top, null, false);
        recyclerViewHot = headView.findViewById(R.id.recycle_view_hot);
        XUIAlphaLinearLayout llJifenGuize = headView.findViewById(R.id.ll_jifen_guize);
        XUIAlphaLinearLayout llWodeJifen = headView.findViewById(R.id.ll_wode_jifen);
        XUIAlphaLinearLayout llDuihuanJilu = headView.findViewById(R.id.ll_duihuan_jilu);
        // Hot goods are shown as a vertical list inside the header, separate from the grid below.
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(getContext()));
        GoodHotAdapter goodHotAdapter = new GoodHotAdapter();
        goodHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodBean data = (GoodBean) adapter.getData().get(position);
                startActivity(new Intent(getContext(), GoodDetailActivity.class).putExtra("goodId", data.productId + ""));
            }
        });
        goodHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position refers to the hot adapter's own data, not to the grid.
                GoodBean data = (GoodBean) adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", BaseApp.getModel().getUser_id());
                // The address request is sent only when ClickUtil.canClick() returns true.
                if (ClickUtil.canClick()) {
                    HttpUtils.me_address(new SubscriberRes<ArrayList<MyAddressBean>>() {
                        @Override
                        public void onSuccess(ArrayList<MyAddressBean> myAddressBeans) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The popup is created on the UI thread with the fetched
                                    // addresses.
                                    ShouhuoAddressPopup shouhuoAddressPopup = new ShouhuoAddressPopup(GoodIndexActivity.this, myAddressBeans);
                                    new XPopup.Builder(getContext())
                                            .asCustom(shouhuoAddressPopup)
                                            .show();
                                    shouhuoAddressPopup.setMyOnClickListener(new ShouhuoAddressPopup.MyOnClickListener() {
                                        @Override
                                        public void onClick(Integer id) {
                                            // A quick redeem from the hot list always orders
                                            // quantity 1 for the chosen address id.
                                            presenter.ti_order(data.productId, id,1);
                                            shouhuoAddressPopup.dismiss();

                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    }, JiamiUtil.jiami(map));

                }

            }
        });
        recyclerViewHot.setAdapter(goodHotAdapter);
        // Fills the hot list from the response and redraws it.
        goodHotAdapter.setNewData(o.hot_list);
        goodHotAdapter.notifyDataSetChanged();
        // With no header, the new one is added. With exactly one, the old header is removed first,
        // so repeated refreshes do not stack headers. With more than one, nothing changes.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headView, 0);
        } else if (adapter.getHeaderLayoutCount() == 1) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(headView, 0);
        }

        // Shortcut buttons inside the new header, each opening its own screen.
        llJifenGuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("flag", 14));
            }
        });
        llWodeJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyJifenActivity.class));
            }
        });
        llDuihuanJilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), JifenDuihuanActivity.class));
            }
        });

    }
}
