/*
 * Groups a carplate, a list of ArrearsModel entries and a total count into one indexed sequence
 * for display. The carplate comes first, the entries follow in insertion order, and the total
 * comes last. Each constructor creates an empty list, so addItem, size and getItem work right
 * away.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.util.ArrayList;

public class Type {

    public String carplate;
    public ArrayList<ArrearsModel> mList;
    public int totalcount;

    public String getCarplate() {
        return carplate;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public ArrayList<ArrearsModel> getmList() {
        return mList;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public void setmList(ArrayList<ArrearsModel> mList) {
        this.mList = mList;
    }

    public int size() {
        return mList.size() + 2;//因为含一个标题ContentPresenter，和一个原子ContentPresenter
    }

    /**
     * For a list of 3 entries, size is 5. Position 0 returns carplate, positions 1 to 3 return
     * mList.get(0..2), and position 4 returns totalcount boxed as Integer. A position below 0 or
     * above size minus 1 falls into the else branch, and mList.get throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        if (position == 0) {
            return carplate;
        } else if (position == mList.size() + 1) {//last position: total count
            return totalcount;
        } else {
            return mList.get(position - 1);//detail item
        }
    }

    @Override
    public String toString() {
        return "Type{" +
                "carplate='" + carplate + '\'' +
                ", mList=" + mList +
                ", totalcount='" + totalcount + '\'' +
                '}';
    }

    public Type(String carplate) {
        this.carplate = carplate;
        mList = new ArrayList<ArrearsModel>();
    }

    /**
     * Leaves carplate null and totalcount 0, so getItem(0) returns null.
     */
    public Type() {
        mList = new ArrayList<ArrearsModel>();
    }

    public void addItem(ArrearsModel item) {
        mList.add(item);
    }

    public Type(String carplate, int totalcount) {
        this.carplate = carplate;
        mList = new ArrayList<ArrearsModel>();
        this.totalcount = totalcount;
    }
}
