/*
 * Computes the MD5 of a file's contents as lowercase hex through StringUtils.toHex. It streams the
 * file, so large files are never loaded whole into memory; read failures are logged and turned
 * into an empty string.
 */
package com.solberix.parenttoolsandroidmobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @ClassName: FileUtils
 * @Description: 文件校验码（随上传一起发送，服务器核对）
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 文件内容的 MD5，小写十六进制。读不到文件时返回空串（调用方直接 trim()，不能返回 null）。
     */
    public static String getFileDigest(File file) {
        InputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            return StringUtils.toHex(md5.digest());
        } catch (IOException e) {
            Logger.logError("FileUtils", "digest of " + file + " failed: " + e);
            // An empty result, never null, marks failure. A 16-byte MD5 always gives 32 hex
            // characters, so a failure is distinguishable by its length.
            return "";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // A close failure is only printed; the digest or empty string already chosen
                    // is still returned.
                    e.printStackTrace();
                }
            }
        }
    }
}
