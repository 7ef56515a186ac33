/*
 * Bottom dialog around a DatePicker; nothing is sent until confirm, which formats the picker's
 * current day, hands it to the action and dismisses, while cancel only dismisses.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.selralia.kd.R;

import java.util.Locale;

/**
 * Bottom dialog picking a day; confirm hands it to the DatePickerDialogAction as "yyyy-MM-dd" and
 * closes.
 */
public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    private DatePicker datePicker;

    private DatePickerDialogAction datePickerDialogAction;

    public void setDatePickerDialogAction(DatePickerDialogAction datePickerDialogAction) {
        this.datePickerDialogAction = datePickerDialogAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the app's bottom-dialog theme, as the other pickers use.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        view.findViewById(R.id.cancle_btn).setOnClickListener(this);
        view.findViewById(R.id.confirm_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (datePickerDialogAction != null) {
                    // DatePicker months run from 0 to 11, hence the +1; padding makes month index
                    // 0 "01" and day 7 "07", and the fixed locale keeps the digits ASCII whatever
                    // the device language.
                    datePickerDialogAction.setVal(String.format(Locale.CHINA, "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
                dismiss();
                break;
            case R.id.cancle_btn:
                dismiss();
                break;
        }
    }

    public interface DatePickerDialogAction {
        void setVal(String val);
    }
}
