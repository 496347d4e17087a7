package com.caltabex.pad.bean;

/**
 * Reply of api/v1/mine, shown on the Me tab.
 */
public class MyInfoBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String countTime;//累计训练时长
        private int total;//训练次数
        private String ratio;
        private String userName;
        private int userId;
        /**
         * Avatar URL. Empty or null falls back to the bundled boy/girl image.
         */
        private String portrait;
        private String phone;
        private int lightStatus;

        public String getCountTime() {
            return countTime;
        }

        public int getTotal() {
            return total;
        }

        public String getRatio() {
            return ratio;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserId() {
            return userId;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPhone() {
            return phone;
        }

        public int getLightStatus() {
            return lightStatus;
        }
    }
}
