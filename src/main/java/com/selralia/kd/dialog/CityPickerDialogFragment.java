/*
 * Builds three chained NumberPickers from a JSON tree read from assets, where each node has a
 * label and a children array. A new province refills the cities, and that refills the districts,
 * each time putting the lower pickers back on their first entry. Confirm reads the label shown at
 * each picker's current position and passes the three to the listener. Missing or unreadable data
 * gives empty levels, which show one blank entry in place of an empty picker.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.selralia.kd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Bottom dialog picking province, city and district from the app's region list (assets
 * region.json); confirm hands the three names to the listener and closes.
 */
public class CityPickerDialogFragment extends DialogFragment implements View.OnClickListener {

    private NumberPicker np_province;
    private NumberPicker np_city;
    private NumberPicker np_district;

    /**
     * Root of the region tree, set once in onCreateView and read by both change listeners.
     */
    private JSONArray provinces;

    private OnCityPickerSelectedListener onCityPickerSelectedListener;

    public void setOnCityPickerSelectedListener(OnCityPickerSelectedListener onCityPickerSelectedListener) {
        this.onCityPickerSelectedListener = onCityPickerSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_city_picker, container, false);
        np_province = (NumberPicker) view.findViewById(R.id.np_province);
        np_city = (NumberPicker) view.findViewById(R.id.np_city);
        np_district = (NumberPicker) view.findViewById(R.id.np_district);
        view.findViewById(R.id.cancle_btn).setOnClickListener(this);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        // Read before any picker is filled, since show and showCities index into it.
        provinces = readRegions();
        show(np_province, provinces);
        np_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCities();
            }
        });
        np_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showDistricts();
            }
        });
        // Fills city and district for the first province; otherwise they stay empty until the user
        // scrolls the province picker.
        showCities();
        return view;
    }

    private JSONArray readRegions() {
        try (InputStream in = getActivity().getAssets().open("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Children of the item at index, or an empty array when the item or its children key is
     * missing, so callers never get null.
     */
    private static JSONArray children(JSONArray level, int index) {
        JSONObject item = level.optJSONObject(index);
        JSONArray children = item == null ? null : item.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    /**
     * The picker offers the labels of the list, from the first.
     */
    private static void show(NumberPicker picker, JSONArray items) {
        // At least one slot, because a picker needs a non-empty range: an empty level becomes one
        // "" entry, while three items fill slots 0 to 2.
        String[] labels = new String[Math.max(items.length(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.length(); i++) {
            labels[i] = items.optJSONObject(i).optString("label");
        }
        // Clearing the old labels first keeps the picker from indexing the previous, shorter array
        // while its range grows, as when a province with 2 cities is followed by one with 5.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
    }

    private void showCities() {
        show(np_city, children(provinces, np_province.getValue()));
        showDistricts();
    }

    private void showDistricts() {
        show(np_district, children(children(provinces, np_province.getValue()), np_city.getValue()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (onCityPickerSelectedListener != null) {
                    // Each name is the label shown at that picker's value; an empty level gives
                    // "".
                    onCityPickerSelectedListener.onCityPickerSelected(
                            np_province.getDisplayedValues()[np_province.getValue()],
                            np_city.getDisplayedValues()[np_city.getValue()],
                            np_district.getDisplayedValues()[np_district.getValue()]);
                }
                dismiss();
                break;
            case R.id.cancle_btn:
                dismiss();
                break;
        }
    }

    public interface OnCityPickerSelectedListener {
        void onCityPickerSelected(String province, String city, String district);
    }
}
