/*
 * Carries a member or seat query record in two parallel naming styles: snake_case fields that are
 * primitives or Strings, and camelCase fields that are boxed Integers or Strings. The two sets are
 * independent. Each of these pairs holds its own value, and a setter on one never touches its
 * partner: park_code and parkCode, region_code and regionCode, role_name and roleName, seat_no and
 * seatNo, start_date and startDate, end_date and endDate, fees_roleid and feeRoleId. Every field
 * is public, and each getter or setter only reads or writes its own field.
 */
package com.lanlatro.epark.pub.nanjing.model;

public class QueryMemberSeaModel {

    /**
     * In the snake_case block the primitive fields default to 0 or 0.0 when never set, so an unset
     * value cannot be told apart from a real zero.
     */
    public long agent_id;
    public int buy_num;
    public int car_state;
    public int car_type;
    public int card_type;
    public String cust_name;
    public String end_date;
    public int fees_roleid;
    public long gagent_id;
    /**
     * month_value and fee_amount are double, so amounts such as 0.1 are stored only approximately
     * and sums can pick up rounding error.
     */
    public double month_value;
    public String park_code;
    public String park_name;
    public String region_code;
    public String remark;
    public String role_name;
    /**
     * seat_id and seat_no are int here while seatNo below is a String, so copying between them
     * needs an explicit conversion.
     */
    public int seat_id;
    public int seat_no;
    public String start_date;
    /**
     * An int count stored next to the record fields; nothing in this class keeps it in step with
     * any collection.
     */
    public int total_record;
    public double fee_amount;

    /**
     * The camelCase block uses Integer, so these fields default to null rather than 0, and
     * unboxing a null one, as in int d = getStartDate(), throws NullPointerException. startDate
     * holds an Integer while start_date holds text, so the same date can exist in two unrelated
     * forms.
     */
    public Integer startDate;
    public Integer endDate;
    public String carId;
    public Integer feeRoleId;
    public String roleName;
    public String parkCode;
    public String regionCode;
    /**
     * Text where seat_no is int, so a seat number written 007 keeps its leading zeros only here;
     * as an int it becomes 7.
     */
    public String seatNo;
    public String batchNo;
    public Integer memberInfoId;

    public long getAgent_id() {
        return agent_id;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public String getCarId() {
        return carId;
    }

    public int getCar_state() {
        return car_state;
    }

    public int getCar_type() {
        return car_type;
    }

    public int getCard_type() {
        return card_type;
    }

    public String getCust_name() {
        return cust_name;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public String getEnd_date() {
        return end_date;
    }

    public Integer getFeeRoleId() {
        return feeRoleId;
    }

    public double getFee_amount() {
        return fee_amount;
    }

    /**
     * Returns the int field, 0 if never set, regardless of what getFeeRoleId holds.
     */
    public int getFees_roleid() {
        return fees_roleid;
    }

    public long getGagent_id() {
        return gagent_id;
    }

    /**
     * May return null when unset, because the field is an Integer with no default.
     */
    public Integer getMemberInfoId() {
        return memberInfoId;
    }

    public double getMonth_value() {
        return month_value;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getPark_code() {
        return park_code;
    }

    public String getPark_name() {
        return park_name;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegion_code() {
        return region_code;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public int getSeat_id() {
        return seat_id;
    }

    public int getSeat_no() {
        return seat_no;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public String getStart_date() {
        return start_date;
    }

    public int getTotal_record() {
        return total_record;
    }

    public void setAgent_id(long agent_id) {
        this.agent_id = agent_id;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCar_state(int car_state) {
        this.car_state = car_state;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    /**
     * Accepts null, which clears the value; end_date is left unchanged.
     */
    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFeeRoleId(Integer feeRoleId) {
        this.feeRoleId = feeRoleId;
    }

    public void setFee_amount(double fee_amount) {
        this.fee_amount = fee_amount;
    }

    public void setFees_roleid(int fees_roleid) {
        this.fees_roleid = fees_roleid;
    }

    public void setGagent_id(long gagent_id) {
        this.gagent_id = gagent_id;
    }

    public void setMemberInfoId(Integer memberInfoId) {
        this.memberInfoId = memberInfoId;
    }

    public void setMonth_value(double month_value) {
        this.month_value = month_value;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setPark_code(String park_code) {
        this.park_code = park_code;
    }

    public void setPark_name(String park_name) {
        this.park_name = park_name;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public void setSeat_id(int seat_id) {
        this.seat_id = seat_id;
    }

    public void setSeat_no(int seat_no) {
        this.seat_no = seat_no;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTotal_record(int total_record) {
        this.total_record = total_record;
    }

    /**
     * Lists all thirty fields, though not in declaration order. startDate and endDate are wrapped
     * in quotes even though they are Integers, so a null prints as 'null' and 5 prints as '5'.
     */
    @Override
    public String toString() {
        return "QueryMemberSeaModel{" +
                "end_date='" + end_date + '\'' +
                ", agent_id=" + agent_id +
                ", fees_roleid=" + fees_roleid +
                ", gagent_id=" + gagent_id +
                ", seat_id=" + seat_id +
                ", seat_no=" + seat_no +
                ", park_code='" + park_code + '\'' +
                ", remark='" + remark + '\'' +
                ", month_value=" + month_value +
                ", card_type=" + card_type +
                ", park_name='" + park_name + '\'' +
                ", car_type=" + car_type +
                ", car_state=" + car_state +
                ", role_name='" + role_name + '\'' +
                ", fee_amount=" + fee_amount +
                ", buy_num=" + buy_num +
                ", cust_name='" + cust_name + '\'' +
                ", region_code='" + region_code + '\'' +
                ", total_record=" + total_record +
                ", start_date='" + start_date + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", carId='" + carId + '\'' +
                ", feeRoleId=" + feeRoleId +
                ", roleName='" + roleName + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", seatNo='" + seatNo + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", memberInfoId=" + memberInfoId +
                '}';
    }
}
