// Stand-in for XUI CityPicker (com.xuexiang.citypicker.CityPicker): a full-screen dialog listing
// the located city and the hot cities; tapping one reports it to the OnPickListener.
package com.xuexiang.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    private static final String TAG = "CityPicker";
    private static final int LOCATE_SUCCESS = 132;

    private final FragmentActivity activity;
    private boolean enableAnimation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    /**
     * Window animations used to open and close the picker when animation is enabled.
     */
    public CityPicker setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    /**
     * null makes the picker ask the OnPickListener to locate.
     */
    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data == null ? new ArrayList<HotCity>() : data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * The picker's screen. Positions reported to onPick: 0 for the located city, then 1, 2, ...
     * for the hot cities in order.
     */
    public static class PickerDialog extends DialogFragment {

        CityPicker picker;
        private TextView locatedView;
        private LocatedCity located;
        private boolean locating;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, 0);
            if (picker == null) {
                // recreated by the system without its settings: nothing to show
                dismissAllowingStateLoss();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (picker == null) {
                return null;
            }
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = text("取消", 15);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (picker.onPickListener != null) {
                        picker.onPickListener.onCancel();
                    }
                }
            });
            bar.addView(cancel);
            TextView title = text("选择城市", 17);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);

            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(list);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            list.addView(section("当前定位城市"));
            locatedView = text("", 15);
            locatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (located != null) {
                        pick(0, located);
                    } else if (!locating) {
                        locate();
                    }
                }
            });
            list.addView(locatedView);

            list.addView(section("热门城市"));
            LinearLayout row = null;
            // Only the located city and the hot cities are listed. The library's picker also lists
            // every city under letter headings, with search and a letter index, so here no city
            // outside these can be picked.
            for (int i = 0; i < picker.hotCities.size(); i++) {
                if (i % 3 == 0) {
                    row = new LinearLayout(getContext());
                    list.addView(row);
                }
                final int position = i + 1;
                final HotCity city = picker.hotCities.get(i);
                TextView cityView = text(city.getName(), 15);
                cityView.setGravity(Gravity.CENTER);
                cityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(position, city);
                    }
                });
                row.addView(cityView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            for (int i = picker.hotCities.size(); row != null && i % 3 != 0; i++) {
                // keeps the cells of a short last row as wide as the others
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
            }

            located = picker.locatedCity;
            if (located != null) {
                locatedView.setText(located.getName());
            } else {
                locate();
            }
            return root;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Animation needs a style set here. With animation enabled but no style given,
                // nothing animates, while the library falls back to its own default picker
                // animation.
                if (picker != null && picker.enableAnimation && picker.animationStyle != 0) {
                    window.setWindowAnimations(picker.animationStyle);
                }
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker != null && picker.onPickListener != null) {
                picker.onPickListener.onCancel();
            }
        }

        private void locate() {
            locating = true;
            locatedView.setText("正在定位...");
            if (picker.onPickListener == null) {
                return;
            }
            picker.onPickListener.onLocate(new OnLocationListener() {
                @Override
                public void onLocationChanged(LocatedCity location, int state) {
                    locating = false;
                    if (getView() == null) {
                        return;
                    }
                    if (state == LOCATE_SUCCESS && location != null && location.getName() != null
                            && location.getName().length() > 0) {
                        located = location;
                        locatedView.setText(location.getName());
                    } else {
                        located = null;
                        locatedView.setText("定位失败，点击重试");
                    }
                }
            });
        }

        private void pick(int position, City city) {
            dismiss();
            if (picker.onPickListener != null) {
                picker.onPickListener.onPick(position, city);
            }
        }

        private TextView section(String label) {
            TextView view = text(label, 13);
            view.setTextColor(Color.GRAY);
            view.setBackgroundColor(0xfff5f5f5);
            return view;
        }

        private TextView text(String value, int sp) {
            TextView view = new TextView(getContext());
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(0xff333333);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }
    }
}
