/*
 * Shows a toolbar screen with one line of text. Tapping the text opens a HongbaoPopup through
 * XPopup, and the popup can only be closed from inside itself.
 */
package com.selralia.kd.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selralia.kd.R;
import com.selralia.kd.base.BasePresenter;
import com.selralia.kd.base.ToolBarFragment;
import com.selralia.kd.widget.HongbaoPopup;
import com.lxj.xpopup.XPopup;

public class HomeFragment extends ToolBarFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_home;
    }

    @Override
    protected String provideTitle() {
        return "首页";
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        tvContent.setText("Home one");
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HongbaoPopup popup = new HongbaoPopup(getContext(), "600");
                // Outside taps and the back button are both turned off, so the popup's own content
                // must provide the way to close it.
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(popup).show();
            }
        });
    }

    @Override
    protected void initThing(Bundle savedInstanceState) {

    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
