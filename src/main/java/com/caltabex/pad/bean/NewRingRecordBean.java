/*
 * Holds the parsed game-list reply in plain fields with getters and no setters or constructors, so
 * values arrive only from whatever deserializes the reply. The ring half and the ring-free half
 * sit side by side in DataDTO, each as a list of entries plus one totals object. An absent key
 * leaves Java's default in place: null for objects, lists and Double, and 0 for int.
 */
package com.caltabex.pad.bean;

import java.util.List;

/**
 * Reply of api/v1/game-lists: ring sessions (brainList, brainInfo) and games played without the
 * ring (list, info). Both record tabs read the same reply.
 */
public class NewRingRecordBean {

    /**
     * Stays null when the reply has no data object, so getData() can return null.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * The two parts are independent, and either list can be null rather than empty if its key is
     * missing, so each one needs its own check.
     */
    public static class DataDTO {
        private List<BrainListDTO> brainList;
        private BrainInfoDTO brainInfo;
        private List<ListDTO> list;
        private InfoDTO info;

        public List<BrainListDTO> getBrainList() {
            return brainList;
        }

        public BrainInfoDTO getBrainInfo() {
            return brainInfo;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public InfoDTO getInfo() {
            return info;
        }

        /**
         * Totals of the ring sessions. time reads like "2时5分30秒".
         */
        public static class BrainInfoDTO {
            private String time;
            private int total;
            /**
             * This is a boxed Double, so a missing value reads as null, not 0.0, and unboxing it
             * straight into a double would throw NullPointerException.
             */
            private Double height;//专注力, 百分数
            private Double heightLinemed;//放松度, 百分数
            /**
             * These are also boxed, and so nullable in the same way as height.
             */
            private Double average_med;
            private Double average;

            public String getTime() {
                return time;
            }

            public int getTotal() {
                return total;
            }

            public Double getHeight() {
                return height;
            }

            public Double getHeightLinemed() {
                return heightLinemed;
            }

            public Double getAverage_med() {
                return average_med;
            }

            public Double getAverage() {
                return average;
            }
        }

        /**
         * One ring session. id and gameRecordId are kept as separate values, and createTime and
         * playTime stay as text, with no parsing or time zone handling here.
         */
        public static class BrainListDTO {
            private int id;
            private int gameRecordId;
            private int playGameType;//0 脑机训练
            private int facilityId;//0、10 放松
            private int realTime;
            private String name;
            private String createTime;
            private String playTime;

            public int getId() {
                return id;
            }

            public int getGameRecordId() {
                return gameRecordId;
            }

            public int getPlayGameType() {
                return playGameType;
            }

            public int getFacilityId() {
                return facilityId;
            }

            public int getRealTime() {
                return realTime;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPlayTime() {
                return playTime;
            }
        }

        /**
         * Totals of the games played without the ring, time as in BrainInfoDTO.
         */
        public static class InfoDTO {
            private String time;
            private int total;

            public String getTime() {
                return time;
            }

            public int getTotal() {
                return total;
            }
        }

        /**
         * One entry played without the ring. It carries only id, name and the two time strings,
         * with none of the type, device or realTime values of BrainListDTO.
         */
        public static class ListDTO {
            private int id;
            private String name;
            private String createTime;
            private String playTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPlayTime() {
                return playTime;
            }
        }
    }
}
