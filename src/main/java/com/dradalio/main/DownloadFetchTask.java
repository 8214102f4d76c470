/*
 * Background worker that turns a page URL into a download task and hands it to DownloadManager.
 * With a null URL, it restarts the first saved task. Otherwise it skips URLs that are already
 * queued, fetches the server response and decodes a JSON record after a three-character status
 * prefix. It stores the record's package and MD5 data, queues the record, and starts the download
 * unless one is already running. Toasts go through the manager's handler, and the finally block
 * clears the fetching flag on every exit, including the early returns.
 */
package com.dradalio.main;

import android.content.Context;

import java.net.URLDecoder;

import org.json.JSONObject;

final class DownloadFetchTask implements Runnable {
    
    private final Context context;
    private final String webUrl;
    private DownloadManager manager;

    DownloadFetchTask(DownloadManager manager, String webUrl, Context context) {
        this.manager = manager;
        this.webUrl = webUrl;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            this.manager.fetching = true;
            if (this.webUrl == null) {
                // A null URL means resume; on an empty queue, getJSONObject(0) throws and the
                // outer catch absorbs it.
                JSONObject downFileInfo = DownloadManager.savedTasks.getJSONObject(0);
                String downUrl = downFileInfo.getString("durl");
                // The name is the last path segment cut before its final "apk", with "apk" added
                // back, then URL-decoded; for example, ".../My%20Game.apk?v=2" becomes
                // "My%20Game." plus "apk", which decodes to "My Game.apk".
                String downFileName = URLDecoder.decode(new StringBuilder(String.valueOf(downUrl.substring(downUrl.lastIndexOf("/") + 1).split("apk(?!.*apk)")[0])).append("apk").toString());
                this.manager.startDownload(this.context, downFileInfo.getString("durl"), downFileName, 0L);
                return;
            }
            if (DownloadManager.savedTasks != null) {
                try {
                    for (int i = 0; i < DownloadManager.savedTasks.length(); i++) {
                        // Duplicates are matched on the stored "webc" field, which is the page URL
                        // saved below; a match only shows the "added" toast and does not fetch
                        // again.
                        if (this.webUrl.equals(DownloadManager.savedTasks.getJSONObject(i).getString("webc"))) {
                            this.manager.fetching = false;
                            this.manager.handler.post(new AddedToastTask(this, this.context));
                            return;
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String response = ServerApi.fetchUrl(this.webUrl);
            // A "lose" answer only triggers the failure toast; it then fails the "000" check below
            // (its first three characters are "los") and returns.
            if ("lose".equals(response)) {
                this.manager.handler.post(new FetchFailedToastTask(this, this.context));
            }
            Logger.logEvent();
            // A response shorter than three characters throws in substring, and the outer catch
            // absorbs it.
            if (response == null || !response.substring(0, 3).equals("000")) {
                return;
            }
            JSONObject taskInfo = new JSONObject(new String(Codec.decode(response.substring(3, response.length()))));
            this.manager.apkRecords.savePakAid(taskInfo.getString("pkn"), taskInfo.getString("aid"));
            this.manager.apkRecords.savePakMd5(taskInfo.getString("fn"), taskInfo.getString("md5"));
            Logger.logEvent();
            // The page URL is stored in the record so that later fetches of the same page are
            // recognised as duplicates.
            taskInfo.put("webc", this.webUrl);
            DownloadManager.savedTasks.put(taskInfo);
            // Only one download runs at a time; while one is running, the record is only queued.
            if (!DownloadManager.downloading) {
                String downFileName;
                String downUrl = taskInfo.getString("durl");
                downFileName = URLDecoder.decode(new StringBuilder(String.valueOf(downUrl.substring(downUrl.lastIndexOf("/") + 1).split("apk(?!.*apk)")[0])).append("apk").toString());
                this.manager.startDownload(this.context, taskInfo.getString("durl"), downFileName, 0L);
            }
            this.manager.handler.post(new AddedToastTask(this, this.context));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.manager.fetching = false;
        }
    }
}
