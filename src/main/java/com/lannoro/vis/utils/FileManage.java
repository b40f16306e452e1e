/*
 * Deletes a file or a whole directory tree depth first; only the top entry's own deletion result
 * is returned.
 */
package com.lannoro.vis.utils;

import java.io.File;

public class FileManage {

    //删除目录及其中所有文件
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
