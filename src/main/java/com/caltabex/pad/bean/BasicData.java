/*
 * Holds one snapshot of readings as a mutable value object: the BleDevice it belongs to, a wear
 * state, att, med and amp values, and two separate sets of eight band values. The fields have no
 * logic beyond getters and setters, and toString prints all of them. The fields are
 * package-private, so classes in the same package can read or write them without the accessors.
 */
package com.caltabex.pad.bean;

import com.clj.fastble.data.BleDevice;

public class BasicData {
    /**
     * Stays null until setBleDevice is called. toString then prints "null" for it.
     */
    BleDevice bleDevice;
    //    websocket返回的脑波值
    int delta_websocketdata;
    int theta_websocketdata;
    int low_alpha_websocketdata;
    int high_alpha_websocketdata;
    int low_beta_websocketdata;
    int high_beta_websocketdata;
    int low_gamma_websocketdata;
    int middle_gamma_websocketdata;
    int okDai;//佩戴状态
    int att;
    int med;
    /**
     * This second set of band values is stored apart from the websocket set. Setting delta, for
     * example, leaves delta_websocketdata unchanged, and the two sets must be filled separately.
     */
    int delta;
    int theta;
    int low_alpha;
    int high_alpha;
    int low_beta;
    int high_beta;
    int low_gamma;
    int middle_gamma;
    /**
     * The amp value has no counterpart in the websocket set.
     */
    int amp;

    public int getDelta_websocketdata() {
        return delta_websocketdata;
    }

    /**
     * No range check is done, so any int, including a negative one, is stored as given.
     */
    public void setDelta_websocketdata(int delta_websocketdata) {
        this.delta_websocketdata = delta_websocketdata;
    }

    public int getTheta_websocketdata() {
        return theta_websocketdata;
    }

    public void setTheta_websocketdata(int theta_websocketdata) {
        this.theta_websocketdata = theta_websocketdata;
    }

    public int getLow_alpha_websocketdata() {
        return low_alpha_websocketdata;
    }

    public void setLow_alpha_websocketdata(int low_alpha_websocketdata) {
        this.low_alpha_websocketdata = low_alpha_websocketdata;
    }

    public int getHigh_alpha_websocketdata() {
        return high_alpha_websocketdata;
    }

    public void setHigh_alpha_websocketdata(int high_alpha_websocketdata) {
        this.high_alpha_websocketdata = high_alpha_websocketdata;
    }

    public int getLow_beta_websocketdata() {
        return low_beta_websocketdata;
    }

    public void setLow_beta_websocketdata(int low_beta_websocketdata) {
        this.low_beta_websocketdata = low_beta_websocketdata;
    }

    public int getHigh_beta_websocketdata() {
        return high_beta_websocketdata;
    }

    public void setHigh_beta_websocketdata(int high_beta_websocketdata) {
        this.high_beta_websocketdata = high_beta_websocketdata;
    }

    public int getLow_gamma_websocketdata() {
        return low_gamma_websocketdata;
    }

    public void setLow_gamma_websocketdata(int low_gamma_websocketdata) {
        this.low_gamma_websocketdata = low_gamma_websocketdata;
    }

    public int getMiddle_gamma_websocketdata() {
        return middle_gamma_websocketdata;
    }

    public void setMiddle_gamma_websocketdata(int middle_gamma_websocketdata) {
        this.middle_gamma_websocketdata = middle_gamma_websocketdata;
    }

    public int getOkDai() {
        return okDai;
    }

    /**
     * The wear state is stored as a raw int with no check on which values are allowed.
     */
    public void setOkDai(int okDai) {
        this.okDai = okDai;
    }

    public int getAtt() {
        return att;
    }

    /**
     * att and med are stored as given, with no clamping to any range.
     */
    public void setAtt(int att) {
        this.att = att;
    }

    public int getMed() {
        return med;
    }

    public void setMed(int med) {
        this.med = med;
    }

    public int getDelta() {
        return delta;
    }

    /**
     * Like all the setters here, this one only assigns the field and triggers no other update.
     */
    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getTheta() {
        return theta;
    }

    public void setTheta(int theta) {
        this.theta = theta;
    }

    public int getLow_alpha() {
        return low_alpha;
    }

    public void setLow_alpha(int low_alpha) {
        this.low_alpha = low_alpha;
    }

    public int getHigh_alpha() {
        return high_alpha;
    }

    public void setHigh_alpha(int high_alpha) {
        this.high_alpha = high_alpha;
    }

    public int getLow_beta() {
        return low_beta;
    }

    public void setLow_beta(int low_beta) {
        this.low_beta = low_beta;
    }

    public int getHigh_beta() {
        return high_beta;
    }

    public void setHigh_beta(int high_beta) {
        this.high_beta = high_beta;
    }

    public int getLow_gamma() {
        return low_gamma;
    }

    public void setLow_gamma(int low_gamma) {
        this.low_gamma = low_gamma;
    }

    public int getMiddle_gamma() {
        return middle_gamma;
    }

    public void setMiddle_gamma(int middle_gamma) {
        this.middle_gamma = middle_gamma;
    }

    public int getAmp() {
        return amp;
    }

    public void setAmp(int amp) {
        this.amp = amp;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * Keeps the reference passed in. Clearing it again means passing null.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    /**
     * Builds one string with all twenty fields in declaration order. The BleDevice appears through
     * its own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "BasicData{" +
                "bleDevice=" + bleDevice +
                ", delta_websocketdata=" + delta_websocketdata +
                ", theta_websocketdata=" + theta_websocketdata +
                ", low_alpha_websocketdata=" + low_alpha_websocketdata +
                ", high_alpha_websocketdata=" + high_alpha_websocketdata +
                ", low_beta_websocketdata=" + low_beta_websocketdata +
                ", high_beta_websocketdata=" + high_beta_websocketdata +
                ", low_gamma_websocketdata=" + low_gamma_websocketdata +
                ", middle_gamma_websocketdata=" + middle_gamma_websocketdata +
                ", okDai=" + okDai +
                ", att=" + att +
                ", med=" + med +
                ", delta=" + delta +
                ", theta=" + theta +
                ", low_alpha=" + low_alpha +
                ", high_alpha=" + high_alpha +
                ", low_beta=" + low_beta +
                ", high_beta=" + high_beta +
                ", low_gamma=" + low_gamma +
                ", middle_gamma=" + middle_gamma +
                ", amp=" + amp +
                '}';
    }
}
