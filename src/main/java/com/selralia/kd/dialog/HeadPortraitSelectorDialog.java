/*
 * Shows a frameless dialog in the Theme_Dialog_Bottom style with three text buttons: cancel closes
 * it, while the camera and album buttons pass "1" and "0" to the callback set through
 * setHeadPortraitSelectorAction. If no callback is set, those two taps do nothing. Reporting a
 * choice does not close the dialog, so the receiver has to dismiss it. onCreate sets the style,
 * onCreateView inflates the layout and attaches this class as click listener, and
 * onActivityCreated widens the window to full width and keeps it open on outside touches.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;

public class HeadPortraitSelectorDialog extends DialogFragment implements View.OnClickListener {

    private TextView cancle_btn;
    private TextView takingpictures_btn;
    private TextView photoalbum_btn;
    private HeadPortraitSelectorAction headPortraitSelectorAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_headportrait_selector, null);

        cancle_btn = (TextView) view.findViewById(R.id.cancle_btn);
        cancle_btn.setOnClickListener(this);

        takingpictures_btn = (TextView) view.findViewById(R.id.takingpictures_btn);
        takingpictures_btn.setOnClickListener(this);

        photoalbum_btn = (TextView) view.findViewById(R.id.photoalbum_btn);
        photoalbum_btn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击外面，Fragment Dialog不消失
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void setHeadPortraitSelectorAction(HeadPortraitSelectorAction headPortraitSelectorAction) {
        this.headPortraitSelectorAction = headPortraitSelectorAction;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_btn:
                dismiss();
                break;
            case R.id.takingpictures_btn://打开照相
                if (headPortraitSelectorAction != null)
                    headPortraitSelectorAction.selectVal("1");
                break;
            case R.id.photoalbum_btn://打开系统图库
                if (headPortraitSelectorAction != null)
                    headPortraitSelectorAction.selectVal("0");
                break;

        }

    }

    /**
     * Receives "1" for the camera button and "0" for the album button; the cancel button never
     * calls it.
     */
    public interface HeadPortraitSelectorAction {
        void selectVal(String val);
    }

}
