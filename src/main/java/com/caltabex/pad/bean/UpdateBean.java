package com.caltabex.pad.bean;

/**
 * Reply of api/v1/version: whether a newer app build exists and where to download it.
 */
public class UpdateBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int upgrade;//1 有新版本
        private int status;//1 强制升级
        private String size;
        private String remarks;
        private String version;
        private String link;//apk下载地址

        public int getUpgrade() {
            return upgrade;
        }

        public int getStatus() {
            return status;
        }

        public String getSize() {
            return size;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getVersion() {
            return version;
        }

        public String getLink() {
            return link;
        }
    }
}
