/*
 * Reports the use of owned goods to the server, then finishes the activity with a result. For each
 * of the goodsCount entries it sends the good id and a spent count. On a "succ" reply the result
 * bundle maps each id to its spent count. On any other reply, including a failed request, ids with
 * max count "1" map to "1" and the rest to "0". It then closes the dialog if one was given, sets
 * the result with SdkConfig.strOpt as its code, sets icnplay and finishes.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * 将拼接的商品信息发送到服务器进行管理
 */
final class ExpendGoodsTask implements Runnable
{
    private TheAdVirtualGoods goods;
    private final ProgressDialog dialog;

    ExpendGoodsTask(TheAdVirtualGoods goods, ProgressDialog dialog)
    {
        this.goods = goods;
        this.dialog = dialog;
    }

    public final void run()
    {
        // Starts as "lose" so a request that throws still takes the fallback branch below.
        String useRetResult = "lose";
        JSONArray useGoodsArr = new JSONArray();
        try
        {
            for (int i = 0; i < this.goods.goodsCount; i++)
            {
                JSONObject useGoodsObj = new JSONObject();
                useGoodsObj.put("vgood_id", this.goods.goodsIds[i]);
                // Entries whose max count is "1" report zero use regardless of spentCounts, and a
                // null spent count is also sent as "0".
                if ("1".equals(this.goods.maxCounts[i]))
                    useGoodsObj.put("scnt", "0");
                else
                    useGoodsObj.put("scnt", this.goods.spentCounts[i] == null ? "0" : this.goods.spentCounts[i]);
                useGoodsArr.put(i, useGoodsObj);
            }
        }
        catch (Exception e)
        {
            LogUtil.logException(e);
        }
        try
        {
            useRetResult = ServerApi.expendGoods(useGoodsArr);
        }
        catch (Exception e)
        {
            LogUtil.logException(e);
        }
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        LogUtil.debug();
        if (useRetResult.equals("succ"))
        {
            int bundleCount = 0;
            for (int count = this.goods.goodsCount; bundleCount < count; bundleCount++)
                bundle.putString("" + this.goods.goodsIds[bundleCount], this.goods.spentCounts[bundleCount] == null ? "0" : this.goods.spentCounts[bundleCount]);
        }
        else
        {
            int i = 0;
            for (int j = this.goods.goodsCount; i < j; i++)
                bundle.putString("" + this.goods.goodsIds[i], (this.goods.maxCounts[i] != null) ? this.goods.maxCounts[i].equals("1") ? "1" : "0" : "0");
        }
        if (this.dialog != null)
        {
            this.dialog.cancel();
        }
        returnIntent.putExtras(bundle);
        this.goods.activity.setResult(SdkConfig.strOpt, returnIntent);
        TheAdVirtualGoods.icnplay = true;
        this.goods.finish();
    }
}
