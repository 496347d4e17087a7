package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/device-lists: the server's device id for each toy serial number.
 */
public class ToyDeviceIdBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int device_id;
        private String sn;

        public int getDevice_id() {
            return device_id;
        }

        public String getSn() {
            return sn;
        }
    }
}
