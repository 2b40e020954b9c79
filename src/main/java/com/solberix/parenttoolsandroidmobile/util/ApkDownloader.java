/*
 * Downloads a file from a URL into a fixed file under external storage and reports progress
 * through a Handler. It sends a start message (what 29). It then sends one message per chunk read
 * (what 28, arg1 bytes so far, arg2 the reported total). It returns 26 when the byte count matches
 * the content length or the length was unknown, and 25 on any other outcome, including exceptions.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包，通过 Handler 报告进度
 */
public final class ApkDownloader {

    public static int downloadApk(Handler handler, String path) {
        try {
            // 开始更新
            Message startMsg = createMessage(29, 0, 0);
            handler.sendMessage(startMsg);
            File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/XXS_MOBILE/download");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File apkFile = new File(fileDir, "xxs.apk");
            // The old file is deleted first so a new download never mixes with a previous copy.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            InputStream is = conn.getInputStream();
            int totalFileLength = conn.getContentLength(); // apk 文件大小
            int currentProgressLength = 0;// 当前的下载量
            FileOutputStream fos = new FileOutputStream(apkFile);
            byte[] buffer = new byte[256];
            int len = 0;
            boolean complete = false;
            conn.connect();
            // A response code of 400 or above skips the read loop, leaving complete false, so the
            // method returns 25.
            if (conn.getResponseCode() < 400) {
                while ((len = is.read(buffer)) > 0) {
                    // Reads come in chunks of up to 256 bytes, for example a 1000-byte body read
                    // as 256, 256, 256, 232. That sends arg1 values 256, 512, 768, 1000 with arg2
                    // 1000, and the download counts as complete.
                    currentProgressLength += len;
                    fos.write(buffer, 0, len);

                    Message progressMsg = createMessage(28, currentProgressLength, totalFileLength);
                    handler.sendMessage(progressMsg);
                }

                // 长度未知（-1）时读到结尾即完成
                complete = currentProgressLength == totalFileLength || totalFileLength == -1;

            }
            conn.disconnect();
            fos.close();
            is.close();
            if (complete) {
                return 26;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 25;

        }
        return 25;

    }

    /**
     * Builds a fresh Message carrying the code and two int arguments for the Handler.
     */
    private static Message createMessage(int what, int arg1, int arg2) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        return message;
    }

}
