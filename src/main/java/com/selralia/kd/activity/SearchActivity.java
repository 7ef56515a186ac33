/*
 * Lets the user pick a place, either from up to 10 saved history entries or from input suggestions
 * fetched while typing. Typing swaps the history list for suggestions and hides the clear button;
 * emptying the field brings the history back. Both sources feed addLocationItem, which rebuilds
 * the row container. Tapping a row returns its coordinates and name as the activity result and
 * records the place in history if its name is new.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.database.HistoryLocationDBManager;
import com.selralia.kd.util.GlobalData;
import com.selralia.kd.util.ViewID;

import java.util.List;

public class SearchActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {

    @ViewID(id = R.id.back_btn)
    private ImageButton back_btn;

    @ViewID(id = R.id.right_btn)
    private TextView right_btn;

    @ViewID(id = R.id.tv_clear)
    private TextView tv_clear;

    @ViewID(id = R.id.ll_location_adaptive)
    private LinearLayout ll_location_adaptive;

    @ViewID(id = R.id.et_search_content)
    private EditText et_search_content;

    /**
     * History store used for loading, clearing, duplicate checks and saving picked places.
     */
    private HistoryLocationDBManager manager;

    /**
     * City code that scopes suggestion queries; an empty or null value is sent as an empty string.
     */
    private String cityCode;
    private int intentFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        init();
        initEvents();
    }

    @Override
    protected void init() {
        super.init();
        manager = new HistoryLocationDBManager();
        List<Tip> list = manager.getLocations(this, 10);
        addLocationItem(list);
        tv_clear.setVisibility(View.VISIBLE);

        cityCode = GlobalData.getInstance().getCityCode();

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        back_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        et_search_content.addTextChangedListener(this);
        // A Flag extra of 1 only changes the hint text; any other value, or none, keeps the
        // layout's hint.
        intentFlag=getIntent().getIntExtra("Flag",0);
        if(intentFlag==1){
            et_search_content.setHint("你要在哪儿上车");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.right_btn:
                finishWithAnim();
                break;
            case R.id.tv_clear:
                // Rows are removed only when the store reports the table cleared, so the screen
                // keeps matching the stored history.
                boolean success = manager.clearTable(this);
                if (success) {
                    ll_location_adaptive.removeAllViews();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed so that whitespace-only input counts as empty and shows history instead of
        // querying.
        String newText = s.toString().trim();

        if (!TextUtils.isEmpty(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, TextUtils.isEmpty(cityCode) ? "" : cityCode);
            Inputtips inputTips = new Inputtips(SearchActivity.this, inputquery);

            final String query = newText;
            // A fresh listener per request carries its own query text, so each reply can be
            // checked on its own.
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int rcode) {
                    // Only a reply for the text currently in the field is rendered.
                    if (query.equals(et_search_content.getText().toString().trim())) {
                        SearchActivity.this.onGetInputtips(list, rcode);
                    }
                }
            });

            inputTips.requestInputtipsAsyn();
            // The clear button applies only to history, so it is hidden while suggestions are
            // shown.
            tv_clear.setVisibility(View.GONE);
        } else {
            List<Tip> list = manager.getLocations(this, 10);
            addLocationItem(list);
            tv_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rcode) {
        addLocationItem(list);
    }

    /**
     * 添加地点项
     *
     * @param list
     */
    private void addLocationItem(List<Tip> list) {
        // Each call replaces all rows, so history and suggestions never mix.
        ll_location_adaptive.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Tip tip = list.get(i);
            //有经纬度表示地点可用，没有经纬度的地点表示为无效地点
            if (tip.getPoint() != null) {
                View view = View.inflate(this, R.layout.item_location_adaptive, null);
                TextView tv_location_1 = (TextView) view.findViewById(R.id.tv_location_1);
                TextView tv_location_2 = (TextView) view.findViewById(R.id.tv_location_2);
                tv_location_1.setText(tip.getName());
                tv_location_2.setText(tip.getDistrict());
                view.setTag(tip);
                ll_location_adaptive.addView(view);
                //每一项地点项添加一条灰色线
                View line = new View(this);
                // A 1-pixel-high divider with 10-pixel side margins; LayoutParams take pixels, not
                // dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = 10;
                params.rightMargin = 10;
                line.setBackgroundColor(getResources().getColor(R.color.color_line_default));
                ll_location_adaptive.addView(line, params);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the Tip back from the row's tag set above rather than from the
                        // loop variable.
                        Tip tip = (Tip) v.getTag();
                        Intent intent = new Intent();
                        intent.putExtra("latitude", tip.getPoint().getLatitude());
                        intent.putExtra("longitude", tip.getPoint().getLongitude());
                        intent.putExtra("location", tip.getName());
                        // The caller receives result code 102 with latitude, longitude and
                        // location extras.
                        setResult(102, intent);
                        // History is keyed by name: a place whose name is already stored is not
                        // saved again, even if its district or coordinates differ.
                        if (!manager.isHasSameData(SearchActivity.this, tip.getName())) {
                            manager.saveLocation(SearchActivity.this, tip.getName(), tip.getDistrict(), "" + tip.getPoint().getLatitude(), "" + tip.getPoint().getLongitude());
                        }
                        finishWithAnim();
                    }
                });
            }
        }
    }
}
