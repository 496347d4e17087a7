/*
 * Wraps today's task reply as read-only fields: a count of finished tasks and a list with each
 * task's type, progress time, status, reward points and text.
 */
package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/task-lists: today's tasks.
 */
public class TodayDetailBean {

    /**
     * Null when the reply has no data object.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int complete;//已完成任务数 0-3
        private List<ListsDTO> lists;

        public int getComplete() {
            return complete;
        }

        public List<ListsDTO> getLists() {
            return lists;
        }

        public static class ListsDTO {
            /**
             * 1 is the timed task (time counts up to 600 s); 2 to 4 are done when status is 1.
             */
            private int type;
            private int time;//秒
            /**
             * This is an int, so a missing status reads as 0, which counts as not done under the
             * type 2 to 4 rule above.
             */
            private int status;
            private int num;//奖励积分
            private String name;
            private String describe;

            public int getType() {
                return type;
            }

            public int getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public int getNum() {
                return num;
            }

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
