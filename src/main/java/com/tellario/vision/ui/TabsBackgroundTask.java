/*
 * Runs one of three jobs for TabsActivity, chosen by taskId. Task 0 applies a pending tab and
 * refreshes player state, and task 1 queries the screen width and height. Any other value deletes
 * outdated APK files from a folder in the app's external files directory. Exceptions in the
 * cleanup are swallowed at the file, folder and parse level.
 */
package com.tellario.vision.ui;

import app.util.ScreenUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TabsBackgroundTask implements Runnable {
    public final int taskId;
    public final TabsActivity activity;

    public TabsBackgroundTask(TabsActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                activity.applyPendingTab();
                activity.refreshPlayerState();
                break;
            case 1:
                ScreenUtil.getScreenWidth(activity.activity);
                ScreenUtil.getScreenHeight(activity.activity);
                break;
            default:
                // Delete downloaded APKs whose version number is below the installed one
                int currentVersion = 9999;
                try {
                    currentVersion = Integer.parseInt("1.3.9".replace(".", ""));
                } catch (Exception ignored) {}
                try {
                    // A missing folder, a non-directory, or an empty or unreadable listing ends
                    // the task without deleting anything.
                    File dir = new File(activity.getExternalFilesDir(null), "SNHQSY");
                    if (!dir.exists() || !dir.isDirectory()) {
                        return;
                    }
                    File[] files = dir.listFiles();
                    if (files == null || files.length == 0) {
                        return;
                    }
                    // Each file is handled in its own try, so one failing entry does not stop the
                    // rest.
                    for (File file : files) {
                        try {
                            String name = file.getName();
                            if (!name.endsWith(".apk")) {
                                continue;
                            }
                            int version;
                            try {
                                // A file's version is the first run of digits after a capital V.
                                // For example, app_V138.apk gives 138, which is below 139, so the
                                // file is deleted; a name without a match gets 0 and is kept.
                                Matcher matcher = Pattern.compile("V(\\d+)").matcher(name);
                                version = matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
                            } catch (Exception e) {
                                version = 0;
                            }
                            if (version > 0 && version < currentVersion) {
                                file.delete();
                            }
                        } catch (Exception ignored) {}
                    }
                } catch (Exception ignored) {}
                break;
        }
    }
}
