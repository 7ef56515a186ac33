/*
 * Parcelable model for one vehicle option: price, a numeric type, a voucher amount with the coupon
 * id used, a name, a description and a selection flag. Instances are passed between Android
 * components by writing them to a Parcel and rebuilding them through CREATOR, which calls the
 * Parcel constructor. getImg turns the stored type into an icon resource by clamping it through
 * getT and indexing Const.carTypeImgs.
 */
package com.selralia.kd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selralia.kd.util.Const;

public class CarStyle implements Parcelable {
    private boolean isSelected = false;
    private double price;
    private int type;
    private double voucher;
    private String deducId;//使用的优惠券ID

    private String cataname;
    private String zhong;


    public CarStyle() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * only one side corrupts every value read after it.
     */
    protected CarStyle(Parcel in) {
        // The flag travels as a single byte, and any nonzero byte restores true.
        isSelected = in.readByte() != 0;
        price = in.readDouble();
        type = in.readInt();
        voucher = in.readDouble();
        deducId = in.readString();
        cataname = in.readString();
        zhong = in.readString();
    }

    public static final Creator<CarStyle> CREATOR = new Creator<CarStyle>() {
        @Override
        public CarStyle createFromParcel(Parcel in) {
            return new CarStyle(in);
        }

        @Override
        public CarStyle[] newArray(int size) {
            return new CarStyle[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 获取车型图标
     * @return img resource id
     */
    public int getImg(){
        // getT keeps the value in 1..3, so the index is 0, 1 or 2; for example, type 5 gives getT
        // 2 and index 1.
        int type = getT();
        return Const.carTypeImgs[type - 1];
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * @return 获取车型名称
     */
    public String getName(){
        return cataname;
    }

    /**
     * 获取车型的描述
     * @return 车型描述
     */
    public String getContent(){
        return zhong;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getVoucher() {
        return voucher;
    }

    public void setVoucher(double voucher) {
        this.voucher = voucher;
    }

    public String getDeducId() {
        return deducId;
    }

    public void setDeducId(String deducId) {
        this.deducId = deducId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the boolean as byte 1 or 0, matching the constructor's nonzero test.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeDouble(price);
        dest.writeInt(type);
        dest.writeDouble(voucher);
        dest.writeString(deducId);
        dest.writeString(cataname);
        dest.writeString(zhong);
    }


    /**
     * Types above 3 collapse to 2, types 1 to 3 pass through, and 0 or negative fall back to 1;
     * for example, type 0 gives 1 and type 9 gives 2.
     */
    private int getT() {
        int typeNum = 1;
        if(type>3)
            typeNum = 2;
        else if(type >= 1){
            typeNum = type;
        }
        return typeNum;
    }

    public void setCataname(String cataname) {
        this.cataname = cataname;
    }

    public void setZhong(String zhong) {
        this.zhong = zhong;
    }
}
