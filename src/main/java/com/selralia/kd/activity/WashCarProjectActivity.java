/*
 * Lets the user pick one car-wash project from a list loaded from the server and hands that choice
 * back to the calling screen. init requests the list, and the response adds one inflated row per
 * project to the linear layout, with each row storing its id, name and price as view tags. Tapping
 * a row checks only that row's checkbox and copies its tags into the three selection fields. The
 * confirm button returns those fields as extras with result code 103 and then closes the screen.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;
import com.selralia.kd.util.Utils;
import com.selralia.kd.util.ViewID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class WashCarProjectActivity extends BaseActivity {
    @ViewID(id = R.id.ll_washcar_project)
    private LinearLayout ll_washcar_project;
    @ViewID(id = R.id.btn_confirm)
    private Button btn_confirm;

    /**
     * These fields hold the selected project and are filled by a row tap. washId stays -1 until
     * then, and the confirm handler treats -1 as no choice.
     */
    private String proName;
    private double proPrice;
    private int washId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_project);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_confirm.setOnClickListener(this);
    }


    @Override
    protected void init() {
        super.init();
        setDefaultTitle("选择洗车项目", R.mipmap.back_btn, null);
        getWashPrice();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Without a selection the tap does nothing and the screen stays open.
                if (washId != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("washId", washId);
                    intent.putExtra("proName", proName);
                    intent.putExtra("proPrice", proPrice);
                    setResult(103, intent);
                    finishWithAnim();
                }
                break;
        }
    }

    // Loads the wash projects with their prices and adds one row per project
    public void getWashPrice() {
        startProgressDialog("加载中...");
        RequestManager.getWashPrice(new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray jsonArray = resultData.getJsonArray();
                // The try sits inside the loop, so a malformed entry is skipped and the remaining
                // rows are still added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The opt getters do not throw on missing keys: a missing wId gives 0, and
                        // a missing price gives NaN.
                        int wId = jsonObject.optInt("wId");
                        long addTime = jsonObject.optLong("addTime");
                        double price = jsonObject.optDouble("price");
                        String description = jsonObject.optString("description");
                        String proname = jsonObject.optString("proname");
                        addView(wId, addTime, price, description, proname);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResult() {
                super.onResult();
                // Closes the dialog that was opened at the start of the request.
                stopProgressDialog();
            }

            @Override
            public void onError(Call call, String e) {
                super.onError(call, e);
                Utils.showToast(mContext, e);
            }
        });
    }

    private void addView(int wId, long addTime, double price, String description, String proname) {
        View view = View.inflate(mContext, R.layout.item_wash_car_project, null);
        TextView tv_proname = (TextView) view.findViewById(R.id.tv_proname);
        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_proname.setText(proname);
        tv_description.setText(description);
        // The double is concatenated as is, so a price of 25.0 is shown as ￥25.0.
        tv_price.setText("￥" + price);
        // The tags carry boxed Integer, String and Double values, and the click handler casts them
        // back to exactly these types.
        view.setTag(R.id.tag_first, wId);
        view.setTag(R.id.tag_second, proname);
        view.setTag(R.id.tag_third, price);
        ll_washcar_project.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row's checkbox is unchecked before the tapped one is checked, so at most
                // one project is checked at a time.
                for (int j = 0; j < ll_washcar_project.getChildCount(); j++) {
                    View view1 = ll_washcar_project.getChildAt(j);
                    CheckBox checkBox = (CheckBox) view1.findViewById(R.id.checkbox);
                    checkBox.setChecked(false);
                }

                CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkbox);
                checkBox.setChecked(true);

                int id = (int) v.getTag(R.id.tag_first);
                String name = (String) v.getTag(R.id.tag_second);
                double price = (double) v.getTag(R.id.tag_third);

                washId = id;
                proName = name;
                proPrice = price;
            }
        });


    }
}
