/*
 * Runs a two-step pick in one grid: first the province abbreviations from CarNumberDao, then the
 * letters stored for the tapped province's id. The field city tells the steps apart: a tap while
 * it is null switches the grid to letters, and a tap after that sends abbreviation plus letter to
 * the listener and dismisses. names backs the adapter and items holds the CarNumber rows behind
 * it, at the same positions.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selralia.kd.R;
import com.selralia.kd.bean.CarNumber;
import com.selralia.kd.database.CarNumberDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog picking a plate's prefix: first the province's abbreviation, then one of its
 * letters; the two together (e.g. "京A") go to the listener and the dialog closes.
 */
public class SelectCarNumberFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private CarNumberDao carNumberDao;

    /**
     * Replaced on each step by the list passed to show; its positions match names.
     */
    private List<CarNumber> items = new ArrayList<>();

    /**
     * Backing list of the ArrayAdapter, so it is refilled in place and never replaced.
     */
    private final List<String> names = new ArrayList<>();

    private ArrayAdapter<String> adapter;

    private TextView tv_title;

    /**
     * The abbreviation picked, or null while the provinces are shown.
     */
    private String city;

    private OnCarNumberSelectedListener onCarNumberSelectedListener;

    public void setOnCarNumberSelectedListener(OnCarNumberSelectedListener onCarNumberSelectedListener) {
        this.onCarNumberSelectedListener = onCarNumberSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_car_number, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        GridView gridView = (GridView) view.findViewById(R.id.grid_car_number);
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_car_number, R.id.tv_car_number, names);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        view.findViewById(R.id.cancle_btn).setOnClickListener(this);
        carNumberDao = new CarNumberDao(getContext());
        show(carNumberDao.getCityList());
        return view;
    }

    private void show(List<CarNumber> list) {
        items = list;
        names.clear();
        for (CarNumber carNumber : list) {
            names.add(carNumber.getName());
        }
        adapter.notifyDataSetChanged();
        // The title reads 选择省份 while provinces are listed and shows the chosen abbreviation while
        // its letters are.
        tv_title.setText(city == null ? "选择省份" : city);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items because the grid shows names built from items in the same order.
        CarNumber carNumber = items.get(position);
        if (city == null) {
            city = carNumber.getName();
            show(carNumberDao.getCharacterList(carNumber.getId()));
        } else {
            if (onCarNumberSelectedListener != null) {
                // Abbreviation 京 followed by letter A gives "京A".
                onCarNumberSelectedListener.onCarNumSelected(city + carNumber.getName());
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_btn) {
            dismiss();
        }
    }

    public interface OnCarNumberSelectedListener {
        void onCarNumSelected(String carNum);
    }
}
