package org.cocos2dx.javascript.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Keeps the player's uid in a small file on external storage, so it outlives a reinstall. */
public class UUid {
    final static String TAG = "UUid";

    private static File file() {
        return new File(Environment.getExternalStorageDirectory(), "uuid.txt");
    }

    /** The saved uid, or "" when none is saved. */
    public static String getPasswordWidthSdcard() {
        try {
            return new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void savePasswordToSdCard(String password) {
        try {
            Files.write(file().toPath(), password.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "could not save the uid", e);
        }
    }
}
