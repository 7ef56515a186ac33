package com.selralia.kd.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selralia.kd.R;

/**
 * 提示框: a title, a message (and an optional second line), a confirm button and, when its text
 * is given, a cancel button. The buttons only tell the MessageDialogAction; the caller dismisses.
 */
public class MessageDialog extends DialogFragment implements View.OnClickListener {

    private String title;
    private String message;
    private String tip;
    private String confirmText;
    private String cancelText;

    private MessageDialogAction messageDialogAction;

    public MessageDialog() {
    }

    /**
     * @param tip        a second line under the message, null for none
     * @param cancelText null for a dialog with the confirm button only
     * @param cancelable whether Back closes the dialog
     */
    public MessageDialog(String title, String message, String tip, String confirmText, String cancelText, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.tip = tip;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        setCancelable(cancelable);
    }

    public void setMessageDialogAction(MessageDialogAction messageDialogAction) {
        this.messageDialogAction = messageDialogAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        TextView tv_tip = (TextView) view.findViewById(R.id.dialog_tip);
        if (TextUtils.isEmpty(tip)) {
            tv_tip.setVisibility(View.GONE);
        } else {
            tv_tip.setText(tip);
        }
        TextView confirm = (TextView) view.findViewById(R.id.confirm_btn);
        confirm.setText(confirmText);
        confirm.setOnClickListener(this);
        TextView cancel = (TextView) view.findViewById(R.id.cancle_btn);
        if (cancelText == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(cancelText);
            cancel.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (messageDialogAction == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.confirm_btn:
                messageDialogAction.confirmOnClick();
                break;
            case R.id.cancle_btn:
                messageDialogAction.cancelOnClick();
                break;
        }
    }

    public interface MessageDialogAction {
        void confirmOnClick();

        void cancelOnClick();
    }
}
