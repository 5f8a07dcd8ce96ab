/*
 * Describes a road section: a DataEntity with spare and total spaces, a list of charging methods
 * and discount labels. Each TimepriceEntity is one method with its own period and limit text and a
 * nested list of RatesEntity time and price pairs, so a price table is read on two levels: first
 * the method, then its rates.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 路段详情：车位数、分时段收费和优惠活动
 */
public class RoadDataModel extends ResBase implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String rest;//空余车位数
        private String total;//总车位数
        private List<TimepriceEntity> timeprice;
        /**
         * Public and read directly; ParkInfoModel also reuses DiscountInfo for its own discount
         * list.
         */
        public List<DiscountInfo> activitydetails;//优惠活动标签

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /**
         * 优惠活动
         */
        public static class DiscountInfo implements Serializable {
            /**
             * The only field, public, holding the text of one discount.
             */
            public String discountdesc;
        }

        /**
         * 一种收费方式：名称、适用时段、限制说明，以及各时长的费率
         */
        public static class TimepriceEntity implements Serializable {
            private String methodname;
            private String timeperiod;
            private String limit;
            private List<RatesEntity> rates;

            public String getMethodname() {
                return methodname;
            }

            public String getTimeperiod() {
                return timeperiod;
            }

            public String getLimit() {
                return limit;
            }

            public List<RatesEntity> getRates() {
                return rates;
            }

            /**
             * Has no setters or constructor, so time and price are only filled by reflection or
             * deserialization.
             */
            public static class RatesEntity implements Serializable {
                private String time;
                private String price;

                public String getTime() {
                    return time;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
