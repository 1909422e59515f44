/*
 * Checks for an app update and installs it. checkVersion runs a ShowDialogTask whose background
 * callback parses the response into versionData. On OK, showUpdate decides from that data whether
 * to show the update popup. Confirming calls download, which opens a progress window and streams
 * the file to BaseConstant.APKPATH on a new thread. Progress and the final result are posted to
 * the main thread. The progress window's button sets the volatile cancelDownload flag, which the
 * download loop checks after every read.
 */
package com.player.supertoys.project.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnIgnoreListener;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.model.ResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 版本检查：向服务器查询当前版本是否有更新，有则弹窗提示（可忽略该版本），
 * 确认后把安装包下载到 BaseConstant.APKPATH 并打开安装。
 */
public class VersionCheckUtils {
    private Activity activity;
    private View view;
    private String taskTag;
    /**
     * Set only by a successful background parse. It keeps its previous value when a later check
     * fails, and showUpdate, download and the ignore button all read it.
     */
    private VersionDataEntity versionData;
    /**
     * Volatile because the main thread writes it from the cancel button while the download thread
     * reads it.
     */
    private volatile boolean cancelDownload = false;
    /**
     * Bound to the main looper so progress updates and result handling run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public VersionCheckUtils(Activity activity, View view, String taskTag) {
        this.activity = activity;
        this.view = view;
        this.taskTag = taskTag;
    }

    /**
     * @param isShow true 为手动检查（设置页）：显示加载框，已是最新版本时提示，忽略过的版本也提示；
     *               false 为启动时的自动检查：只在有未忽略的新版本时弹窗
     */
    public void checkVersion(final boolean isShow) {
        Map<String, Object> argMap = EncryTools.getEncryMap(activity);
        ShowDialogTask task = new ShowDialogTask(activity, taskTag, view, "", isShow, BaseConstant.VERSION, argMap, 1);
        task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
            @Override
            public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                JacksonUtil json = JacksonUtil.getInstance();
                // If the response cannot be parsed into the entity, readValue gives null and the
                // task result becomes CANCELLED.
                VersionResultEntity res = json.readValue(showDialogTask.getResultsString(), VersionResultEntity.class);
                if (res != null) {
                    // The server message is stored before the code check, so the ERROR path also
                    // carries it.
                    showDialogTask.setErrorMsg("" + res.getMsg());
                    // Data is kept and OK returned only when PublicTools.judgeResult accepts the
                    // response code.
                    if (PublicTools.judgeResult(activity, res.getCode())) {
                        result = BaseConstant.TaskResult.OK;
                        versionData = res.getData();
                    } else {
                        result = BaseConstant.TaskResult.ERROR;
                    }
                } else {
                    result = BaseConstant.TaskResult.CANCELLED;
                }
                return result;
            }
        });
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                showUpdate(isShow);
            }
        });
        task.execute();
    }

    private void showUpdate(boolean isShow) {
        // Null data, or update not equal to "1", counts as up to date. Only a manual check shows
        // the toast.
        if (versionData == null || !"1".equals(versionData.getUpdate())) {
            if (isShow) {
                PublicTools.addToast(activity, activity.getString(R.string.toy_version_newest));
            }
            return;
        }
        // Only the automatic check honours an ignored version. A null version concatenates to
        // "null" before the comparison.
        if (!isShow && ("" + versionData.getVersion()).equals(SharedUtil.getIgnoreVersion(activity))) {
            return;
        }
        // 标题为 dialog_item6 时弹窗多出“忽略此版本”按钮
        PopupwindowTool popupwindowTool = new PopupwindowTool(activity);
        popupwindowTool.showSureWindow(activity, view, activity.getString(R.string.dialog_item6), versionData.getDesc(), false, true, false, 0);
        popupwindowTool.setiOnSureListener(new IOnSureListener() {
            @Override
            public void onSureClick() {
                download();
            }
        });
        popupwindowTool.setiOnIgnoreListener(new IOnIgnoreListener() {
            @Override
            public void onIgnoreClick() {
                // Stores this version so that the check above skips it on later automatic checks.
                SharedUtil.saveIgnoreVersion(activity, versionData.getVersion());
            }
        });
    }

    private void download() {
        // Reset so that a cancel from an earlier download does not stop this one at once.
        cancelDownload = false;
        final PopupwindowTool downloadTool = new PopupwindowTool(activity);
        final PopupWindow window = downloadTool.showDownloadWindow(activity, view, activity.getString(R.string.toy_version_download), true);
        // On this window the sure button acts as cancel: it only raises the flag, and the loop
        // stops at its next read.
        downloadTool.setiOnSureListener(new IOnSureListener() {
            @Override
            public void onSureClick() {
                cancelDownload = true;
            }
        });
        // Network and file I/O run on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = saveApk(downloadTool);
                // Posted back to the main thread because dismissing the window, starting the
                // installer and showing a toast touch the UI.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            window.dismiss();
                            if (done) {
                                install();
                            } else if (!cancelDownload) {
                                PublicTools.addToast(activity, activity.getString(R.string.toy_version_fail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 在后台线程下载安装包，进度交给主线程更新；取消或出错返回 false
     */
    private boolean saveApk(final PopupwindowTool downloadTool) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(versionData.getUrl()).openConnection();
            // HttpURLConnection gives -1 when the server sends no length, and that value is passed
            // to the progress display unchanged.
            final long total = conn.getContentLength();
            in = conn.getInputStream();
            // Each download writes over the file at APKPATH.
            out = new FileOutputStream(new File(BaseConstant.APKPATH));
            byte[] buffer = new byte[8192];
            long got = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (cancelDownload) {
                    return false;
                }
                out.write(buffer, 0, len);
                got += len;
                // Copied into a final local so that each posted runnable shows the byte count at
                // that point. Every read of up to 8192 bytes produces one progress post.
                final long size = got;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadTool.updateProgressInfo("" + size, total);
                    }
                });
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the downloaded file with the package-archive MIME type so the system installer
        // handles it.
        intent.setDataAndType(Uri.fromFile(new File(BaseConstant.APKPATH)), "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 版本检查接口的返回
     */
    public static class VersionResultEntity extends ResultEntity {
        /**
         * Bean filled by JacksonUtil. Response fields not declared here or in ResultEntity are
         * ignored by its mapper.
         */
        private VersionDataEntity data;

        public VersionDataEntity getData() {
            return data;
        }

        public void setData(VersionDataEntity data) {
            this.data = data;
        }
    }

    /**
     * version 最新版本号，update 为 "1" 表示比请求中的 appVersion 新，url 安装包地址，desc 更新说明
     */
    public static class VersionDataEntity {
        private String version;
        /**
         * Kept as a string and compared to "1" in showUpdate.
         */
        private String update;
        private String url;
        private String desc;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
