// Stand-in for XUI (com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText): a one-line field
// for a numeric verification code.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerifyCodeEditText extends EditText {

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The code typed so far.
     */
    public String getInputValue() {
        return getText().toString();
    }
}
