/*
 * Holds a project-details response as a tree of plain public-field beans, rooted at ResultBean and
 * its single ProjectData node. The fields have no methods, checks or shared state, and callers
 * read them directly, descending from ProjectData into the nested beans. Field names match the
 * keys of the sample JSON in the Javadoc case for case. Every nested class implements
 * Serializable, so a filled object graph can go through Java serialization provided each list it
 * holds at runtime is itself serializable.
 */
package com.belravia.flm.broker.data.model.vo;

import com.belravia.flm.broker.data.model.base.JsonObjectResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The other VOs pass their own class to JsonObjectResponse, but this one passes the nested
 * ResultBean, so every project value sits one level further down, under ResultBean.ProjectData.
 */
public class ProjectDetailsVO extends JsonObjectResponse<ProjectDetailsVO.ResultBean> implements Serializable {

    /**
     * ProjectData : {"BgImageUrl":{
     * "ID":"6d92bc43a4994421a284d5db68bde8db",
     * "Title":"11211",
     * "Description":"Description",
     * "Url":"...",
     * "Index":0,
     * "PhotoTags":[],
     * "RoomType":{
     * "ID":"a1f917c193a041ae80bb713f9b3690d3",
     * "Name":"Name",
     * "House":null,
     * "HousePhotoCount":0,
     * "Room":"户型",
     * "RoomClass":"房间类别",
     * "PropertyYears":"40",
     * "SaleableRoomCount":0,
     * "PropertyType":"PropertyType",
     * "BuildingSpace":80,
     * "Orientation":"南北",
     * "Amount":80,
     * "Price":8888,
     * "Description":"Description",
     * "Thumbnail":null,
     * "RoomTypeTags":[{
     * "ID":"f9a5c5823e75455db24f75fbf6b20c6c",
     * "Name":"朝向",
     * "BackColor":"12354",
     * "ForeColor":"654322"
     * }]
     * }
     * },
     * "CoverImageUrl":"...",
     * "DefaultDescriptors":[{
     * "ID":"a50443f9c79f4d55b3b5df0fd7c2b328",
     * "Label":"1",
     * "Content":"11",
     * "Icon":"Icon",
     * "DescriptorType":"项目亮点",
     * "Index":1
     * }],
     * "Description":"项目介绍",
     * "FeatureDescriptors":[{
     * "ID":"42a61067cf334b17b343d9f5ffd0d9dd",
     * "Label":"11",
     * "Content":"111",
     * "Icon":"Icon",
     * "DescriptorType":"周边配置",
     * "Index":1
     * }],
     * "HouseAveragePrice":"111111",
     * "IsPublished":false,
     * "LastNews":"Last news",
     * "Name":"111",
     * "Introduction":"楼盘简介",
     * "PublishedDateTime":"2016-12-14T15:43:47",
     * "CommissionDigest":"2/2/2",
     * "ProtectionTimeSpan":240,
     * "CommissionForDisplay":"竞拍1.5%",
     * "RoomNumber":"01-0101",
     * "PostCommission":2,
     * "PreCommission":2,
     * "Weight":1499078400,
     * "HousePhotoCount":0,
     * "ID":"c82f00d1e6824c44ba8e3ada0dca1450",
     * "CommissionCalculateMethod":0,
     * "ProjectTags":[],
     * "StartDateTime":"2016-12-14T15:43:47.3830000",
     * "Commission":3,
     * "CommissionRuleContent":"Normal：0\r最高价：1\r最低价：2\r领取保护期：3\r首次佣金：4\r中期佣金：5\r尾期佣金：6",
     * "BonusCalculateMethod":0,
     * "ProtectionTimeSpan2":0,
     * "ContactPhoneNumber":"...",
     * "House":{
     * "ID":"1fbc01c59dc844ba9ca3fc36571621fe",
     * "Name":"1",
     * "HouseAddress":"111",
     * "HouseCounty":"111",
     * "LastPrice":{
     * "ID":"eafc1d2c0ee1462dbd888ddbb9600af5",
     * "LowestPrice":11,
     * "LowestTotalPrice":11,
     * "HighestPrice":11,
     * "AveragePrice":11,
     * "RecordTime":"2016-12-14T12:07:56",
     * "Remark":"23435"
     * },
     * "SpaceOnSale":"asdfaaaaaaaaaaaa",
     * "Longitude":"11.283289",
     * "Latitude":"3.141592"
     * },
     * "EndDateTime":"2016-12-14T15:43:47.3830000",
     * "CycleLength":30,
     * "RoomTypes":[
     * {"ID":"a1f917c193a041ae80bb713f9b3690d3",
     * "Name":"Name",
     * "Room":"户型",
     * "RoomClass":"房间类别",
     * "PropertyYears":"40",
     * "SaleableRoomCount":0,
     * "PropertyType":"PropertyType",
     * "BuildingSpace":80,
     * "Orientation":"南北",
     * "Amount":80,
     * "Price":8888,
     * "Thumbnail":{
     * "ID":"68ad80542e9243c88450213920f6a391",
     * "Title":"Title",
     * "Description":"Description",
     * "Url":"http://www.baidu.com",
     * "Index":0,
     * "PhotoTags":[{
     * "ID":"89c0af02ca954a6cbef09361cf97ca70",
     * "Name":"标签名"
     * }],
     * "RoomType":null
     * },
     * "RoomTypeTags":[{
     * "ID":"f9a5c5823e75455db24f75fbf6b20c6c",
     * "Name":"朝向",
     * "BackColor":"12354",
     * "ForeColor":"654322"
     * }]
     * }]
     * }
     */


    public static class ResultBean implements Serializable {

        /**
         * Nothing here initialises this reference, so it stays null until set and a reader must
         * check it before descending into any project field.
         */
        public ProjectDataBean ProjectData;

        /**
         * One project's record: scalar fields plus nested beans for the background image, house,
         * descriptors, tags and room types. Object and list fields start as null and primitives as
         * 0 or false, so an int that was never set reads the same as a real 0.
         */
        public static class ProjectDataBean implements Serializable {
            /**
             * ID : 6d92bc43a4994421a284d5db68bde8db
             * Title : 11211
             * Description : Description
             * Url : ...
             * Index : 0
             * PhotoTags : []
             * RoomType : {"ID":"a1f917c193a041ae80bb713f9b3690d3","Name":"Name","House":null,"HousePhotoCount":0,"Room":"户型","RoomClass":"房间类别","PropertyYears":"40","SaleableRoomCount":0,"PropertyType":"PropertyType","BuildingSpace":80,"Orientation":"南北","Amount":80,"Price":8888,"Description":"Description","Thumbnail":null,"RoomTypeTags":[{"ID":"f9a5c5823e75455db24f75fbf6b20c6c","Name":"朝向","BackColor":"12354","ForeColor":"654322"}]}
             */

            public BgImageUrlBean BgImageUrl;
            /**
             * ID : a50443f9c79f4d55b3b5df0fd7c2b328
             * Label : 1
             * Content : 11
             * Icon : Icon
             * DescriptorType : 项目亮点
             * Index : 1
             */

            public List<DefaultDescriptorsBean> DefaultDescriptors;
            /**
             * ID : 42a61067cf334b17b343d9f5ffd0d9dd
             * Label : 11
             * Content : 111
             * Icon : Icon
             * DescriptorType : 周边配置
             * Index : 1
             */

            public List<FeatureDescriptorsBean> FeatureDescriptors;
            /**
             * ID : 1fbc01c59dc844ba9ca3fc36571621fe
             * Name : 1
             * HouseAddress : 111
             * HouseCounty : 111
             * LastPrice : {"ID":"eafc1d2c0ee1462dbd888ddbb9600af5","LowestPrice":11,"LowestTotalPrice":11,"HighestPrice":11,"AveragePrice":11,"RecordTime":"2016-12-14T12:07:56","Remark":"23435"}
             * SpaceOnSale : asdfaaaaaaaaaaaa
             * Longitude : 11.283289
             * Latitude : 3.141592
             */

            public HouseBean House;
            public String CoverImageUrl;
            public String Description;
            public String Introduction;
            /**
             * This price is a String ("111111" in the sample), unlike the double prices in
             * LastPriceBean, so doing arithmetic with it needs a parse, which fails on non-numeric
             * text.
             */
            public String HouseAveragePrice;
            public boolean IsPublished;
            public String LastNews;
            public String Name;
            /**
             * The timestamps here stay as text. The sample mixes "2016-12-14T15:43:47" with the
             * seven-digit fraction "2016-12-14T15:43:47.3830000", so any parser applied to these
             * fields must accept both forms.
             */
            public String PublishedDateTime;
            public String CommissionDigest;
            public int ProtectionTimeSpan;
            public String CommissionForDisplay;
            public String RoomNumber;
            public int PostCommission;
            public int PreCommission;
            /**
             * The sample value 1499078400 fits in an int because it is below Integer.MAX_VALUE
             * (2147483647), but a value above that bound cannot be held in this field.
             */
            public int Weight;
            public int HousePhotoCount;
            public String ID;
            public int CommissionCalculateMethod;
            /**
             * This list is empty in the sample. ProjectTagsBean has the same four fields as the
             * two room-type tag classes but is a separate type.
             */
            public List<ProjectTagsBean> ProjectTags;
            public String StartDateTime;
            public int Commission;
            /**
             * In the sample the rule lines are separated by a bare \r rather than \r\n, so
             * splitting on \n alone for display would leave the whole text as one line.
             */
            public String CommissionRuleContent;
            public int BonusCalculateMethod;
            public int ProtectionTimeSpan2;
            public String ContactPhoneNumber;
            public String EndDateTime;
            public int CycleLength;
            /**
             * ID : a1f917c193a041ae80bb713f9b3690d3
             * Name : Name
             * Room : 户型
             * RoomClass : 房间类别
             * PropertyYears : 40
             * SaleableRoomCount : 0
             * PropertyType : PropertyType
             * BuildingSpace : 80.0
             * Orientation : 南北
             * Amount : 80.0
             * Price : 8888.0
             * Thumbnail : {"ID":"68ad80542e9243c88450213920f6a391","Title":"Title","Description":"Description","Url":"http://www.baidu.com","Index":0,"PhotoTags":[{"ID":"89c0af02ca954a6cbef09361cf97ca70","Name":"标签名"}],"RoomType":null}
             * RoomTypeTags : [{"ID":"f9a5c5823e75455db24f75fbf6b20c6c","Name":"朝向","BackColor":"12354","ForeColor":"654322"}]
             */

            public List<RoomTypesBean> RoomTypes;

            /**
             * In the sample BgImageUrl is an object rather than a string. It is a photo record
             * with ID, Title, Description, an int Index, photo tags and the room type it is linked
             * to, and its own Url field carries the address.
             */
            public static class BgImageUrlBean implements Serializable {
                public String ID;
                public String Title;
                public String Description;
                public String Url;
                public int Index;
                /**
                 * ID : a1f917c193a041ae80bb713f9b3690d3
                 * Name : Name
                 * House : null
                 * HousePhotoCount : 0
                 * Room : 户型
                 * RoomClass : 房间类别
                 * PropertyYears : 40
                 * SaleableRoomCount : 0
                 * PropertyType : PropertyType
                 * BuildingSpace : 80.0
                 * Orientation : 南北
                 * Amount : 80.0
                 * Price : 8888.0
                 * Description : Description
                 * Thumbnail : null
                 * RoomTypeTags : [{"ID":"f9a5c5823e75455db24f75fbf6b20c6c","Name":"朝向","BackColor":"12354","ForeColor":"654322"}]
                 */

                public RoomTypeBean RoomType;
                public List<PhotoTagsBean> PhotoTags;

                public static class PhotoTagsBean implements Serializable {
                    public String ID;
                    public String Name;
                }

                /**
                 * This room type has the same shape as RoomTypesBean below but is a separate
                 * class, so a change to one is not seen by the other.
                 */
                public static class RoomTypeBean implements Serializable {
                    public String ID;
                    public String Name;
                    public String Room;
                    public String RoomClass;
                    public String PropertyYears;
                    public int SaleableRoomCount;
                    public String PropertyType;
                    /**
                     * These three fields are doubles even though the sample sends whole numbers
                     * (80, 80, 8888). A double holds such values exactly and also accepts
                     * fractions.
                     */
                    public double BuildingSpace;
                    public String Orientation;
                    public double Amount;
                    public double Price;
                    public ThumbnailBean Thumbnail;
                    public int Index;
                    /**
                     * ID : f9a5c5823e75455db24f75fbf6b20c6c
                     * Name : 朝向
                     * BackColor : 12354
                     * ForeColor : 654322
                     */

                    public List<RoomTypeTagsBean> RoomTypeTags;

                    /**
                     * BackColor and ForeColor are kept as the raw strings the server sends
                     * ("12354" and "654322" in the sample), and nothing here converts them to a
                     * colour.
                     */
                    public static class RoomTypeTagsBean implements Serializable {
                        public String ID;
                        public String Name;
                        public String BackColor;
                        public String ForeColor;
                    }

                    public static class ThumbnailBean implements Serializable {
                    }
                }
            }

            /**
             * This class has the same six fields as FeatureDescriptorsBean, and the two lists are
             * told apart only by the key they sit under. Each entry keeps its own Index, but
             * nothing here sorts a list by it.
             */
            public static class DefaultDescriptorsBean implements Serializable {
                public String ID;
                public String Label;
                public String Content;
                public String Icon;
                public String DescriptorType;
                public int Index;
            }

            public static class FeatureDescriptorsBean implements Serializable {
                public String ID;
                public String Label;
                public String Content;
                public String Icon;
                public String DescriptorType;
                public int Index;
            }

            public static class HouseBean implements Serializable {
                public String ID;
                public String Name;
                public String HouseAddress;
                public String HouseCounty;
                /**
                 * ID : eafc1d2c0ee1462dbd888ddbb9600af5
                 * LowestPrice : 11.0
                 * LowestTotalPrice : 11.0
                 * HighestPrice : 11.0
                 * AveragePrice : 11.0
                 * RecordTime : 2016-12-14T12:07:56
                 * Remark : 23435
                 */

                public LastPriceBean LastPrice;
                public String SpaceOnSale;
                /**
                 * Coordinates are strings ("11.283289" and "3.141592" in the sample). Using them
                 * as numbers needs something like Double.parseDouble, which throws
                 * NumberFormatException on empty or non-numeric text and NullPointerException on
                 * null.
                 */
                public String Longitude;
                public String Latitude;

                /**
                 * One price snapshot: four double prices, RecordTime as unparsed text and a
                 * free-text Remark. In the sample all four prices are 11, and nothing here
                 * enforces an order such as lowest ≤ average ≤ highest.
                 */
                public static class LastPriceBean implements Serializable {
                    public String ID;
                    public double LowestPrice;
                    public double LowestTotalPrice;
                    public double HighestPrice;
                    public double AveragePrice;
                    public String RecordTime;
                    public String Remark;
                }
            }

            public static class ProjectTagsBean implements Serializable {
                public String ID;
                public String Name;
                public String BackColor;
                public String ForeColor;
            }

            /**
             * One entry of the project's room-type list. Unlike RoomTypeBean under the background
             * image, it nests a typed thumbnail that carries its own photo tags.
             */
            public static class RoomTypesBean implements Serializable {
                public String ID;
                public String Name;
                public int Index;
                public String Room;
                public String RoomClass;
                public String PropertyYears;
                public int SaleableRoomCount;
                public String PropertyType;
                public double BuildingSpace;
                public String Orientation;
                public double Amount;
                public double Price;
                /**
                 * ID : 68ad80542e9243c88450213920f6a391
                 * Title : Title
                 * Description : Description
                 * Url : http://www.baidu.com
                 * Index : 0
                 * PhotoTags : [{"ID":"89c0af02ca954a6cbef09361cf97ca70","Name":"标签名"}]
                 * RoomType : null
                 */

                public ThumbnailBeanX Thumbnail;
                /**
                 * ID : f9a5c5823e75455db24f75fbf6b20c6c
                 * Name : 朝向
                 * BackColor : 12354
                 * ForeColor : 654322
                 */

                public List<RoomTypeTagsBeanX> RoomTypeTags;

                /**
                 * This has the same fields as BgImageUrlBean except that RoomType is a
                 * RoomTypeBeanX. The sample sends RoomType as null here, so the nesting ends at
                 * this level.
                 */
                public static class ThumbnailBeanX implements Serializable {
                    public String ID;
                    public String Title;
                    public String Description;
                    public String Url;
                    public int Index;
                    public RoomTypeBeanX RoomType;
                    /**
                     * ID : 89c0af02ca954a6cbef09361cf97ca70
                     * Name : 标签名
                     */

                    public List<PhotoTagsBeanX> PhotoTags;

                    public static class RoomTypeBeanX implements Serializable {
                    }

                    public static class PhotoTagsBeanX implements Serializable {
                        public String ID;
                        public String Name;
                    }
                }

                /**
                 * This class, RoomTypeTagsBean and ProjectTagsBean hold the same four-field shape
                 * as three separate types, so a change to the tag format must be made in each of
                 * them.
                 */
                public static class RoomTypeTagsBeanX implements Serializable {
                    public String ID;
                    public String Name;
                    public String BackColor;
                    public String ForeColor;
                }
            }
        }
    }
}
