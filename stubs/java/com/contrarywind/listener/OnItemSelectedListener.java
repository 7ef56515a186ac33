// Stand-in for contrarywind WheelView (com.contrarywind.listener.OnItemSelectedListener): told
// the index a WheelView settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
