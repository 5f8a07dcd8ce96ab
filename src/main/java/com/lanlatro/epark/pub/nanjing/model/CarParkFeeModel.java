/*
 * Builds and sends a POST query for one car's parking fee, and declares the fields a reply is
 * meant to land in. carParkFee fills a JSONObject, wraps it in a new HttpResponse kept in the
 * inherited baseRestApi, and passes that with the inherited restApiCallback to
 * HttpHelper.sendRequest, so the only route for a result is the callback given to the constructor.
 * The reply side nests three levels: the outer fields, one RecordBean in record, and a list of
 * ParkingFeeBean entries whose fee holds a FeeBean. Every accessor only reads or assigns its
 * field, so nothing is validated, defaulted or copied.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the fee-query call and the fields of its reply. Fields typed Object take whatever
 * shape the reply carries for them, so readers must check the type before casting.
 */
public class CarParkFeeModel extends BaseApiModel {

    /**
     * Typed Object, so no structure is assumed for this part of the reply.
     */
    public Object kzParkingFee;
    /**
     * Nothing in this class creates a RecordBean, so record stays null until setRecord or a direct
     * assignment fills it; check it before reading any of its fields.
     */
    public RecordBean record;
    /**
     * Boxed, so it starts null rather than 0; unboxing it, as in int p = ptype, throws a
     * NullPointerException until it is set.
     */
    public Integer ptype;
    /**
     * Like the other Object fields here, it accepts any value, and a cast to the wrong type fails
     * only at run time with a ClassCastException.
     */
    public Object thirdParkFeeLog;
    public Object parkingFeePdaResponse;
    public Object feeQueueResponse;
    /**
     * Object here but String in RecordBean and ParkingFeeBean; String.valueOf turns an unset value
     * into the text "null", so that text does not match an unset String field from those classes.
     */
    public Object serialno;
    /**
     * Boxed like ptype, so null marks a value never set and stays distinct from 0; a switch on it
     * throws a NullPointerException while it is null.
     */
    public Integer feeType;
    /**
     * Null until a reply sets it. An empty list and a missing list are different states, and
     * callers should handle both.
     */
    public List<ParkingFeeBean> parkingFee;

    /**
     * The callback is handed to the base class. carParkFee reports through restApiCallback, which
     * comes from there.
     */
    public CarParkFeeModel(ResultCallback<HttpResponse> resultCallback) {
        // Only the callback is passed on; no reply field is initialised, so every object field,
        // list and boxed number here starts as null.
        super(resultCallback);
    }

    /**
     * Posts a parking fee query for the given car; the result goes to restApiCallback.
     */
    public void carParkFee(String carId) {
        // The body is assembled as JSON first and attached to the request in one step at the end.
        JSONObject object = new JSONObject();

        // A fresh request object is built on every call, so each query starts with no leftover
        // params. Only the most recent request stays reachable through baseRestApi.
        baseRestApi = new HttpResponse(ApiUrls.carParkFeePath, RestApi.HttpMethod.POST);

        // setParams runs only after every put succeeds. If any put throws, the request is still
        // sent below, but without this body.
        try {
            // With org.json, putting a null value removes the key. A null carId therefore leaves
            // carId out of the body instead of sending it as null.
            object.put("carId", carId);
            // These keys are always sent with empty-string values, so the body keeps the same set
            // of keys on every call.
            object.put("parkCode", "");
            object.put("carType", "");
            object.put("serialno", "");
            object.put("barrierGateCode", "");
            // The customer id is a fixed literal, not a value taken from the caller.
            object.put("custId", "CUST_ID_PLACEHOLDER");
            baseRestApi.setParams(object);
        } catch (JSONException e) {
            // The failure is only printed to standard error; no exception reaches the caller and
            // the callback is not told about it here.
            e.printStackTrace();
        }
        // This runs whether or not the JSON step failed. The outcome is delivered only through
        // restApiCallback, so callers never get a return value.
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }

    /**
     * Returns the stored reference itself, so if it holds a mutable object, changes made through
     * the returned value are visible in this model.
     */
    public Object getKzParkingFee() {
        return kzParkingFee;
    }

    /**
     * Takes any value, including null, with no check against the shapes other code expects to find
     * here.
     */
    public void setKzParkingFee(Object kzParkingFee) {
        this.kzParkingFee = kzParkingFee;
    }

    /**
     * Can return null; a chain such as getRecord().getParkname() throws a NullPointerException
     * until a record has been set.
     */
    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    /**
     * Returns the boxed value as is; the caller unboxes, so a null ptype fails at the caller's int
     * assignment, not here.
     */
    public Integer getPtype() {
        return ptype;
    }

    public void setPtype(Integer ptype) {
        this.ptype = ptype;
    }

    public Object getThirdParkFeeLog() {
        return thirdParkFeeLog;
    }

    public void setThirdParkFeeLog(Object thirdParkFeeLog) {
        this.thirdParkFeeLog = thirdParkFeeLog;
    }

    public Object getParkingFeePdaResponse() {
        return parkingFeePdaResponse;
    }

    public void setParkingFeePdaResponse(Object parkingFeePdaResponse) {
        this.parkingFeePdaResponse = parkingFeePdaResponse;
    }

    public Object getFeeQueueResponse() {
        return feeQueueResponse;
    }

    public void setFeeQueueResponse(Object feeQueueResponse) {
        this.feeQueueResponse = feeQueueResponse;
    }

    /**
     * Returns Object, so the caller chooses the cast; for example casting to String when an
     * Integer was stored throws ClassCastException.
     */
    public Object getSerialno() {
        return serialno;
    }

    public void setSerialno(Object serialno) {
        this.serialno = serialno;
    }

    /**
     * Same contract as getPtype: null comes back untouched when feeType was never set.
     */
    public Integer getFeeType() {
        return feeType;
    }

    public void setFeeType(Integer feeType) {
        this.feeType = feeType;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing entries through the result
     * changes this model; it returns null until the list is set.
     */
    public List<ParkingFeeBean> getParkingFee() {
        return parkingFee;
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to that list are seen
     * here too; passing null returns the field to the unset state.
     */
    public void setParkingFee(List<ParkingFeeBean> parkingFee) {
        this.parkingFee = parkingFee;
    }

    /**
     * A single parking record from the reply. Only a few fields have concrete types, and the rest
     * stay Object so any value the reply holds can be kept.
     */
    public static class RecordBean {

        /**
         * Unlike intime, which is a Long, the fields here with time or date in their names, such
         * as this one, paydatetime and settledate, are typed Object, so arithmetic on them needs a
         * type check and conversion first.
         */
        public Object submitTime;
        public Object reserve;
        public Object uploadtime;
        public Object seatno2;
        /**
         * One of the few String fields in this record; ParkingFeeBean also has a String
         * regionCode, so values from the two classes compare directly with equals.
         */
        public String regionCode;
        public Object deviceCode;
        public Object whitetype;
        public Object seatCode1;
        public Object inbatch;
        public Object inoperno;
        public Object problemFlag;
        public Object tradeorderid;
        public Object ingatenoId;
        /**
         * Unlike the Double amounts in FeeBean, fields here whose names end in amt, such as this
         * one, preamt, parkamt and couponAmt, are Object, so adding them needs each value checked
         * and converted to a number first.
         */
        public Object chargeamt;
        public Object clienttype;
        /**
         * String here and in ParkingFeeBean, while outphoto is Object here but String there, so
         * inphoto and outphoto of one record need different handling.
         */
        public String inphoto;
        public Object preamt;
        public Object seatCode2;
        public String insmallphoto;
        public Object offlineCouponType;
        /**
         * This is an Integer here, while ParkingFeeBean names the same idea carType, so the two
         * classes are filled from differently named keys.
         */
        public Integer cartype;
        public Object paydatetime;
        public Object outbatch;
        public Object memberdiscount;
        public Object inconfidence;
        public Object parkamt;
        public Object couponType;
        public Object elecCouponAmt;
        public Object couponAmt;
        /**
         * String in this record and in ParkingFeeBean, so this value can be copied across without
         * conversion.
         */
        public String carnocolor;
        public Object tracetype;
        public Object agentId;
        public Object outgatenoId;
        public Object seatnum;
        public Object inoperate;
        /**
         * Object like payflag beside it, so a check such as paystate.equals(1) depends on the
         * stored type: an Integer 1 matches but a String "1" or a Long 1 does not.
         */
        public Object paystate;
        public Object payflag;
        public Object nodeId;
        public Object outconfidence;
        /**
         * Object, so compare ids with equals: two boxed Integer values of 1000 can be different
         * objects, and == between them may be false even though the numbers match.
         */
        public Object id;
        /**
         * Boxed, so null and 0 stay distinct; use Integer.valueOf(0).equals(result) rather than
         * result == 0 when it may be null, since the latter unboxes and throws.
         */
        public Integer result;
        public Object seatno1;
        public Object outoperno;
        public Object inCarId;
        public Object outoperate;
        public Object elecCouponType;
        public Object hisflag;
        public Object posCode;
        public Object parktime;
        public String parkname;
        /**
         * One of four Integer fields in this record, with cartype, result and outtime; each starts
         * null.
         */
        public Integer parkType;
        public Object chargemanno;
        public Object outtype;
        public Object feedesc;
        /**
         * Here outtime is an Integer and intime is a Long. In ParkingFeeBean outtime is a String,
         * so values cannot be copied between the classes without conversion.
         */
        public Integer outtime;
        public Object settle;
        public Object traceIndex;
        public Object outphoto;
        public Object ownerCustId;
        public Object outsmallphoto;
        public Object payForCloud;
        public Object settledate;
        public Object offlineCouponAmt;
        /**
         * This is a Long, so it holds values past the int range, such as millisecond timestamps,
         * without overflow.
         */
        public Long intime;
        /**
         * serialno is a String in this record but Object on the outer class, which are two
         * separate fields.
         */
        public String serialno;

        /**
         * These two are declared apart from the list above but are ordinary fields of the same
         * record.
         */
        public String carId;
        /**
         * The request built by carParkFee always sends parkCode as an empty string; this field is
         * separate and only changes through setParkCode or direct assignment.
         */
        public String parkCode;

        /**
         * Every accessor in this record reads or writes its public field directly, so the field
         * and its getter never disagree, and code may use either.
         */
        public Object getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(Object submitTime) {
            this.submitTime = submitTime;
        }

        public Object getReserve() {
            return reserve;
        }

        public void setReserve(Object reserve) {
            this.reserve = reserve;
        }

        public Object getUploadtime() {
            return uploadtime;
        }

        public void setUploadtime(Object uploadtime) {
            this.uploadtime = uploadtime;
        }

        public Object getSeatno2() {
            return seatno2;
        }

        public void setSeatno2(Object seatno2) {
            this.seatno2 = seatno2;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public Object getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(Object deviceCode) {
            this.deviceCode = deviceCode;
        }

        public Object getWhitetype() {
            return whitetype;
        }

        public void setWhitetype(Object whitetype) {
            this.whitetype = whitetype;
        }

        public Object getSeatCode1() {
            return seatCode1;
        }

        public void setSeatCode1(Object seatCode1) {
            this.seatCode1 = seatCode1;
        }

        public Object getInbatch() {
            return inbatch;
        }

        public void setInbatch(Object inbatch) {
            this.inbatch = inbatch;
        }

        public Object getInoperno() {
            return inoperno;
        }

        public void setInoperno(Object inoperno) {
            this.inoperno = inoperno;
        }

        public Object getTradeorderid() {
            return tradeorderid;
        }

        public void setTradeorderid(Object tradeorderid) {
            this.tradeorderid = tradeorderid;
        }

        public Object getIngatenoId() {
            return ingatenoId;
        }

        public void setIngatenoId(Object ingatenoId) {
            this.ingatenoId = ingatenoId;
        }

        public Object getChargeamt() {
            return chargeamt;
        }

        public void setChargeamt(Object chargeamt) {
            this.chargeamt = chargeamt;
        }

        public Object getClienttype() {
            return clienttype;
        }

        public void setClienttype(Object clienttype) {
            this.clienttype = clienttype;
        }

        public String getInphoto() {
            return inphoto;
        }

        public void setInphoto(String inphoto) {
            this.inphoto = inphoto;
        }

        public Object getPreamt() {
            return preamt;
        }

        public void setPreamt(Object preamt) {
            this.preamt = preamt;
        }

        public Object getSeatCode2() {
            return seatCode2;
        }

        public void setSeatCode2(Object seatCode2) {
            this.seatCode2 = seatCode2;
        }

        public String getInsmallphoto() {
            return insmallphoto;
        }

        public void setInsmallphoto(String insmallphoto) {
            this.insmallphoto = insmallphoto;
        }

        public Object getOfflineCouponType() {
            return offlineCouponType;
        }

        public void setOfflineCouponType(Object offlineCouponType) {
            this.offlineCouponType = offlineCouponType;
        }

        /**
         * Returns the boxed cartype; a switch on the result, or any int context, throws a
         * NullPointerException when it is null.
         */
        public Integer getCartype() {
            return cartype;
        }

        public void setCartype(Integer cartype) {
            this.cartype = cartype;
        }

        public Object getPaydatetime() {
            return paydatetime;
        }

        public void setPaydatetime(Object paydatetime) {
            this.paydatetime = paydatetime;
        }

        public Object getOutbatch() {
            return outbatch;
        }

        public void setOutbatch(Object outbatch) {
            this.outbatch = outbatch;
        }

        /**
         * Nothing links this value to the carId passed to carParkFee; it changes only through
         * setCarId or direct assignment.
         */
        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public Object getMemberdiscount() {
            return memberdiscount;
        }

        public void setMemberdiscount(Object memberdiscount) {
            this.memberdiscount = memberdiscount;
        }

        public Object getInconfidence() {
            return inconfidence;
        }

        public void setInconfidence(Object inconfidence) {
            this.inconfidence = inconfidence;
        }

        public Object getParkamt() {
            return parkamt;
        }

        public void setParkamt(Object parkamt) {
            this.parkamt = parkamt;
        }

        public Object getCouponType() {
            return couponType;
        }

        public void setCouponType(Object couponType) {
            this.couponType = couponType;
        }

        public Object getElecCouponAmt() {
            return elecCouponAmt;
        }

        public void setElecCouponAmt(Object elecCouponAmt) {
            this.elecCouponAmt = elecCouponAmt;
        }

        public Object getCouponAmt() {
            return couponAmt;
        }

        public void setCouponAmt(Object couponAmt) {
            this.couponAmt = couponAmt;
        }

        public String getCarnocolor() {
            return carnocolor;
        }

        public void setCarnocolor(String carnocolor) {
            this.carnocolor = carnocolor;
        }

        public Object getTracetype() {
            return tracetype;
        }

        public void setTracetype(Object tracetype) {
            this.tracetype = tracetype;
        }

        public Object getAgentId() {
            return agentId;
        }

        public void setAgentId(Object agentId) {
            this.agentId = agentId;
        }

        public Object getOutgatenoId() {
            return outgatenoId;
        }

        public void setOutgatenoId(Object outgatenoId) {
            this.outgatenoId = outgatenoId;
        }

        public Object getSeatnum() {
            return seatnum;
        }

        public void setSeatnum(Object seatnum) {
            this.seatnum = seatnum;
        }

        public Object getInoperate() {
            return inoperate;
        }

        public void setInoperate(Object inoperate) {
            this.inoperate = inoperate;
        }

        public Object getPaystate() {
            return paystate;
        }

        public void setPaystate(Object paystate) {
            this.paystate = paystate;
        }

        public Object getPayflag() {
            return payflag;
        }

        public void setPayflag(Object payflag) {
            this.payflag = payflag;
        }

        public Object getNodeId() {
            return nodeId;
        }

        public void setNodeId(Object nodeId) {
            this.nodeId = nodeId;
        }

        public Object getOutconfidence() {
            return outconfidence;
        }

        public void setOutconfidence(Object outconfidence) {
            this.outconfidence = outconfidence;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * A null result comes back as null, so if (getResult() == 1) throws a NullPointerException
         * in that case.
         */
        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

        public Object getSeatno1() {
            return seatno1;
        }

        public void setSeatno1(Object seatno1) {
            this.seatno1 = seatno1;
        }

        public Object getOutoperno() {
            return outoperno;
        }

        public void setOutoperno(Object outoperno) {
            this.outoperno = outoperno;
        }

        public Object getInCarId() {
            return inCarId;
        }

        public void setInCarId(Object inCarId) {
            this.inCarId = inCarId;
        }

        public Object getOutoperate() {
            return outoperate;
        }

        public void setOutoperate(Object outoperate) {
            this.outoperate = outoperate;
        }

        public Object getElecCouponType() {
            return elecCouponType;
        }

        public void setElecCouponType(Object elecCouponType) {
            this.elecCouponType = elecCouponType;
        }

        public Object getHisflag() {
            return hisflag;
        }

        public void setHisflag(Object hisflag) {
            this.hisflag = hisflag;
        }

        public Object getPosCode() {
            return posCode;
        }

        public void setPosCode(Object posCode) {
            this.posCode = posCode;
        }

        public Object getParktime() {
            return parktime;
        }

        public void setParktime(Object parktime) {
            this.parktime = parktime;
        }

        public String getParkname() {
            return parkname;
        }

        public void setParkname(String parkname) {
            this.parkname = parkname;
        }

        public Integer getParkType() {
            return parkType;
        }

        public void setParkType(Integer parkType) {
            this.parkType = parkType;
        }

        public Object getChargemanno() {
            return chargemanno;
        }

        public void setChargemanno(Object chargemanno) {
            this.chargemanno = chargemanno;
        }

        public Object getOuttype() {
            return outtype;
        }

        public void setOuttype(Object outtype) {
            this.outtype = outtype;
        }

        public Object getFeedesc() {
            return feedesc;
        }

        public void setFeedesc(Object feedesc) {
            this.feedesc = feedesc;
        }

        /**
         * An Integer tops out at 2147483647, so a value above that cannot be stored here, while
         * getIntime's Long goes up to 9223372036854775807.
         */
        public Integer getOuttime() {
            return outtime;
        }

        public void setOuttime(Integer outtime) {
            this.outtime = outtime;
        }

        public Object getSettle() {
            return settle;
        }

        public void setSettle(Object settle) {
            this.settle = settle;
        }

        public Object getTraceIndex() {
            return traceIndex;
        }

        public void setTraceIndex(Object traceIndex) {
            this.traceIndex = traceIndex;
        }

        public Object getOutphoto() {
            return outphoto;
        }

        public void setOutphoto(Object outphoto) {
            this.outphoto = outphoto;
        }

        public Object getOwnerCustId() {
            return ownerCustId;
        }

        public void setOwnerCustId(Object ownerCustId) {
            this.ownerCustId = ownerCustId;
        }

        public Object getOutsmallphoto() {
            return outsmallphoto;
        }

        public void setOutsmallphoto(Object outsmallphoto) {
            this.outsmallphoto = outsmallphoto;
        }

        public Object getPayForCloud() {
            return payForCloud;
        }

        public void setPayForCloud(Object payForCloud) {
            this.payForCloud = payForCloud;
        }

        public Object getSettledate() {
            return settledate;
        }

        public void setSettledate(Object settledate) {
            this.settledate = settledate;
        }

        public Object getOfflineCouponAmt() {
            return offlineCouponAmt;
        }

        public void setOfflineCouponAmt(Object offlineCouponAmt) {
            this.offlineCouponAmt = offlineCouponAmt;
        }

        /**
         * Subtracting two of these, for example 5000L - 2000L giving 3000L, needs both checked for
         * null first, because unboxing null throws.
         */
        public Long getIntime() {
            return intime;
        }

        public void setIntime(Long intime) {
            this.intime = intime;
        }

        /**
         * Returns this record's own String serialno; the outer class's getSerialno returns Object,
         * so the two cannot be swapped without a cast.
         */
        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public Object getProblemFlag() {
            return problemFlag;
        }

        public void setProblemFlag(Object problemFlag) {
            this.problemFlag = problemFlag;
        }
    }

    /**
     * One entry of the fee list. Its fee details sit in the nested FeeBean, which stays null when
     * the entry carries none.
     */
    public static class ParkingFeeBean {

        /**
         * Same type as the carId argument of carParkFee, so a reply entry can be matched to the
         * query with equals; == compares references and may be false for equal text.
         */
        public String carId;
        /**
         * Boxed, so null stays distinct from 0, and unboxing it while null throws a
         * NullPointerException.
         */
        public Integer carType;
        public String carnocolor;
        /**
         * This may be null, so read amounts only after checking it.
         */
        public FeeBean fee;
        public String inphoto;
        /**
         * This is a Long while outtime below is a String, so entry and exit times need different
         * handling.
         */
        public Long intime;
        public String outphoto;
        /**
         * Kept as text, so it compares as text: "9" sorts after "10" because '9' is greater than
         * '1', so convert to a number before ordering times.
         */
        public String outtime;
        public String parkCode;
        public String parkName;
        /**
         * Parking duration is an Integer here, while FeeBean keeps parkTime and park_time as
         * Strings.
         */
        public Integer parktime;
        public String regionCode;
        public String regionName;
        public String serialno;
        /**
         * Boxed Integer that starts null; check it before comparing with an int.
         */
        public Integer type;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public Integer getCarType() {
            return carType;
        }

        public void setCarType(Integer carType) {
            this.carType = carType;
        }

        public String getCarnocolor() {
            return carnocolor;
        }

        public void setCarnocolor(String carnocolor) {
            this.carnocolor = carnocolor;
        }

        /**
         * Returns null when no fee was set, so getFee().getDueAmount() throws a
         * NullPointerException for such an entry.
         */
        public FeeBean getFee() {
            return fee;
        }

        /**
         * Stores the FeeBean by reference; later edits to that object show through this entry.
         */
        public void setFee(FeeBean fee) {
            this.fee = fee;
        }

        public String getInphoto() {
            return inphoto;
        }

        public void setInphoto(String inphoto) {
            this.inphoto = inphoto;
        }

        public Long getIntime() {
            return intime;
        }

        /**
         * Takes a boxed Long; passing an int literal like 5 does not compile because an int does
         * not box to Long, so write 5L.
         */
        public void setIntime(Long intime) {
            this.intime = intime;
        }

        public String getOutphoto() {
            return outphoto;
        }

        public void setOutphoto(String outphoto) {
            this.outphoto = outphoto;
        }

        /**
         * Long.parseLong on this text throws NumberFormatException for null or for text with
         * non-digits such as "12:30", so check the form before converting.
         */
        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        public String getParkCode() {
            return parkCode;
        }

        public void setParkCode(String parkCode) {
            this.parkCode = parkCode;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        /**
         * Returns the boxed parktime; null means unset and is distinct from 0.
         */
        public Integer getParktime() {
            return parktime;
        }

        public void setParktime(Integer parktime) {
            this.parktime = parktime;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * The amounts for one fee entry. Money fields are Double, so sums can pick up binary
         * rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        public static class FeeBean {

            /**
             * The underscore name differs from the camelCase used by the other fields in this
             * class. Renaming the field would change which key it maps to.
             */
            public Double coupon_amt;
            /**
             * This is an Integer, unlike the Double amounts, so it holds a whole-number value
             * rather than a money amount.
             */
            public Integer couponDiscount;
            /**
             * Double like the other amounts; for exact sums use BigDecimal.valueOf, which keeps
             * the decimal text, so BigDecimal.valueOf(0.1).add(BigDecimal.valueOf(0.2)) gives 0.3.
             */
            public Double totalAmount;
            public Integer creditType;
            /**
             * Spelled cartype as in RecordBean, while the enclosing ParkingFeeBean uses carType,
             * so an entry and its fee keep this value under different names.
             */
            public Integer cartype;
            /**
             * Double, while parkDiscountRate further down is an Integer; dividing one Integer by
             * another truncates, so 7 / 10 gives 0, not 0.7.
             */
            public Double parkDiscount;
            /**
             * This is a Double that can be null. Unboxing it directly throws a
             * NullPointerException when the reply omits it.
             */
            public Double dueAmount;
            /**
             * parkTime and park_time are two separate fields mapped from two separate keys, and
             * either one may be null on its own.
             */
            public String parkTime;
            public String billTime;
            /**
             * An Integer flag, not a boolean, so null, 0 and other values must each be handled.
             */
            public Integer useCouponForChangeMoney;
            public String park_time;
            /**
             * Adding paidamt to another amount needs both non-null first; for example paidamt +
             * dueAmount unboxes both and throws if either is null.
             */
            public Double paidamt;
            /**
             * This is a whole-number rate, while parkDiscount above is a Double amount. The two
             * are not interchangeable.
             */
            public Integer parkDiscountRate;
            /**
             * Double that starts null; compare with Double.compare after a null check, since == on
             * two boxed Doubles compares references, not values.
             */
            public Double discountAmount;
            /**
             * String that can be null or empty; the two are different states, so a check for one
             * does not cover the other.
             */
            public String couponCode;

            /**
             * The accessors keep the underscore as well, so callers use getCoupon_amt and
             * getPark_time rather than camelCase names.
             */
            public Double getCoupon_amt() {
                return coupon_amt;
            }

            public void setCoupon_amt(Double coupon_amt) {
                this.coupon_amt = coupon_amt;
            }

            public Integer getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(Integer couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            /**
             * Returns the boxed total; a null total is returned as null, never as 0.0.
             */
            public Double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public Integer getCreditType() {
                return creditType;
            }

            public void setCreditType(Integer creditType) {
                this.creditType = creditType;
            }

            public Integer getCartype() {
                return cartype;
            }

            public void setCartype(Integer cartype) {
                this.cartype = cartype;
            }

            public Double getParkDiscount() {
                return parkDiscount;
            }

            public void setParkDiscount(Double parkDiscount) {
                this.parkDiscount = parkDiscount;
            }

            public Double getDueAmount() {
                return dueAmount;
            }

            /**
             * Passing an int such as 5 does not compile for the same boxing reason as setIntime;
             * write 5.0 or 5d.
             */
            public void setDueAmount(Double dueAmount) {
                this.dueAmount = dueAmount;
            }

            /**
             * Reads parkTime only; park_time is read separately through getPark_time, and neither
             * falls back to the other.
             */
            public String getParkTime() {
                return parkTime;
            }

            public void setParkTime(String parkTime) {
                this.parkTime = parkTime;
            }

            public String getBillTime() {
                return billTime;
            }

            public void setBillTime(String billTime) {
                this.billTime = billTime;
            }

            /**
             * Comparing with an int literal, as in getUseCouponForChangeMoney() == 1, unboxes and
             * throws when the flag is null; Integer.valueOf(1).equals(flag) avoids that.
             */
            public Integer getUseCouponForChangeMoney() {
                return useCouponForChangeMoney;
            }

            public void setUseCouponForChangeMoney(Integer useCouponForChangeMoney) {
                this.useCouponForChangeMoney = useCouponForChangeMoney;
            }

            public String getPark_time() {
                return park_time;
            }

            public void setPark_time(String park_time) {
                this.park_time = park_time;
            }

            public Double getPaidamt() {
                return paidamt;
            }

            public void setPaidamt(Double paidamt) {
                this.paidamt = paidamt;
            }

            /**
             * Boxed; a null rate unboxes to a NullPointerException in any arithmetic.
             */
            public Integer getParkDiscountRate() {
                return parkDiscountRate;
            }

            public void setParkDiscountRate(Integer parkDiscountRate) {
                this.parkDiscountRate = parkDiscountRate;
            }

            public Double getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(Double discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getCouponCode() {
                return couponCode;
            }

            /**
             * Last accessor of the fee; it stores the text as given, including null, with no
             * trimming or check.
             */
            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }
        }
    }

}
