package com.caltabex.pad.tools;

/**
 * The brain games, in the order of their game_type numbers (1 to 12). The name() of each is sent
 * to the game pages as "game_name".
 */
public enum GameType {
    Shuteerfangge,   //1 数字舒尔特
    Bianxingdashi,   //2 变形大师
    Zoumaguanhua,    //3 走马观花
    Fuyaozhishang,   //4 扶摇直上
    Zhinaoqixing,    //5 智脑骑行
    Biansedashi,     //6 变色大师
    Bianliandashi,   //7 变脸大师
    Houyanjingling,  //8 火眼精灵
    Lvxinglanjing,   //9 旅行蓝鲸
    Binfenshuigou,   //10 缤纷水果
    Kapaixiaoxiaole, //11 卡牌消消乐
    Tuxingdaren      //12 图形达人
}
