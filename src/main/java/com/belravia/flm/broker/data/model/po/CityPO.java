/*
 * Holds a list of city entries, each of which ORMLite can store as a row of the city table; CityPO
 * itself is not mapped, so only CitiesBean rows reach the database.
 */
package com.belravia.flm.broker.data.model.po;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

public class CityPO {
    public List<CitiesBean> Cities;

    @DatabaseTable(tableName = "city")
    public static class CitiesBean {
        /**
         * ORMLite fills this id when a row is created.
         */
        @DatabaseField(generatedId = true)
        public int id;
        @DatabaseField
        public String Name;
        @DatabaseField
        public String Value;
        @DatabaseField
        public String Group;
        @DatabaseField
        public String Pinyin;

        /**
         * Leaves out id, so two rows with equal data print the same.
         */
        @Override
        public String toString() {
            return "CitiesBean{" +
                    "Name='" + Name + '\'' +
                    ", Value='" + Value + '\'' +
                    ", Group='" + Group + '\'' +
                    ", Pinyin='" + Pinyin + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CityPO{" +
                "Cities=" + Cities +
                '}';
    }
}
