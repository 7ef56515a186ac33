/*
 * Holds String values for daodatime and licheng, plus either one shichang value or a day, hour and
 * min split. The two constructors each fill one of those forms. Because both constructors are
 * declared, no no-argument constructor exists, and every instance starts from one of the two
 * forms. The accessor pairs read and write the fields directly, with no checks.
 */
package com.selralia.kd.beans;

public class YujiBean {

    public String daodatime;
    public String licheng;
    public String shichang;

    public String day;
    public String hour;
    public String min;

    /**
     * The three-argument form sets shichang and leaves day, hour and min null.
     */
    public YujiBean(String daodatime, String licheng, String shichang) {
        this.daodatime = daodatime;
        this.licheng = licheng;
        this.shichang = shichang;
    }


    /**
     * The five-argument form fills day, hour and min and leaves shichang null, so readers must
     * know which form built the instance.
     */
    public YujiBean(String daodatime, String licheng, String day, String hour, String min) {
        this.daodatime = daodatime;
        this.licheng = licheng;
        this.day = day;
        this.hour = hour;
        this.min = min;
    }

    public String getDaodatime() {
        return daodatime;
    }

    public void setDaodatime(String daodatime) {
        this.daodatime = daodatime;
    }

    public String getLicheng() {
        return licheng;
    }

    public void setLicheng(String licheng) {
        this.licheng = licheng;
    }

    public String getShichang() {
        return shichang;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }
}
