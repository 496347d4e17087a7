package com.welneza.libflextags;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alignContent = 2130968623;
        public static final int alignItems = 2130968624;
        public static final int dividerDrawable = 2130969030;
        public static final int dividerDrawableHorizontal = 2130969031;
        public static final int dividerDrawableVertical = 2130969032;
        public static final int flexDirection = 2130969148;
        public static final int flexWrap = 2130969149;
        public static final int justifyContent = 2130969303;
        public static final int layout_alignSelf = 2130969318;
        public static final int layout_flexBasisPercent = 2130969373;
        public static final int layout_flexGrow = 2130969374;
        public static final int layout_flexShrink = 2130969375;
        public static final int layout_maxHeight = 2130969386;
        public static final int layout_maxWidth = 2130969387;
        public static final int layout_minHeight = 2130969388;
        public static final int layout_minWidth = 2130969389;
        public static final int layout_order = 2130969391;
        public static final int layout_wrapBefore = 2130969395;
        public static final int maxLine = 2130969476;
        public static final int showDivider = 2130969735;
        public static final int showDividerHorizontal = 2130969736;
        public static final int showDividerVertical = 2130969737;

        private attr() {
        }
    }

    public static final class id {
        public static final int auto = 2131361909;
        public static final int baseline = 2131361937;
        public static final int center = 2131361980;
        public static final int column = 2131362015;
        public static final int column_reverse = 2131362017;
        public static final int flex_end = 2131362174;
        public static final int flex_start = 2131362175;
        public static final int nowrap = 2131362439;
        public static final int row = 2131362569;
        public static final int row_reverse = 2131362571;
        public static final int space_around = 2131362632;
        public static final int space_between = 2131362633;
        public static final int space_evenly = 2131362634;
        public static final int stretch = 2131362669;
        public static final int wrap = 2131362838;
        public static final int wrap_reverse = 2131362841;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] FlexboxLayout = new int[]{
                2130968623,
                2130968624,
                2130969030,
                2130969031,
                2130969032,
                2130969148,
                2130969149,
                2130969303,
                2130969476,
                2130969735,
                2130969736,
                2130969737
        };
        public static final int[] FlexboxLayout_Layout = new int[]{
                2130969318,
                2130969373,
                2130969374,
                2130969375,
                2130969386,
                2130969387,
                2130969388,
                2130969389,
                2130969391,
                2130969395
        };
        public static final int FlexboxLayout_alignContent = 0;
        public static final int FlexboxLayout_alignItems = 1;
        public static final int FlexboxLayout_dividerDrawable = 2;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
        public static final int FlexboxLayout_dividerDrawableVertical = 4;
        public static final int FlexboxLayout_flexDirection = 5;
        public static final int FlexboxLayout_flexWrap = 6;
        public static final int FlexboxLayout_justifyContent = 7;
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 7;
        public static final int FlexboxLayout_Layout_layout_order = 8;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
        public static final int FlexboxLayout_maxLine = 8;
        public static final int FlexboxLayout_showDivider = 9;
        public static final int FlexboxLayout_showDividerHorizontal = 10;
        public static final int FlexboxLayout_showDividerVertical = 11;

        private styleable() {
        }
    }
}
