/*
 * Static string helpers: emptiness and blank checks, an email pattern, Base64 and MD5 encodings
 * for login and password change, version comparison, and building attachment URLs on the file
 * server. toHex is package-private and shared with FileUtils.
 */
package com.solberix.parenttoolsandroidmobile.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.regex.Pattern;

/**
 * @ClassName: StringUtils
 * @Description: 字符串检查、登录/改密的编码，以及附件地址
 */
public final class StringUtils {

    /** 文件服务器：附件（和 upload.do）所在的地址 */
    public static final String FILE_SERVER = "http://file.service.example/";

    private static final Pattern EMAIL = Pattern
            .compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private StringUtils() {
    }

    /** null 或长度为 0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** null、空串或只有空白 */
    public static boolean isBlank(String str) {
        // trim() drops leading and trailing characters up to the space code point, so a string of
        // only tabs and newlines counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /** 至少有一个非空白字符 */
    public static boolean hasText(String str) {
        return !isBlank(str);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 登录请求中用户名和密码的传输编码（可逆）：UTF-8 字节的 Base64，不换行
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        return Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 修改密码时的单向加密：UTF-8 字节的 MD5，小写十六进制
     */
    public static String encrypt(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return toHex(md5.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // 每个 Java 平台都必须提供 MD5
            throw new IllegalStateException(e);
        }
    }

    /** 小写十六进制 */
    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift sign-extends negative bytes, hence the mask: for 0xAB, b >> 4 is -6, and &
            // 0xf yields 10, written as 'a'; the low nibble then gives 'b'.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * 版本号逐段比较，数字段按数值（"1.10" 新于 "1.9"），其他段按文本；缺的段算 "0"
     */
    public static int compareVersions(String a, String b) {
        // Both arguments must be non-null. Example: "1.10" against "1.9" ties at segment 0, then
        // 10 against 9 returns a positive value; "1.0" against "1" pads the missing segment with
        // "0" and returns 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            // Up to 18 digits always fit in a long, so parseLong cannot overflow. Longer or
            // non-numeric segments fall back to String.compareTo, so "a" sorts before "b".
            int c = p.matches("\\d{1,18}") && q.matches("\\d{1,18}")
                    ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 附件在文件服务器上的 http 地址（该会员可见）。已是 http(s) 地址的原样返回；
     * 没有附件（null 或空串）时返回空串，调用方用 isNotEmpty 检查。
     */
    public static String buildFileUrl(String fileURL, String memberId) {
        if (isEmpty(fileURL)) {
            return "";
        }
        if (fileURL.startsWith("http://") || fileURL.startsWith("https://")) {
            return fileURL;
        }
        String path = fileURL;
        // Every leading slash is removed, so "//a/b.mp3" with memberId "7" becomes FILE_SERVER
        // plus "a/b.mp3?memberId=7"; a null memberId leaves the parameter value empty.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return FILE_SERVER + path + "?memberId=" + (memberId == null ? "" : memberId);
    }

    /** 同 buildFileUrl */
    public static String getFileUrl(String fileURL, String memberId) {
        return buildFileUrl(fileURL, memberId);
    }

    /** 是否文件服务器上的地址 */
    public static boolean isFileServerUrl(String url) {
        return url != null && url.startsWith(FILE_SERVER);
    }
}
