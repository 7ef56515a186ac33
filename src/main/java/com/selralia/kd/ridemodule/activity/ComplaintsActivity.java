/*
 * Lets one side of an order file a complaint against the other. init reads the isIdentity extra
 * and fills mListData with one of two fixed seven-reason lists, then shows them through
 * ComplaintsAdapter. onItemClick keeps at most one reason marked, and the confirm handler reads
 * that reason and the free-text field before addComplaint sends them. The target id, order type
 * and order id come from Intent extras, where -1 means absent; without an order type or order id
 * nothing is sent.
 */
package com.selralia.kd.ridemodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.base.BaseApplication;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.ridemodule.adapter.ComplaintsAdapter;
import com.selralia.kd.ridemodule.entity.ComplaintsClass;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;
import com.selralia.kd.view.ListForScoroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功    能：我要投诉
 */

public class ComplaintsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewID(id = R.id.listview)
    private ListForScoroller mList;
    @ViewID(id = R.id.confirm_btn)
    private TextView confirm_btn;
    @ViewID(id = R.id.et_content)
    private EditText et_content;

    private ComplaintsAdapter complaintsAdapter;
    private List<ComplaintsClass> mListData = new ArrayList<ComplaintsClass>();
    private boolean isHasSelect = false;
    private String selectContent;//选择的投诉原因
    private String description;//具体描述
    private int coverId;  //被投诉的ID
    private int userId;   //自身的ID
    private int orderType;//订单类型
    private int orderId;  //订单ID
    /**
     * Read from the "isIdentity" extra and used by init to pick which reason list to build; a
     * caller that omits the extra gets the passenger list.
     */
    private boolean isIdentity = false; //true 为司机    false 为用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);

        // init uses mList and the title views, so it runs after initViews; initEvents then
        // attaches listeners to those same views.
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitleTxt("我要投诉", R.mipmap.back_btn, "");
        // The complainant's own id comes from the global session data, while every other id on
        // this screen arrives as an Intent extra.
        userId = Utils.toInt(GlobalData.getInstance().getUserId());
        isIdentity = getIntent().getBooleanExtra("isIdentity", false);
        if (isIdentity) {
            addDriverComplaints();
        } else {
            addUserComplaints();
        }
        complaintsAdapter = new ComplaintsAdapter(BaseApplication.getInstance(), this, mListData);
        mList.setAdapter(complaintsAdapter);
        // A missing extra leaves -1. addComplaint refuses to send when orderType or orderId is -1,
        // but passes coverId on unchecked.
        coverId = getIntent().getIntExtra("coverId", -1);
        orderType = getIntent().getIntExtra("orderType", -1);
        orderId = getIntent().getIntExtra("orderId", -1);

    }

    /**
     * Seven reasons for a driver complaining about a passenger. "其他" must stay the last entry,
     * because the confirm handler treats the final list item as the one that needs a written
     * description.
     */
    private void addDriverComplaints() {
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.get(0).setContent("乘客拒付车费");
        mListData.get(1).setContent("无故取消订单");
        mListData.get(2).setContent("乘客态度不好");
        mListData.get(3).setContent("乘客迟到");
        mListData.get(4).setContent("乘客变更路线");
        mListData.get(5).setContent("恶意评论");
        mListData.get(6).setContent("其他");
    }

    /**
     * Passenger-side reasons with the same shape: seven entries, with "其他" last for the same
     * reason.
     */
    private void addUserComplaints() {
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.add(new ComplaintsClass());
        mListData.get(0).setContent("司机态度不好");
        mListData.get(1).setContent("车主拒绝来接");
        mListData.get(2).setContent("额外收取费用");
        mListData.get(3).setContent("车主迟到");
        mListData.get(4).setContent("未送到目的地");
        mListData.get(5).setContent("车辆信息不符");
        mListData.get(6).setContent("其他");

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mList.setOnItemClickListener(this);
        confirm_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm_btn:

                // The loop walks the whole list instead of stopping at the first hit; since
                // onItemClick leaves at most one flag set, selectContent ends up as that one
                // reason. Example: if the last entry is selected and the text box is empty, a
                // toast asks for details and nothing is sent. Any other entry is sent even with an
                // empty description.
                for (int i = 0; i < mListData.size(); i++) {
                    ComplaintsClass complaintsClass = mListData.get(i);
                    if (complaintsClass.getIsSelect()) {
                        isHasSelect = true;
                        if (complaintsClass == mListData.get(mListData.size() - 1)) {
                            if (TextUtils.isEmpty(et_content.getText().toString())) {
                                Utils.showToast(mContext, "请填写具体的内容");
                                return;
                            }
                            selectContent = complaintsClass.getContent();
                            description = et_content.getText().toString();
                        } else {
                            selectContent = complaintsClass.getContent();
                            description = et_content.getText().toString();
                        }
                    }
                }

                // Reached when no flag is set, for example when confirm is tapped before any
                // reason is chosen.
                if (!isHasSelect) {
                    Utils.showToast(mContext, "请选择投诉原因");
                    return;
                }
                addComplaint();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag before setting the tapped one makes the list single-select; the
        // adapter is then refreshed so the marks are redrawn.
        for (int i = 0; i < mListData.size(); i++) {
            mListData.get(i).setIsSelect(false);
        }
        mListData.get(position).setIsSelect(true);
        complaintsAdapter.notifyDataSetChanged();
    }

    private void addComplaint() {
        // Returns without a toast or dialog when the screen was opened without order data.
        if (orderType == -1 || orderId == -1) {
            return;
        }
        startProgressDialog("加载中...");
        // On success the server's message is toasted and the screen closes. On error only the
        // message is shown, so the screen stays open for another try. onResult closes the progress
        // dialog opened above.
        RequestManager.addComplaint(userId, "0", coverId, selectContent, description, orderType, orderId, new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData response) {
                Utils.showToast(mContext, response.getMessage());
                finishWithAnim();
            }

            @Override
            public void onResult() {
                super.onResult();
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                Utils.showToast(mContext, e);
            }
        });
    }

}
