/*
 * Helpers for folders inside the app's private files directory: building their paths, listing the
 * .jpg files in one, and emptying one.
 */
package com.ixrezo.user.mrphotobro.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class FileUtils
{
    public static String getFolderPath(Context ctx, String path)
    {
        // For path "album" this yields the files directory, a separator, "album" and a trailing
        // separator, ready for a file name to be appended.
        return ctx.getFilesDir()+ File.separator+path+File.separator;
    }

    public static ArrayList<HashMap<String, String>> listJpegFiles(String path)
    {
        ArrayList<HashMap<String, String>> fileList = new ArrayList<>();
        try
        {
            File folder = new File(path);
            // Sorted by name, so the pages keep the order they were saved in
            File[] files = folder.listFiles();
            Arrays.sort(files);
            for(File f : files)
            {
                // The match is case-sensitive, so ".JPG" and ".jpeg" files are left out.
                if(f.getName().endsWith(".jpg"))
                {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("file_path", f.getAbsolutePath());
                    map.put("file_name", f.getName());
                    fileList.add(map);
                }
            }
            return fileList;
        }
        catch (Exception e)
        {
            // For a missing or unreadable folder, listFiles returns null, the sort throws, and
            // this returns null rather than an empty list.
            return null;
        }
    }

    public static void clearFolder(Context ctx, String path)
    {
        File folder = new File(getFolderPath(ctx, path));
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int index = 0; index < children.length; index++) {
                // Only direct children are removed; a non-empty subfolder fails to delete and
                // stays.
                new File(folder, children[index]).delete();
            }
        }
    }
}
