package com.branovik.base.core.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the base framework's upload helper, which can't be had.
 */
public class UploadFileUtil {

    /**
     * What an upload answers: each stored file's id, mapped to its name, in upload order.
     */
    public static class UploadResult {
        private Map<String, String> files = new LinkedHashMap<>();

        public Map<String, String> getFiles() {
            return files;
        }

        public void setFiles(Map<String, String> files) {
            this.files = files;
        }
    }
}
