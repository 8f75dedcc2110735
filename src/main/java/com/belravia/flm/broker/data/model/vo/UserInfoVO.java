/*
 * Stores a user's profile as a row of the ORMLite table named UserInfoVO, and the class is also
 * Serializable. The constructor is private, so code outside the class gets instances through
 * Builder. Builder fills role and email on the one instance it holds and returns that instance
 * from build.
 */
package com.belravia.flm.broker.data.model.vo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @describe 用户信息
 */
@DatabaseTable(tableName = "UserInfoVO")
public class UserInfoVO implements Serializable {
    /*
    id	数据库ID
    sub	用户在这个项目里面的子ID
    name	用户的名字
    role	用户的角色
    email	用户的邮箱地址集合
    phoneNumble	电话号码
    phoneNumbleVerifide	电话号码是否验证
    preferredUserName	用户的首选名字
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField(canBeNull = true)
    public String sub;

    @DatabaseField(canBeNull = true)
    public String name;

    /**
     * DataType.SERIALIZABLE stores each list as a single Java-serialized blob column, so SQL
     * cannot filter on a single entry. The field type ArrayList is Serializable, which this data
     * type needs.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> role;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> email;

    @DatabaseField(canBeNull = true)
    public String phoneNumble;

    @DatabaseField(canBeNull = true)
    public boolean phoneNumbleVerifide;

    @DatabaseField(canBeNull = true)
    public String preferredUserName;

    @DatabaseField(canBeNull = true)
    public String avatar;

    @DatabaseField(canBeNull = true)
    public String introducterId;

    private UserInfoVO() {
    }

    @Override
    public String toString() {
        return "UserInfoVO{" +
                "id=" + id +
                ", sub='" + sub + '\'' +
                ", name='" + name + '\'' +
                ", role=" + role +
                ", email=" + email +
                ", phoneNumble='" + phoneNumble + '\'' +
                ", phoneNumbleVerifide=" + phoneNumbleVerifide +
                ", preferredUserName='" + preferredUserName + '\'' +
                '}';
    }

    /**
     * Builder creates one UserInfoVO when the Builder itself is created, and build returns that
     * same instance every time. Setter calls made after build therefore still change the built
     * object, and the lists are stored by reference rather than copied.
     */
    public static class Builder {

        public UserInfoVO userInfoVO = new UserInfoVO();

        public Builder setRole(ArrayList<String> role) {
            userInfoVO.role = role;
            return this;
        }

        public Builder setEmail(ArrayList<String> email) {
            userInfoVO.email = email;
            return this;
        }

        public Builder name(String name) {
            return this;
        }

        public UserInfoVO build() {
            return userInfoVO;
        }
    }
}
