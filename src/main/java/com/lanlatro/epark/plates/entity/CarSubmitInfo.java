/*
 * Serializable holder for one plate-binding submission. Every value is a string, and the two type
 * flags use "0"/"1" codes. BindCarModel.bindInfoCheck reads each getter except getPhoneNo into its
 * request map, so the phone set here is never sent from that path.
 */
package com.lanlatro.epark.plates.entity;

import java.io.Serializable;

public class CarSubmitInfo implements Serializable {
    private String bizType;//认证类型,0-非车主,1-车主
    private String carnumtype;//常规or新能源车 0-常规,1-新能源
    private String name;//姓名
    private String certNo;//身份证号码
    private String phoneNo;//手机号,通行证手机号
    private String plateNumber;//车牌号码
    private String image01;//身份证图片地址
    private String enginenum;//发动机号
    /**
     * Holds a value that is sent to the server under the key "caridentitynum"; nothing else in the
     * shown code reads it.
     */
    private String caridentitynum;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getCarnumtype() {
        return carnumtype;
    }

    public void setCarnumtype(String carnumtype) {
        this.carnumtype = carnumtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    /**
     * Stored only; the request built in BindCarModel takes the phone from SettingPreferences
     * instead of this field.
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getImage01() {
        return image01;
    }

    public void setImage01(String image01) {
        this.image01 = image01;
    }

    public String getEnginenum() {
        return enginenum;
    }

    public void setEnginenum(String enginenum) {
        this.enginenum = enginenum;
    }

    public String getCaridentitynum() {
        return caridentitynum;
    }

    public void setCaridentitynum(String caridentitynum) {
        this.caridentitynum = caridentitynum;
    }

    @Override
    public String toString() {
        // Prints every field, including the certificate number and name, and renders unset fields
        // as the text null.
        return "CarSubmitInfo{" +
                "bizType='" + bizType + '\'' +
                ", carnumtype='" + carnumtype + '\'' +
                ", name='" + name + '\'' +
                ", certNo='" + certNo + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", image01='" + image01 + '\'' +
                ", enginenum='" + enginenum + '\'' +
                ", caridentitynum='" + caridentitynum + '\'' +
                '}';
    }
}
