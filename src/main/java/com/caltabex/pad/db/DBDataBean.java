/*
 * Plain row object for one DBDataBean record: a long id plus twenty-four strings, matching the 25
 * columns of the table created in AppDatabase_Impl. Values enter through the public fields or
 * setters and leave through getters, toString or a Parcel. writeToParcel, readFromParcel and the
 * Parcel constructor all walk the fields in one fixed order. That shared order is the only thing
 * tying the written values back to the right fields.
 */
package com.caltabex.pad.db;

import android.os.Parcel;
import android.os.Parcelable;

public class DBDataBean implements android.os.Parcelable {
    /**
     * Primary key, declared AUTOINCREMENT NOT NULL in the table; a bean from the no-arg
     * constructor holds 0 here.
     */
    public long id;
    /**
     * Any String field may be null: every such column allows NULL, and Parcel's writeString and
     * readString carry null through unchanged.
     */
    public String token;
    public String game_record_id;
    public String sn;
    public String delta_basic;
    public String theta_basic;
    public String low_alpha_basic;
    public String high_alpha_basic;
    public String low_beta_basic;
    public String high_beta_basic;
    public String low_gamma_basic;
    public String middle_gamma_basic;
    public String theta;
    public String high_beta;
    public String line_med;
    public String amp;
    public String high_alpha;
    public String line;
    public String low_beta;
    public String delta;
    public String low_alpha;
    public String intense;
    /**
     * extend1 to extend3 are stored, parcelled and printed like the other strings; nothing in this
     * class gives them a meaning.
     */
    public String extend1;
    public String extend2;
    public String extend3;

    @Override
    public String toString() {
        // Prints all 25 fields in declaration order with strings in single quotes. A null token
        // prints as token='null', the same as the four-letter string null, while an empty one
        // prints as token=''.
        return "DBDataBean{" +
                "id=" + id +
                ", token='" + token + '\'' +
                ", game_record_id='" + game_record_id + '\'' +
                ", sn='" + sn + '\'' +
                ", delta_basic='" + delta_basic + '\'' +
                ", theta_basic='" + theta_basic + '\'' +
                ", low_alpha_basic='" + low_alpha_basic + '\'' +
                ", high_alpha_basic='" + high_alpha_basic + '\'' +
                ", low_beta_basic='" + low_beta_basic + '\'' +
                ", high_beta_basic='" + high_beta_basic + '\'' +
                ", low_gamma_basic='" + low_gamma_basic + '\'' +
                ", middle_gamma_basic='" + middle_gamma_basic + '\'' +
                ", theta='" + theta + '\'' +
                ", high_beta='" + high_beta + '\'' +
                ", line_med='" + line_med + '\'' +
                ", amp='" + amp + '\'' +
                ", high_alpha='" + high_alpha + '\'' +
                ", line='" + line + '\'' +
                ", low_beta='" + low_beta + '\'' +
                ", delta='" + delta + '\'' +
                ", low_alpha='" + low_alpha + '\'' +
                ", intense='" + intense + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", extend2='" + extend2 + '\'' +
                ", extend3='" + extend3 + '\'' +
                '}';
    }

    /**
     * Leaves id at 0 and every string null.
     */
    public DBDataBean() {
    }


    /**
     * Each accessor below reads or replaces one field; setters accept any value, null included,
     * with no checks, and their names keep the fields' underscores, as in getGame_record_id.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGame_record_id() {
        return game_record_id;
    }

    public void setGame_record_id(String game_record_id) {
        this.game_record_id = game_record_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDelta_basic() {
        return delta_basic;
    }

    public void setDelta_basic(String delta_basic) {
        this.delta_basic = delta_basic;
    }

    public String getTheta_basic() {
        return theta_basic;
    }

    public void setTheta_basic(String theta_basic) {
        this.theta_basic = theta_basic;
    }

    public String getLow_alpha_basic() {
        return low_alpha_basic;
    }

    public void setLow_alpha_basic(String low_alpha_basic) {
        this.low_alpha_basic = low_alpha_basic;
    }

    public String getHigh_alpha_basic() {
        return high_alpha_basic;
    }

    public void setHigh_alpha_basic(String high_alpha_basic) {
        this.high_alpha_basic = high_alpha_basic;
    }

    public String getLow_beta_basic() {
        return low_beta_basic;
    }

    public void setLow_beta_basic(String low_beta_basic) {
        this.low_beta_basic = low_beta_basic;
    }

    public String getHigh_beta_basic() {
        return high_beta_basic;
    }

    public void setHigh_beta_basic(String high_beta_basic) {
        this.high_beta_basic = high_beta_basic;
    }

    public String getLow_gamma_basic() {
        return low_gamma_basic;
    }

    public void setLow_gamma_basic(String low_gamma_basic) {
        this.low_gamma_basic = low_gamma_basic;
    }

    public String getMiddle_gamma_basic() {
        return middle_gamma_basic;
    }

    public void setMiddle_gamma_basic(String middle_gamma_basic) {
        this.middle_gamma_basic = middle_gamma_basic;
    }

    public String getTheta() {
        return theta;
    }

    public void setTheta(String theta) {
        this.theta = theta;
    }

    public String getHigh_beta() {
        return high_beta;
    }

    public void setHigh_beta(String high_beta) {
        this.high_beta = high_beta;
    }

    public String getLine_med() {
        return line_med;
    }

    public void setLine_med(String line_med) {
        this.line_med = line_med;
    }

    public String getAmp() {
        return amp;
    }

    public void setAmp(String amp) {
        this.amp = amp;
    }

    public String getHigh_alpha() {
        return high_alpha;
    }

    public void setHigh_alpha(String high_alpha) {
        this.high_alpha = high_alpha;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getLow_beta() {
        return low_beta;
    }

    public void setLow_beta(String low_beta) {
        this.low_beta = low_beta;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getLow_alpha() {
        return low_alpha;
    }

    public void setLow_alpha(String low_alpha) {
        this.low_alpha = low_alpha;
    }

    public String getIntense() {
        return intense;
    }

    public void setIntense(String intense) {
        this.intense = intense;
    }

    public String getExtend1() {
        return extend1;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public String getExtend2() {
        return extend2;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public String getExtend3() {
        return extend3;
    }

    public void setExtend3(String extend3) {
        this.extend3 = extend3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.token);
        dest.writeString(this.game_record_id);
        dest.writeString(this.sn);
        dest.writeString(this.delta_basic);
        dest.writeString(this.theta_basic);
        dest.writeString(this.low_alpha_basic);
        dest.writeString(this.high_alpha_basic);
        dest.writeString(this.low_beta_basic);
        dest.writeString(this.high_beta_basic);
        dest.writeString(this.low_gamma_basic);
        dest.writeString(this.middle_gamma_basic);
        dest.writeString(this.theta);
        dest.writeString(this.high_beta);
        dest.writeString(this.line_med);
        dest.writeString(this.amp);
        dest.writeString(this.high_alpha);
        dest.writeString(this.line);
        dest.writeString(this.low_beta);
        dest.writeString(this.delta);
        dest.writeString(this.low_alpha);
        dest.writeString(this.intense);
        dest.writeString(this.extend1);
        dest.writeString(this.extend2);
        dest.writeString(this.extend3);
    }

    /**
     * Refills this existing object from a Parcel positioned at a record written by writeToParcel,
     * in the same sequence as the constructor below; every field is overwritten, so nothing of the
     * previous state survives.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.token = source.readString();
        this.game_record_id = source.readString();
        this.sn = source.readString();
        this.delta_basic = source.readString();
        this.theta_basic = source.readString();
        this.low_alpha_basic = source.readString();
        this.high_alpha_basic = source.readString();
        this.low_beta_basic = source.readString();
        this.high_beta_basic = source.readString();
        this.low_gamma_basic = source.readString();
        this.middle_gamma_basic = source.readString();
        this.theta = source.readString();
        this.high_beta = source.readString();
        this.line_med = source.readString();
        this.amp = source.readString();
        this.high_alpha = source.readString();
        this.line = source.readString();
        this.low_beta = source.readString();
        this.delta = source.readString();
        this.low_alpha = source.readString();
        this.intense = source.readString();
        this.extend1 = source.readString();
        this.extend2 = source.readString();
        this.extend3 = source.readString();
    }

    /**
     * Called only from CREATOR in this file; it reads one long and 24 strings, leaving the Parcel
     * just past one record.
     */
    protected DBDataBean(Parcel in) {
        this.id = in.readLong();
        this.token = in.readString();
        this.game_record_id = in.readString();
        this.sn = in.readString();
        this.delta_basic = in.readString();
        this.theta_basic = in.readString();
        this.low_alpha_basic = in.readString();
        this.high_alpha_basic = in.readString();
        this.low_beta_basic = in.readString();
        this.high_beta_basic = in.readString();
        this.low_gamma_basic = in.readString();
        this.middle_gamma_basic = in.readString();
        this.theta = in.readString();
        this.high_beta = in.readString();
        this.line_med = in.readString();
        this.amp = in.readString();
        this.high_alpha = in.readString();
        this.line = in.readString();
        this.low_beta = in.readString();
        this.delta = in.readString();
        this.low_alpha = in.readString();
        this.intense = in.readString();
        this.extend1 = in.readString();
        this.extend2 = in.readString();
        this.extend3 = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field; Android uses it to rebuild beans and bean
     * arrays when unparcelling.
     */
    public static final Creator<DBDataBean> CREATOR = new Creator<DBDataBean>() {
        @Override
        public DBDataBean createFromParcel(Parcel source) {
            return new DBDataBean(source);
        }

        @Override
        public DBDataBean[] newArray(int size) {
            return new DBDataBean[size];
        }
    };
}
