/*
 * Supplies the list rows for the full catalog of goods, one row for each entry up to the shared
 * totalCount. Each row is built from parallel arrays held by TheAdVirtualGoods (pageIcons,
 * pageNames, pageTitles, pageMaxCounts, pagePrices), all indexed by row position, so each array
 * must hold at least totalCount entries before the list is shown. A row is a RelativeLayout with
 * an icon-and-text strip on the left and a price block placed by the shared layoutParams.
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

final class AllGoodsAdapter
  extends BaseAdapter
{
	private TheAdVirtualGoods goods;

    AllGoodsAdapter(TheAdVirtualGoods goods)
    {
        super();
        this.goods = goods;
    }

    public final int getCount()
    {
        return this.goods.totalCount;
    }

    /**
     * No item object or stable id is exposed; the list works from the position alone.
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
     * cView is ignored, so every call allocates a complete new row of views.
     */
    public final View getView(final int position, View cView, ViewGroup parent)
    {
        RelativeLayout relativeLayout = new RelativeLayout(this.goods.activity);
        relativeLayout.setBackgroundDrawable(DrawableFactory.create(UiColors.colorLightGray, 1, 128, 0.0F, 0, false, this.goods.boxContext));
        // Further styling of the row is left to TheAdVirtualGoods.styleItem, which is given this
        // row's position.
        TheAdVirtualGoods.styleItem(this.goods, relativeLayout, position);
        
        LinearLayout linearLayout = new LinearLayout(this.goods.activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        
        ImageView imageView = new ImageView(this.goods.activity);
        imageView.setImageBitmap(this.goods.pageIcons[position]);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(65, 65));
        imageView.setPadding(10, 10, 10, 10);
        linearLayout.addView(imageView);
        
        LinearLayout textLayout = new LinearLayout(this.goods.activity);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        
        TextView pageNameView = new TextView(this.goods.activity);
        pageNameView.setTextSize(12f);
        pageNameView.setTextColor(-11382190);
        pageNameView.setText(this.goods.pageNames[position]);
        pageNameView.setPadding(0, 5, 0, 0);
        textLayout.addView(pageNameView);
        
        TextView titleView = new TextView(this.goods.activity);
        titleView.setTextSize(18f);
        titleView.setTextColor(-12434878);
        titleView.setText(this.goods.pageTitles[position]);
        textLayout.addView(titleView);
        
        TextView pageMaxCountView = new TextView(this.goods.activity);
        pageMaxCountView.setTextSize(12f);
        pageMaxCountView.setTextColor(-11382190);
        // The label text is joined with this entry's maximum count as a string.
        pageMaxCountView.setText("最大上限:" + this.goods.pageMaxCounts[position]);
        pageMaxCountView.setPadding(0, 0, 0, 5);
        textLayout.addView(pageMaxCountView);
        linearLayout.addView(textLayout);
        
        relativeLayout.addView(linearLayout);
        
        RelativeLayout priceLayout = new RelativeLayout(this.goods.activity);
        priceLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The shared layoutParams object decides where the price block sits inside the row.
        priceLayout.setLayoutParams(this.goods.layoutParams);
        TextView priceView = new TextView(this.goods.activity);
        priceView.setTextSize(14f);
        priceView.setTextColor(-11382190);
        priceView.setText(this.goods.pagePrices[position]);
        priceView.setPadding(0, 20, 10, 20);
        priceLayout.addView(priceView);
        relativeLayout.addView(priceLayout);
        
        return relativeLayout;
    }
}
