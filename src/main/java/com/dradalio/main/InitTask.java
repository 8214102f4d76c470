/*
 * Runs the SDK's startup exchange with the server on a background thread, and only when the
 * network is available. After handling any stored CPA action, it sends the encoded init
 * parameters, decodes the reply and copies its notify and full-ad flags into SdkConfig, opening
 * WebActivity when an update URL is present. Finally, any stored page-view data is posted and
 * cleared on a "000" reply. The CPA and reply-parsing steps catch their own exceptions, so a
 * failure there does not stop the later steps.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

final class InitTask implements Runnable
{
    private SdkConfig manager;

    InitTask(SdkConfig manager)
    {
        this.manager = manager;
    }

    public final void run()
    {
        try
        {
            // initResult and AdState.state are reset and initStarted is set before any network
            // work, even when the network turns out to be unavailable.
            SdkConfig.initResult = null;
            AdState.state = 0;
            SdkConfig.initStarted = true;
            if (DeviceInfo.isNetworkAvailable(SdkConfig.context)){
                String initServerRet = null;
		// Report a pending CPA action and clear it once the server confirms
                try
                {
                    if (this.manager.store.getCpaAction() != null)
                    {
                        String loadURL = new StringBuilder(String.valueOf(SdkConfig.iuBaseUrl)).append(SdkConfig.idVersionPath).append("/action/").append(this.manager.store.getCpaAction()).toString();
                        LogUtil.debug();
                        String loadCpaRes = ServerApi.fetchUrl(loadURL);
                        LogUtil.debug();
                        if (loadCpaRes.equals("sucess"))
                        {
                            this.manager.store.clearCpaAction();
                        }
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }

                String initURL = new StringBuilder(String.valueOf(SdkConfig.iuBaseUrl)).append(SdkConfig.idVersionPath).append("/init/").append(Codec.encode(this.manager.buildInitParams(true).toString().getBytes())).toString();
                initServerRet = ServerApi.fetchUrl(initURL);
                LogUtil.debug();
					 
                LogUtil.info();
                    
                if (initServerRet != null) {
                    try
                    {                       
                        // An empty reply becomes null, which makes the JSON parsing below throw
                        // into the catch and skip the rest of this block.
                        if (!initServerRet.equals(""))
                        {
                            initServerRet = new String(Codec.decode(initServerRet));
                        }
                        else
                        {
                            initServerRet = null;
                        }
						
                        JSONObject jsonObject = new JSONObject(initServerRet);
						// getString throws when a key is missing, so a reply without updateurl,
						// notifiy or adfull stops the block there and leaves the fields after it
						// unchanged.
						String url = jsonObject.getString("updateurl");
						SdkConfig.notifyFlag = jsonObject.getString("notifiy");
						SdkConfig.adFull = jsonObject.getString("adfull");
						
						if (url != null && !"".equals(url)) {
							Context ctx = SdkConfig.context;
							Intent intent = new Intent(ctx, WebActivity.class);
							intent.putExtra("responseURL",url);
							ctx.startActivity(intent);
						}
                    }
                    catch (Exception e) {                       
                        LogUtil.logException(e);
                    }
                }
                if (this.manager.store.getPvData() != null) {
                    // initServerRet is reused here to hold the reply to the page-view post.
                    initServerRet = this.manager.postData("/bpv/bwpv", this.manager.store.getPvData());
                    LogUtil.trace();
                    if ("000".equals(initServerRet)) {
                        this.manager.store.setPvData(null);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
