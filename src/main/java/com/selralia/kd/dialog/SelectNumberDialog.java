/*
 * Bottom dialog with a NumberPicker limited to 1 through MAX_NUMBER; confirm passes the current
 * value to the listener and dismisses, cancel only dismisses.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.selralia.kd.R;

/**
 * Bottom dialog picking how many people ride (1 to 4); confirm hands the number to the listener
 * and closes.
 */
public class SelectNumberDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Upper bound of the picker; the lower bound is 1, so zero riders can't be picked.
     */
    private static final int MAX_NUMBER = 4;

    private NumberPicker numberPicker;

    private OnNunberSelectedListener onNunberSelectedListener;

    public void setOnNunberSelectedListener(OnNunberSelectedListener onNunberSelectedListener) {
        this.onNunberSelectedListener = onNunberSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_number, container, false);
        numberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        // Min is set before max, and the picker starts at the min, 1, until scrolled.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(MAX_NUMBER);
        view.findViewById(R.id.cancle_btn).setOnClickListener(this);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (onNunberSelectedListener != null) {
                    // The value is within 1 to 4 here, since the picker keeps it in the range set
                    // in onCreateView.
                    onNunberSelectedListener.onNunberSelected(numberPicker.getValue());
                }
                dismiss();
                break;
            case R.id.cancle_btn:
                dismiss();
                break;
        }
    }

    public interface OnNunberSelectedListener {
        void onNunberSelected(int number);
    }
}
