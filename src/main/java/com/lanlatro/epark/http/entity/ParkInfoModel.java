/*
 * Describes one parking lot: a DataEntity with counts, pricing, pictures and discounts, with
 * parkbeepic kept at the top level beside data rather than inside it. Counts and codes are
 * strings, so callers compare or parse them as text. Discounts reuse RoadDataModel's DiscountInfo,
 * while this class's own TimepriceEntity is a flat price and time pair, unlike the road version,
 * which nests a list of rates.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场详情
 */
public class ParkInfoModel extends ResBase implements Serializable {
    private DataEntity data;
    private String parkbeepic;//停车场泊位示意图

    public DataEntity getData() {
        return data;
    }

    public String getParkbeepic() {
        return parkbeepic;
    }

    public static class DataEntity implements Serializable {
        private String id;//停车场id
        private String address;
        private String rest;//空余车位数
        private String total;//总车位数
        private String chargerule;//收费规则
        private String picture;//停车场图片
        private String reformstatus;//2 改造中，无收费详情
        /**
         * Public and without a getter, unlike the private fields around it, so callers read it
         * directly.
         */
        public String plosourcetype;//4 第三方停车场
        public List<RoadDataModel.DataEntity.DiscountInfo> activitydetails;//优惠信息
        private List<TimepriceEntity> timeprice;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public String getChargerule() {
            return chargerule;
        }

        public String getPicture() {
            return picture;
        }

        public String getReformstatus() {
            return reformstatus;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /**
         * 时段价格：time 为停车时长，price 为该时长的费用
         */
        public static class TimepriceEntity implements Serializable {
            private String price;
            private String time;

            /**
             * This is the only constructor, so every new instance must supply both values; note
             * that price comes first and time second.
             */
            public TimepriceEntity(String price, String time) {
                this.price = price;
                this.time = time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
