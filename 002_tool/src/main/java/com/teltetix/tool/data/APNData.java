/*
 * Carries one APN entry as seventeen String fields and lets it pass between Android components
 * through Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two lists must
 * stay in step because Parcel values carry no names: a field added or moved on one side only would
 * shift every later value into the wrong field. The no-argument constructor leaves every field
 * null.
 */
package com.teltetix.tool.data;

import android.os.Parcel;
import android.os.Parcelable;

public class APNData implements Parcelable {
    public String _id;
    public String name;
    public String numeric;
    public String mcc;
    public String mnc;
    public String apn;
    public String type;
    public String server;
    public String password;
    public String proxy;
    public String port;
    public String mmsproxy;
    public String mmsport;
    public String mmsc;
    public String authtype;
    public String user;
    public String current;

    public APNData() {

    }

    /**
     * Reads strings by position, so the first string written becomes _id, the second name, and so
     * on, exactly mirroring writeToParcel.
     */
    public APNData(Parcel source) {
        _id = source.readString();
        name = source.readString();
        numeric = source.readString();
        mcc = source.readString();
        mnc = source.readString();
        apn = source.readString();
        type = source.readString();
        server = source.readString();
        password = source.readString();
        proxy = source.readString();
        port = source.readString();
        mmsproxy = source.readString();
        mmsport = source.readString();
        mmsc = source.readString();
        authtype = source.readString();
        user = source.readString();
        current = source.readString();
    }

    @Override
    public String toString() {
        // Lists all seventeen fields, each quoted; a null field appears as 'null'.
        return "APNData{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", numeric='" + numeric + '\'' +
                ", mcc='" + mcc + '\'' +
                ", mnc='" + mnc + '\'' +
                ", apn='" + apn + '\'' +
                ", type='" + type + '\'' +
                ", server='" + server + '\'' +
                ", password='" + password + '\'' +
                ", proxy='" + proxy + '\'' +
                ", port='" + port + '\'' +
                ", mmsproxy='" + mmsproxy + '\'' +
                ", mmsport='" + mmsport + '\'' +
                ", mmsc='" + mmsc + '\'' +
                ", authtype='" + authtype + '\'' +
                ", user='" + user + '\'' +
                ", current='" + current + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(numeric);
        dest.writeString(mcc);
        dest.writeString(mnc);
        dest.writeString(apn);
        dest.writeString(type);
        dest.writeString(server);
        dest.writeString(password);
        dest.writeString(proxy);
        dest.writeString(port);
        dest.writeString(mmsproxy);
        dest.writeString(mmsport);
        dest.writeString(mmsc);
        dest.writeString(authtype);
        dest.writeString(user);
        dest.writeString(current);
    }

    /**
     * Parcelable code looks up this static CREATOR field to rebuild APNData objects; newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Creator<APNData> CREATOR = new Creator<APNData>() {
        @Override
        public APNData createFromParcel(Parcel source) {
            return new APNData(source);
        }

        @Override
        public APNData[] newArray(int size) {
            return new APNData[size];
        }
    };
}
