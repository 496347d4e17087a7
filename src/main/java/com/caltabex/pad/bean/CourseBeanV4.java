/*
 * Holds the Course tab reply: two lists of course rows and a list of banner pictures, read through
 * getters only. The two row types carry identical fields and differ only in type, so each list
 * keeps its own element class. Banner items extend the `XBanner` library's `SimpleBannerInfo` so
 * they can be handed to the banner directly.
 */
package com.caltabex.pad.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Reply of api/v1/course-lists: the special and parent course rows and the banner of the Course
 * tab. The key names keep the server's spelling "Lsit".
 */
public class CourseBeanV4 {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<SpecialLsitDTO> specialLsit;
        private List<ParentLsitDTO> parentLsit;
        private List<ImgListsDTO> imgLists;

        public List<SpecialLsitDTO> getSpecialLsit() {
            return specialLsit;
        }

        public List<ParentLsitDTO> getParentLsit() {
            return parentLsit;
        }

        public List<ImgListsDTO> getImgLists() {
            return imgLists;
        }

        public static class SpecialLsitDTO {
            private int id;
            private String name;
            private String describe;
            /**
             * Picture URLs ending in "Pad" are the ones this app reads: one for the list row and
             * one for the introduction.
             */
            private String listImgPad;
            private String introductionImgPad;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getListImgPad() {
                return listImgPad;
            }

            public String getIntroductionImgPad() {
                return introductionImgPad;
            }
        }

        public static class ParentLsitDTO {
            private int id;
            private String name;
            private String describe;
            /**
             * Same five fields as `SpecialLsitDTO`, so any change to one row type likely belongs
             * in the other.
             */
            private String listImgPad;
            private String introductionImgPad;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getListImgPad() {
                return listImgPad;
            }

            public String getIntroductionImgPad() {
                return introductionImgPad;
            }
        }

        /**
         * One banner picture; an empty linkUrl makes it not clickable.
         */
        public static class ImgListsDTO extends SimpleBannerInfo {
            private String img;
            private String linkUrl;

            public String getImg() {
                return img;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            /**
             * This is what the banner asks for as the picture to load, so each slide shows `img`.
             * `linkUrl` plays no part in the picture.
             */
            @Override
            public Object getXBannerUrl() {
                return img;
            }
        }
    }
}
