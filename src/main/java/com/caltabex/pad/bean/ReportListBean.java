package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/subject-record: a child's training records for one subject.
 */
public class ReportListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String createTime;
        private String name;
        /**
         * Average relax score as text, "0.00" when there is none.
         */
        private String averageMed;

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public String getAverageMed() {
            return averageMed;
        }
    }
}
