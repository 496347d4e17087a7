/*
 * Holds a course's catalogue as entries of name, section description and video URL, read through
 * getters only.
 */
package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/course-detail, and of api/v1/subject-detail where a study course reads it:
 * the course's video catalogue.
 */
public class CourseBeanSpecificDetailV2 {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * List order is row order in the catalogue adapter, which indexes straight into it.
         */
        private List<CatalogueDTO> catalogue;

        public List<CatalogueDTO> getCatalogue() {
            return catalogue;
        }

        public static class CatalogueDTO {
            private String name;
            private String sectionDescribe;
            private String videoUrl;//空则不能播放

            public String getName() {
                return name;
            }

            public String getSectionDescribe() {
                return sectionDescribe;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
