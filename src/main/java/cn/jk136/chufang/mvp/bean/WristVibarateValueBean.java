/*
 * Mutable holder for six int thresholds in Lt/Gt pairs for dbp, sbp and rate. Each field has a
 * getter and setter, and all default to 0. No constructor or setter checks ranges or that a pair's
 * Lt and Gt values are ordered.
 */
package cn.jk136.chufang.mvp.bean;

/**
 * 手环震动阈值bean
 */

public class WristVibarateValueBean {
    private int dbpLt;
    private int dbpGt;
    private int sbpLt;
    private int sbpGt;
    private int rateLt;
    private int rateGt;

    public int getDbpLt() {
        return dbpLt;
    }

    public void setDbpLt(int dbpLt) {
        this.dbpLt = dbpLt;
    }

    public int getDbpGt() {
        return dbpGt;
    }

    public void setDbpGt(int dbpGt) {
        this.dbpGt = dbpGt;
    }

    public int getSbpLt() {
        return sbpLt;
    }

    public void setSbpLt(int sbpLt) {
        this.sbpLt = sbpLt;
    }

    public int getSbpGt() {
        return sbpGt;
    }

    public void setSbpGt(int sbpGt) {
        this.sbpGt = sbpGt;
    }

    public int getRateLt() {
        return rateLt;
    }

    public void setRateLt(int rateLt) {
        this.rateLt = rateLt;
    }

    public int getRateGt() {
        return rateGt;
    }

    public void setRateGt(int rateGt) {
        this.rateGt = rateGt;
    }

    @Override
    public String toString() {
        // Lists all six thresholds by name, which suits logging the values being applied.
        return "WristVibarateValueBean{" +
                "dbpLt=" + dbpLt +
                ", dbpGt=" + dbpGt +
                ", sbpLt=" + sbpLt +
                ", sbpGt=" + sbpGt +
                ", rateLt=" + rateLt +
                ", rateGt=" + rateGt +
                '}';
    }
}
