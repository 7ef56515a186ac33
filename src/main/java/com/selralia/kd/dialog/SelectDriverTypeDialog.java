/*
 * A bottom dialog that lets the user choose between two driver types, 0 via all_btn and 1 via
 * no_smoke_btn. It highlights the current choice and sends it to TypeSelectAction when confirmed.
 * setType sets the starting value, onCreateView highlights it, each option click updates type and
 * restyles both buttons, and confirm passes type on and closes the dialog.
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

public class SelectDriverTypeDialog extends DialogFragment implements View.OnClickListener {
	
	private TypeSelectAction typeSelectAction;
	
	private TextView cancle_btn,confirm_btn;
	
	private TextView all_btn,no_smoke_btn;
	
	/**
	 * Holds 0 or 1 after any option click; it defaults to 0, so all_btn is highlighted if setType
	 * is never called.
	 */
	private int type;

	/**
	 * Call before the dialog is shown; the value is only drawn in onCreateView, so a later call is
	 * not shown on screen.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setTypeSelectAction(TypeSelectAction typeSelectAction) {
		this.typeSelectAction = typeSelectAction;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
	}
	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 
		 View view= LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_driver_type_selector, null);
		 
		 cancle_btn = (TextView) view.findViewById(R.id.cancle_btn);
		 
		 cancle_btn.setOnClickListener(this);
		 
		 confirm_btn = (TextView) view.findViewById(R.id.confirm_btn);
		 
		 confirm_btn.setOnClickListener(this);
		 
		 all_btn = (TextView) view.findViewById(R.id.all_btn);
		 
		 all_btn.setOnClickListener(this);
		 
		 no_smoke_btn = (TextView) view.findViewById(R.id.no_smoke_btn);
		 
		 no_smoke_btn.setOnClickListener(this);
		 
		 // The views above must be bound first, because changeTypeBtn styles them.
		 changeTypeBtn(type);
		 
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
			if(typeSelectAction!=null){
				typeSelectAction.selectTypeVal(type);
			}
			this.dismiss();
			break;
		case R.id.cancle_btn:
			this.dismiss();
			break;
		case R.id.all_btn:
			type=0;
			changeTypeBtn(type);
			break;
		case R.id.no_smoke_btn:
			type=1;
			changeTypeBtn(type);
			break;

		default:
			break;
		}	
	
	}
	
	/**
	 * Resets both buttons to the 16sp muted style, then enlarges the chosen one to 20sp in the
	 * highlight colour; a type other than 0 or 1 leaves both unhighlighted.
	 */
	private void changeTypeBtn(int type){
		all_btn.setTextColor(getResources().getColor(R.color.color_txt_9));
		all_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		no_smoke_btn.setTextColor(getResources().getColor(R.color.color_txt_9));
		no_smoke_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		if(type==0){
			all_btn.setTextColor(getResources().getColor(R.color.color_button_default));
			all_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else if(type==1){
			no_smoke_btn.setTextColor(getResources().getColor(R.color.color_button_default));
			no_smoke_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}
	}
	
	
	public interface TypeSelectAction{
		void selectTypeVal(int type);
	}



}
