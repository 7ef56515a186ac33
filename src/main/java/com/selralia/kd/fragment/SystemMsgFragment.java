/*
 * Shows system messages page by page in an XListView, backed by datas through MessageAdapter. init
 * sends the first request, and refresh and load more set currentPage before calling getMessList.
 * Each reply entry becomes a Message built from its title, content and addTime.
 */
package com.selralia.kd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selralia.kd.R;
import com.selralia.kd.adapter.MessageAdapter;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.bean.Message;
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

public class SystemMsgFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;

    private MessageAdapter adapter;
    private List<Message> datas;

    public SystemMsgFragment() {
        datas = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_system_msg, container, false);
            initViews(rootView);
            initEvents(rootView);
            init(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();

        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        getMessList();
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        adapter = new MessageAdapter(mApplication, mContext, datas);
        listview.setAdapter(adapter);

    }

    public void getMessList() {
        int userId = Utils.toInt(GlobalData.getInstance().getUserId());
        startProgressDialog("加载中...");
        // Captures the page this request asks for, so onError can tell whether currentPage has
        // moved since then, for instance after a refresh while the request was in flight.
        final int requestedPage = currentPage;
        RequestManager.getMessList(userId, "0", currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray array = resultData.getJsonArray();
                if (array != null && array.length() > 0) {
                    // This check reads currentPage at reply time, not requestedPage.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject;
                        // A missing or non-object entry becomes an empty object, giving a Message
                        // with an empty title and content and an addTime of 0.
                        if (array.optJSONObject(i) == null) {
                            jsonObject = new JSONObject();
                        } else {
                            jsonObject = array.optJSONObject(i);
                        }
                        String title = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        long addTime = jsonObject.optLong("addTime");
                        Message message = new Message();
                        message.setAddTime(addTime);
                        message.setTitle(title);
                        message.setContent(content);

                        datas.add(message);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // An empty later page stops load more without changing currentPage.
                    if (currentPage != 1) {
                        listview.stopLoadMore();
                    }
                }
            }

            @Override
            public void onError(Call call, String errMsg) {
                super.onError(call, errMsg);
                // Example: load more raises the page to 3 and that request fails. currentPage is
                // still 3, so it drops to 2. If a refresh had set it to 1 in the meantime, it
                // stays at 1.
                if (requestedPage > 1 && currentPage == requestedPage) {
                    currentPage = requestedPage - 1;
                }
                Utils.showToast(mContext, errMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Ends the list's loading state and closes the dialog opened in getMessList.
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getMessList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getMessList();
    }
}
