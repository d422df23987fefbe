/*
 * Maps a ticket calendar response. Its data holds monthNum, a list of Items that each group
 * Tickets under a start and end, and a ticketsInfo list of TicketsInfoItem entries. Ticket and
 * TicketsInfoItem both carry a ticketId, and Ticket also has a tickInfoModel field of
 * TicketsInfoItem type. TicketsInfoItem reuses TripPersonRules from V1ProductHotel.
 */
package com.bj.developer.lexueying.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class V1ProductTickets extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable{
        public int monthNum;
        public List<Item> list;
        public List<TicketsInfoItem> ticketsInfo;

        public static class Item implements Serializable{
            public int type;
            public String start;
            public String end;
            public String showText;
            public List<Ticket> tickets;
        }

        /**
         * scheId and ticketId are Strings here; stock and realStock are ints that read 0 when
         * missing.
         */
        public static class Ticket implements Serializable{
            public String scheId;
            public String start;
            public String ticketId;
            public String showPrice;//当前 日期卖价
            public String showText;
            /**
             * tickInfoModel has the same TicketsInfoItem type as the ticketsInfo entries, which
             * also carry a ticketId.
             */
            public TicketsInfoItem tickInfoModel;
            public String reductionedPrice;
            public String discount;
            public String crossPrice;
            public String saleNum;
            public int stock;//库存数量
            public int realStock;
            public String tips;
            /**
             * sortId is an int that reads 0 when absent, so tickets without it all share the value
             * 0 if they are ordered by this field.
             */
            public int sortId;
        }

        public static class TicketsInfoItem implements Serializable{
            public String ticketId;
            public String ticketName;

            public List<String> tags;
            public List<String> tags1;
            public List<String> highlight;
            public String useInstruction;//介绍
            /**
             * Each RemarkRulesM entry has string id, key, type, value and defaultText plus an int
             * num.
             */
            public List<RemarkRulesM> remarkRules;
            public int stepNum;
            public UseInstructionJsonAll useInstructionJson;

            /**
             * sellStart and sellEnd are raw strings; any date comparison needs parsing first.
             */
            public String sellStart;//售卖日期
            public String sellEnd;

            public int tripPersonStatus;
            public V1ProductHotel.Data.Package.RoomList.TripPersonRules tripPersonRules;

            public int needIDcard;

            public static class RemarkRulesM implements Serializable{
                public String id;
                public String value;
                public String defaultText;
                public String type;
                public String key;
                public int num;
            }
            public static class UseInstructionJsonAll implements Serializable{
                public String key;
                public String value;
                public List<UseInstructionJsonM> useInstruction;
                public UseInstructionJsonM separate;
                @JSONField(name = "package")
                public UseInstructionJsonM mpackage;
                /**
                 * This roomList uses TicketRoomList rather than V1ProductHotel's RoomList, so the
                 * two room shapes are not interchangeable.
                 */
                public List<TicketRoomList> roomList;
                public int roomImageStatus;
            }
            public static class TicketRoomList implements Serializable{
                public String id;
                public String name;
                public String floor;
                public List<String> images;
                public String area;
                public String bedDesc;
                public String remark;
                public String bedName;
                public String addBed;
                public String branchName;
            }
            public static class UseInstructionJsonM implements Serializable{
                public String key;
                public String value;
                public int type;
                public String field;
                public String price;
                /**
                 * value1 nests UseInstructionJsonM2 entries one level down; those entries have no
                 * list of their own, so the nesting stops there.
                 */
                public List<UseInstructionJsonM2> value1;
                public static class UseInstructionJsonM2 implements Serializable{
                    public String key;
                    public String value;
                    public String field;
                    public String image;
                    public String price;
                }
            }
        }
    }

    /**
     * Three int constants with the values 0, 1 and 2; being static, they are not part of any
     * parsed or serialized instance.
     */
    public static final int TICKET_ID_CARD = 0;
    public static final int TICKET_ID_CARD_BX = 1;
    public static final int TICKET_ID_CARD_BX_ALL = 2;
}
