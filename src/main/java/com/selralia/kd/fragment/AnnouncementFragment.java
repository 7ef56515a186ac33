/*
 * Shows the user's notices in a paged list with pull-to-refresh and load-more. Tapping a row marks
 * it as read on the server and opens its content URL. The view tree is built once and reused the
 * same way as in the order list. getMessList copies the JSON fields of each page into Notice
 * objects in datas, which backs the adapter. onRefresh and onLoadMore set currentPage before
 * calling getMessList.
 */
package com.selralia.kd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.activity.NoticeDetailActivity;
import com.selralia.kd.adapter.NoticeAdapter;
import com.selralia.kd.base.BaseFragment;
import com.selralia.kd.bean.Notice;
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
 * 通知
 */
public class AnnouncementFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView = null;
    @ViewID(id = R.id.listview)
    private XListView listview;
    private NoticeAdapter adapter;
    private List<Notice> datas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_announcement, container, false);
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
        adapter = new NoticeAdapter(mApplication, mContext, datas);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents(View view) {
        super.initEvents(view);

        // Reads the row's data back from view tags rather than from datas, so the adapter must
        // store the URL on tv_content and the id on tv_title.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

                String contenturl = (String) tv_content.getTag();
                // The cast unboxes the tag, so the title tag must hold an Integer; a missing tag
                // fails here.
                int msgId = (int) tv_title.getTag();

                //设置已读
                upNoticeMsg(msgId);
                // The detail screen opens at once without waiting for the read update to finish.
                startActivity(new Intent(mContext, NoticeDetailActivity.class)
                        .putExtra("contenturl", contenturl));
                startSlideRightInAnim();

            }
        });
    }

    public void getMessList() {
        int userId = Utils.toInt(GlobalData.getInstance().getUserId());
        startProgressDialog("加载中...");
        // Requests page currentPage of ten rows, with "0" as the fixed second argument.
        RequestManager.getNotice(userId, "0", this.currentPage, 10, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData result) {
                {

                    JSONArray jsonArray = result.getJsonArray();
                    // A first page clears the list, even when empty. An empty later page stops
                    // load-more.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The clear sits inside the non-empty branch; an empty first page is
                        // cleared in the final else.
                        if (currentPage == 1)
                            datas.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Missing fields become "" for optString and 0 for optLong and optInt,
                            // so a null element yields a Notice with empty text and id 0.
                            JSONObject obj = jsonArray.optJSONObject(i) == null ? new JSONObject() : jsonArray.optJSONObject(i);
                            String contenturl = obj.optString("contenturl");
                            String title = obj.optString("title");
                            String mark = obj.optString("mark");
                            long addTime = obj.optLong("addTime");
                            int isRead = obj.optInt("isRead");
                            int id = obj.optInt("id");
                            Notice msg = new Notice();
                            msg.setAddTime(addTime);
                            msg.setContenturl(contenturl);
                            msg.setId(id);
                            msg.setIsRead(isRead);
                            msg.setMark(mark);
                            msg.setTitle(title);
                            datas.add(msg);
                        }
                        // One notify after the whole page is added.
                        adapter.notifyDataSetChanged();
                    } else if (currentPage != 1) {
                        listview.stopLoadMore();
                    } else {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call request, String errorMsg) {
                super.onError(request, errorMsg);
                // A failed page 3 load leaves currentPage at 2, so the next load-more asks for
                // page 3 again; page 1 stays at 1.
                if (currentPage > 1)
                    currentPage--;
                Utils.showToast(mContext, errorMsg);
            }

            @Override
            public void onResult() {
                super.onResult();
                // Ends the list's loading state and closes the dialog opened at the start of
                // getMessList.
                listview.LoadComplete();
                stopProgressDialog();
            }
        });
    }

    /**
     * Sends the read update for one notice id; on success it only redraws the list, and no Notice
     * in datas is changed here.
     */
    private void upNoticeMsg(int msgId) {
        int userId = Utils.toInt(GlobalData.getInstance().getUserId());
        // Passes "0" and 0 as fixed arguments alongside the user and notice ids.
        RequestManager.upNoticeMsg(userId, "0", msgId, 0, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData data) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call request, String errorMsg) {
                super.onError(request, errorMsg);
                Utils.showToast(mContext, errorMsg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so a non-empty result replaces the list and an empty one clears it.
        currentPage = 1;
        getMessList();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onError rolls it back if the page fails.
        currentPage++;
        getMessList();
    }
}
