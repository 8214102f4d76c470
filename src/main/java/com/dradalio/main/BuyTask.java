/*
 * Buys the selected good off the UI thread. It puts the list id, market id, device IMEI, user data
 * and the good id at selectedIndex into a JSON body, wraps it under "data", encodes it into the
 * path of a server request, and decodes the reply into responseJson. It then closes the progress
 * dialog and reports the result through hintBox: code "000" moves the screen to state 1, and code
 * "002" also opens the pay wall.
 */
package com.dradalio.main;

import android.app.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyTask
  implements Runnable
{
	private BuyConfirmListener owner;
    private final ProgressDialog dialog;

    BuyTask(BuyConfirmListener owner, ProgressDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void run()
    {
        // Cleared first so a reply left over from an earlier purchase cannot be read as this one's
        // result.
        this.owner.goods.responseJson = null;
        JSONObject buyJsonObj = new JSONObject();
        JSONObject returnObj = new JSONObject();
        try
        {
            buyJsonObj.put("app_list_id", this.owner.goods.listId);
            buyJsonObj.put("marketid_list_id", SdkConfig.marketId);
            buyJsonObj.put("imei", SdkConfig.appInfo.imei);
            buyJsonObj.put("usrdata", AppConnect.usrdata);
            buyJsonObj.put("vgood_id", this.owner.goods.purchaseIds[this.owner.goods.selectedIndex]);
            returnObj.put("data", buyJsonObj);
        }
        catch (Exception buyJsonObjErr)
        { 
        }
        String buyRispString = ServerApi.fetchUrl(SdkConfig.iuBaseUrl + SdkConfig.idVersionPath + "/goodtrad/" + Codec.encode(returnObj.toString().getBytes()));
        try {
        	if (buyRispString != null){
	            if (buyRispString.equals("lose")){
	                this.owner.goods.hintBox("连接失败");
	            }
	            // A null or empty reply leaves responseJson null, which the later block reports
	            // with the retry-purchase message.
	            if (!buyRispString.equals(""))
	                this.owner.goods.responseJson = new String(Codec.decode(buyRispString));
	        }
    	}
    	catch (Exception buyRispStringErr){
    		this.owner.goods.responseJson = null;
        	LogUtil.logException(buyRispStringErr);
    	}
    	// The dialog is closed before the reply is parsed, whatever the outcome.
    	this.dialog.cancel();
        
    	try{
    		if (this.owner.goods.responseJson != null){
	            JSONObject resJsonObj = new JSONObject(this.owner.goods.responseJson);
	            if (resJsonObj.getString("code").equals("000")){
	            	this.owner.goods.hintBox(resJsonObj.getString("message"));
	            	TheAdVirtualGoods.setState(this.owner.goods, 1);
	            }
	            else{
	                this.owner.goods.hintBox(resJsonObj.getString("message"));
		            if (resJsonObj.getString("code").equals("002"))
		                PayPluginManager.showWall(this.owner.goods.activity);
	            }
	        }
	        else{
	            this.owner.goods.hintBox("购买失败，请重新购买");
	        }
    	}
    	catch(JSONException jsonObjErr){
    		LogUtil.logException(jsonObjErr);
    	}
    }
}
