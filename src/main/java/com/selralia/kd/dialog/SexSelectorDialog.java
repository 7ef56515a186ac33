/*
 * A bottom dialog that lets the user choose a sex value, 0 via woman_btn and 1 via man_btn. It
 * highlights the current choice and sends it to SexSelectorAction when confirmed. setSex sets the
 * starting value, onCreateView highlights it, each option click updates sex and restyles both
 * buttons, and confirm passes sex on and closes the dialog.
 */
package com.selralia.kd.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selralia.kd.R;

public class SexSelectorDialog extends DialogFragment implements View.OnClickListener {
	
	private SexSelectorAction sexSelectorAction;
	
	private TextView cancle_btn,confirm_btn;
	
	private TextView man_btn,woman_btn;
	
	/**
	 * 0 for woman_btn and 1 for man_btn; it defaults to 0, so woman_btn is highlighted if setSex
	 * is never called.
	 */
	private int sex;

	/**
	 * Call before the dialog is shown; the value is only drawn in onCreateView, so a later call is
	 * not shown on screen.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSexSelectorAction(SexSelectorAction sexSelectorAction) {
		this.sexSelectorAction = sexSelectorAction;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
	}
	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 
		 View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_sex_selector, null);
		 
		 cancle_btn = (TextView) view.findViewById(R.id.cancle_btn);
		 
		 cancle_btn.setOnClickListener(this);
		 
		 confirm_btn = (TextView) view.findViewById(R.id.confirm_btn);
		 
		 confirm_btn.setOnClickListener(this);
		 
		 man_btn = (TextView) view.findViewById(R.id.man_btn);
		 
		 man_btn.setOnClickListener(this);
		 
		 woman_btn = (TextView) view.findViewById(R.id.woman_btn);
		 
		 woman_btn.setOnClickListener(this);
		 
		 // The views above must be bound first, because changeSexBtn styles them.
		 changeSexBtn(sex);
		 
		 return view;
	 } 
	 
	 
	 @Override
	 public void onActivityCreated(Bundle arg0) {
	     super.onActivityCreated(arg0);
	     getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	     getDialog().setCanceledOnTouchOutside(false);
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// A missing callback is allowed: confirm then just closes the dialog.
			if(sexSelectorAction!=null){
				sexSelectorAction.selectSexVal(sex);
			}
			this.dismiss();
			break;
		case R.id.cancle_btn:
			this.dismiss();
			break;
		case R.id.woman_btn:
			sex=0;
			changeSexBtn(sex);
			break;
		case R.id.man_btn:
			sex=1;
			changeSexBtn(sex);
			break;

		default:
			break;
		}	
	
	}
	
	/**
	 * Resets both buttons to the 16sp muted style, then enlarges the chosen one to 20sp in the
	 * highlight colour; a value other than 0 or 1 leaves both unhighlighted.
	 */
	private void changeSexBtn(int sex){
		man_btn.setTextColor(getResources().getColor(R.color.color_txt_9));
		man_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		woman_btn.setTextColor(getResources().getColor(R.color.color_txt_9));
		woman_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		if(sex==1){
			man_btn.setTextColor(getResources().getColor(R.color.color_button_default));
			man_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else if(sex==0){
			woman_btn.setTextColor(getResources().getColor(R.color.color_button_default));
			woman_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
	}
	
	
	public interface SexSelectorAction{
		void selectSexVal(int sex);
	}



}
