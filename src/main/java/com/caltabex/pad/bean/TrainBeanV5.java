/*
 * Splits the home reply into four parts: the child's profile, the bound devices, the lamp switch
 * value and today's task summary. All of them are getter-only fields. Missing keys leave ints at 0
 * and objects and lists at null, so each part needs a null check before use.
 */
package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/home: the Train tab's dashboard for the current child.
 */
public class TrainBeanV5 {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private UserInfoDTO userInfo;
        /**
         * May be null or empty when nothing is bound. The sn rule on EquipmentDTO is what tells
         * rings and toys apart in this list.
         */
        private List<EquipmentDTO> equipment;
        private int light_status;//台灯开关
        private TodayTaskDTO todayTask;

        public UserInfoDTO getUserInfo() {
            return userInfo;
        }

        public List<EquipmentDTO> getEquipment() {
            return equipment;
        }

        public int getLight_status() {
            return light_status;
        }

        public TodayTaskDTO getTodayTask() {
            return todayTask;
        }

        public static class UserInfoDTO {
            private int id;//宝贝id
            private int quarts;
            private String ratio;
            /**
             * [0] is the level name, [1] the progress to the next level as a decimal string.
             */
            private List<String> promotion;
            private String name;
            /**
             * Defaults to 0 when absent, which is neither of the two values above.
             */
            private int sex;//1 男 2 女

            public int getId() {
                return id;
            }

            public int getQuarts() {
                return quarts;
            }

            public String getRatio() {
                return ratio;
            }

            /**
             * Returns the list as stored. Reading index 1 needs a size of at least 2, and the
             * caller has to parse that progress string into a number.
             */
            public List<String> getPromotion() {
                return promotion;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }
        }

        /**
         * A bound device. A ring's sn contains "AI"; a toy's sn starts with its type code.
         */
        public static class EquipmentDTO {
            private String sn;
            private String uuid;

            public String getSn() {
                return sn;
            }

            public String getUuid() {
                return uuid;
            }
        }

        /**
         * Counters for today's progress and for the training streaks. All of them are int and read
         * 0 when absent.
         */
        public static class TodayTaskDTO {
            private int complete;//今日完成任务数, 共3个
            private int maxAverage;
            private int gold;
            private int continuousDays;
            private int accumulatedDays;

            public int getComplete() {
                return complete;
            }

            public int getMaxAverage() {
                return maxAverage;
            }

            public int getGold() {
                return gold;
            }

            public int getContinuousDays() {
                return continuousDays;
            }

            public int getAccumulatedDays() {
                return accumulatedDays;
            }
        }
    }
}
