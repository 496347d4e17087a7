package com.caltabex.pad.bean;

/**
 * Reply of api/v1/firmware: the ring's firmware upgrade. A status other than 1 on the reply
 * itself means no ring is bound, and data is not read then.
 */
public class UpgradeInfoBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int is_upgrade;//1 有新固件
        private int status;//1 强制升级
        private String version;
        private String content;
        private String url;//固件文件地址
        private String current_version;
        private int firmware_time;//秒
        private int equipment_id;
        private String sub_version;

        public int getIs_upgrade() {
            return is_upgrade;
        }

        public int getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getCurrent_version() {
            return current_version;
        }

        public int getFirmware_time() {
            return firmware_time;
        }

        public int getEquipment_id() {
            return equipment_id;
        }

        public String getSub_version() {
            return sub_version;
        }
    }
}
