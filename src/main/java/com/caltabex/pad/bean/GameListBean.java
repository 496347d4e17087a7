package com.caltabex.pad.bean;

/**
 * One brain game tile. The Train tab builds its tiles locally with the setters.
 */
public class GameListBean {

    private int game_type;
    private String game_name;
    private int type;
    private String icon;

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }
}
