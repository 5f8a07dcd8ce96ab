/*
 * Holds one monthly-card type as the server returns it, with id, park, name and unit price all
 * kept as strings, and supplies the label that a picker list shows for it.
 */
package com.lanlatro.epark.monthly.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 包月卡种类信息
 */
public class CardTypeInfo implements Serializable, IPickerViewData
{
    private String id;
    private String parkComid;
    private String typename;
    private String unitprice;

    /**
     * The picker shows the type name, and a null name falls back to the fixed placeholder text
     * instead of showing null.
     */
    @Override
    public String getPickerViewText()
    {
        return typename != null ? typename : "未知";
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getParkComid()
    {
        return parkComid;
    }

    public void setParkComid(String parkComid)
    {
        this.parkComid = parkComid;
    }

    public String getTypename()
    {
        return typename;
    }

    public void setTypename(String typename)
    {
        this.typename = typename;
    }

    public String getUnitprice()
    {
        return unitprice;
    }

    public void setUnitprice(String unitprice)
    {
        this.unitprice = unitprice;
    }
}
