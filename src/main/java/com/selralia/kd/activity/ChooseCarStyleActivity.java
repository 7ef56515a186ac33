/*
 * Shows a list of car types handed in by the caller and returns the row that is tapped. The caller
 * passes the list as a parcelable ArrayList under "data" and a 1-based "select" index. getData
 * copies that list into carStyles, which the adapter shares, and marks the preselected entry. A
 * tap puts the row's type and the row object into the result intent under "select" and "data",
 * sets RESULT_OK and goes back.
 */
package com.selralia.kd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selralia.kd.R;
import com.selralia.kd.base.BaseActivity;
import com.selralia.kd.base.BaseRecyclerAdapter;
import com.selralia.kd.base.util.ViewHolder;
import com.selralia.kd.bean.CarStyle;
import com.selralia.kd.util.SpanBuilder;
import com.selralia.kd.util.ViewID;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseCarStyleActivity extends BaseActivity {

    @ViewID(id = R.id.mRecyclerView)
    private RecyclerView mRecyclerView;

    private CarStyleAdapter adapter;
    /**
     * The adapter holds this same list, so addAll followed by notifyDataSetChanged updates the
     * rows without creating a new adapter.
     */
    private ArrayList<CarStyle> carStyles = new ArrayList<>();
    /**
     * 1-based position of the preselected entry; 0 means nothing is preselected.
     */
    private int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_style);
        initViews();
        init();
    }

    @Override
    protected void init() {
        super.init();
        setDefaultTitle("选择车型", R.mipmap.back_btn, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new CarStyleAdapter(carStyles);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent data = new Intent();
                data.putExtra("select", carStyles.get(position).getType());
                // The cast picks the Parcelable overload of putExtra for the CarStyle object.
                data.putExtra("data", (Parcelable) carStyles.get(position));
                setResult(RESULT_OK, data);
                // setResult comes first, so the result is already set when onBackPressed closes
                // the screen.
                onBackPressed();
            }
        });
        // Runs after the adapter is attached, so its notifyDataSetChanged reaches the list view.
        getData();
    }

    void getData(){
        select = getIntent().getIntExtra("select",0);
        ArrayList<CarStyle> temp = getIntent().getParcelableArrayListExtra("data");
        if (temp != null) {
            carStyles.addAll(temp);
            // Range check on the 1-based index: select 1 marks index 0, while select 3 with only 2
            // entries, or select 0, marks nothing.
            if (select>0&&select<=carStyles.size()){
                carStyles.get(select-1).setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class CarStyleAdapter extends BaseRecyclerAdapter<CarStyle> {

        public CarStyleAdapter(List<CarStyle> mData) {
            super(mData, R.layout.item_car_style);
        }

        @Override
        public void onBind(int position, CarStyle data, ViewHolder holder) {
            // Locale.CHINA fixes the decimal point; a price of 12.34 gives "约12.3元".
            String price = String.format(Locale.CHINA, "约%.1f元", data.getPrice());
            ImageView image = (ImageView) holder.bind(R.id.image);
            image.setImageResource(data.getImg());
            SpanBuilder spanBuilder = SpanBuilder.content(price)
                    .sizeSpan(1, price.length() - 1, 20);
            if (data.isSelected()) {
                holder.bind(R.id.tv_selected).setVisibility(View.VISIBLE);
                holder.bind(R.id.root).setBackgroundColor(Color.WHITE);
                // Only the selected row gets the red number, on top of the size span.
                spanBuilder.colorSpan(mContext, 1, price.length() - 1, R.color.color_red);
            } else {
                holder.bind(R.id.tv_selected).setVisibility(View.INVISIBLE);
                // Unselected rows set their background and the tick visibility explicitly, because
                // recycled rows may still carry the selected look.
                holder.bind(R.id.root).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_page_default));
            }
            holder.setText(R.id.tv_name, data.getName());
            holder.setText(R.id.tv_content, data.getContent());
            TextView tv_price = (TextView) holder.bind(R.id.tv_price);
            tv_price.setText(spanBuilder.build());
        }
    }
}
