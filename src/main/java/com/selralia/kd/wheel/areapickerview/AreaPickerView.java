package com.selralia.kd.wheel.areapickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Province, city and district picker: a row of tabs naming the levels chosen so far, over the list
 * of the level being chosen. Every pick reports the indexes chosen so far; three indexes, or a pick
 * without children, complete it. Tapping a tab goes back to that level.
 */
public class AreaPickerView extends LinearLayout {
    private LinearLayout tabLayout;
    private ListView listView;
    private List<AddressBean> addressBeans = new ArrayList<>();
    /**
     * Indexes chosen so far, one per level.
     */
    private int[] selected = new int[0];
    /**
     * The level the list shows: 0 provinces, 1 cities, 2 districts.
     */
    private int level;
    private AreaPickerViewCallback areaPickerViewCallback;

    public AreaPickerView(Context context) {
        this(context, null);
    }

    public AreaPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * select may be null (start from the provinces) or the indexes of an earlier pick.
     */
    public void setData(List<AddressBean> addressBeans, int[] select) {
        this.addressBeans = addressBeans;
        selected = select == null ? new int[0] : select;
        level = labelsOf(selected.length).isEmpty() ? selected.length - 1 : selected.length;
        show();
    }

    /**
     * The labels listed at a level under the current choice; empty past the districts or where a
     * place has no children.
     */
    private List<String> labelsOf(int level) {
        List<String> labels = new ArrayList<>();
        if (level == 0) {
            for (AddressBean bean : addressBeans) {
                labels.add(bean.getLabel());
            }
        } else if (level == 1 && addressBeans.get(selected[0]).getChildren() != null) {
            for (AddressBean.CityBean bean : addressBeans.get(selected[0]).getChildren()) {
                labels.add(bean.getLabel());
            }
        } else if (level == 2 && addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren() != null) {
            for (AddressBean.AreaBean bean : addressBeans.get(selected[0]).getChildren().get(selected[1]).getChildren()) {
                labels.add(bean.getLabel());
            }
        }
        return labels;
    }

    private void select(int position) {
        selected = Arrays.copyOf(selected, level + 1);
        selected[level] = position;
        if (!labelsOf(level + 1).isEmpty()) {
            level++;
        }
        show();
        if (areaPickerViewCallback != null) {
            areaPickerViewCallback.callback(selected);
        }
    }

    private void show() {
        tabLayout.removeAllViews();
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            String label = i < selected.length ? labelsOf(i).get(selected[i]) : "请选择";
            TextView tab = new TextView(getContext());
            tab.setText(label);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(i == level ? Color.parseColor("#3D7BF7") : Color.parseColor("#333333"));
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    level = tabLevel;
                    show();
                }
            });
            tabLayout.addView(tab);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labelsOf(level)));
        if (level < selected.length) {
            listView.setSelection(selected[level]);
        }
    }

    public interface AreaPickerViewCallback {
        void callback(int... value);
    }
}
