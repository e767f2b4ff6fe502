/*
 * Holds one selectable type entry (ids, name, parent reference, type codes, ordering value and
 * icon) and makes it Parcelable so it can travel between Android components inside an Intent or
 * Bundle. writeToParcel flattens the eight fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is the hook the platform calls to rebuild single
 * instances and arrays.
 */
package com.fenlenix.farmeraar.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectorQuTypeBean implements Parcelable {

    private int id;
    private String name;
    private String parentid;
    private int typeid;
    private int expertype;
    private String innertypeids;
    private int orderid;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getExpertype() {
        return expertype;
    }

    public void setExpertype(int expertype) {
        this.expertype = expertype;
    }

    public String getInnertypeids() {
        return innertypeids;
    }

    public void setInnertypeids(String innertypeids) {
        this.innertypeids = innertypeids;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }



    /**
     * No-argument constructor leaves the ints at 0 and the strings null; it sits beside the
     * protected Parcel constructor so ordinary code can create an instance and fill it through the
     * setters.
     */
    public SelectorQuTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order and types here must mirror the Parcel constructor exactly; adding a field means
     * writing it here and reading it there at the same position, or every later value is read from
     * the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parentid);
        dest.writeInt(this.typeid);
        dest.writeInt(this.expertype);
        dest.writeString(this.innertypeids);
        dest.writeInt(this.orderid);
        dest.writeString(this.icon);
    }

    protected SelectorQuTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.parentid = in.readString();
        this.typeid = in.readInt();
        this.expertype = in.readInt();
        this.innertypeids = in.readString();
        this.orderid = in.readInt();
        this.icon = in.readString();
    }

    public static final Creator<SelectorQuTypeBean> CREATOR = new Creator<SelectorQuTypeBean>() {
        @Override
        public SelectorQuTypeBean createFromParcel(Parcel source) {
            return new SelectorQuTypeBean(source);
        }

        @Override
        public SelectorQuTypeBean[] newArray(int size) {
            return new SelectorQuTypeBean[size];
        }
    };
}
