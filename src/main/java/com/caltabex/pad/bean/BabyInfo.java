package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/baby-lists: the parent's children. An empty data list means no child yet.
 */
public class BabyInfo {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        private int age;//出生日期, 秒
        private int sex;//1 男 2 女

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }
    }
}
