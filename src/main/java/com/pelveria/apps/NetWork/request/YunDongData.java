package com.pelveria.apps.NetWork.request;

/**
 * Sports data; the home tab only holds a list of its ResBean.
 */
public class YunDongData {
    public static class ResBean {
    }
}
