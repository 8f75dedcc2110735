/*
 * Stores one search keyword per member in the Search_Record table through ORMLite, and can also be
 * passed between Android components as a Parcelable. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.belravia.flm.broker.data.model.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Describe: 搜索记录
 */
@DatabaseTable(tableName = "Search_Record")
public class SearchRecordPO implements Parcelable {

    /**
     * ORMLite needs this no-argument constructor to build the objects it reads back.
     */
    public SearchRecordPO() {
    }

    /**
     * 自增id
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * 会员id
     */
    @DatabaseField
    private String memberId;

    /**
     * 关键词名
     */
    @DatabaseField
    private String keyword;

    /**
     * 生成日期
     */
    @DatabaseField
    private String gmtCreate;


    /**
     * Reads fields in exactly the order writeToParcel writes them: id, memberId, keyword,
     * gmtCreate; reordering either side mixes up the three strings.
     */
    protected SearchRecordPO(Parcel in) {
        id = in.readInt();
        memberId = in.readString();
        keyword = in.readString();
        gmtCreate = in.readString();
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the parcel constructor at the
        // same position.
        dest.writeInt(id);
        dest.writeString(memberId);
        dest.writeString(keyword);
        dest.writeString(gmtCreate);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<SearchRecordPO> CREATOR = new Creator<SearchRecordPO>() {
        @Override
        public SearchRecordPO createFromParcel(Parcel in) {
            return new SearchRecordPO(in);
        }

        @Override
        public SearchRecordPO[] newArray(int size) {
            return new SearchRecordPO[size];
        }
    };
}
