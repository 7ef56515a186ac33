package com.selralia.kd.fragment;

/**
 * 已使用的出行券: the unused list's screen over the used ones.
 */
public class UsedFragment extends UnusedFragment {

    @Override
    protected int state() {
        return 0;
    }
}
