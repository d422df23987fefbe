/*
 * Holds a decoded product detail response as plain public fields. The payload sits under data, and
 * the rest comes from RespCommon. Data carries listing text, prices kept as strings, int flags,
 * and nested types for tags, detail tabs, announcements, reminders and packages. Package and its
 * RoomList, TripPersonRules and Bed are reused by V1ProductPackages, V1ProductTickets and V1Stock,
 * so renaming or retyping their fields changes those responses too. Every nested type here
 * implements Serializable, so a whole Data graph can go through Java serialization.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1ProductHotel extends RespCommon implements Serializable {

    /**
     * data is null by default and stays null when nothing fills it, so check it before reading any
     * nested field.
     */
    public Data data;

    public static class Data implements Serializable {

        public String leid;
        public String tel;
        public String merchant;
        public String address;
        /**
         * latitude and longitude are primitive doubles, so a missing value reads as 0.0 and cannot
         * be told apart from a real zero coordinate.
         */
        public double latitude;
        public double longitude;
        public String notice;
        public String isDynamicSche;
        public String form;
        public String tips;
        public String subTitle;
        public String highlight;
        public String templateId;
        public String firstCid;
        /**
         * Price-related values such as discountText, priceDesc, showPrice and crossPrice are
         * Strings, so any arithmetic needs an explicit parse and a guard for null or empty text.
         */
        public String discountText;
        public String priceDesc;
        //分享
        public String shareText;
        public String shareImage;
        //价格
        public String discountNum;
        public String showText;
        public String showPrice;
        public String crossPrice;
        //评价数量
        public String commentNum;

        public String timeStr;
        public String orderCloseTime;
        public String end;
        //商品价格
        public String reductionedPrice;
        //销量
        public String saleNum;

        /**
         * images is a plain array while businessHours and packageList are Lists; both kinds stay
         * null when absent, so check before reading length or size.
         */
        public String[] images;
        public String distCommission;
        public String distText;
        public String productName;
        public String productId;

        public String forAge;
        public String addPersonInfo;
        public String decoration;                           //装修时间

        public String actAnn;
        public String actIds;
        public String app_form;
        /**
         * Int flags such as whStatus, status, buyStatus, isWant and isClosed read 0 when the key
         * is missing, so 0 cannot be told apart from an absent value.
         */
        public int whStatus;

        public FreeGiftInfoModel freeGiftInfo;

        public String reservationIntro;

        public List<String> businessHours;

        /**
         * packageOpen and packageList are separate fields, and nothing in this class keeps them
         * consistent with each other.
         */
        public int packageOpen;
        public List<Package> packageList;

        public int status;
        public int buyStatus;
        public int isShowExpress;
        public int isLimit;
        public int isBuyNow;

        public Tags tags;
        public List<Detail> detail ;
        public CloseAnnouncementNew closeAnnouncementNew;
        public String announcement;
        public String[] announcementNew;
        public TopicAnn topicAnn;
        public DiscountTags discountTags;
        public String isShowDiscountTags;
        public String refundRuleDesc;
        public RemindInfo remindInfo;
        public int isWant;
        public int isDist;
        public int isClosed;

        public int annShowInPay;

        public int nav;

        public int need2Remark;

        //座位图链接
        public String seatsImage;

        public String circleShareUrl;

        public int merchantNum;

        public static class CloseAnnouncementNew implements Serializable {
            public String tag;
            public String content;
        }

        public static class Tags implements Serializable {
            public String[] list;
            public String color;
            public List<TagsContent> content;
        }
        public static class TagsContent implements Serializable {
            public String content;
            public String name;
        }
        /**
         * Detail pairs a tab title with its content, one entry per tab in the detail list.
         */
        public static class Detail  implements Serializable{
            public String tabName;
            public String content;
        }


        /**
         * Package is also the element type of V1ProductPackages.Data.list, so changes here reach
         * that response as well.
         */
        public static class Package implements Serializable{
            public String packageId;
            public String packageName;
            public int nightCount;
            public String tripDate;
            public String intro;
            /**
             * contentList and roomList share the RoomList type, and this class gives no rule on
             * which of them is filled.
             */
            public List<RoomList> contentList;
            public List<RoomList> roomList;
            public List<Tag> tabs;
            public String content;

            /**
             * scheId is an int here, while V1ProductTickets.Data.Ticket.scheId and
             * V1Stock.Data.scheId are Strings, so comparing across those types needs a conversion.
             */
            public static class RoomList implements Serializable {
                public int scheId;
                public String roomId;
                public String roomName;
                public String bed;
                public String floor;
                public String area;
                public String smoking;
                public String addBed;
                public String image;
                public String showText;

                public int status;
                public String showPrice;

                public TripPersonRules tripPersonRules;
                public List<Bed> bedList;
                public List<String> images;
                public String remark;
                public String network;

                /**
                 * This type is reused as V1ProductTickets' TicketsInfoItem.tripPersonRules, so
                 * ticket and room rules share one shape.
                 */
                public static class TripPersonRules implements Serializable {
                    public int minNum;
                    public int maxNum;
                    public int type;
                }
                /**
                 * Bed is also the element type of V1Stock.Data.bedList; isSelect is a boolean that
                 * defaults to false.
                 */
                public static class Bed implements Serializable {
                    public int bedId;
                    public String bedName;
                    public String bedSize;
                    public boolean isSelect;
                }
            }

            public static class Tag implements Serializable {
                public String tabName;
                public String content;
            }
        }

        public static class DiscountTags implements Serializable {
            public String[] list;
            public String color;
        }
        /**
         * RemindInfo holds two ReservationBase entries of tag and text, one named confirmation and
         * one named reservation.
         */
        public static class RemindInfo implements Serializable {
            public ReservationBase confirmation;
            public ReservationBase reservation;
            public static class ReservationBase implements Serializable {
                public String tag;
                public String text;
            }
        }

        public static class FreeGiftInfoModel implements Serializable {
            public String name;
            public String desc;
        }

        public static class TopicAnn implements Serializable {
            public String topicId;
            public String topicDesc;
        }
    }
}
