/*
 * Keeps one product record in a Realm-backed object: 25 public fields, a realmGet$/realmSet$
 * method for each, and a public getter and setter on top that forward to those. parse makes a
 * fresh WareBean from another record by reading each value with a getter and writing it with the
 * matching setter. The description images are held twice, as the simgs string and as the
 * smallImages list; setSimgs splits the string to rebuild the list, and setSmallImages replaces
 * the list with a copy of its argument. Apart from setSimgs, no setter looks at its input, so
 * nulls, zeros and negative numbers are stored as given.
 */
package com.jalrolor.core.bean;

import android.text.TextUtils;

import app.data.realm.WareBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Arrays;
import java.util.List;

/**
 * Locally stored product record. Every public accessor goes through the realmGet$/realmSet$ pair
 * declared by WareBeanRealmProxyInterface, so reads and writes keep working through the interface methods rather than
 * relying on the public fields.
 */
public class WareBean extends RealmObject implements WareBeanRealmProxyInterface {
    public String sid; //商品口令
    public String sname; //商品名称
    /**
     * sprice, syprice and coupon are floats, so decimal amounts are held as binary approximations;
     * 0.1, for example, is not stored exactly.
     */
    public float sprice; //现价
    public float syprice; //原价
    public String sicon; //封面小图标
    public String simgs; //原始商品描述图,逗号分隔的列表
    public RealmList<String> smallImages; //由 simgs 拆分出的商品描述图
    public String sllink; //上家页面链接
    public String stoken; //上家口令
    public float coupon; //优惠金额
    public String cllink; //优惠页面链接
    public String ctoken; //优惠口令
    public int mtype; //佣金模式
    public int sales; //总销量
    public boolean collected;
    public boolean browsed;

    /**
     * parse copies neither salerid nor fcode, so a parsed bean holds null and 0 for them whatever
     * the source had.
     */
    public String salerid;
    public String shopTitle;
    public String provcity;
    public String couponInfo;
    public String crslink;
    public String crllink;
    public String crtoken;
    public int fcode;
    public String dtime;


    /**
     * Java already starts both booleans at false; writing them through realmSet$ keeps
     * construction on the same accessor path. Every other field starts at its Java default: null
     * for strings and smallImages, 0 for numbers.
     */
    public WareBean() {
            realmSet$collected(false);
            realmSet$browsed(false);

    }

    /**
     * Casts the argument to WareBean, so a RealmObject of another class throws ClassCastException,
     * and a null argument passes the cast but throws NullPointerException at the first getter. The
     * result is a new object filled through the public setters, so the source is never written and
     * the two beans share no RealmList.
     */
    public static WareBean parse(RealmObject sourceBean) {
        WareBean bean = new WareBean();
        WareBean source =  (WareBean)sourceBean;
        bean.setSid(source.getSid());
        bean.setSname(source.getSname());
        bean.setSprice(source.getSprice());
        bean.setSyprice(source.getSyprice());
        bean.setSicon(source.getSicon());
        // setSimgs already fills smallImages from the comma list. The next lines replace that
        // result with the source's own list, so the source list wins when the two differ; a
        // source whose smallImages was never set, for example when its simgs was empty, keeps it.
        bean.setSimgs(source.getSimgs());
        // For example, a source with simgs "a,b" and smallImages [c] gives a copy whose list is
        // [c], not [a, b].
        if (source.getSmallImages() != null) {
            // getSmallImages hands back a view of the source list, and setSmallImages copies its
            // elements into a new RealmList, so later edits to either bean's list do not reach the
            // other.
            bean.setSmallImages(source.getSmallImages());
        }
        bean.setSllink(source.getSllink());
        bean.setStoken(source.getStoken());
        bean.setCoupon(source.getCoupon());
        bean.setCllink(source.getCllink());
        bean.setCtoken(source.getCtoken());
        bean.setMtype(source.getMtype());
        bean.setSales(source.getSales());
        bean.setCollected(source.isCollected());
        bean.setBrowsed(source.isBrowsed());
        bean.setShopTitle(source.getShopTitle());
        bean.setProvcity(source.getProvcity());
        bean.setCouponInfo(source.getCouponInfo());
        bean.setCrslink(source.getCrslink());
        bean.setCrllink(source.getCrllink());
        bean.setCrtoken(source.getCrtoken());
        bean.setDtime(source.getDtime());
        return bean;
    }

    /**
     * Each public getter returns its realmGet$ value unchanged, so on a bean whose setters were
     * never called the strings read null and the numbers 0.
     */
    public String getCllink() {
        return realmGet$cllink();
    }

    public float getCoupon() {
        return realmGet$coupon();
    }

    public String getCouponInfo() {
        return realmGet$couponInfo();
    }

    public String getCrllink() {
        return realmGet$crllink();
    }

    public String getCrslink() {
        return realmGet$crslink();
    }

    public String getCrtoken() {
        return realmGet$crtoken();
    }

    public String getCtoken() {
        return realmGet$ctoken();
    }

    public String getDtime() {
        return realmGet$dtime();
    }

    public int getFcode() {
        return realmGet$fcode();
    }

    public int getMtype() {
        return realmGet$mtype();
    }

    public String getProvcity() {
        return realmGet$provcity();
    }

    public String getSalerid() {
        return realmGet$salerid();
    }

    public int getSales() {
        return realmGet$sales();
    }

    public String getShopTitle() {
        return realmGet$shopTitle();
    }

    public String getSicon() {
        return realmGet$sicon();
    }

    public String getSid() {
        return realmGet$sid();
    }

    public String getSimgs() {
        return realmGet$simgs();
    }

    public String getSllink() {
        return realmGet$sllink();
    }

    /**
     * Returns a subList view over the whole stored list, so changes through it reach the
     * RealmList, or null when smallImages was never set.
     */
    public List<String> getSmallImages() {
        // All three realmGet$smallImages calls read the same field, so the view spans the whole
        // list as it stands at the moment of the call.
        return realmGet$smallImages() == null ? null : realmGet$smallImages().subList(0, realmGet$smallImages().size());
    }

    public String getSname() {
        return realmGet$sname();
    }

    public float getSprice() {
        return realmGet$sprice();
    }

    public String getStoken() {
        return realmGet$stoken();
    }

    public float getSyprice() {
        return realmGet$syprice();
    }

    public boolean isBrowsed() {
        return realmGet$browsed();
    }

    public boolean isCollected() {
        return realmGet$collected();
    }

    /**
     * Each realmGet$ returns its public field as is and each realmSet$ overwrites it, with no
     * conversion or check; within this class they are the only methods that touch the fields.
     */
    @Override
    public boolean realmGet$browsed() {
        return browsed;
    }

    @Override
    public String realmGet$cllink() {
        return cllink;
    }

    @Override
    public boolean realmGet$collected() {
        return collected;
    }

    @Override
    public float realmGet$coupon() {
        return coupon;
    }

    @Override
    public String realmGet$couponInfo() {
        return couponInfo;
    }

    @Override
    public String realmGet$crllink() {
        return crllink;
    }

    @Override
    public String realmGet$crslink() {
        return crslink;
    }

    @Override
    public String realmGet$crtoken() {
        return crtoken;
    }

    @Override
    public String realmGet$ctoken() {
        return ctoken;
    }

    @Override
    public String realmGet$dtime() {
        return dtime;
    }

    @Override
    public int realmGet$fcode() {
        return fcode;
    }

    @Override
    public int realmGet$mtype() {
        return mtype;
    }

    @Override
    public String realmGet$provcity() {
        return provcity;
    }

    @Override
    public String realmGet$salerid() {
        return salerid;
    }

    @Override
    public int realmGet$sales() {
        return sales;
    }

    @Override
    public String realmGet$shopTitle() {
        return shopTitle;
    }

    @Override
    public String realmGet$sicon() {
        return sicon;
    }

    @Override
    public String realmGet$sid() {
        return sid;
    }

    @Override
    public String realmGet$simgs() {
        return simgs;
    }

    @Override
    public String realmGet$sllink() {
        return sllink;
    }

    /**
     * Raw RealmList type, as the WareBeanRealmProxyInterface signature needs; callers get unchecked element types.
     */
    @Override
    public RealmList realmGet$smallImages() {
        return smallImages;
    }

    @Override
    public String realmGet$sname() {
        return sname;
    }

    @Override
    public float realmGet$sprice() {
        return sprice;
    }

    @Override
    public String realmGet$stoken() {
        return stoken;
    }

    @Override
    public float realmGet$syprice() {
        return syprice;
    }

    @Override
    public void realmSet$browsed(boolean browsed) {
        this.browsed = browsed;
    }

    @Override
    public void realmSet$cllink(String cllink) {
        this.cllink = cllink;
    }

    @Override
    public void realmSet$collected(boolean collected) {
        this.collected = collected;
    }

    @Override
    public void realmSet$coupon(float coupon) {
        this.coupon = coupon;
    }

    @Override
    public void realmSet$couponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    @Override
    public void realmSet$crllink(String crllink) {
        this.crllink = crllink;
    }

    @Override
    public void realmSet$crslink(String crslink) {
        this.crslink = crslink;
    }

    @Override
    public void realmSet$crtoken(String crtoken) {
        this.crtoken = crtoken;
    }

    @Override
    public void realmSet$ctoken(String ctoken) {
        this.ctoken = ctoken;
    }

    @Override
    public void realmSet$dtime(String dtime) {
        this.dtime = dtime;
    }

    @Override
    public void realmSet$fcode(int fcode) {
        this.fcode = fcode;
    }

    @Override
    public void realmSet$mtype(int mtype) {
        this.mtype = mtype;
    }

    @Override
    public void realmSet$provcity(String provcity) {
        this.provcity = provcity;
    }

    @Override
    public void realmSet$salerid(String salerid) {
        this.salerid = salerid;
    }

    @Override
    public void realmSet$sales(int sales) {
        this.sales = sales;
    }

    @Override
    public void realmSet$shopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    @Override
    public void realmSet$sicon(String sicon) {
        this.sicon = sicon;
    }

    @Override
    public void realmSet$sid(String sid) {
        this.sid = sid;
    }

    @Override
    public void realmSet$simgs(String simgs) {
        this.simgs = simgs;
    }

    @Override
    public void realmSet$sllink(String sllink) {
        this.sllink = sllink;
    }

    @Override
    public void realmSet$smallImages(RealmList smallImages) {
        this.smallImages = smallImages;
    }

    @Override
    public void realmSet$sname(String sname) {
        this.sname = sname;
    }

    @Override
    public void realmSet$sprice(float sprice) {
        this.sprice = sprice;
    }

    @Override
    public void realmSet$stoken(String stoken) {
        this.stoken = stoken;
    }

    @Override
    public void realmSet$syprice(float syprice) {
        this.syprice = syprice;
    }

    /**
     * Public setters forward to realmSet$ one for one; only setSimgs and setSmallImages do extra
     * work.
     */
    public void setBrowsed(boolean browsed) {
        this.realmSet$browsed(browsed);
    }

    public void setCllink(String cllink) {
        this.realmSet$cllink(cllink);
    }

    public void setCollected(boolean collected) {
        this.realmSet$collected(collected);
    }

    public void setCoupon(float coupon) {
        this.realmSet$coupon(coupon);
    }

    public void setCouponInfo(String couponInfo) {
        this.realmSet$couponInfo(couponInfo);
    }

    public void setCrllink(String crllink) {
        this.realmSet$crllink(crllink);
    }

    public void setCrslink(String crslink) {
        this.realmSet$crslink(crslink);
    }

    public void setCrtoken(String crtoken) {
        this.realmSet$crtoken(crtoken);
    }

    public void setCtoken(String ctoken) {
        this.realmSet$ctoken(ctoken);
    }

    public void setDtime(String dtime) {
        this.realmSet$dtime(dtime);
    }

    public void setFcode(int fcode) {
        this.realmSet$fcode(fcode);
    }

    public void setMtype(int mtype) { this.realmSet$mtype(mtype); }

    public void setProvcity(String provcity) {
        this.realmSet$provcity(provcity);
    }

    public void setSalerid(String salerid) {
        this.realmSet$salerid(salerid);
    }

    public void setSales(int sales) {
        this.realmSet$sales(sales);
    }

    public void setShopTitle(String shopTitle) {
        this.realmSet$shopTitle(shopTitle);
    }

    public void setSicon(String sicon) {
        this.realmSet$sicon(sicon);
    }

    public void setSid(String sid) {
        this.realmSet$sid(sid);
    }

    public void setSimgs(String simgs) {
        this.realmSet$simgs(simgs);
        // TextUtils.isEmpty is true for both null and "", and then only simgs is written:
        // smallImages keeps whatever list it had, so an earlier list is not cleared.
        if (!TextUtils.isEmpty(simgs)) {
            // split keeps inner empty items and drops trailing ones, so "a.jpg,,b.jpg," gives
            // ["a.jpg", "", "b.jpg"]. Arrays.asList wraps that array, and setSmallImages then
            // copies its elements into a RealmList.
            List<String> simgList = Arrays.asList(simgs.split(","));
            // A string made only of commas, such as ",,", splits to no elements; the size check
            // then leaves smallImages as it was.
            if (simgList!=null && simgList.size()>0) {
                setSmallImages(simgList);
            }
        }
    }

    public void setSllink(String sllink) {
        this.realmSet$sllink(sllink);
    }

    public void setSmallImages(List<String> simgs) {
        // A new RealmList is built on every call, so the stored list is replaced rather than
        // appended to, and later changes to the caller's list do not reach the bean.
        RealmList<String> simgList = new RealmList<>();
        simgList.addAll(simgs);
        this.realmSet$smallImages(simgList);
    }

    public void setSname(String sname) {
        this.realmSet$sname(sname);
    }

    public void setSprice(float sprice) {
        this.realmSet$sprice(sprice);
    }

    public void setStoken(String stoken) {
        this.realmSet$stoken(stoken);
    }

    public void setSyprice(float syprice) {
        this.realmSet$syprice(syprice);
    }

}
