package com.selralia.kd.util;

import com.selralia.kd.R;

/**
 * 常量 of the older screens.
 */
public class Const {

    /**
     * Icons of the special car's styles 1 to 3 (bean.CarStyle.getImg).
     */
    public static final int[] carTypeImgs = {R.mipmap.home_car4, R.mipmap.home_car3, R.mipmap.icon_special_car};
}
