/*
 * Lists one xinli subject's sessions. Each session carries its name, description, video and music
 * URLs, duration and cover image. An int flag says whether the child has trained on the subject,
 * and it reads 0 when the key is missing.
 */
package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/subject-detail for a xinli subject: its sessions, each a video with music.
 */
public class XinliDetailBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int isTrain;//1 有训练记录
        /**
         * Null when the key is missing. Otherwise the entries keep the order the reply gives them.
         */
        private List<CatalogueDTO> catalogue;

        public int getIsTrain() {
            return isTrain;
        }

        public List<CatalogueDTO> getCatalogue() {
            return catalogue;
        }

        public static class CatalogueDTO {
            /**
             * Each catalogue entry is read-only, and any of its String fields can be null if the
             * reply leaves it out.
             */
            private int id;
            private String name;
            private String sectionDescribe;
            private String videoUrl;//空则置灰, 不能点击
            private String musicName;
            private String musicUrl;
            private int time;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSectionDescribe() {
                return sectionDescribe;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getMusicName() {
                return musicName;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public int getTime() {
                return time;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
