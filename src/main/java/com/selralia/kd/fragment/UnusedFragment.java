/*
 * Loads the signed-in user's vouchers with the status given by state() into an XListView. It keeps
 * the list and the page number in step across refresh, load-more and failures. Refresh goes back
 * to page 1 and replaces the list, while load-more asks for the next page and appends it. A
 * subclass changes only state() to reuse the same screen and paging for another status. The view
 * tree is inflated once and returned again whenever the fragment's view is recreated.
 */
package com.selralia.kd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selralia.kd.R;
import com.selralia.kd.adapter.VouchersAdapter;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.bean.Voucher;
import com.selralia.kd.custom.XListView;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未使用的出行券, ten per page, with pull to refresh and load more.
 */
public class UnusedFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;

    private VouchersAdapter adapter;
    /**
     * Passed to the adapter at construction. It is cleared and appended in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<Voucher> vouchers = new ArrayList<>();

    /**
     * The vouchers' state this list shows: 1 unused, 0 used.
     */
    protected int state() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup happen only on the first call, so later calls keep the loaded list
        // and do not request it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vouchers, container, false);
            initViews(rootView);
            init(rootView);
        }
        // A view can have only one parent, so the cached tree is detached from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new VouchersAdapter(mApplication, mContext, vouchers);
        listview.setAdapter(adapter);
        getUserVoucher();
    }

    private void getUserVoucher() {
        startProgressDialog("加载中...");
        // currentPage is inherited. The request asks for that page, with a size of 10 and the
        // status from state().
        RequestManager.getUserVoucher(Utils.toInt(GlobalData.getInstance().getUserId()), state(), currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray array = resultData.getJsonArray();
                if (array != null && array.length() > 0) {
                    // Page 1 replaces the list and later pages append to it. For example, a
                    // refresh after two loaded pages drops the 20 items before adding the new
                    // first page.
                    if (currentPage == 1) {
                        vouchers.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        // A null entry becomes an empty object, whose opt reads give the defaults:
                        // NaN money, 0 expiry, 0 type and 0 state.
                        JSONObject jsonObject = array.optJSONObject(i) == null ? new JSONObject() : array.optJSONObject(i);
                        Voucher voucher = new Voucher();
                        voucher.setMoney(jsonObject.optDouble("money"));
                        voucher.setExpireTime(jsonObject.optLong("expireTime"));
                        voucher.setVouchertype(jsonObject.optInt("vouchertype"));
                        voucher.setState(jsonObject.optInt("state"));
                        vouchers.add(voucher);
                    }
                    adapter.notifyDataSetChanged();
                } else if (currentPage != 1) {
                    // An empty later page undoes the increment. For example, an empty page 3 sets
                    // currentPage back to 2, so the next load-more asks for page 3 again.
                    currentPage--;
                    listview.stopLoadMore();
                } else {
                    // An empty first page clears whatever was shown before.
                    vouchers.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, String errMsg) {
                super.onError(call, errMsg);
                // A failed load-more rolls the page back the same way, while a failed refresh
                // stays on page 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                Utils.showToast(mContext, errMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getUserVoucher();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the callbacks undo it on an empty page or an error.
        currentPage++;
        getUserVoucher();
    }
}
