/*
 * Supplies the list rows for goods the user already owns, one row for each entry up to goodsCount.
 * Rows are built from the parallel arrays icons, names, titles, maxCounts and prices on
 * TheAdVirtualGoods, each indexed by position, so each array must hold at least goodsCount
 * entries. The layout matches the all-goods rows, plus a fixed purchased label under the max count
 * and slightly different icon and price padding.
 */
package com.dradalio.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 适配器
final class MyGoodsAdapter extends BaseAdapter
{
    private TheAdVirtualGoods goods;

    MyGoodsAdapter(TheAdVirtualGoods goods)
    {
        this.goods = goods;
    }

    public final int getCount()
    {
        return this.goods.goodsCount;
    }

    /**
     * No item object or id is exposed; the list works from positions only.
     */
    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    /**
     * The view argument is ignored, so every call builds a new row from scratch.
     */
    public final View getView(final int position, View view, ViewGroup parent)
    {
        RelativeLayout containerLayout = new RelativeLayout(this.goods.activity);
        containerLayout.setBackgroundDrawable(DrawableFactory.create(UiColors.colorLightGray, 1, 128, 0.0F, 0, false, this.goods.boxContext));
        // Further styling for this position is left to TheAdVirtualGoods.styleItem.
        TheAdVirtualGoods.styleItem(this.goods, containerLayout, position);
        
        LinearLayout linearLayout = new LinearLayout(this.goods.activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        
        ImageView iconView = new ImageView(this.goods.activity);
        iconView.setImageBitmap(this.goods.icons[position]);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(65, 65));
        iconView.setPadding(10, 0, 10, 0);
        linearLayout.addView(iconView);
        
        LinearLayout infoLayout = new LinearLayout(this.goods.activity);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        
        TextView figureView = new TextView(this.goods.activity);
        figureView.setTextSize(12f);
        figureView.setTextColor(-11382190);
        figureView.setPadding(0, 5, 0, 0);
        figureView.setText(this.goods.names[position]);
        infoLayout.addView(figureView);
        
        TextView titleView = new TextView(this.goods.activity);
        titleView.setTextSize(18f);
        titleView.setTextColor(-12434878);
        titleView.setText(this.goods.titles[position]);
        infoLayout.addView(titleView);
        
        TextView scoreView = new TextView(this.goods.activity);
        scoreView.setTextSize(12f);
        scoreView.setTextColor(-11382190);
        // The label text is joined with this entry's maxCounts string.
        scoreView.setText("最大上限:" + this.goods.maxCounts[position]);
        infoLayout.addView(scoreView);
        
        TextView remarkView = new TextView(this.goods.activity);
        remarkView.setTextSize(12f);
        // The purchased label reads the same on every row and has no colour set, so it keeps the
        // TextView's default colour.
        remarkView.setText("已购买");
        remarkView.setPadding(0, 0, 0, 5);
        infoLayout.addView(remarkView);
                
        linearLayout.addView(infoLayout);
        containerLayout.addView(linearLayout);
        
        RelativeLayout priceLayout = new RelativeLayout(this.goods.activity);
        priceLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The shared layoutParams decide where the price block sits in the row.
        priceLayout.setLayoutParams(this.goods.layoutParams);
        TextView priceView = new TextView(this.goods.activity);
        priceView.setTextSize(14f);
        priceView.setTextColor(-11382190);
        priceView.setText(this.goods.prices[position]);
        priceView.setPadding(0, 25, 10, 25);
        priceLayout.addView(priceView);
        containerLayout.addView(priceLayout);                        		
        
        return containerLayout;
    }  
}
