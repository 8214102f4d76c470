/*
 * Manages APK downloads and installs, and keeps static state shared across instances: the task
 * queue, the downloading flag, the progress text and the notification manager. startDownload
 * stores the URL, name and length, then calls downloadOrInstall. That method picks a storage
 * folder and checks that the name stays inside it. It then either opens the installer for an
 * existing file whose MD5 still matches, or shows a notification and starts a DownloadTask thread.
 * fetchDownloadTask runs DownloadFetchTask, which queues records and calls startDownload;
 * cancelDownload clears the flag and disconnects any live connection.
 */
package com.dradalio.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class DownloadManager {
    /**
     * Progress as "done/total" text; it is reset to 0/100 on each start and set to 100/100 when
     * the file already exists.
     */
    protected static String progressText = "0/100";
    /**
     * Queue of task JSON records, each with a durl and, when fetched for a page, a webc; it is
     * shared by all instances.
     */
    protected static JSONArray savedTasks;
    /**
     * Set just before a DownloadTask thread starts; cleared by cancelDownload or after an existing
     * file is handed to the installer.
     */
    protected static boolean downloading = false;
    /**
     * Package names read from the APKs that were handed to the installer.
     */
    protected static List installedPackages;
    protected static NotificationManager notificationManager;
    protected Context context;
    Intent intent;
    /**
     * True while a fetch thread runs; set before the thread starts and cleared in that thread's
     * finally block.
     */
    protected boolean fetching;
    
    LocalCache apkRecords;
    private String sdCardPath;
    private String storageDir;
    /**
     * Full path of the current APK, built from the storage root, the storage folder and the file
     * name.
     */
    String savePath;
    private String packageName;
    public String label;
    private String url;
    private int state;
    private PendingIntent pendingIntent;
    private Notification notification;
    DecimalFormat percentFormat;

    URL fileUrl;
    RandomAccessFile outputFile;
    String fileName;
    long fileLength;
    long downloadedBytes;
    int retries;
    /**
     * Package name recorded when a notification reports that a download is complete.
     */
    protected static String donePackageName;
    /**
     * Name of the file the current DownloadTask is working on; cancelDownload empties it.
     */
    protected static String currentFileName = "";
    int bufferSize;
    /**
     * The handler is created in the constructor, so it posts to the looper of the constructing
     * thread; worker threads send their toasts through it.
     */
    Handler handler;
    /**
     * Kept so that cancelDownload can disconnect an active transfer.
     */
    HttpURLConnection connection;

    /**
     * The static collections are created once and reused by later instances; context is not set
     * here, so startDownload must run before any method that uses this.context.
     */
    protected DownloadManager(Context context) {
        this.fileUrl = null;
        this.state = 0;
        this.fetching = false;
        this.bufferSize = 8192;
        this.handler = new Handler();
        this.connection = null;
        this.state = 0;
        if (savedTasks == null) {
            savedTasks = new JSONArray();
        }
        if (installedPackages == null) {
            installedPackages = new ArrayList();
        }
        if (this.apkRecords == null) {
            this.apkRecords = new LocalCache(context);
        }
        if (this.percentFormat == null) {
            this.percentFormat = new DecimalFormat("##0.00");
        }
    }

    /**
     * Returns false only when a non-"0" MD5 is stored for the name and differs from the file's
     * hash. A match removes the entry, and a missing entry, a stored "0" or any exception counts
     * as valid.
     */
    private boolean verifyApkMd5(final String fileName, final String filePath) {
        boolean bl = true;
        try {
            Logger.logDetail();
            Logger.logDetail();
            if (this.apkRecords.getPakMd5(fileName) != null && !"0".equals(this.apkRecords.getPakMd5(fileName))) {
                if (this.apkRecords.getPakMd5(fileName).equals(FileHasher.hashFile(filePath))) {
                    this.apkRecords.removePakMd5(fileName);
                } else {
                    bl = false;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return bl;
    }

    /**
     * The flag is set before the thread starts, so a second click sees it at once.
     */
    protected final void fetchDownloadTask(Context context, String cpc) {
        this.fetching = true;
        new Thread(new DownloadFetchTask(this, cpc, context)).start();
    }

    private static boolean createDir(String path) {
        File dir = new File(path);
        Logger.logEvent();
        // Returns true when the folder already exists; otherwise it returns whether mkdirs created
        // it.
        boolean created = !dir.exists() ? dir.mkdirs() : true;
        return created;
    }

    /**
     * Both paths are made canonical, so names with ".." that resolve outside dirPath are rejected.
     * For example, dir /sd/J/1 with name "../x.apk" resolves to /sd/J/x.apk, which lacks the
     * "/sd/J/1/" prefix.
     */
    private static boolean isInsideDir(String dirPath, String name) {
        try {
            File base = new File(dirPath).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Free external storage in bytes: block size times available blocks, with both cast to long
     * before multiplying.
     */
    public static long getAvailableBytes() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return ((long)statFs.getBlockSize()) * ((long)statFs.getAvailableBlocks());
    }

    final void recordPackageName(String apkPath) {
        try {
            // The package name is read from the APK archive itself; if the file cannot be parsed,
            // the result is null and nothing is recorded.
            PackageInfo packageInfo = this.context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if(packageInfo != null) {
                this.packageName = packageInfo.applicationInfo.packageName;
                installedPackages.add(this.packageName);
                Logger.logEvent();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    final void showNotification(String tickerText, String title, String text) {
        if(text == null) {
            text = "";
        }

        if(notificationManager == null) {
            notificationManager = ((NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE));
        }

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap delivers the latest
        // intent and its urlStr extra.
        this.pendingIntent = PendingIntent.getActivity(this.context, 0, this.intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if(this.notification == null) {
            this.notification = new Notification();
        }

        // The done icon is used for the "download complete, tap to install", "paused" and "poor
        // network, download stopped" texts; any other text gets the in-progress icon.
        if(!text.equals("已完成下载,点击安装") && !text.contains("暂停中") && !"网络环境不佳 下载停止 请点击查看".equals(text)) {
            this.notification.icon = android.R.drawable.stat_sys_download;
        }
        else {
            this.notification.icon = android.R.drawable.stat_sys_download_done;
        }

        this.notification.tickerText = tickerText;
        // Only the network-failure text plays the default sound.
        if("网络环境不佳 下载停止 请点击查看".equals(text)) {
            this.notification.defaults = Notification.DEFAULT_SOUND;
        }
        else {
            this.notification.defaults = 0;
        }

        this.notification.flags |= Notification.FLAG_AUTO_CANCEL;
        this.notification.setLatestEventInfo(this.context, title, text, this.pendingIntent);
        // Every call uses notification id 0, so each update replaces the previous one.
        notificationManager.notify(0, this.notification);
        if(text.equals("已完成下载,点击安装")) {
            donePackageName = this.packageName;
        }
    }

    /**
     * The notification's tap intent is built first; it carries the URL so that the DownManagement
     * screen can restart the download.
     */
    private void downloadOrInstall(String downFileName) {
        intent = new Intent();
        intent.setClass(this.context, DownManagement.class);
        this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("urlStr", this.url);
        this.sdCardPath = DeviceInfo.externalStorageDir();
        boolean dirCreated = false;
        String installed;
        if(DeviceInfo.externalStorageDir() != "null") {

            this.storageDir = "/JuZiDownloads/" + SdkConfig.appId + "/";
            this.savePath = this.sdCardPath + this.storageDir + downFileName;
            // If the first folder cannot be created, a second folder name is tried and savePath is
            // rebuilt to match.
            dirCreated = createDir(sdCardPath + this.storageDir);
            if(!dirCreated) {
                this.storageDir = "/JuZiDownloads1/" + SdkConfig.appId + "/";
                this.savePath = this.sdCardPath + this.storageDir + downFileName;
                dirCreated = createDir(sdCardPath + this.storageDir);
            }
            if(dirCreated) {
                // A null name, or one that would resolve outside the storage folder, ends the
                // method before any file is touched.
                if (downFileName == null || !isInsideDir(sdCardPath + this.storageDir, downFileName)) {
                    return;
                }
                try {
                    installed = sdCardPath + storageDir + downFileName;
                    // An existing file whose stored MD5 does not match is deleted, so the branch
                    // below downloads it again.
                    if (new File(installed).exists() && !verifyApkMd5(downFileName, installed)) {
                        new File(installed).delete();
                    }
                    // An existing, verified file skips the download: progress is marked complete
                    // and the system installer is opened for it.
                    if (new File(installed).exists()) {
                        try {
                            progressText = "100/100";
                            this.recordPackageName(this.savePath);
                            AppConnect.register();
                            final Intent installIntent = new Intent("android.intent.action.VIEW");
                            installIntent.setDataAndType(Uri.fromFile(new File(this.savePath)), "application/vnd.android.package-archive");
                            context.startActivity(installIntent);
                            if (savedTasks != null) {
                                // keep every queued task except the one for this url
                                JSONArray remaining = new JSONArray();
                                for (int i = 0; i < savedTasks.length(); i++) {
                                    if (!this.url.equals(savedTasks.getJSONObject(i).getString("durl"))) {
                                        remaining.put(savedTasks.getJSONObject(i));
                                    }
                                }
                                savedTasks = remaining;
                            }
                        } catch (final Exception e) {
                            Logger.logException(e);
                        } finally {
                            // This runs even if opening the installer throws, so a later download
                            // can start.
                            downloading = false;
                        }
                    } else {
                        String path = savePath;
                        String downUrl = url;
                        // Shows the "reading data" notification before the worker thread starts.
                        showNotification("读取数据", "正在获取下载数据", "");
                        // Set on the calling thread before the DownloadTask thread starts, so a
                        // fetch that arrives in the meantime only queues its record.
                        downloading = true;
                        currentFileName = downFileName;
                        new Thread(new DownloadTask(this, path, downUrl, downFileName)).start();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else {
                // Both folder names failed to be created; the error toast is posted to the
                // handler's thread.
                handler.post(new FolderErrorToast(this));
            }
        }
    }

    protected static String getProgressText() {
        return DownloadManager.progressText;
    }

    protected final void cancelDownload() {
        DownloadManager.downloading = false;
        DownloadManager.currentFileName = "";
        if(this.connection != null) {
            this.connection.disconnect();
        }
    }

    /**
     * Resets progress and stores the URL, name and length that downloadOrInstall uses; when
     * storage is reported as "null", it only posts a "please insert SD card" toast.
     */
    protected final void startDownload(Context context, String downFileUrl, String downFileName, long downFileLength) {
        Logger.logSummary();
        Logger.logSummary();
        Logger.logDetail();
        if(this.apkRecords == null) {
            this.apkRecords = new LocalCache(context);
        }

        DownloadManager.progressText = "0/100";
        this.context = context;
        this.fileLength = downFileLength;
        this.url = downFileUrl;
        this.fileName = downFileName;
        if(DeviceInfo.externalStorageDir() == "null") {
            handler.post(() -> Toast.makeText(context.getApplicationContext(), "请插入SD卡", 1000).show());
        }
        else {
            downloadOrInstall(downFileName);
        }
    }

    protected final void downloadFromUrl(Context context, String downUrl) {
        AppConnect.getInstance(context);
        // The file name comes from the URL in the same way as in DownloadFetchTask; for example,
        // ".../a.apk?x" gives "a.apk". The length starts at 0.
        this.startDownload(context, downUrl, URLDecoder.decode(new StringBuilder(String.valueOf(downUrl.substring(downUrl.lastIndexOf("/") + 1).split("apk(?!.*apk)")[0])).append("apk").toString()), 0L);
    }
}
