/*
 * Reads saved logins from a text file on external storage, one entry per line, and returns null
 * when the file is absent or unreadable.
 */
package com.zennolio.gamesdk.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoginInfoUtils {

    /**
     * 读取保存的登录信息: one a line in xinxin/login_info.txt on external storage; null when there
     * is none.
     */
    public static List<String> getLoginInfoFormSDCard() {
        File file = new File(Environment.getExternalStorageDirectory(), "xinxin/login_info.txt");
        if (!file.exists()) {
            return null;
        }
        // An existing but empty file yields an empty list rather than null.
        List<String> logins = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                logins.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure discards the lines already read and reports none.
            return null;
        }
        return logins;
    }
}
