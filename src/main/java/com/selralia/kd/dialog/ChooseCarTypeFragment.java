/*
 * Shows a bottom dialog listing car types fetched from the server when its view is created, and
 * passes the tapped type to the listener before dismissing. The adapter and the request callback
 * share the carTypes list: the callback refills it in place and notifies the adapter, so both must
 * keep that one instance. Cancel only dismisses, and a response without an array leaves the list
 * as it is.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selralia.kd.R;
import com.selralia.kd.adapter.CarTypeAdapter;
import com.selralia.kd.base.BaseRecyclerAdapter;
import com.selralia.kd.bean.CarType;
import com.selralia.kd.network.HttpUtils;
import com.selralia.kd.request.RequestManager;
import com.selralia.kd.request.result.ResultData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Bottom dialog listing the car brands and types the platform knows; a tap hands the type to the
 * listener and closes.
 */
public class ChooseCarTypeFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Final and given to the adapter by reference, so new data shows only when this same list is
     * refilled.
     */
    private final List<CarType> carTypes = new ArrayList<>();

    private CarTypeAdapter adapter;

    private OnCarStyleSelectedListener onCarStyleSelectedListener;

    public void setOnCarStyleSelectedListener(OnCarStyleSelectedListener onCarStyleSelectedListener) {
        this.onCarStyleSelectedListener = onCarStyleSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_car_type, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarTypeAdapter(carTypes);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener is optional; the dialog dismisses whether or not one is set.
                if (onCarStyleSelectedListener != null) {
                    onCarStyleSelectedListener.onCarNumSelected(carTypes.get(position));
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.cancle_btn).setOnClickListener(this);
        // The request starts after the adapter exists, because its callback calls
        // notifyDataSetChanged on it.
        getTypeList();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancle_btn) {
            dismiss();
        }
    }

    private void getTypeList() {
        RequestManager.getTypeList(new HttpUtils.ResultCallback<ResultData>() {
            @Override
            public void onResponse(ResultData resultData) {
                JSONArray array = resultData.getJsonArray();
                // A response without an array keeps whatever is already listed.
                if (array == null) {
                    return;
                }
                // Gson maps the JSON array to CarType objects through a TypeToken, which keeps the
                // list's element type at runtime.
                List<CarType> list = new Gson().fromJson(array.toString(), new TypeToken<List<CarType>>() {
                }.getType());
                carTypes.clear();
                carTypes.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, String errorMsg) {
                super.onError(call, errorMsg);
                // getContext() is null once the fragment is detached, for instance when the dialog
                // closed before the error came back; the toast is then skipped.
                if (getContext() != null) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public interface OnCarStyleSelectedListener {
        void onCarNumSelected(CarType carType);
    }
}
