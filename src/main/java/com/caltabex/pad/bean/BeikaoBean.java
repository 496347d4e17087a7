/*
 * Holds the subject-list reply under `data` as three lists whose elements share one set of fields.
 * Values are read through getters only, with no setters.
 */
package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/subject-lists: the exam-prep subjects. easyLists are the xinli subjects,
 * middleLists and highLists the study courses.
 */
public class BeikaoBean {

    /**
     * Callers reach each list through this object, so an absent `data` has to be checked before
     * reading them.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<EasyListsDTO> easyLists;
        private List<MiddleListsDTO> middleLists;
        private List<HighListsDTO> highLists;

        public List<EasyListsDTO> getEasyLists() {
            return easyLists;
        }

        public List<MiddleListsDTO> getMiddleLists() {
            return middleLists;
        }

        public List<HighListsDTO> getHighLists() {
            return highLists;
        }

        /** One subject; the three lists hold the same fields. */
        public static class SubjectDTO {
            private int id;
            private String name;
            private String describe;
            private String listImg;
            private String introductionImg;
            /**
             * The status drives how a subject may be opened, with 0 free, 1 not activated and 2
             * activated.
             */
            private int subjectStatus;//0 免费 1 未激活 2 已激活

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getListImg() {
                return listImg;
            }

            public String getIntroductionImg() {
                return introductionImg;
            }

            public int getSubjectStatus() {
                return subjectStatus;
            }
        }

        /**
         * The three subclasses add no fields. They only give each list its own element type while
         * sharing the `SubjectDTO` getters.
         */
        public static class EasyListsDTO extends SubjectDTO {
        }

        public static class MiddleListsDTO extends SubjectDTO {
        }

        public static class HighListsDTO extends SubjectDTO {
        }
    }
}
