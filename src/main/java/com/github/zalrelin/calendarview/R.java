package com.github.zalrelin.calendarview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cv_dateFormatPattern = 2130968999;
        public static final int cv_dayBackground = 2130969000;
        public static final int cv_isChangeDateStatus = 2130969001;
        public static final int cv_selectDayBackground = 2130969002;
        public static final int cv_selectTextColor = 2130969003;
        public static final int cv_selectTextSize = 2130969004;
        public static final int cv_textColor = 2130969005;
        public static final int cv_textSize = 2130969006;
        public static final int wv_textColor = 2130970081;
        public static final int wv_textSize = 2130970082;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int CalendarView_choose_color = 0;
        public static final int CalendarView_choose_type = 1;
        public static final int CalendarView_cv_dateFormatPattern = 2;
        public static final int CalendarView_cv_dayBackground = 3;
        public static final int CalendarView_cv_isChangeDateStatus = 4;
        public static final int CalendarView_cv_selectDayBackground = 5;
        public static final int CalendarView_cv_selectTextColor = 6;
        public static final int CalendarView_cv_selectTextSize = 7;
        public static final int CalendarView_cv_textColor = 8;
        public static final int CalendarView_cv_textSize = 9;
        public static final int CalendarView_day_bg = 10;
        public static final int CalendarView_holiday_color = 11;
        public static final int CalendarView_lunar_color = 12;
        public static final int CalendarView_lunar_size = 13;
        public static final int CalendarView_show_holiday = 14;
        public static final int CalendarView_show_last_next = 15;
        public static final int CalendarView_show_lunar = 16;
        public static final int CalendarView_show_term = 17;
        public static final int CalendarView_solar_color = 18;
        public static final int CalendarView_solar_size = 19;
        public static final int CalendarView_switch_choose = 20;
        public static final int[] CalendarView = new int[]{
                2130968818,
                2130968819,
                2130968999,
                2130969000,
                2130969001,
                2130969002,
                2130969003,
                2130969004,
                2130969005,
                2130969006,
                2130969013,
                2130969224,
                2130969424,
                2130969425,
                2130969744,
                2130969745,
                2130969746,
                2130969747,
                2130969759,
                2130969760,
                2130969818
        };
        public static final int WeekView_week_color = 0;
        public static final int WeekView_week_size = 1;
        public static final int WeekView_week_str = 2;
        public static final int WeekView_wv_textColor = 3;
        public static final int WeekView_wv_textSize = 4;
        public static final int[] WeekView = new int[]{
                2130970054,
                2130970057,
                2130970059,
                2130970081,
                2130970082
        };

        private styleable() {
        }
    }
}
