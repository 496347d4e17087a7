/*
 * Holds the app's fixed addresses as static strings: the backend base URL, an H5 report page base
 * with two links built from it, an image host, the ICP record site, per-difficulty game page URLs,
 * and relative backend paths in the nested UrlOrigin class. SERVER_URL is read from the system
 * property pad.server when the class is first initialized, and falls back to a built-in default.
 * HttpChannel and RetrofitInstanceUtils pass SERVER_URL to Retrofit as the base URL. The UrlOrigin
 * paths match the literal paths in RetrofitService's annotations, but RetrofitService does not
 * read them, so a changed route must be edited in both places.
 */
package com.caltabex.pad.manager;

/**
 * All members are static and the class declares no instance state. Every field except SERVER_URL
 * is set from literals or from concatenation of literals, so Java treats it as a compile-time
 * constant and copies its value into each class that reads it; after changing one, those readers
 * must be recompiled as well. SERVER_URL comes from System.getProperty, so it is fixed once at
 * class initialization and later changes to the property are not seen. It must end with a slash,
 * because Retrofit rejects a base URL whose path does not end in one and resolves paths such as
 * api/v1/home by appending them. Most games have three URLs named _level1 to _level3, while the
 * last two declare only _level1.
 */
public class Constant {

    /** --------------------------------------------------------后端接口地址-------------------------------------------------------- */
    public static final String SERVER_URL = System.getProperty("pad.server", "https://api.padapp.example/");
    /** --------------------------------------------------------学习报告H5页面-------------------------------------------------------- */
    public static final String reportUrl = "https://report.padapp.example/#/app/hd/";

    /**
     * Built by appending a path to reportUrl, which ends in #/app/hd/, so the result ends in
     * #/app/hd/ads/learn. Everything after # is a URL fragment, which a browser does not send to
     * the server, so the page itself has to pick the route from it. Because reportUrl is a
     * constant expression, this concatenation is done at compile time and not at runtime.
     */
    public static final String CourseLink_url = reportUrl + "ads/learn";

    /**
     * Resolves to exactly the same string as CourseLink_url, since both append ads/learn to
     * reportUrl. They are separate constants, so pointing one of them at another route leaves the
     * other unchanged.
     */
    public static final String XINGXUEBAlink_url = reportUrl + "ads/learn";

    /** --------------------------------------------------------七牛云服务器地址-------------------------------------------------------- */
    public static final String qiniuyunUrl = "https://img.padapp.example/";

    /** --------------------------------------------------------ICP备案网址-------------------------------------------------------- */
    public static final String icpUrl = "https://beian.miit.gov.cn";

    /** --------------------------------------------------------游戏链接---------------------------------------------------------- */
    // 舒尔特方格 - 简单难度
    public static final String ShuteerfanggeGameUrl_level1 = "https://games.padapp.example/app_games/schulte16/";

    // 舒尔特方格 - 中等难度
    public static final String ShuteerfanggeGameUrl_level2 = "https://games.padapp.example/app_games/schulte25/";

    // 舒尔特方格 - 困难难度
    public static final String ShuteerfanggeGameUrl_level3 = "https://games.padapp.example/app_games/schulte36/";

    // 火眼精灵 - 简单难度
    public static final String HuoyanjinglingGameUrl_level1 = "https://games.padapp.example/app_games/hyjl01/";

    // 火眼精灵 - 中等难度
    public static final String HuoyanjinglingGameUrl_level2 = "https://games.padapp.example/app_games/hyjl02/";

    // 火眼精灵 - 困难难度
    public static final String HuoyanjinglingGameUrl_level3 = "https://games.padapp.example/app_games/hyjl03/";

    // 变色大师 - 简单难度
    public static final String BiansedashiGameUrl_level1 = "https://games.padapp.example/app_games/bsds01/";

    // 变色大师 - 中等难度
    public static final String BiansedashiGameUrl_level2 = "https://games.padapp.example/app_games/bsds02/";

    // 变色大师 - 困难难度
    public static final String BiansedashiGameUrl_level3 = "https://games.padapp.example/app_games/bsds03/";

    // 变脸大师 - 简单难度
    public static final String BianliandashiGameUrl_level1 = "https://games.padapp.example/app_games/blds01/";

    // 变脸大师 - 中等难度
    public static final String BianliandashiGameUrl_level2 = "https://games.padapp.example/app_games/blds02/";

    // 变脸大师 - 困难难度
    public static final String BianliandashiGameUrl_level3 = "https://games.padapp.example/app_games/blds03/";

    // 卡牌消消乐 - 简单难度
    public static final String KapaixiaoxiaoleGameUrl_level1 = "https://games.padapp.example/app_games/kpxxl01/";

    // 卡牌消消乐 - 中等难度
    public static final String KapaixiaoxiaoleGameUrl_level2 = "https://games.padapp.example/app_games/kpxxl02/";

    // 卡牌消消乐 - 困难难度
    public static final String KapaixiaoxiaoleGameUrl_level3 = "https://games.padapp.example/app_games/kpxxl03/";

    // 缤纷果汁 - 简单难度
    public static final String BinfenguozhiGameUrl_level1 = "https://games.padapp.example/app_games/bfgz01/";

    // 缤纷果汁 - 中等难度
    public static final String BinfenguozhiGameUrl_level2 = "https://games.padapp.example/app_games/bfgz02/";

    // 缤纷果汁 - 困难难度
    public static final String BinfenguozhiGameUrl_level3 = "https://games.padapp.example/app_games/bfgz03/";

    // bxds - 简单难度
    public static final String BxdsGameUrl_level1 = "https://games.padapp.example/app_games/bxds01/";

    // bxds - 中等难度
    public static final String BxdsGameUrl_level2 = "https://games.padapp.example/app_games/bxds02/";

    // bxds - 困难难度
    public static final String BxdsGameUrl_level3 = "https://games.padapp.example/app_games/bxds03/";

    // 防御战士 - 简单难度
    public static final String FyzsGameUrl_level1 = "https://games.padapp.example/app_games/fyzs01/";

    // 防御战士 - 中等难度
    public static final String FyzsGameUrl_level2 = "https://games.padapp.example/app_games/fyzs02/";

    // 防御战士 - 困难难度
    public static final String FyzsGameUrl_level3 = "https://games.padapp.example/app_games/fyzs03/";

    // 图形达人 - 简单难度
    public static final String TuxingdarenGameUrl_level1 = "https://games.padapp.example/app_games/txdr01/";

    // 图形达人 - 中等难度
    public static final String TuxingdarenGameUrl_level2 = "https://games.padapp.example/app_games/txdr02/";

    // 图形达人 - 困难难度
    public static final String TuxingdarenGameUrl_level3 = "https://games.padapp.example/app_games/txdr03/";

    // zmgh - 简单难度
    public static final String ZmghGameUrl_level1 = "https://games.padapp.example/app_games/zmgh01/";

    // zmgh - 中等难度
    public static final String ZmghGameUrl_level2 = "https://games.padapp.example/app_games/zmgh02/";

    // zmgh - 困难难度
    public static final String ZmghGameUrl_level3 = "https://games.padapp.example/app_games/zmgh03/";

    // lxlj
    public static final String LxljGameUrl_level1 = "https://games.padapp.example/app_games/lxlj/";

    // 骑行游戏
    public static final String ZnqxGameUrl_level1 = "https://games.padapp.example/app_games/cycling/";

    /** ---------------------------------------------------后端接口地址-原始信息----------------------------------------------------- */
    public static class UrlOrigin {

        // 验证码
        public static final String code = "api/sms";

        // 登录
        public static final String login = "api/login";

        // 添加家庭成员
        public static final String addBaby = "api/v1/add-baby";

        //  绑定班级
        public static final String bindClass = "api/v1/bind-class";

        // 编辑宝宝
        public static final String editBaby = "api/v1/edit-baby";

        // 切换宝宝
        public static final String jumbBaby = "api/v1/change-baby";

        // 添加设备
        public static final String addDevice = "api/v1/add-equipment";

        // 编辑用户信息
        public static final String edit = "api/v1/edit";

        // 验证码(校验)
        public static final String checkCode = "api/v1/checkCode";

        // 意见反馈
        public static final String feedback = "api/v1/feedback";

        // 添加游戏记录
        public static final String addRecord = "api/v1/add-record";

        // 添加心理主题的训练
        public static final String addXinliDataInfo = "api/v1/subject-train";

        // 添加游戏
        public static final String addGame = "api/v1/add-game";

        // 使用激活码
        public static final String userCodeInfo = "api/v1/use-code";

        // 获取七牛云token
        public static final String qiniuyunToken = "api/qiniu/token";

        // 宝宝信息
        public static final String babyInfo = "api/v1/baby-lists";

        // 获取APP升级信息
        public static final String appupdate = "api/v1/version";

        // 获取设备信息
        public static final String getDeviceInfo = "api/v1/device-lists";

        // 获取课程信息
        public static final String getCourseInfo = "api/v1/course-lists";

        // 获取具体课程信息
        public static final String getSpecificDetailsInfo = "api/v1/course-detail";

        // 获取首页信息
        public static final String homeInfo = "api/v1/home";

        // 获取固件信息
        public static final String getFirmwareInfo = "api/v1/firmware";

        // 获取我的信息
        public static final String getMeInfo = "api/v1/mine";

        // 获取训练课程
        public static final String getBeikaoInfo = "api/v1/subject-lists";

        // 获取具体的训练课程
        public static final String getBeikaoDetailInfo = "api/v1/subject-detail";

        // 获取报告信息
        public static final String getAllReportInfo = "api/v1/subject-record";

        // 固件升级
        public static final String firwupgrade = "api/v1/upgrade";

        // 获取游戏列表
        public static final String gameLists = "api/v1/game-lists";

        // 获取训练任务列表
        public static final String taskLists = "api/v1/task-lists";

        // 获取心理课程列表
        public static final String mindfulLists = "api/v1/mindful-lists";
    }

}
